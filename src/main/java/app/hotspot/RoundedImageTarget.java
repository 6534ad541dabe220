/*
 * Glide target that copies each loaded bitmap into a new bitmap of the same size with rounded
 * corners, then puts the copy into the given ImageView. The copy is made by painting a round
 * rectangle filled by a shader that samples the source bitmap.
 */
package app.hotspot;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class RoundedImageTarget extends CustomTarget<Bitmap> {
    public final ImageView imageView;
    public final MessageDialog dialog;

    public RoundedImageTarget(ImageView imageView, MessageDialog messageDialog) {
        this.imageView = imageView;
        this.dialog = messageDialog;
    }

    /**
     * Does nothing, so the image view keeps showing the rounded copy after Glide clears its load.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    // Shows the loaded bitmap with rounded corners.
    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // ARGB_8888 keeps an alpha channel, so the pixels cut off at the corners stay transparent.
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        d5.i.d("createBitmap(...)", bitmapCreateBitmap);
        Canvas canvas = new Canvas(bitmapCreateBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        // CLAMP never shows through, because the drawn rectangle is exactly the source bitmap's
        // size.
        paint.setShader(new BitmapShader(bitmap, tileMode, tileMode));
        // The corner radius is a fixed 45 px on both axes, independent of image size. For example,
        // a 90×90 bitmap comes out as a full circle.
        canvas.drawRoundRect(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight(), 45.0f, 45.0f, paint);
        this.imageView.setImageBitmap(bitmapCreateBitmap);
    }
}
