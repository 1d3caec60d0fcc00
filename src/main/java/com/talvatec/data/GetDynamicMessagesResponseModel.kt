/*
 * Holds a list of message results, extending ResponseModelCapture.
 */
package com.talvatec.data

data class GetDynamicMessagesResponseModel(
    val Result: ArrayList<GetDynamicMessagesResultModel>
):ResponseModelCapture()
