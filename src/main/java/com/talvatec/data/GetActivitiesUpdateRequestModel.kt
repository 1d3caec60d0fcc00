package com.talvatec.data

/**
 * Every field has a default, so an empty instance can be built and filled in afterwards.
 */
data class GetActivitiesUpdateRequestModel(
    var AppUserId: Int=0,
    var GroupId: Int=0,
    var resetBadge:String="",
    var LastUpdateDate: String="",
    var Resolution: String="",
    var ThemeId:Int=0,
    var IsExpireLogin:Boolean = false,
    var AppVersionCommon: String ="",

)
