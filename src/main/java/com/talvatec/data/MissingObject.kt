/*
 * Pairs an image path with a nested list of its own type.
 */
package com.talvatec.data

data class MissingObject(
    val output_image_path: String = "",
    val missing_objects: ArrayList<MissingObject> = ArrayList()
)
