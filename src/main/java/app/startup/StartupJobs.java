/*
 * Coroutine body that fans out the app's startup work. Using the scope that create stored in data,
 * it passes six coroutine objects to E_2.X one after another, each built with the application and
 * a null continuation. The order is cache warm-up, billing launcher, dispatched start, secondary
 * init, remote config setup, then dispatched init. Any Throwable from these calls is caught and
 * its localized message logged, and the body ends with Unit.
 */
package app.startup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import P6.E_2;
import P6.n0_2;

import app.video2.DebugUtils;

import com.example.timewarpscan.myapp.MyApplication;

import kotlinx.coroutines.CoroutineScope;

public final class StartupJobs extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyApplication application;
    /**
     * Receiver scope captured in create; each startup coroutine is handed to E_2.X together with
     * it.
     */
    public Object data;

    public StartupJobs(MyApplication application, Continuation completion) {
        super(2, completion);
        this.application = application;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        StartupJobs job = new StartupJobs(application, completion);
        job.data = value;
        return job;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((StartupJobs) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        n0_2.Q(result);
        CoroutineScope coroutineScope = (CoroutineScope) data;
        // A throw from any E_2.X call stops the sequence at that point, so coroutines later in the
        // list are not handed over in that run.
        try {
            E_2.X(coroutineScope, null, 0, new CacheWarmupCoroutine(application, null), 3);
            E_2.X(coroutineScope, null, 0, new BillingLauncherCoroutine(application, null), 3);
            E_2.X(coroutineScope, null, 0, new DispatchedStartCoroutine(application, null), 3);
            E_2.X(coroutineScope, null, 0, new SecondaryInitCoroutine(application, null), 3);
            E_2.X(coroutineScope, null, 0, new RemoteConfigSetupCoroutine(application, null), 3);
            E_2.X(coroutineScope, null, 0, new DispatchedInitCoroutine(application, null), 3);
        } catch (Throwable throwable) {
            DebugUtils.logDebug(throwable.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }
}
