/*
 * Request body holding notification ids as one nullable string, defaulting to null.
 */
package com.talvatec.data

data class DeleteNotificationReqModel(
    var NotificationIds : String? = null
)
