package com.talvatec.data

import java.util.ArrayList

/**
 * Each list starts empty and mutable, so callers can add contacts directly.
 */
data class DefaultContactReqModel(
    var AppUserId: Int  = 0,
    var  Activity: ArrayList<SelectedContactModel>  = ArrayList<SelectedContactModel>(),
     var  Group :   ArrayList<SelectedContactModel>  = ArrayList<SelectedContactModel>(),
    var  Establishment  :     ArrayList<SelectedContactModel>  = ArrayList<SelectedContactModel>()
)
