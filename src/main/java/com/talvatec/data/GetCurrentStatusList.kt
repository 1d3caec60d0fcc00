package com.talvatec.data

/**
 * The text fields are nullable, so readers must handle null as well as empty.
 */
data class GetCurrentStatusList(
    var Id: Int=0,
    var StatusId:Int = 0,
    var StatusName:String? ="",
    var StatusImage:String?="",
    var StatusTime:String?="",
    var StatusCounter:String?="",

    )
