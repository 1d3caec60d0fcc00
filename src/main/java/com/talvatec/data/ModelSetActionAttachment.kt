package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * One attachment file of an offline action chat message.
 */
data class ModelSetActionAttachment(
    @SerializedName("AttachmentPath") @JvmField var attachmentPath: String = "",
    @SerializedName("ChatId") @JvmField var chatId: Long = 0L,
    @SerializedName("Id") var id: Int = 0
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun getAttachmentPath(): String = attachmentPath

    fun setAttachmentPath(value: String) {
        attachmentPath = value
    }

    fun getChatId(): Long = chatId

    fun setChatId(value: Long) {
        chatId = value
    }
}
