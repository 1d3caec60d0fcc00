/*
 * Carries a request to delete several reports at once, serialised by Gson under the annotated
 * keys.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * The report ids travel together in one string, reportIds, not in a list.
 */
data class MultipleDeleteDraftModel (  @SerializedName("AppUserId") var appUserId: Int=0,@SerializedName("IsMobile") var isMobile: Boolean = false,
                                 @SerializedName("ActivityId") var activityId: Int = 0,@SerializedName("ReportIds") var reportIds: String = "")
