package com.talvatec.data

/**
 * The text fields are nullable, so readers must handle null as well as empty.
 */
data class GetCurrentStatusList(
    var Id: Int=0,
    @JvmField var StatusId:Int = 0,
    @JvmField var StatusName:String? ="",
    @JvmField var StatusImage:String?="",
    @JvmField var StatusTime:String?="",
    @JvmField var StatusCounter:String?="",

    ) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun getStatusCounter(): String? = StatusCounter

    fun getStatusId(): Int = StatusId

    fun getStatusImage(): String? = StatusImage

    fun getStatusName(): String? = StatusName

    fun getStatusTime(): String? = StatusTime
}
