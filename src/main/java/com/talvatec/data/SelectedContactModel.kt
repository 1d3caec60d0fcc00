package com.talvatec.data

/**
 * Every field has a default, so a no-argument instance holds zero ids, false flags and null Name.
 */
data class SelectedContactModel(
    var Id : Int = 0,
    var EstablishmentId : Int = 0,
    var ActivityId : Int = 0,
    var Name : String? = null,
    var IsGroup : Boolean = false,
    var GroupId : Int = 0,
    var DefaultContactId : Int = 0
)
