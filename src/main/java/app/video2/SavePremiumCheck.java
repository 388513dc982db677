package app.video2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Writes the "premium_check" flag to the scope's preferences. apply() returns before the value
 * reaches disk, so a crash just after can lose it.
 */
public final class SavePremiumCheck extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ApplicationScope $this_savePremiumCheck;
   public final boolean $premiumCheck;

   public SavePremiumCheck(ApplicationScope scope, boolean premiumCheck, Continuation completion) {
      super(2, completion);
      this.$this_savePremiumCheck = scope;
      this.$premiumCheck = premiumCheck;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      ApplicationScope scope = this.$this_savePremiumCheck;
      boolean premiumCheck = this.$premiumCheck;
      scope.preferences.edit().putBoolean("premium_check", premiumCheck).apply();
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each invoke runs a new copy with the same captured values, once and without suspending.
      return new SavePremiumCheck(this.$this_savePremiumCheck, this.$premiumCheck, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      SavePremiumCheck task = (SavePremiumCheck)this.create((CoroutineScope)value, (Continuation)completion);
      task.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }
}
