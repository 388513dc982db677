package app.startup;

import K8.y_2;

import P6.n0_2;

import app.video2.ApplicationScope;

import com.example.timewarpscan.myapp.MyApplication;

import h9.D_2;

import java.io.File;

/**
 * Coroutine body that clears the stored saved path when no file exists at that path.
 */
public final class EnsureFileExistsJob extends Q8.i_2 implements X8.p_2 {
    public final MyApplication application;

    public EnsureFileExistsJob(MyApplication application, O8.e_2 completion) {
        super(2, completion);
        this.application = application;
    }

    @Override
    public final O8.e_2 create(Object value, O8.e_2 completion) {
        return new EnsureFileExistsJob(application, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invoke builds a fresh job from the given completion and runs its body.
        return ((EnsureFileExistsJob) create((D_2) coroutineScope, (O8.e_2) continuation)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        P8.a_2 coroutineSingletons = P8.a_2.COROUTINE_SUSPENDED;
        n0_2.Q(result);
        // Reads the scope twice, and writes an empty path only when the file is missing.
        if (!new File(((ApplicationScope) application.applicationScope.getValue()).getSavedPath()).exists()) {
            ((ApplicationScope) application.applicationScope.getValue()).setSavedPath("");
        }
        return y_2.a;
    }
}
