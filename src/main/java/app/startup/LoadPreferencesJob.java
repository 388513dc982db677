package app.startup;

import K8.y_2;

import P6.E_2;
import P6.n0_2;

import app.video2.ApplicationScope;
import app.video2.IncrementAppCount;
import app.video2.SaveDaysCount;

import com.example.timewarpscan.myapp.MyApplication;

import h9.D_2;

/**
 * Coroutine body that passes the app count update and, when needed, the days count to the
 * application scope.
 */
public final class LoadPreferencesJob extends Q8.i_2 implements X8.p_2 {
    public final MyApplication application;

    public LoadPreferencesJob(MyApplication application, O8.e_2 completion) {
        super(2, completion);
        this.application = application;
    }

    @Override
    public final O8.e_2 create(Object value, O8.e_2 completion) {
        return new LoadPreferencesJob(application, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadPreferencesJob) create((D_2) coroutineScope, (O8.e_2) continuation)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        P8.a_2 coroutineSingletons = P8.a_2.COROUTINE_SUSPENDED;
        n0_2.Q(result);
        ApplicationScope scope = (ApplicationScope) application.applicationScope.getValue();
        E_2.X(scope, null, 0, new IncrementAppCount(scope, null), 3);
        // The days count is handled only when the scope asks for it, and it carries the current
        // wall clock time in milliseconds.
        if (((ApplicationScope) application.applicationScope.getValue()).shouldSaveDaysCount()) {
            ApplicationScope currentScope = (ApplicationScope) application.applicationScope.getValue();
            long currentTimeMillis = System.currentTimeMillis();
            E_2.X(currentScope, null, 0, new SaveDaysCount(currentScope, currentTimeMillis, null), 3);
        }
        return y_2.a;
    }
}
