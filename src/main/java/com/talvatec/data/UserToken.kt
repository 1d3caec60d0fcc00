/*
 * Holds an access and refresh token pair, both empty strings by default.
 */
package com.talvatec.data

data class UserToken(
        var Access_Token: String = "",
        var Refresh_Token: String = ""
)
