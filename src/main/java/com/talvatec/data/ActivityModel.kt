/*
 * Holds one activity as read by Gson from the server, with its counts, dates, sort fields, header
 * rows and modules. Besides the constructor properties it exposes extra names for the same values:
 * explicit get/set functions for @JvmField fields, which have no generated accessors, and
 * capitalised properties whose accessors carry @JvmName where their default JVM name would equal
 * an explicit function. Each alias reads and writes one backing property, so a change through any
 * name shows through all of them. getHeaderSetting and userModule default to null rather than an
 * empty list, so callers check them before use.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * One activity (form) of the home screen as sent by the server and kept in the Activity table.
 */
data class ActivityModel(
    @SerializedName("ActionLastUpdateDate") @JvmField var actionLastUpdateDate: String = "",
    @SerializedName("ActivityId") var activityId: Int = 0,
    @SerializedName("ActivityIds") var activityIds: String = "",
    @SerializedName("ActivityImagePath") var activityImagePath: String = "",
    @SerializedName("ActivityName") var activityName: String = "",
    @SerializedName("ActivityType") @JvmField var activityType: String = "",
    @SerializedName("AlertAppUserLastUpdateDate") var alertAppUserLastUpdateDate: String = "",
    @SerializedName("MaxAttachment") var attachmentLimit: Int = 0,
    @SerializedName("AutoSaveLimit") var autoSaveLimit: Int = 0,
    @SerializedName("BadgeCount") @JvmField var badgeCount: Int = 0,
    @SerializedName("CaptureChartType") var captureChartType: String = "",
    @SerializedName("IsChecked") @JvmField var isChecked: Boolean = false,
    @SerializedName("ContactDetail") @JvmField var contactDetail: String = "",
    @SerializedName("ContactQuestionID") @JvmField var contactQuestionID: String = "",
    @SerializedName("CreatedOn") var createdOn: String = "",
    @SerializedName("DefaultContactId") @JvmField var defaultContactId: Int = 0,
    @SerializedName("DefaultContactName") @JvmField var defaultContactName: String = "",
    @SerializedName("DelayTime") @JvmField var delayTime: String = "",
    @SerializedName("DraftCount") var draftCount: Int = 0,
    @SerializedName("FeedbackChartType") var feedbackChartType: String = "",
    @SerializedName("GetHeaderSetting") var getHeaderSetting: ArrayList<HeaderModel>? = null,
    @SerializedName("HowItWorks") @JvmField var howItWorks: String = "",
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("InCount") var inCount: Int = 0,
    @SerializedName("IsAllowedRecurring") var isAllowedRecurring: Boolean = false,
    @SerializedName("IsAllowToChangeDelayTime") var isAllowToChangeDelayTime: Boolean = false,
    @SerializedName("IsDisplayForCapture") var isDisplayForCapture: Boolean = false,
    @SerializedName("IsGroup") var isGroup: Boolean = false,
    @SerializedName("InFormRefNumber") @JvmField var inFormRefNumber: Boolean = false,
    @SerializedName("IsNotificationOn") var isNotificationOn: Boolean = false,
    @SerializedName("IsPaging") var isPaging: Boolean = false,
    @SerializedName("IsTellUsSubmitted") var isTellUsSubmitted: Boolean = false,
    @SerializedName("LastDays") @JvmField var lastDays: Int = 0,
    @SerializedName("MasterQuestionnaireId") @JvmField var masterQuestionnaireId: Int = 0,
    @SerializedName("OutCount") @JvmField var OUTCount: Int = 0,
    @SerializedName("QuestionnaireId") @JvmField var questionnaireId: Int = 0,
    @SerializedName("QuestionsLastUpdatedDate") @JvmField var questionsLastUpdatedDate: String = "",
    @SerializedName("ResponseCount") var responseCount: Int = 0,
    @SerializedName("seen_client_questionnaire") @JvmField var seen_client_questionnaire: String = "",
    @SerializedName("SeenClientId") @JvmField var seenClientId: Int = 0,
    @SerializedName("Sequence") var sequence: Int = 0,
    @SerializedName("SmileType") @JvmField var smileType: String = "",
    @SerializedName("SortById") @JvmField var sortById: String = "",
    @SerializedName("SortByName") @JvmField var sortByName: String = "",
    @SerializedName("StatusSettings") @JvmField var statusSettings: Int = 0,
    @SerializedName("tellus_questionnaire") @JvmField var tellus_questionnaire: String = "",
    @SerializedName("Unresolved") @JvmField var unresolved: Int = 0,
    @SerializedName("UpdatedOn") @JvmField var updatedOn: String = "",
    @SerializedName("UserModule") var userModule: ArrayList<ModuleModel>? = null
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setActionLastUpdateDate(value: String) {
        // actionLastUpdateDate is a @JvmField, so without this function Java callers could only
        // assign the field directly.
        actionLastUpdateDate = value
    }

    fun getActivityType(): String = activityType

    // badgeCount takes part in the data-class equals and hashCode, so updating the badge makes the
    // model unequal to an earlier copy, which matters to any lookup by equality.
    fun setBadgeCount(value: Int) {
        badgeCount = value
    }

    fun getBadgeCount(): Int = badgeCount

    // isChecked is a @JvmField with no generated getter, so this function can take the JVM name
    // isChecked without a clash.
    fun isChecked(): Boolean = isChecked

    // JVM accessors getChecked and setChecked over the same selection flag that isChecked()
    // returns.
    var checked: Boolean
        get() = isChecked
        set(value) {
            isChecked = value
        }

    fun setContactDetail(value: String) {
        contactDetail = value
    }

    fun setContactQuestionID(value: String) {
        contactQuestionID = value
    }

    fun getDefaultContactId(): Int = defaultContactId

    fun setDefaultContactId(value: Int) {
        defaultContactId = value
    }

    fun setDefaultContactName(value: String) {
        defaultContactName = value
    }

    fun getDefaultContactName(): String = defaultContactName

    // delayTime is kept as a string, not a number; nothing here checks its format.
    fun setDelayTime(value: String) {
        delayTime = value
    }

    fun setHowItWorks(value: String) {
        howItWorks = value
    }

    fun setIsAllowedRecurring(value: Boolean) {
        isAllowedRecurring = value
    }

    // The getter getIsAllowedRecurring is free because the lower-case property's getter is
    // isAllowedRecurring(); the default setter would be setIsAllowedRecurring, the same signature
    // as the function above, so it is renamed.
    @set:JvmName("IsAllowedRecurringSet")
    var IsAllowedRecurring: Boolean
        get() = isAllowedRecurring
        set(value) {
            isAllowedRecurring = value
        }

    fun setIsAllowToChangeDelayTime(value: Boolean) {
        isAllowToChangeDelayTime = value
    }

    @set:JvmName("IsAllowToChangeDelayTimeSet")
    var IsAllowToChangeDelayTime: Boolean
        get() = isAllowToChangeDelayTime
        set(value) {
            isAllowToChangeDelayTime = value
        }

    fun setIsDisplayForCapture(value: Boolean) {
        isDisplayForCapture = value
    }

    @set:JvmName("IsDisplayForCaptureSet")
    var IsDisplayForCapture: Boolean
        get() = isDisplayForCapture
        set(value) {
            isDisplayForCapture = value
        }

    fun getIsGroup(): Boolean = isGroup

    fun setIsGroup(value: Boolean) {
        isGroup = value
    }

    // Both default accessors, getIsGroup and setIsGroup, equal the two functions above, so both
    // are renamed.
    @get:JvmName("IsGroupGet")
    @set:JvmName("IsGroupSet")
    var IsGroup: Boolean
        get() = isGroup
        set(value) {
            isGroup = value
        }

    // inFormRefNumber is a @JvmField, so isInFormRefNumber and setInFormRefNumber are the only
    // accessors over it.
    var isInFormRefNumber: Boolean
        get() = inFormRefNumber
        set(value) {
            inFormRefNumber = value
        }

    fun setIsNotificationOn(value: Boolean) {
        isNotificationOn = value
    }

    @set:JvmName("IsNotificationOnSet")
    var IsNotificationOn: Boolean
        get() = isNotificationOn
        set(value) {
            isNotificationOn = value
        }

    fun setIsPaging(value: Boolean) {
        isPaging = value
    }

    @set:JvmName("IsPagingSet")
    var IsPaging: Boolean
        get() = isPaging
        set(value) {
            isPaging = value
        }

    // isTellUsSubmitted has no @JvmField, so its own getter is isTellUsSubmitted() and this name
    // is free.
    fun getIsTellUsSubmitted(): Boolean = isTellUsSubmitted

    // The default getter getIsTellUsSubmitted equals the function above and is renamed; the setter
    // keeps setIsTellUsSubmitted, which is why isIsTellUsSubmitted below renames its setter
    // instead.
    @get:JvmName("IsTellUsSubmittedGet")
    var IsTellUsSubmitted: Boolean
        get() = isTellUsSubmitted
        set(value) {
            isTellUsSubmitted = value
        }

    // The getter is isIsTellUsSubmitted; the setter would take setIsTellUsSubmitted from
    // IsTellUsSubmitted above. All four names in this group read and write the one
    // isTellUsSubmitted value.
    @set:JvmName("isIsTellUsSubmittedSet")
    var isIsTellUsSubmitted: Boolean
        get() = isTellUsSubmitted
        set(value) {
            isTellUsSubmitted = value
        }

    fun setLastDays(value: Int) {
        lastDays = value
    }

    fun getLastDays(): Int = lastDays

    fun setMasterQuestionnaireId(value: Int) {
        masterQuestionnaireId = value
    }

    // OUTCount keeps its capital letters as the Kotlin and JVM field name, while the JSON key
    // stays OutCount through @SerializedName.
    fun setOUTCount(value: Int) {
        OUTCount = value
    }

    fun setQuestionnaireId(value: Int) {
        questionnaireId = value
    }

    fun setQuestionsLastUpdatedDate(value: String) {
        questionsLastUpdatedDate = value
    }

    fun setSeen_client_questionnaire(value: String) {
        seen_client_questionnaire = value
    }

    fun setSeenClientId(value: Int) {
        seenClientId = value
    }

    fun setSmileType(value: String) {
        smileType = value
    }

    fun getSortById(): String = sortById

    fun setSortById(value: String) {
        sortById = value
    }

    fun getSortByName(): String = sortByName

    fun setSortByName(value: String) {
        sortByName = value
    }

    fun setStatusSettings(value: Int) {
        statusSettings = value
    }

    fun setTellus_questionnaire(value: String) {
        tellus_questionnaire = value
    }

    fun setUnresolved(value: Int) {
        unresolved = value
    }

    // unresolved is a @JvmField, so this function and setUnresolved are its only accessors.
    fun getUnresolved(): Int = unresolved

    fun setUpdatedOn(value: String) {
        updatedOn = value
    }

    // Checked state of the notification switch of the activity row
    fun notificationSwitchOnOff(): Boolean = isNotificationOn
}
