/*
 * One read-log entry: a name with its ReadOn value kept as text.
 */
package com.talvatec.data

data class ReadLogResultModel(
    val Name: String,
    val ReadOn: String
)
