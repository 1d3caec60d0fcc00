package com.talvatec.data

/**
 * UpdateFormStatus gets a fresh empty list per instance, so requests never share it.
 */
data class SetSyncFormRequestModel(
    var AppUserId: Int = 0,
    var Contact: String = "",
    var CaptureForm:String ="",
    var Platform:String ="",
    var UpdateFormStatus:ArrayList<ObjUpdateFormStatu> = arrayListOf()
)
