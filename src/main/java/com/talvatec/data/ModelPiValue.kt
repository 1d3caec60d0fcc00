package com.talvatec.data

/**
 * Only isChecked is mutable, so selection toggles without copying the value.
 */
data class ModelPiValue(
    @JvmField val id: Int = 0,
    @JvmField val PI_Value: String = "",
    var isChecked: Boolean = false
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun getId(): Int = id

    fun getPI_Value(): String = PI_Value
}
