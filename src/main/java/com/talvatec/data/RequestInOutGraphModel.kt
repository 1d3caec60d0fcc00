/*
 * Holds the user, activity, out flag and web flag for an in/out graph request.
 */
package com.talvatec.data

data class RequestInOutGraphModel(
        var IsOut: Boolean = false,
        var AppUserId: Int = 0,
        var ActivityId: Int = 0,
        var IsWeb: Boolean = false
)
