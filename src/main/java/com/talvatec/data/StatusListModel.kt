/*
 * Holds one status entry for an establishment, filled by Gson: annotated fields read capitalized
 * JSON keys such as StatusId, and the rest match their Kotlin names.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so missing JSON keys keep them; for example, isEnable stays true.
 */
data class StatusListModel(
    var id: Int = 0,
    @SerializedName("StatusId") @JvmField var statusId: Int = 0,
    var EstablishmentId: Int = 0,
    @SerializedName("StatusName") @JvmField var statusName: String = "",
    @SerializedName("StatusImage") @JvmField var statusImage: String = "",
    var statusUserName: String = "",
    @JvmField var statusDateTime: String = "",
    @SerializedName("DefaultStartStatus") var defaultStartStatus: Boolean = false,
    @SerializedName("DefaultEndStatus") var defaultEndStatus: Boolean = false,
    var IsActive: Boolean = false,
    @SerializedName("IsChecked") var isChecked: Boolean = false,
    @SerializedName("IsEnable") var isEnable: Boolean = true
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setIsChecked(value: Boolean) {
        // Kotlin names this property's setter setChecked, so setIsChecked adds a separate spelling
        // without a JVM clash.
        isChecked = value
    }

    fun setIsEnable(value: Boolean) {
        isEnable = value
    }

    fun setStatusDateTime(value: String) {
        statusDateTime = value
    }

    fun getStatusDateTime(): String = statusDateTime

    fun getStatusId(): Int = statusId

    fun getStatusImage(): String = statusImage

    fun getStatusName(): String = statusName
}
