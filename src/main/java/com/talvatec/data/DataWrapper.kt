/*
 * Wraps a typed payload with a message, a status text and code, and logout and cancellation flags.
 */
package com.talvatec.data

data class DataWrapper<T>(var data: T? = null,
                          var message: String? = null,
                          var logout : Boolean = false,
                          var Status: String? = null,
                          var statuscode: Int = 0,
                          var isCancelRequest: Boolean = false)
