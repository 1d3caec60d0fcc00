/*
 * Holds one establishment status record with default start and end flags; only IsActive, typed
 * Any, has no default and must be passed.
 */
package com.talvatec.data

data class EstablishmentStatu(
    val DefaultEndStatus: Boolean = false,
    val DefaultStartStatus: Boolean = false,
    val EstablishmentId: Int = 0,
    val IsActive: Any,
    val StatusId: Int = 0,
    val StatusImage: String = "",
    val StatusName: String = ""
)
