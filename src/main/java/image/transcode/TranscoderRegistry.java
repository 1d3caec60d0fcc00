/*
 * Looks up ResourceTranscoder instances by source and target class from an entries list of
 * TranscoderEntry records. Both lookups are synchronized on the registry. If the target class is
 * already assignable from the source class, no conversion is needed. Otherwise, entries are
 * matched when their data class accepts the source and the requested target accepts their resource
 * class.
 */
package image.transcode;

import java.util.ArrayList;
import java.util.Iterator;

public final class TranscoderRegistry {
    public final ArrayList entries = new ArrayList();

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> resourceClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> cls, Class<R> cls2, ResourceTranscoder<Z, R> resourceTranscoder) {
            this.dataClass = cls;
            this.resourceClass = cls2;
            this.transcoder = resourceTranscoder;
        }
    }

    public final synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> cls, Class<R> cls2) {
        ResourceTranscoder<Z, R> resourceTranscoder;
        // When the target is already assignable from the source, an identity transcoder returns
        // the input unchanged; for example, Bitmap to Object. Otherwise the first match in list
        // order wins, so earlier entries take precedence.
        if (!cls2.isAssignableFrom(cls)) {
            Iterator it = this.entries.iterator();
            while (true) {
                if (!it.hasNext()) {
                    // Reaching the end of the list without a match throws, unlike
                    // getTranscodeTypes, which returns an empty list.
                    throw new IllegalArgumentException("No transcoder registered to transcode from " + cls + " to " + cls2);
                }
                TranscoderEntry transcoderEntry = (TranscoderEntry) it.next();
                if (transcoderEntry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(transcoderEntry.resourceClass)) {
                    resourceTranscoder = transcoderEntry.transcoder;
                    break;
                }
            }
        } else {
            resourceTranscoder = (resource, options) -> (com.bumptech.glide.load.engine.Resource) resource;
        }
        return resourceTranscoder;
    }

    public final synchronized ArrayList getTranscodeTypes(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
        } else {
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                TranscoderEntry transcoderEntry = (TranscoderEntry) it.next();
                // The result lists each matching resource class once, in the order of first
                // appearance. When the target is already assignable from the source, the result
                // holds only that target.
                if (transcoderEntry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(transcoderEntry.resourceClass) && !arrayList.contains(transcoderEntry.resourceClass)) {
                    arrayList.add(transcoderEntry.resourceClass);
                }
            }
        }
        return arrayList;
    }
}
