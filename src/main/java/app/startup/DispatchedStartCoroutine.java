/*
 * Serves as a startup coroutine body: it hands its receiver scope, the main dispatcher and a new
 * InitAdsJob for the application to E_2.X, then returns Unit without suspending. The scope reaches
 * the body only through create.
 */
package app.startup;

import P6.E_2;
import P6.n0_2;

import com.example.timewarpscan.myapp.MyApplication;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Startup coroutine that initialises the ad libraries on the main thread (InitAdsJob).
 */
public final class DispatchedStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyApplication application;
    public Object data;

    public DispatchedStartCoroutine(MyApplication application, Continuation completion) {
        super(2, completion);
        this.application = application;
    }

    /**
     * Stores the receiver scope in data, and invokeSuspend casts it back, so a body entered
     * without going through create would see null there.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        DispatchedStartCoroutine job = new DispatchedStartCoroutine(application, completion);
        job.data = value;
        return job;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DispatchedStartCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        n0_2.Q(result);
        // The job is built with the application and a null completion, and Dispatchers.getMain()
        // is the main-thread dispatcher.
        E_2.X((CoroutineScope) data, Dispatchers.getMain(), 0, new InitAdsJob(application, null), 3);
        return Unit.INSTANCE;
    }
}
