package com.talvatec.data

/**
 * ImeId stays null unless set; it is the only nullable field here.
 */
data class ModelRequestLogout(
    var AppUserId: Int = 0,
    var ImeId: String? = null,
)
