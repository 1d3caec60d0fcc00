/*
 * Carries one feedback detail as read-only fields plus two reassignable lists, InData and OutData,
 * which share the element type OutData; it extends ResponseModelCapture.
 */
package com.talvatec.data

/**
 * ActionPageUser, InData, OutData and lstContactGroupInfo have no defaults, so every construction
 * must pass them.
 */
data class FeedbackdetailResponseModelItem(
    val ActionPageUser: List<ActionPageUser>,
    val BlIsOut: Boolean = false,
    val Date: String = "",
    val FeedbackId: Int = 0,
    val GroupContactDetails: ArrayList<com.talvatec.data.ContactModel> = ArrayList(),
    var InData: List<com.talvatec.data.OutData>,
    var OutData: List<com.talvatec.data.OutData>,
    val PreviousFormLastChat: String = "",
    val UnreadActionCount: Int = 0,
    val User: String = "",
    val lstContactGroupInfo : ArrayList<LstContactGroupInfo>
) : ResponseModelCapture()
