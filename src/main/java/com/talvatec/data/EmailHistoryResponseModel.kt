/*
 * Wraps the list of email history rows that a response returns under Result.
 */
package com.talvatec.data

data class EmailHistoryResponseModel(val Result: ArrayList<EmailHistoryModel> )  : ResponseModelCapture()
