/*
 * Gson maps this user's contact and group data to the capitalized JSON keys named in each
 * SerializedName.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so an instance can be built with no arguments.
 */
data class UserDataModel(
    @SerializedName("Email") var email: String = "",
    @SerializedName("AppUserId") var appUserId: Int = 0,
    @SerializedName("Mobile") var mobile: String = "",
    @SerializedName("GroupId") var groupId: Int = 0,
    @SerializedName("IsWeb") var isWeb: Boolean = false,
    @SerializedName("ContactFormId") var contactFormId: Int = 0
)
