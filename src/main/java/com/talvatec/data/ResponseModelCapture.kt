/*
 * Open Gson response shape; ErrorCode has no SerializedName, so Gson matches it by its field name.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

open class ResponseModelCapture
(
    @SerializedName("Message") val message: String =  "",


   @SerializedName("Status") var status: String ?= null,
    @SerializedName("ErrorText") var errorText: String?=null,
    @SerializedName("StatusCode") val statusCode: Int = 0,
    var ErrorCode: Int = 0
)
