package com.talvatec.data

/**
 * Every field has a default, so an empty instance is enabled but unchecked and inactive.
 */
data class StatusListModel(
    var id: Int = 0,
    var StatusId: Int = 0,
    var EstablishmentId: Int = 0,
    var StatusName: String = "",
    var StatusImage: String = "",
    var statusUserName: String = "",
    var statusDateTime: String = "",
    var DefaultStartStatus: Boolean = false,
    var DefaultEndStatus: Boolean = false,
    var IsActive: Boolean = false,
    var IsChecked: Boolean = false,
    var IsEnable: Boolean = true
)
