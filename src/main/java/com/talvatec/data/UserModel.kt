/*
 * Selectable user entry; Name and isChecked lack SerializedName, so Gson keys them by property
 * name.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class UserModel(
    var Name: String = "",
    var isChecked: Boolean = false,
    @SerializedName("AppUserIds") var appUserIds: String = "",
    @SerializedName("AppUserId") var appUserId: Int = 0
)
