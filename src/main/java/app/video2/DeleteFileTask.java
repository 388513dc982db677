/*
 * A coroutine body that deletes one file and reports the outcome to a callback as a boolean.
 * invoke builds a fresh copy through create and runs invokeSuspend once on the calling thread.
 * invokeSuspend checks that the file exists. On API 30 and later it first tries to delete the
 * file's MediaStore video row, and otherwise it calls File.delete. A missing file reports false.
 * Any thrown error is only logged, so the callback may not be called at all.
 */
package app.video2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteFileTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object L$0;
   public final File $file;
   public final Context $context;
   /**
    * Called at most once per run, because each branch below ends in exactly one invoke.
    */
   public final Function1<? super Boolean, Unit> $callback;

   public DeleteFileTask(File file, Context context, Function1<? super Boolean, Unit> callback, Continuation completion) {
      super(2, completion);
      this.$file = file;
      this.$context = context;
      this.$callback = callback;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      CoroutineScope $this$launch = (CoroutineScope)this.L$0;
      File file = this.$file;
      Context context = this.$context;
      Function1<? super Boolean, Unit> callback = this.$callback;
      try {
         boolean exists = file.exists();
         if (exists) {
            if (Build.VERSION.SDK_INT >= 30) {
               // On API 30+ the file is removed through its MediaStore entry
               ContentResolver resolver = context.getContentResolver();
               Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
               // Deletes MediaStore video rows whose _data equals the absolute path. One or more
               // rows counts as success; a file with no row here is deleted directly.
               if (resolver.delete(uri, "_data = ?", new String[]{file.getAbsolutePath()}) > 0) {
                  callback.invoke(true);
               } else {
                  // No MediaStore row matched, so the result of the plain file delete is passed
                  // on, and it may be false.
                  callback.invoke(file.delete());
               }
            } else {
               callback.invoke(file.delete());
            }
         } else {
            // A file that no longer exists reports false without touching MediaStore.
            callback.invoke(false);
         }
      } catch (Throwable e) {
         DebugUtils.logDebug(e.getLocalizedMessage());
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      DeleteFileTask task = new DeleteFileTask(this.$file, this.$context, this.$callback, completion);
      // L$0 holds the coroutine scope passed in, and invokeSuspend reads it back.
      task.L$0 = value;
      return task;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      DeleteFileTask task = (DeleteFileTask)this.create((CoroutineScope)value, (Continuation)completion);
      // The body runs to completion here and never returns the suspended marker, so the caller
      // always gets Unit.
      task.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }
}
