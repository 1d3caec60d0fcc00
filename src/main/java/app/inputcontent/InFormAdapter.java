package app.inputcontent;

import android.os.Bundle;

/**
 * Listener that ContentInputConnection hands content committed by an input method to. It returns
 * true when it handled the content; false lets the wrapped connection take the commit.
 */
public interface InFormAdapter {
    boolean onCommitContent(ContentInfoWrapper contentInfoWrapper, int flags, Bundle opts);
}
