package app.transform;

import com.bumptech.glide.f_2;

import app.image.options.l_2;
import app.image.engine.v;

import java.security.MessageDigest;

/**
 * Returns the resource unchanged. The shared IDENTITY instance serves every type.
 */
public final class IdentityTransformation<T> implements l_2<T> {
    public static final IdentityTransformation IDENTITY = new IdentityTransformation<>();

    @Override
    public final v b(f_2 context, v resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void a(MessageDigest messageDigest) {
        // Do nothing.
    }
}
