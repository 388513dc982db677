/*
 * A frame that holds a single image view and centres it, passing bitmaps straight through to that
 * child.
 */
package ad.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public final class CenteredImageView extends FrameLayout {
    public final ImageView imageView;
    
    public CenteredImageView(final Context context) {
        super(context);
        
        imageView = new ImageView(context);
        // -2 is WRAP_CONTENT on both sides and gravity 17 is Gravity.CENTER, so the bitmap keeps
        // its own size and sits in the middle of the frame.
        final LayoutParams layoutParams = new LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        addView(imageView, layoutParams);
    }
    
    public void setImageBitmap(@Nullable final Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
