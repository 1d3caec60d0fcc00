/*
 * Describes a notification-list query for Gson to serialise: search text, filters by activity,
 * user, type, status, read state and date range, a page number and notification ids.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a caller sets only the filters it needs; with Gson's default
 * settings a null actionType is left out of the JSON.
 */
data class NotificationListRequestModel(
    @SerializedName("AppUserId") var appUserId: Int = 0,
    @SerializedName("Sortby") var sortby: String = "Everyone",
    @SerializedName("Search") var search: String = "",
    @SerializedName("ActivityIds") var activityIds: String = "0",
    @SerializedName("UserIds") var userIds: String = "0",
    @SerializedName("Type") var type: String = "",
    @SerializedName("FormStatus") var formStatus: String = "",
    @SerializedName("IsRead") var isRead: String = "",
    @SerializedName("FromDate") var fromDate: String = "",
    @SerializedName("ToDate") var toDate: String = "",
    @SerializedName("Page") var page: Int = 0,
    @SerializedName("IsFlag") var isFlag: Boolean = false,
    @SerializedName("ActionType") var actionType: String?=null,
    @SerializedName("NotificationIds") var notificationIds: String = ""
)
