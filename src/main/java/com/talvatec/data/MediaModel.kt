package com.talvatec.data

/**
 * Every field has a default, so an empty instance can be created without arguments.
 */
data class MediaModel(
    var id: String = "",
    var url: String = "",
    var isUploaded: Boolean = false, //default false
    var uploadedUrl: String = ""
)
