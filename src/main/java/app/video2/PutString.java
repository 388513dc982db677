/*
 * Stores one string under a key the caller chooses in the scope's preferences. invoke makes a copy
 * through create and runs the body once, synchronously, opening a new editor each time.
 */
package app.video2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PutString extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ApplicationScope $this_putString;
   public final String $key;
   public final String $value;

   public PutString(ApplicationScope scope, String key, String value, Continuation completion) {
      super(2, completion);
      this.$this_putString = scope;
      this.$key = key;
      this.$value = value;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      ApplicationScope scope = this.$this_putString;
      String key = this.$key;
      String value = this.$value;
      // With SharedPreferences, putting a null string removes the key. apply updates memory at
      // once and writes to disk in the background.
      scope.preferences.edit().putString(key, value).apply();
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Copies the captured key and value and ignores the scope argument.
      return new PutString(this.$this_putString, this.$key, this.$value, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Runs the body directly, and the body never suspends.
      PutString task = (PutString)this.create((CoroutineScope)value, (Continuation)completion);
      task.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }
}
