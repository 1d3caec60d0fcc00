package com.talvatec.data

/**
 * Result has no default value, so every instance must be given an edit-history list.
 */
data class EditHistoryResponseModel(val Result: ArrayList<EditHistoryModel>) : ResponseModelCapture()
