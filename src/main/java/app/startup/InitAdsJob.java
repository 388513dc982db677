/*
 * Coroutine body that starts three SDKs against the application, in this order: Firebase, Google
 * Mobile Ads and Audience Network. create keeps the scope it is given in data so the body can read
 * it. Any Throwable from the three calls is caught and only its localized message is logged, so
 * the job completes with Unit.
 */
package app.startup;

import com.google.firebase.FirebaseApp;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import P6.n0_2;

import app.video2.DebugUtils;

import com.example.timewarpscan.myapp.MyApplication;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import kotlinx.coroutines.CoroutineScope;

public final class InitAdsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyApplication application;
    /**
     * Receiver value from create, read back as a CoroutineScope in invokeSuspend.
     */
    public Object data;

    public InitAdsJob(MyApplication application, Continuation completion) {
        super(2, completion);
        this.application = application;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        InitAdsJob job = new InitAdsJob(application, completion);
        job.data = value;
        return job;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((InitAdsJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        n0_2.Q(result);
        CoroutineScope coroutineScope = (CoroutineScope) data;
        // One try block covers all three calls, so if Firebase initialization throws, the two ad
        // SDKs are not initialized in that run.
        try {
            FirebaseApp.initializeApp(application);
            MobileAds.initialize(application);
            AudienceNetworkAds.initialize(application);
        } catch (Throwable throwable) {
            // The error is logged rather than rethrown, so a failing SDK does not fail the
            // coroutine.
            DebugUtils.logDebug(throwable.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }
}
