/*
 * Attaches the picked video URIs on the caller's dispatcher, then switches to the main thread to
 * reopen the attachment and dismiss the loading dialog.
 */
package com.app.magnitudegoldkotlin.ui.seenclient

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SeenClientFragment.pickMultipleVideoCoroutine(uris: MutableList<Uri>) {
    attachUris(uris)
    withContext(Dispatchers.Main) {
        attachVideoUpdate()
    }
}
