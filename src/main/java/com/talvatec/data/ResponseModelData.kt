/*
 * Open Gson response shape: nullable status, numeric status code and nullable text result.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

open class ResponseModelData
    (
      @SerializedName("Status") var status: String? = null,
     @SerializedName("StatusCode") var statusCode: Int = 0,
        @SerializedName("Result") var result: String?=null
    )
