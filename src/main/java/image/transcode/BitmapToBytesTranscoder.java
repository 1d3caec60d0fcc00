/*
 * Turns a Glide bitmap resource into encoded bytes. The bitmap is compressed with the fixed format
 * and quality set in the constructor: JPEG at 100.
 */
package image.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import app.image.options.Options;
import app.resource.bytes.ByteArrayResource;

import java.io.ByteArrayOutputStream;

public final class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapToBytesTranscoder() {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
        this.format = compressFormat;
    }

    @Override
    public final Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The bitmap is compressed before recycle, because the input resource is released and must
        // not be read afterwards.
        resource.get().compress(this.format, this.quality, byteArrayOutputStream);
        resource.recycle();
        return new ByteArrayResource(byteArrayOutputStream.toByteArray());
    }
}
