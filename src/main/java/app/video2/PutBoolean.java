/*
 * Stores one boolean under a key the caller chooses in the scope's preferences. invoke makes a
 * copy through create and runs the body once, synchronously. Each run opens its own editor.
 */
package app.video2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PutBoolean extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ApplicationScope $this_putBoolean;
   public final String $key;
   public final boolean $value;

   public PutBoolean(ApplicationScope scope, String key, boolean value, Continuation completion) {
      super(2, completion);
      this.$this_putBoolean = scope;
      this.$key = key;
      this.$value = value;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      ApplicationScope scope = this.$this_putBoolean;
      String key = this.$key;
      boolean value = this.$value;
      // apply makes the value readable at once, writes it to disk in the background, and replaces
      // any earlier value under the same key.
      scope.preferences.edit().putBoolean(key, value).apply();
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The captured key and value are copied into the new instance, and the scope argument is
      // ignored.
      return new PutBoolean(this.$this_putBoolean, this.$key, this.$value, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      PutBoolean task = (PutBoolean)this.create((CoroutineScope)value, (Continuation)completion);
      // The body never suspends, so it finishes before invoke returns Unit.
      task.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }
}
