/*
 * Holds a form-sync request as a Gson-mapped data class whose public fields are written directly
 * or through the explicit setters.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * JvmField stops Kotlin from generating accessors, so the hand-written setters below don't clash
 * with generated ones.
 */
data class SetSyncFormRequestModel(
    @SerializedName("AppUserId") @JvmField var appUserId: Int = 0,
    @SerializedName("Contact") @JvmField var contact: String = "",
    @SerializedName("CaptureForm") @JvmField var captureForm:String ="",
    @SerializedName("Platform") @JvmField var platform:String ="",
    @SerializedName("UpdateFormStatus") @JvmField var updateFormStatus:ArrayList<ObjUpdateFormStatu> = arrayListOf()
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setAppUserId(value: Int) {
        appUserId = value
    }

    fun setCaptureForm(value: String) {
        captureForm = value
    }

    fun setContact(value: String) {
        contact = value
    }

    fun setPlatform(value: String) {
        platform = value
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    fun setUpdateFormStatus(value: ArrayList<ObjUpdateFormStatu>) {
        updateFormStatus = value
    }
}
