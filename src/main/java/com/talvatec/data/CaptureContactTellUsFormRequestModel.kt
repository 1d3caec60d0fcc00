/*
 * Carries the user, activity and group ids, the last update date and the contact form id for a
 * tell-us form request. Gson maps each annotated field to its capitalized key. The capitalized
 * properties in the body have no backing fields. Each one reads and writes its camelCase field, so
 * both spellings always share one value. Because Gson works on fields, each key is written once.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class CaptureContactTellUsFormRequestModel(
    @SerializedName("AppUserId") @JvmField var appUserId: Int = 0,
    @SerializedName("ActivityId") @JvmField var activityId: Int = 0,
    @SerializedName("GroupId") @JvmField var groupId: Int = 0,
    @SerializedName("LastUpdateDate") @JvmField var lastUpdateDate: String = "",
    @SerializedName("ContactFormId") var contactFormId: Int = 0,
    var IsTellUsSubmitted: Boolean = false
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    var ActivityId: Int
        get() = activityId
        set(value) {
            // A write here also changes what equals, hashCode and copy see.
            activityId = value
        }

    var AppUserId: Int
        get() = appUserId
        set(value) {
            appUserId = value
        }

    var GroupId: Int
        get() = groupId
        set(value) {
            groupId = value
        }

    var LastUpdateDate: String
        get() = lastUpdateDate
        set(value) {
            lastUpdateDate = value
        }
}
