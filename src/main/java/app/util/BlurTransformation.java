/*
 * Blurs images as a Glide bitmap transformation. Each transform call copies the source into a
 * mutable ARGB_8888 bitmap, runs the RenderScript blur intrinsic over that copy and returns it.
 * The RenderScript context is made once in the constructor and shared by every call. The
 * allocations and the script live for one call only and are destroyed before it returns.
 */
package app.util;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.security.MessageDigest;

import app.feedbackdetail.observer.BaseActivity;

public final class BlurTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    public final RenderScript renderScript;

    public BlurTransformation(BaseActivity context) {
        this.renderScript = RenderScript.create(context);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is a fixed string, so Glide treats every instance as the same transformation and
        // may reuse a cached blurred result.
        messageDigest.update("blur transformation".getBytes());
    }

    @Override
    public final Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        Bitmap blurBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        RenderScript rs = this.renderScript;
        Allocation input = Allocation.createFromBitmap(rs, blurBitmap, Allocation.MipmapControl.MIPMAP_FULL, 128);
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        script.setRadius(20.0f);
        script.forEach(output);
        output.copyTo(blurBitmap);
        input.destroy();
        output.destroy();
        script.destroy();
        return blurBitmap;
    }
}
