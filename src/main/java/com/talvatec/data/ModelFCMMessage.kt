package com.talvatec.data

/**
 * All fields are mutable and feed equals and hashCode. Changing one breaks lookups in hashed
 * collections.
 */
data class ModelFCMMessage(
    var ReportId: Int = 0,
    var NotificationId: Int = 0,
    var DisplayMessage: String? = null,
    var TypeId: Int = 0,
    var badge: Int = 0,
    var blIsOut: Boolean = false,
    var UnreadAction: Int = 0,
    var ActivityId: Int = 0
)
