/*
 * Keeps the content an input method commits behind the ContentInfo interface: a content URI, its
 * ClipDescription and an optional link URI. From API 25 the wrapper is backed by the platform
 * InputContentInfo, which unwrap() returns and on which requestPermission() acts. Below that,
 * plain fields hold the three values, unwrap() returns null and requestPermission() does nothing.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class ContentInfoWrapper {
    public final ContentInfo impl;

    public static final class Api25ContentInfo implements ContentInfo {
        public final InputContentInfo info;

        /**
         * Wraps an existing platform object, as ContentInputConnection does; the argument must be
         * an InputContentInfo or the cast throws.
         */
        public Api25ContentInfo(Object obj) {
            this.info = (InputContentInfo) obj;
        }

        public Api25ContentInfo(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.info = new InputContentInfo(uri, clipDescription, uri2);
        }

        @Override // app.inputcontent.ContentInfoWrapper.ContentInfo
        public final Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override // app.inputcontent.ContentInfoWrapper.ContentInfo
        public final void requestPermission() {
            this.info.requestPermission();
        }

        @Override // app.inputcontent.ContentInfoWrapper.ContentInfo
        public final Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override // app.inputcontent.ContentInfoWrapper.ContentInfo
        public final ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override // app.inputcontent.ContentInfoWrapper.ContentInfo
        public final Object unwrap() {
            return this.info;
        }
    }

    public interface ContentInfo {
        ClipDescription getDescription();

        Uri getContentUri();

        Uri getLinkUri();

        Object unwrap();

        void requestPermission();
    }

    /**
     * Takes an already chosen implementation without checking the API level.
     */
    public ContentInfoWrapper(Api25ContentInfo contentInfo) {
        this.impl = contentInfo;
    }

    public ContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        // The running API level decides the implementation, so InputContentInfo, which exists only
        // from API 25, is never created on older systems.
        if (Build.VERSION.SDK_INT >= 25) {
            this.impl = new Api25ContentInfo(uri, clipDescription, uri2);
        } else {
            this.impl = new LegacyContentInfo(uri, clipDescription, uri2);
        }
    }

    public static final class LegacyContentInfo implements ContentInfo {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        @Override // app.inputcontent.ContentInfoWrapper.ContentInfo
        public final Object unwrap() {
            // Below API 25 there is no platform object to hand out; onCommitContent calls unwrap()
            // only on its API 25 path.
            return null;
        }

        public LegacyContentInfo(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.contentUri = uri;
            this.description = clipDescription;
            this.linkUri = uri2;
        }

        @Override // app.inputcontent.ContentInfoWrapper.ContentInfo
        public final Uri getContentUri() {
            return this.contentUri;
        }

        @Override // app.inputcontent.ContentInfoWrapper.ContentInfo
        public final void requestPermission() {
        }

        @Override // app.inputcontent.ContentInfoWrapper.ContentInfo
        public final Uri getLinkUri() {
            return this.linkUri;
        }

        @Override // app.inputcontent.ContentInfoWrapper.ContentInfo
        public final ClipDescription getDescription() {
            return this.description;
        }
    }
}
