/*
 * Stores a boolean under the fixed key "first_time" in the scope's preferences. invoke makes a
 * copy through create and runs the body once on the calling thread.
 */
package app.video2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveFirstTime extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ApplicationScope $this_saveFirstTime;
   public final boolean $firstTime;

   public SaveFirstTime(ApplicationScope scope, boolean firstTime, Continuation completion) {
      super(2, completion);
      this.$this_saveFirstTime = scope;
      this.$firstTime = firstTime;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      ApplicationScope scope = this.$this_saveFirstTime;
      boolean firstTime = this.$firstTime;
      // Overwrites any earlier flag. apply updates memory at once and writes to disk in the
      // background.
      scope.preferences.edit().putBoolean("first_time", firstTime).apply();
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The captured flag is copied into the new instance, and the scope argument passed in is
      // ignored.
      return new SaveFirstTime(this.$this_saveFirstTime, this.$firstTime, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The body never suspends, so the flag is set in memory before invoke returns.
      SaveFirstTime task = (SaveFirstTime)this.create((CoroutineScope)value, (Continuation)completion);
      task.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }
}
