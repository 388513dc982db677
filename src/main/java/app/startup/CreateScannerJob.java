package app.startup;

import K8.y_2;

import P6.n0_2;

import ads.interstitial.AppOpenAdManager;

import com.example.timewarpscan.myapp.MyApplication;

import h9.D_2;

/**
 * Despite the name, this job creates an AppOpenAdManager for the application and returns it as the
 * coroutine result.
 */
public final class CreateScannerJob extends Q8.i_2 implements X8.p_2 {
    public final MyApplication application;

    public CreateScannerJob(MyApplication application, O8.e_2 completion) {
        super(2, completion);
        this.application = application;
    }

    @Override
    public final O8.e_2 create(Object value, O8.e_2 completion) {
        return new CreateScannerJob(application, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CreateScannerJob) create((D_2) coroutineScope, (O8.e_2) continuation)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        P8.a_2 coroutineSingletons = P8.a_2.COROUTINE_SUSPENDED;
        n0_2.Q(result);
        // Every run makes a new manager. Nothing here keeps or reuses one.
        return new AppOpenAdManager(application);
    }
}
