/*
 * Coroutine body that checks whether the file at the ApplicationScope's saved path still exists on
 * disk. If it does not, the body overwrites the saved path with an empty string. It finishes with
 * Unit without suspending.
 */
package app.startup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import P6.n0_2;

import app.video2.ApplicationScope;

import com.example.timewarpscan.myapp.MyApplication;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class EnsureFileExistsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyApplication application;

    public EnsureFileExistsJob(MyApplication application, Continuation completion) {
        super(2, completion);
        this.application = application;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EnsureFileExistsJob(application, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((EnsureFileExistsJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        n0_2.Q(result);
        // When the file is present, the saved path is left unchanged.
        if (!new File(((ApplicationScope) application.applicationScope.getValue()).getSavedPath()).exists()) {
            ((ApplicationScope) application.applicationScope.getValue()).setSavedPath("");
        }
        return Unit.INSTANCE;
    }
}
