/*
 * Wraps a byte array as a Glide Resource whose value is the array itself and whose size is its
 * length.
 */
package app.resource.bytes;

import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bArr) {
        // A null array fails here with NullPointerException, so get and getSize never see null.
        Objects.requireNonNull(bArr);
        this.bytes = bArr;
    }

    @Override // app.image.engine.Resource
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override // app.image.engine.Resource
    public byte[] get() {
        return this.bytes;
    }

    @Override // app.image.engine.Resource
    public int getSize() {
        return this.bytes.length;
    }

    @Override // app.image.engine.Resource
    public void recycle() {
    }
}
