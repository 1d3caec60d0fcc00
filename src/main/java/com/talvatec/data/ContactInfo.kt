/*
 * Describes how one question's answer is shown for a contact: title styling, font size, image size
 * and alignment, links, and whether it appears in list or detail views.
 */
package com.talvatec.data

/**
 * With no name annotations, JSON keys must match these capitalised property names exactly; fields
 * typed Any accept whatever value the parser produces.
 */
data class ContactInfo(
    val Detail: String,
    val FontSize: Int,
    val ImageAlign: Any,
    val ImageHeight: Any,
    val ImageWidth: Any,
    val IsDisplayInDetail: Boolean,
    val IsDisplayInList: Boolean,
    val IsSignature: Boolean,
    val IsTitleBold: Boolean,
    val IsTitleItalic: Boolean,
    val IsTitleUnderline: Boolean,
    val Margin: Int,
    val QuestionId: Int,
    val QuestionTitle: String,
    val QuestionTypeId: Int,
    val ShortName: Any,
    val ThumbnilUrl: Any,
    val TitleTextColor: Any,
    val Url: Any
)
