/*
 * Holds user, group, theme, resolution and version values for Gson; annotated fields use
 * capitalised JSON keys, while resetBadge and IsExpireLogin keep their property names.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so an empty instance needs no arguments.
 */
data class GetActivitiesUpdateRequestModel(
    @SerializedName("AppUserId") var appUserId: Int=0,
    @SerializedName("GroupId") var groupId: Int=0,
    var resetBadge:String="",
    @SerializedName("LastUpdateDate") var lastUpdateDate: String="",
    @SerializedName("Resolution") var resolution: String="",
    @SerializedName("ThemeId") var themeId:Int=0,
    var IsExpireLogin:Boolean = false,
    @SerializedName("AppVersionCommon") var appVersionCommon: String ="",

)
