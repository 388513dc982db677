/*
 * Stores a path string under the fixed key "file_path" in the scope's preferences. invoke makes a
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

public final class SaveFilePath extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ApplicationScope $this_saveFilePath;
   public final String $filePath;

   public SaveFilePath(ApplicationScope scope, String filePath, Continuation completion) {
      super(2, completion);
      this.$this_saveFilePath = scope;
      this.$filePath = filePath;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      ApplicationScope scope = this.$this_saveFilePath;
      String filePath = this.$filePath;
      // An empty string is stored as given. A null value removes the key, as SharedPreferences
      // putString does. apply writes to disk in the background.
      scope.preferences.edit().putString("file_path", filePath).apply();
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Copies the captured path and ignores the scope argument.
      return new SaveFilePath(this.$this_saveFilePath, this.$filePath, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The body never suspends, so the write is queued before invoke returns.
      SaveFilePath task = (SaveFilePath)this.create((CoroutineScope)value, (Continuation)completion);
      task.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }
}
