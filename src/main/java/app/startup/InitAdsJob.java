package app.startup;

import K8.y_2;

import P6.n0_2;

import app.video2.DebugUtils;

import com.example.timewarpscan.myapp.MyApplication;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import h9.D_2;

/**
 * Coroutine body that sets up the ad libraries for the application.
 */
public final class InitAdsJob extends Q8.i_2 implements X8.p_2 {
    public final MyApplication application;
    public Object data;

    public InitAdsJob(MyApplication application, O8.e_2 completion) {
        super(2, completion);
        this.application = application;
    }

    @Override
    public final O8.e_2 create(Object value, O8.e_2 completion) {
        InitAdsJob job = new InitAdsJob(application, completion);
        // Keeps the value given to create, which invokeSuspend reads back as the coroutine scope.
        job.data = value;
        return job;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((InitAdsJob) create((D_2) coroutineScope, (O8.e_2) continuation)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        P8.a_2 coroutineSingletons = P8.a_2.COROUTINE_SUSPENDED;
        n0_2.Q(result);
        D_2 coroutineScope = (D_2) data;
        // A throw from any of these calls is only logged, so startup goes on, but the calls after
        // it are skipped.
        try {
            A6.g_2.f(application);
            MobileAds.initialize(application);
            AudienceNetworkAds.initialize(application);
        } catch (Throwable throwable) {
            DebugUtils.logDebug(throwable.getLocalizedMessage());
        }
        return y_2.a;
    }
}
