/*
 * Carries a request naming an app user and three lists of selected contacts; Gson writes the
 * activity list under "Activity" and the others under their property names.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class DefaultContactReqModel(
    @JvmField var AppUserId: Int  = 0,
    @SerializedName("Activity") var activity: ArrayList<SelectedContactModel>  = ArrayList<SelectedContactModel>(),
     @JvmField var Group :   ArrayList<SelectedContactModel>  = ArrayList<SelectedContactModel>(),
    @JvmField var Establishment  :     ArrayList<SelectedContactModel>  = ArrayList<SelectedContactModel>()
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setAppUserId(value: Int) {
        AppUserId = value
    }

    /**
     * Replaces the whole list reference, so the old list is neither merged nor copied.
     */
    fun setEstablishment(value: ArrayList<SelectedContactModel>) {
        Establishment = value
    }

    fun setGroup(value: ArrayList<SelectedContactModel>) {
        Group = value
    }
}
