/*
 * A coroutine body that shows the scope's saved file in an ImageView with Glide, or shows a
 * placeholder when there is no usable file. The path is used only when it is non-empty and a file
 * exists there. Otherwise the stored path is cleared and the placeholder drawable is loaded.
 * invoke builds a copy through create, keeping the scope in L$0, and runs it once. Errors are
 * logged and otherwise ignored.
 */
package app.video2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.example.timewarpscan.R;
import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadThumbnail extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object L$0;
   public final ApplicationScope $this_loadThumbnail;
   public final ImageView $imageView;

   public LoadThumbnail(ApplicationScope scope, ImageView imageView, Continuation completion) {
      super(2, completion);
      this.$this_loadThumbnail = scope;
      this.$imageView = imageView;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      CoroutineScope $this$launch = (CoroutineScope)this.L$0;
      ApplicationScope scope = this.$this_loadThumbnail;
      ImageView imageView = this.$imageView;

      try {
         String filePath = scope.getFilePath();
         // The empty check runs first, so an empty path never reaches File.exists, and it also
         // covers the cleared value written below.
         if (filePath.length() > 0 && (new File(filePath)).exists()) {
            ((RequestBuilder) Glide.with(imageView.getContext()).load(filePath).error(R.drawable.ic_placeholder)).into(imageView);
         } else {
            // The stored file is gone: forget its path and show the bundled drawable
            scope.setFilePath("");
            // Glide is bound to the view's context, so the request follows that context's
            // lifecycle.
            RequestManager requestManager = Glide.with(imageView.getContext());
            Integer resource = new Integer(R.drawable.ic_placeholder);
            RequestBuilder<Drawable> requestOptions = requestManager.as(Drawable.class);
            // The resource id is loaded as a Drawable, the same type the image view shows in the
            // path branch.
            requestOptions.load(resource).into(imageView);
         }
      } catch (Throwable e) {
         // A failure here leaves the view unchanged, and the stored path is kept unless it was
         // already cleared.
         DebugUtils.logDebug(e.getLocalizedMessage());
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      LoadThumbnail task = new LoadThumbnail(this.$this_loadThumbnail, this.$imageView, completion);
      // Keeps the scope value that invokeSuspend reads from L$0.
      task.L$0 = value;
      return task;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      LoadThumbnail task = (LoadThumbnail)this.create((CoroutineScope)value, (Continuation)completion);
      task.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }
}
