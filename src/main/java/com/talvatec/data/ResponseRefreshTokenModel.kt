/*
 * Error and status fields plus a UserToken that defaults to null.
 */
package com.talvatec.data

data class ResponseRefreshTokenModel
    (
    val ErrorCode: Int = 0,
    val ErrorText: String = "",
    val Status: String = "",
   var UserToken: UserToken?=null
)
