/*
 * Coroutine body that updates usage counters in the ApplicationScope. It always hands an
 * IncrementAppCount for the scope to E_2.X. Only when the scope's shouldSaveDaysCount() returns
 * true does it also hand over a SaveDaysCount built with the current wall-clock time. Both objects
 * are created with a null continuation and passed together with the scope, and the body returns
 * Unit without suspending.
 */
package app.startup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import P6.E_2;
import P6.n0_2;

import app.video2.ApplicationScope;
import app.video2.IncrementAppCount;
import app.video2.SaveDaysCount;

import com.example.timewarpscan.myapp.MyApplication;

import kotlinx.coroutines.CoroutineScope;

public final class LoadPreferencesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyApplication application;

    public LoadPreferencesJob(MyApplication application, Continuation completion) {
        super(2, completion);
        this.application = application;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadPreferencesJob(application, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadPreferencesJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        n0_2.Q(result);
        ApplicationScope scope = (ApplicationScope) application.applicationScope.getValue();
        // This step is issued before the days-count check, so the app-count step happens on every
        // run whatever shouldSaveDaysCount() returns.
        E_2.X(scope, null, 0, new IncrementAppCount(scope, null), 3);
        if (((ApplicationScope) application.applicationScope.getValue()).shouldSaveDaysCount()) {
            ApplicationScope currentScope = (ApplicationScope) application.applicationScope.getValue();
            // The time is read once here and fixed into the SaveDaysCount object when it is
            // constructed.
            long currentTimeMillis = System.currentTimeMillis();
            E_2.X(currentScope, null, 0, new SaveDaysCount(currentScope, currentTimeMillis, null), 3);
        }
        return Unit.INSTANCE;
    }
}
