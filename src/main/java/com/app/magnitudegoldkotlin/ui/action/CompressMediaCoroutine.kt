/*
 * Refreshes the attachment list, then passes the counter's current value and paths to
 * compressMediaFile.
 */
package com.app.magnitudegoldkotlin.ui.action

import kotlin.jvm.internal.Ref

internal suspend fun ActionChatListActivity.finishCompressMedia(counter: Ref.IntRef, paths: MutableList<String>) {
    mAttachmentAdapter.notifyDataSetChanged()
    compressMediaFile(counter.element, paths)
}
