package com.talvatec.data

/**
 * Unset fields stay zero, empty or false, so Page and Rows start at 0.
 */
data class DatabaseRequestModel(@JvmField var QuestionsId : Int = 0,
                                @JvmField var Rows : Int = 0,
                                @JvmField var Search : String = "",
                                @JvmField var Page : Int = 0,
                                @JvmField var IsMobi : Boolean = false) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setIsMobi(value: Boolean) {
        IsMobi = value
    }

    fun setPage(value: Int) {
        Page = value
    }

    fun setQuestionsId(value: Int) {
        QuestionsId = value
    }

    fun setRows(value: Int) {
        Rows = value
    }

    fun setSearch(value: String) {
        Search = value
    }
}
