/*
 * Holds one notification entry as Gson reads it from the keys in each @SerializedName; absent keys
 * keep the empty-string, 0 or false defaults. isFlag and isRead are plain Kotlin properties, which
 * Java sees as isFlag()/setFlag() and isRead()/setRead(); the functions below add
 * getIsFlag/setIsFlag and getIsRead/setIsRead over the same fields.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * One notification of the notification list, with its read, flag and selection state.
 */
data class NotificationResponseModel(
    @SerializedName("ActivityId") var activityId: Int = 0,
    @SerializedName("ActivityType") var activityType: String = "",
    @SerializedName("AppUserId") var appUserId: Int = 0,
    @SerializedName("IsCheckBoxVisible") var isCheckBoxVisible: Boolean = false,
    @SerializedName("IsFlag") var isFlag: Boolean = false,
    @SerializedName("IsGreyOut") var isGreyOut: Boolean = false,
    @SerializedName("IsRead") var isRead: Boolean = false,
    @SerializedName("ItemPosition") var itemPosition: Int = 0,
    @SerializedName("ModuleId") var moduleId: Int = 0,
    @SerializedName("NotificationDate") var notificationDate: String = "",
    @SerializedName("NotificationHeader") var notificationHeader: String = "",
    @SerializedName("NotificationId") var notificationId: Int = 0,
    @SerializedName("NotificationText") var notificationText: String = "",
    @SerializedName("NotificationType") var notificationType: String = "",
    @SerializedName("ReportId") var reportId: Int = 0,
    @SerializedName("RowNum") var rowNum: Int = 0,
    @SerializedName("IsSelected") var isSelected: Boolean = false,
    @SerializedName("TempPagerId") var tempPagerId: Int = 0,
    @SerializedName("TotalRecord") var totalRecord: Int = 0
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun getIsFlag(): Boolean = isFlag

    /**
     * Both spellings write the same field, so a flag set through one is seen by the other at once;
     * no other state changes.
     */
    fun setIsFlag(value: Boolean) {
        isFlag = value
    }

    fun getIsRead(): Boolean = isRead

    fun setIsRead(value: Boolean) {
        isRead = value
    }
}
