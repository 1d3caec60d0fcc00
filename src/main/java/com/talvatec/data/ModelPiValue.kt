package com.talvatec.data

/**
 * Only isChecked is mutable, so selection toggles without copying the value.
 */
data class ModelPiValue(
    val id: Int = 0,
    val PI_Value: String = "",
    var isChecked: Boolean = false
)
