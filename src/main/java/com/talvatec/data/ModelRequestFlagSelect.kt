package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Each instance gets its own new empty Type list, never shared.
 */
data class ModelRequestFlagSelect(
    @SerializedName("Type") @JvmField var type: ArrayList<ModelReqFlag> = ArrayList(),
    @SerializedName("AppUserId") @JvmField var appUserId: Int = 0,
    @SerializedName("IsFlag") var isFlag: Boolean = false,
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setAppUserId(value: Int) {
        appUserId = value
    }

    fun setIsFlag(value: Boolean) {
        isFlag = value
    }

    fun getIsFlag(): Boolean = isFlag

    fun setType(value: ArrayList<ModelReqFlag>) {
        type = value
    }
}
