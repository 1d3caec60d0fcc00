/*
 * Wraps the list of read-log entries in a ResponseModelCapture subclass.
 */
package com.talvatec.data

import java.util.ArrayList

data class ReadLogResponseModel(
    val Result: ArrayList<ReadLogResultModel>
) : ResponseModelCapture()
