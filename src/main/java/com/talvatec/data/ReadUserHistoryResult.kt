/*
 * Holds one read-history entry, with its ReadOn value kept as a string.
 */
package com.talvatec.data

data class ReadUserHistoryResult(
        val ReadOn: String
) : ResponseModelCapture()
