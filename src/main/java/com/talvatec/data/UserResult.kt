package com.talvatec.data

/**
 * Only IsChecked can change after construction, but it still counts in equality.
 */
data class UserResult(
    val AppUserId: Int,
    val IsDefaultValue: Int,
    val Name: String,
    var IsChecked: Boolean = false
)
