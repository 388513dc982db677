/*
 * Serves as a startup coroutine body: when AdFlags holds a billing helper, it starts that helper's
 * connection with the application, and otherwise it does nothing. It never suspends and always
 * finishes with Unit.
 */
package app.startup;

import adflags.AdFlags;
import P6.n0_2;

import com.example.timewarpscan.myapp.MyApplication;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Startup coroutine that connects the billing helper to the store, so that prices and purchases are known.
 */
public final class BillingLauncherCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyApplication application;
    public Object data;

    public BillingLauncherCoroutine(MyApplication application, Continuation completion) {
        super(2, completion);
        this.application = application;
    }

    /**
     * Each copy keeps the same application, and the receiver scope passed in is stored in data.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        BillingLauncherCoroutine job = new BillingLauncherCoroutine(application, completion);
        job.data = value;
        return job;
    }

    /**
     * Every invocation builds a fresh instance through create and runs its body at once, with Unit
     * in place of a resumed result.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BillingLauncherCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        n0_2.Q(result);
        // A null helper means no connection is tried, and the coroutine still ends normally.
        if (AdFlags.billingHelper != null) {
            AdFlags.billingHelper.startConnection(application);
        }
        return Unit.INSTANCE;
    }
}
