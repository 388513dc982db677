/*
 * Stores a long under the fixed key "days_count" in the scope's preferences. invoke makes a copy
 * through create and runs the body once on the calling thread.
 */
package app.video2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveDaysCount extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ApplicationScope $this_saveDaysCount;
   public final long $daysCount;

   public SaveDaysCount(ApplicationScope scope, long daysCount, Continuation completion) {
      super(2, completion);
      this.$this_saveDaysCount = scope;
      this.$daysCount = daysCount;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      ApplicationScope scope = this.$this_saveDaysCount;
      long daysCount = this.$daysCount;
      // Overwrites any earlier count. apply makes the new value readable at once and writes it to
      // disk in the background.
      scope.preferences.edit().putLong("days_count", daysCount).apply();
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The captured count is copied as is, and the scope argument passed in is ignored.
      return new SaveDaysCount(this.$this_saveDaysCount, this.$daysCount, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The body returns Unit without suspending, so all work is done when invoke returns.
      SaveDaysCount task = (SaveDaysCount)this.create((CoroutineScope)value, (Continuation)completion);
      task.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }
}
