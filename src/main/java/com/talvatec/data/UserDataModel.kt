package com.talvatec.data

/**
 * Every field has a default, so an empty instance can be built first and filled in later.
 */
data class UserDataModel(
    var Email: String = "",
    var AppUserId: Int = 0,
    var Mobile: String = "",
    var GroupId: Int = 0,
    var IsWeb: Boolean = false,
    var ContactFormId: Int = 0
)
