/*
 * Coroutine body that constructs an AppOpenAdManager for the stored application and returns it as
 * the coroutine's result.
 */
package app.startup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import P6.n0_2;

import ads.interstitial.AppOpenAdManager;

import com.example.timewarpscan.myapp.MyApplication;

import kotlinx.coroutines.CoroutineScope;

public final class CreateScannerJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyApplication application;

    public CreateScannerJob(MyApplication application, Continuation completion) {
        // Arity 2 matches the (scope, continuation) shape of Function2.
        super(2, completion);
        this.application = application;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CreateScannerJob(application, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CreateScannerJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        n0_2.Q(result);
        // The new manager is the value this coroutine completes with.
        return new AppOpenAdManager(application);
    }
}
