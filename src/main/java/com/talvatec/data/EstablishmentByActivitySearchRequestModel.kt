package com.talvatec.data

/**
 * With no arguments, Search is empty, the ids and Page are 0, and both flags are false.
 */
data class EstablishmentByActivitySearchRequestModel(var ActivityId: Int = 0, var AppUserId: Int = 0, var Search: String = "", var Page: Int = 0, var IsForTransfer: Boolean = false, var IsForCapture: Boolean = false)
