/*
 * Wraps a single value field whose runtime type depends on the constructor used. Each method casts
 * value to one type, so a method works only on an instance built with the matching constructor. A
 * Resources instance serves transcode. Type 4 gives a CopyOnWriteArrayList for hasItems, type 7
 * gives a LinkedHashSet for removeRoute, and any other type gives a BitSet for setBit and
 * toIntArray. A byte array serves getStatusWord.
 */
package image.transcode;

import android.content.res.Resources;

import com.bumptech.glide.load.engine.Resource;
import app.image.options.Options;
import okhttp3.Route;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

import java.util.Arrays;
import java.util.BitSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DelegateHolder implements ResourceTranscoder {
    public final Object value;

    public DelegateHolder(Resources resources) {
        this.value = resources;
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        Resources resources = (Resources) this.value;
        if (resource == null) {
            return null;
        }
        // A non-null resource is wrapped, together with the stored Resources, by Glide's
        // LazyBitmapDrawableResource.obtain.
        return com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource.obtain(resources, resource);
    }

    // Negative values are stored at odd bits, non-negative ones at even bits.
    public final void setBit(int i) {
        ((BitSet) this.value).set(i < 0 ? (-i << 1) + 1 : i << 1);
    }

    public final synchronized void removeRoute(Route route) {
        ((Set) this.value).remove(route);
    }

    public final int[] toIntArray() {
        BitSet bitSet = (BitSet) this.value;
        int cardinality = bitSet.cardinality();
        int[] values = new int[cardinality];
        int start = 0;
        int negativeCount = 0;
        int positiveStart = cardinality;
        int bit = -1;
        while (true) {
            bit++;
            bit = bitSet.nextSetBit(bit);
            if (bit < 0) {
                break;
            }
            // The low bit selects the sign (odd gives a multiplier of -1, even gives 1), and the
            // remaining bits give the magnitude. For example, bit 5 gives -2 and bit 6 gives 3.
            int value = (bit >>> 1) * (-(bit & 1) | 1);
            if (value < 0) {
                values[negativeCount] = value;
                negativeCount++;
            } else {
                positiveStart--;
                values[positiveStart] = value;
            }
        }
        // Both runs were filled in descending order; reverse them to get ascending values.
        int end = negativeCount;
        // Example: storing -2, 0 and 3 sets bits 5, 0 and 6. The scan fills [-2, 3, 0], and
        // reversing the positive run gives [-2, 0, 3].
        while (start < --end) {
            int swap = values[start];
            values[start] = values[end];
            values[end] = swap;
            start++;
        }
        int last = cardinality;
        while (negativeCount < --last) {
            int swap = values[negativeCount];
            values[negativeCount] = values[last];
            values[last] = swap;
            negativeCount++;
        }
        return values;
    }

    public final short getStatusWord() {
        Object obj = this.value;
        // The last byte is the low half and the one before it the high half. For example, a
        // response ending in 0x12, 0x34 gives 0x1234.
        return (short) ((((byte[]) obj)[((byte[]) obj).length - 1] & 255) | ((((byte[]) obj)[((byte[]) obj).length - 2] & 255) << 8));
    }

    public final boolean hasItems() {
        return ((CopyOnWriteArrayList) this.value).size() > 0;
    }

    public DelegateHolder(byte[] response) {
        // Requiring at least two bytes guarantees that getStatusWord can read the final pair. The
        // stored array is a copy of the argument.
        if (response.length < 2) {
            throw new IllegalArgumentException("Invalid APDU response data");
        }
        this.value = Arrays.copyOf(response, response.length);
    }

    public DelegateHolder(DeferredLifecycleHelper deferredLifecycleHelper) {
        this.value = deferredLifecycleHelper;
    }

    public DelegateHolder(int type) {
        if (type != 4) {
            if (type != 7) {
                this.value = new BitSet();
                return;
            } else {
                this.value = new LinkedHashSet();
                return;
            }
        }
        this.value = new CopyOnWriteArrayList();
    }
}
