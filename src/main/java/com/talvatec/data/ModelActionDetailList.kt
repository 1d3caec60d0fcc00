package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * One message of the action chat of a report, as sent by the server or read back from
 * ActionChatList.
 */
data class ModelActionDetailList(
    @SerializedName("Attachment") var attachment: String = "",
    @SerializedName("CaptureDate") var captureDate: String = "",
    @SerializedName("Conversation") var conversation: String = "",
    @SerializedName("FilePath") var filePath: String = "",
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("IsFlag") var isFlag: String = "",
    @SerializedName("IsNote") var isNote: Boolean = false,
    @SerializedName("IsOffline") var isOffline: Boolean = false,
    @SerializedName("IsRead") var isRead: Boolean = false,
    @SerializedName("ReminderDate") var reminderDate: String = "",
    @SerializedName("ReminderSet") var reminderSet: String = "",
    @SerializedName("UserName") @JvmField var userName: String = ""
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun getIsFlag(): String = isFlag

    var IsNote: Boolean
        get() = isNote
        set(value) {
            isNote = value
        }

    var IsRead: Boolean
        get() = isRead
        set(value) {
            isRead = value
        }

    var UserName: String
        get() = userName
        set(value) {
            userName = value
        }
}
