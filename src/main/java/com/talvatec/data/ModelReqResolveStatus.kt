package com.talvatec.data

/**
 * objUpdateFormStatus has no default and must always be passed; AppUserId defaults to zero.
 */
data class ModelReqResolveStatus(
    var objUpdateFormStatus: ArrayList<ObjUpdateFormStatu>,
    var AppUserId: Int = 0
)
