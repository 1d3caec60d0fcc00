package com.talvatec.data

/**
 * objUpdateFormStatus has no default and must always be passed; AppUserId defaults to zero.
 */
data class ModelReqResolveStatus(
    @JvmField var objUpdateFormStatus: ArrayList<ObjUpdateFormStatu>,
    var AppUserId: Int = 0
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun getObjUpdateFormStatus(): ArrayList<ObjUpdateFormStatu> = objUpdateFormStatus

    fun setObjUpdateFormStatus(value: ArrayList<ObjUpdateFormStatu>) {
        objUpdateFormStatus = value
    }
}
