/*
 * Models a push message payload for Gson, pairing the text to display with the report,
 * notification, type and activity ids it points to.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * badge and blIsOut lack SerializedName, so their JSON keys are the lowercase property names
 * themselves, unlike the capitalized keys of the other fields.
 */
data class ModelFCMMessage(
    @SerializedName("ReportId") var reportId: Int = 0,
    @SerializedName("NotificationId") var notificationId: Int = 0,
    @SerializedName("DisplayMessage") var displayMessage: String? = null,
    @SerializedName("TypeId") var typeId: Int = 0,
    var badge: Int = 0,
    var blIsOut: Boolean = false,
    @SerializedName("UnreadAction") var unreadAction: Int = 0,
    @SerializedName("ActivityId") var activityId: Int = 0
)
