package com.talvatec.data

/**
 * ReportIds carries every id in one string; nothing here checks or splits its contents.
 */
data class MultipleDeleteDraftModel (  var AppUserId: Int=0,var IsMobile: Boolean = false,
                                 var ActivityId: Int = 0,var ReportIds: String = "")
