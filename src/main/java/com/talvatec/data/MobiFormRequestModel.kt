package com.talvatec.data

/**
 * Every property is a var with a default, so this can be built with no arguments and filled in
 * afterwards.
 */
data class MobiFormRequestModel(
    var  AppUserId:Int=0,
    var  ActivityId:Int=0,
    var  GroupId:Int=0,
    var  LastUpdateDate:String="",
    var  IsTellUsSubmitted:Boolean=false,
    var EstablishmentId:String=""
)
