package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so an empty request can be filled later.
 */
data class ModelReqFlag(
    @SerializedName("Id") @JvmField var id: String = "",
    @SerializedName("Type") @JvmField var type: String = "",
    @SerializedName("NotificationId") @JvmField var notificationId: String = "",
    @SerializedName("ActivityType") @JvmField var activityType: Int = 0
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setActivityType(value: Int) {
        activityType = value
    }

    fun setId(value: String) {
        id = value
    }

    fun setNotificationId(value: String) {
        notificationId = value
    }

    fun setType(value: String) {
        type = value
    }
}
