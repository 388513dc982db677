/*
 * Stores a boolean under the fixed key "first_time_ads" in the scope's preferences. invoke makes a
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

public final class SaveFirstTimeAds extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ApplicationScope $this_saveFirstTimeAds;
   public final boolean $firstTime;

   public SaveFirstTimeAds(ApplicationScope scope, boolean firstTime, Continuation completion) {
      super(2, completion);
      this.$this_saveFirstTimeAds = scope;
      this.$firstTime = firstTime;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      ApplicationScope scope = this.$this_saveFirstTimeAds;
      boolean firstTime = this.$firstTime;
      // This key is separate from "first_time", so the two flags change independently. apply
      // updates memory at once and writes to disk in the background.
      scope.preferences.edit().putBoolean("first_time_ads", firstTime).apply();
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Copies the captured flag and ignores the scope argument.
      return new SaveFirstTimeAds(this.$this_saveFirstTimeAds, this.$firstTime, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The body never suspends, so the value is in memory before invoke returns.
      SaveFirstTimeAds task = (SaveFirstTimeAds)this.create((CoroutineScope)value, (Continuation)completion);
      task.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }
}
