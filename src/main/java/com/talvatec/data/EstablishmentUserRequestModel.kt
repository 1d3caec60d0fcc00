package com.talvatec.data

/**
 * Every field defaults and is var, so an instance can start empty and be filled in later.
 */
data class EstablishmentUserRequestModel(
    var AppUserId: Int = 0,
    var Search: String = "",
    var Page: Int = 0,
    var EstablishmentIds: String = "",
    var IsForTransfer: Boolean = false,
    var ActivityId: Int = 0

)
