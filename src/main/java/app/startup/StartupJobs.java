package app.startup;

import K8.y_2;

import P6.E_2;
import P6.n0_2;

import app.video2.DebugUtils;

import com.example.timewarpscan.myapp.MyApplication;

import h9.D_2;

/**
 * Coroutine body that hands the other startup coroutines to the scope given in create.
 */
public final class StartupJobs extends Q8.i_2 implements X8.p_2 {
    public final MyApplication application;
    public Object data;

    public StartupJobs(MyApplication application, O8.e_2 completion) {
        super(2, completion);
        this.application = application;
    }

    @Override
    public final O8.e_2 create(Object value, O8.e_2 completion) {
        StartupJobs job = new StartupJobs(application, completion);
        // The scope given to create is kept here and read back in invokeSuspend.
        job.data = value;
        return job;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((StartupJobs) create((D_2) coroutineScope, (O8.e_2) continuation)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        P8.a_2 coroutineSingletons = P8.a_2.COROUTINE_SUSPENDED;
        n0_2.Q(result);
        D_2 coroutineScope = (D_2) data;
        // Six coroutines are passed to the scope in this fixed order. A throw from one call skips
        // those after it and is only logged.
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
        return y_2.a;
    }
}
