package com.talvatec.data

/**
 * Unset fields stay zero, empty or false, so Page and Rows start at 0.
 */
data class DatabaseRequestModel(var QuestionsId : Int = 0,
                                var Rows : Int = 0,
                                var Search : String = "",
                                var Page : Int = 0,
                                var IsMobi : Boolean = false)
