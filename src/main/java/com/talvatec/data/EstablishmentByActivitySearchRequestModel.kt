/*
 * Carries an establishment search by activity: user, search text, page, and transfer or capture
 * flags. @JvmField exposes each field directly to Java. Each explicit setter only assigns its
 * field, with no checks, so zero, negative or empty values pass through unchanged.
 */
package com.talvatec.data

data class EstablishmentByActivitySearchRequestModel(@JvmField var ActivityId: Int = 0, @JvmField var AppUserId: Int = 0, @JvmField var Search: String = "", @JvmField var Page: Int = 0, @JvmField var IsForTransfer: Boolean = false, @JvmField var IsForCapture: Boolean = false) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setActivityId(value: Int) {
        ActivityId = value
    }

    fun setAppUserId(value: Int) {
        AppUserId = value
    }

    fun setIsForCapture(value: Boolean) {
        IsForCapture = value
    }

    fun setIsForTransfer(value: Boolean) {
        IsForTransfer = value
    }

    fun setPage(value: Int) {
        Page = value
    }

    fun setSearch(value: String) {
        Search = value
    }
}
