package image.transcode;

import android.content.res.Resources;
import android.os.Bundle;

import com.bumptech.glide.load.engine.Resource;
import app.image.options.Options;
import app.lifecycle.PendingLifecycleAction;
import okhttp3.Route;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.b_2;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;

import java.util.Arrays;
import java.util.BitSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What value holds depends on the constructor used. Each method casts value to the type it
 * expects, so calling one that does not match the constructor throws ClassCastException.
 */
public final class DelegateHolder implements ResourceTranscoder, zabz, OnDelegateCreatedListener {
    public final Object value;

    public DelegateHolder(Resources resources) {
        this.value = resources;
    }

    @Override
    public final void zaa(ConnectionResult connectionResult) {
        b_2 client = (b_2) this.value;
        // The lock is released in finally, even if d throws.
        client.n.lock();
        try {
            client.k = connectionResult;
            b_2.d(client);
        } finally {
            client.n.unlock();
        }
    }

    @Override
    public final void zab(Bundle bundle) {
        b_2 client = (b_2) this.value;
        client.n.lock();
        try {
            // The first bundle is kept as is, later ones are merged into it with putAll, and a
            // null bundle leaves the stored one unchanged.
            Bundle bundle2 = client.j;
            if (bundle2 == null) {
                client.j = bundle;
            } else if (bundle != null) {
                bundle2.putAll(bundle);
            }
            client.k = ConnectionResult.RESULT_SUCCESS;
            b_2.d(client);
        } finally {
            client.n.unlock();
        }
    }

    @Override
    public final void zac(int cause, boolean flag) {
        b_2 client = (b_2) this.value;
        client.n.lock();
        try {
            // When m is unset and l is a successful result, the first suspension sets m and goes
            // only to f. Otherwise m is reset, the call is forwarded to c, and l and k are
            // cleared.
            if (!client.m) {
                ConnectionResult connectionResult = client.l;
                if (connectionResult != null && connectionResult.isSuccess()) {
                    client.m = true;
                    client.f.onConnectionSuspended(cause);
                    return;
                }
            }
            client.m = false;
            client.c.zac(cause, flag);
            client.l = null;
            client.k = null;
        } finally {
            client.n.unlock();
        }
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        Resources resources = (Resources) this.value;
        // A null resource gives null rather than an empty wrapper.
        if (resource == null) {
            return null;
        }
        return com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource.obtain(resources, resource);
    }

    // Negative values are stored at odd bits, non-negative ones at even bits.
    public final void setBit(int i) {
        ((BitSet) this.value).set(i < 0 ? (-i << 1) + 1 : i << 1);
    }

    /**
     * Synchronized on this holder, so removals are serialized with other synchronized callers.
     */
    public final synchronized void removeRoute(Route route) {
        ((Set) this.value).remove(route);
    }

    /**
     * Returns the values stored by setBit in ascending order. For the set {-3, -1, 0, 2} the set
     * bits are 0, 3, 4 and 7. The scan fills [-1, -3, 2, 0], and the two reversals turn it into
     * [-3, -1, 0, 2].
     */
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
            // Undoes setBit's encoding: bit 7 gives 3 * -1 = -3, and bit 4 gives 2 * 1 = 2.
            int value = (bit >>> 1) * (-(bit & 1) | 1);
            // Negatives fill from the front and non-negatives from the back, so the two runs meet
            // exactly at negativeCount.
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

    @Override
    public final void onDelegateCreated(LifecycleDelegate lifecycleDelegate) {
        DeferredLifecycleHelper deferredLifecycleHelper = (DeferredLifecycleHelper) this.value;
        DeferredLifecycleHelper.zac(deferredLifecycleHelper, lifecycleDelegate);
        // Queued actions run in insertion order, after the delegate has been set. The queue is
        // then cleared and set to null.
        for (PendingLifecycleAction action : (LinkedList<PendingLifecycleAction>) DeferredLifecycleHelper.zab(deferredLifecycleHelper)) {
            DeferredLifecycleHelper.zaa(deferredLifecycleHelper);
            action.zab();
        }
        DeferredLifecycleHelper.zab(deferredLifecycleHelper).clear();
        DeferredLifecycleHelper.zad(deferredLifecycleHelper, null);
    }

    /**
     * Reads the last two bytes as a big-endian value. For trailing bytes 0x12, 0x34 the result is
     * 0x1234. A high byte of 0x80 or above gives a negative short.
     */
    public final short getStatusWord() {
        Object obj = this.value;
        return (short) ((((byte[]) obj)[((byte[]) obj).length - 1] & 255) | ((((byte[]) obj)[((byte[]) obj).length - 2] & 255) << 8));
    }

    public final boolean hasItems() {
        return ((CopyOnWriteArrayList) this.value).size() > 0;
    }

    public DelegateHolder(b_2 client) {
        this.value = client;
    }

    public DelegateHolder(byte[] response) {
        // At least two bytes are required so that getStatusWord can always read them. The copy
        // keeps later changes to the caller's array out of this holder.
        if (response.length < 2) {
            throw new IllegalArgumentException("Invalid APDU response data");
        }
        this.value = Arrays.copyOf(response, response.length);
    }

    public DelegateHolder(DeferredLifecycleHelper deferredLifecycleHelper) {
        this.value = deferredLifecycleHelper;
    }

    /**
     * Type 4 gives a CopyOnWriteArrayList, 7 gives a LinkedHashSet, and any other value gives a
     * BitSet.
     */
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
