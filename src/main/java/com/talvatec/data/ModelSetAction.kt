/*
 * Holds one offline action chat message and its attachment list as Gson maps it to and from the
 * keys in each @SerializedName. Every parameter has a default, so Kotlin emits a no-argument
 * constructor and absent keys keep empty strings, 0 or false. Most fields carry @JvmField, which
 * makes them public Java fields and suppresses generated accessors, so the hand-written get/set
 * functions below are the only accessor methods Java callers have for them. id and mAttachmentList
 * lack @JvmField and get ordinary Kotlin accessors instead.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * An action chat message captured offline, kept in OfflineActionChat until it is synced,
 * with its attachments.
 */
data class ModelSetAction(
    @SerializedName("AlertCustomer") @JvmField var alertCustomer: String = "",
    @SerializedName("AlertUserlist") @JvmField var alertUserlist: String = "",
    @SerializedName("BlIsOut") @JvmField var blIsOut: Boolean = false,
    @SerializedName("ChatId") @JvmField var chatId: Int = 0,
    @SerializedName("FileCount") @JvmField var fileCount: String = "",
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("IsOffline") @JvmField var isOffline: Int = 0,
    @SerializedName("LgAppUserId") @JvmField var lgAppUserId: Int = 0,
    @SerializedName("LgReportId") @JvmField var lgReportId: Int = 0,
    @SerializedName("MAttachmentList") var mAttachmentList: ArrayList<ModelSetActionAttachment> = ArrayList(),
    @SerializedName("ReminderSet") @JvmField var reminderSet: String = "",
    @SerializedName("StrConversation") @JvmField var strConversation: String = "",
    @SerializedName("StrPassword") @JvmField var strPassword: String = "",
    @SerializedName("StrReminderDate") @JvmField var strReminderDate: String = "",
    @SerializedName("StrSetActionDate") @JvmField var strSetActionDate: String = "",
    @SerializedName("StrUserName") @JvmField var strUserName: String = ""
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun getAlertCustomer(): String = alertCustomer

    /**
     * Every function here only reads or writes its field; none validates, trims or converts the
     * value.
     */
    fun setAlertCustomer(value: String) {
        alertCustomer = value
    }

    fun getAlertUserlist(): String = alertUserlist

    fun setAlertUserlist(value: String) {
        alertUserlist = value
    }

    fun getBlIsOut(): Boolean = blIsOut

    fun setBlIsOut(value: Boolean) {
        blIsOut = value
    }

    /**
     * chatId has a getter but no setter function, so writes go through the public field.
     */
    fun getChatId(): Int = chatId

    fun getFileCount(): String = fileCount

    fun setFileCount(value: String) {
        fileCount = value
    }

    /**
     * Returns the Int flag as stored, not a Boolean, despite the is prefix.
     */
    fun isOffline(): Int = isOffline

    /**
     * Setter only; lgAppUserId is read through the public field.
     */
    fun setLgAppUserId(value: Int) {
        lgAppUserId = value
    }

    fun getLgReportId(): Int = lgReportId

    fun setLgReportId(value: Int) {
        lgReportId = value
    }

    fun getReminderSet(): String = reminderSet

    fun setReminderSet(value: String) {
        reminderSet = value
    }

    fun getStrConversation(): String = strConversation

    fun setStrConversation(value: String) {
        strConversation = value
    }

    /**
     * strPassword likewise has a setter but no getter function.
     */
    fun setStrPassword(value: String) {
        strPassword = value
    }

    fun getStrReminderDate(): String = strReminderDate

    fun setStrReminderDate(value: String) {
        strReminderDate = value
    }

    fun getStrSetActionDate(): String = strSetActionDate

    fun setStrSetActionDate(value: String) {
        strSetActionDate = value
    }

    fun getStrUserName(): String = strUserName

    fun setStrUserName(value: String) {
        strUserName = value
    }
}
