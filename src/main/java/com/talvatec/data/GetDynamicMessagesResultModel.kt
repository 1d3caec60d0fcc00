/*
 * Holds two validation message texts, declared as non-null strings.
 */
package com.talvatec.data

data class GetDynamicMessagesResultModel(
    val MobiExpiredValidationMessage:String,
    val ReleaseDateValidationMessage:String
)
