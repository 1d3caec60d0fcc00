package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Open so other response types can extend it; Status and Message default to null and ErrorText to
 * empty text. Data carries the id an operation returns (the contact master id of a saved contact).
 */
open class ResponseModel
(
    @SerializedName("Status") @JvmField var status: String? = null,
    @SerializedName("ErrorText") @JvmField var errorText: String = "",
    @SerializedName("ErrorCode") @JvmField var errorCode: Int = 0,
    @SerializedName("Data") var data: Int = 0,
    @SerializedName("Message") var message: String? = null
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    val ErrorCode: Int
        get() = errorCode

    val ErrorText: String
        get() = errorText

    val Status: String?
        get() = status
}
