package com.talvatec.data

/**
 * Result has no default value, so every instance must be given an edit-history list.
 */
data class EditHistoryResponseModel(@JvmField val Result: ArrayList<EditHistoryModel>) : ResponseModelCapture() {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun getResult(): ArrayList<EditHistoryModel> = Result
}
