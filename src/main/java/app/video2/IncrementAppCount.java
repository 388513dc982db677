/*
 * Adds one to the integer stored under "app_count" in the scope's preferences. invoke makes a copy
 * through create and runs the body once, synchronously.
 */
package app.video2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class IncrementAppCount extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ApplicationScope $this_incrementAppCount;

   public IncrementAppCount(ApplicationScope scope, Continuation completion) {
      super(2, completion);
      this.$this_incrementAppCount = scope;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      ApplicationScope scope = this.$this_incrementAppCount;
      // A missing key reads as 0, so the first run stores 1, and a stored 4 becomes 5.
      int count = scope.preferences.getInt("app_count", 0);
      ++count;
      // apply updates the in-memory preferences at once and writes to disk in the background.
      scope.preferences.edit().putInt("app_count", count).apply();
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value argument is dropped, because the body needs only the captured scope.
      return new IncrementAppCount(this.$this_incrementAppCount, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      IncrementAppCount task = (IncrementAppCount)this.create((CoroutineScope)value, (Continuation)completion);
      task.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }
}
