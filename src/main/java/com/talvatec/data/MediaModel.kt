package com.talvatec.data

/**
 * Every field has a default, so an empty instance can be created without arguments.
 */
data class MediaModel(
    var id: String = "",
    var url: String = "",
    @JvmField var isUploaded: Boolean = false, //default false
    var uploadedUrl: String = ""
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    var uploaded: Boolean
        get() = isUploaded
        set(value) {
            isUploaded = value
        }
}
