/*
 * Carries a customer's name, mobile number, email and optional comment as a JSON body that Gson
 * builds under capitalized keys.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class ContactUsRequestModel(@SerializedName("CustomerName") var customerName: String = "",
                                 @SerializedName("Mobile") var mobile : String = "",
                                 @SerializedName("Email") var email : String = "",
                                 @SerializedName("Comment") var comment : String? = null)
