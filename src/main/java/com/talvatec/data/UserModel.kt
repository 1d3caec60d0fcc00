package com.talvatec.data

/**
 * Mutable properties feed equals and hashCode, so changing one changes hash lookups.
 */
data class UserModel(
    var Name: String = "",
    var isChecked: Boolean = false,
    var AppUserIds: String = "",
    var AppUserId: Int = 0
)
