package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Only IsChecked can change after construction, but it still counts in equality.
 */
data class UserResult(
    @SerializedName("AppUserId") val appUserId: Int,
    val IsDefaultValue: Int,
    @SerializedName("Name") val name: String,
    @SerializedName("IsChecked") var isChecked: Boolean = false
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setIsChecked(value: Boolean) {
        isChecked = value
    }

    fun getIsChecked(): Boolean = isChecked
}
