/*
 * Wraps an InputConnection so that content committed by an input method goes first to a
 * CallbackDispatcher and reaches the wrapped connection only when the dispatcher declines it.
 */
package app.inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentInputConnection extends InputConnectionWrapper {
    /**
     * Typed as InFormAdapter, but the constructor accepts only a CallbackDispatcher, which keeps
     * the cast in commitContent valid.
     */
    public final InFormAdapter listener;

    public ContentInputConnection(InputConnection inputConnection, CallbackDispatcher callbackDispatcher) {
        super(inputConnection, false);
        this.listener = callbackDispatcher;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        ContentInfoWrapper contentInfoWrapper;
        // Below API 25, or when no content info arrives, the dispatcher receives a null wrapper.
        if (inputContentInfo == null || Build.VERSION.SDK_INT < 25) {
            contentInfoWrapper = null;
        } else {
            contentInfoWrapper = new ContentInfoWrapper(new ContentInfoWrapper.Api25ContentInfo(inputContentInfo));
        }
        // The wrapped connection is called only when onCommitContent returns false.
        return ((CallbackDispatcher) this.listener).onCommitContent(contentInfoWrapper, i, bundle) || super.commitContent(inputContentInfo, i, bundle);
    }
}
