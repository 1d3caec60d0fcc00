/*
 * Holds one establishment of an activity, filled by Gson from the keys named in @SerializedName.
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor and
 * keys absent from the JSON keep these defaults. The explicit get and set functions give Java
 * callers accessor names for @JvmField fields, which get no generated accessors. As a data class,
 * equals and hashCode cover every constructor property, isChecked included, so flipping the
 * selection makes an entry unequal to an earlier copy.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * One establishment of an activity as sent by the server and kept in the Establishment table;
 * isChecked is the selection state in the pick lists.
 */
data class ActivityEstablishment(
    @SerializedName("ActivityEstablishmentUser") var activityEstablishmentUser: ArrayList<ActivityEstablishmentUser>? = null,
    @SerializedName("ActivityId") @JvmField var activityId: Int = 0,
    @SerializedName("ContactDetail") @JvmField var contactDetail: String = "",
    @SerializedName("DefaultContactId") @JvmField var defaultContactId: Int = 0,
    @SerializedName("DefaultContactName") @JvmField var defaultContactName: String = "",
    @SerializedName("DynamicSaveButtonText") @JvmField var dynamicSaveButtonText: String = "",
    @SerializedName("EstablishmentId") @JvmField var establishmentId: Int = 0,
    @SerializedName("EstablishmentName") @JvmField var establishmentName: String = "",
    @SerializedName("EstablishmentType") var establishmentType: String = "",
    @SerializedName("FeedbackOnce") @JvmField var feedbackOnce: Boolean = false,
    @SerializedName("Id") @JvmField var id: Int = 0,
    @SerializedName("IsAllowToSendEmail") var isAllowToSendEmail: Boolean = false,
    @SerializedName("IsAllowToSendSMS") var isAllowToSendSMS: Boolean = false,
    @SerializedName("IsChecked") var isChecked: Boolean = false,
    @SerializedName("IsGroup") var isGroup: Boolean = false,
    @SerializedName("IsInitiatorAsRespondent") var isInitiatorAsRespondent: Boolean = false,
    @SerializedName("IsUsingDR") var isUsingDR: Boolean = false,
    @SerializedName("StatusIconEstablishment") @JvmField var statusIconEstablishment: Boolean = false,
    @SerializedName("TimeOffSet") var timeOffSet: Int = 0
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setActivityId(value: Int) {
        // activityId is a @JvmField, which has no generated setter, so this is the only setter of
        // that name; removing @JvmField from any field that has an explicit get or set function
        // here would clash with the accessor Kotlin would then generate.
        activityId = value
    }

    fun setContactDetail(value: String) {
        contactDetail = value
    }

    fun getDefaultContactId(): Int = defaultContactId

    fun setDefaultContactId(value: Int) {
        defaultContactId = value
    }

    fun setDefaultContactName(value: String) {
        defaultContactName = value
    }

    fun getDefaultContactName(): String = defaultContactName

    fun setDynamicSaveButtonText(value: String) {
        dynamicSaveButtonText = value
    }

    fun setEstablishmentId(value: Int) {
        establishmentId = value
    }

    fun getEstablishmentId(): Int = establishmentId

    fun setEstablishmentName(value: String) {
        establishmentName = value
    }

    fun setFeedbackOnce(value: Boolean) {
        feedbackOnce = value
    }

    fun setId(value: Int) {
        id = value
    }

    // isAllowToSendEmail has no @JvmField; Kotlin names its own setter setAllowToSendEmail, so
    // this separately named function does not clash.
    fun setIsAllowToSendEmail(value: Boolean) {
        isAllowToSendEmail = value
    }

    fun setIsAllowToSendSMS(value: Boolean) {
        isAllowToSendSMS = value
    }

    // The property's own getter is isGroup(), so getIsGroup is a second name for the same value.
    fun getIsGroup(): Boolean = isGroup

    fun setIsGroup(value: Boolean) {
        isGroup = value
    }

    fun setStatusIconEstablishment(value: Boolean) {
        statusIconEstablishment = value
    }
}
