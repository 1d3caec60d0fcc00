/*
 * Pairs an image path with MissingObject entries, both empty by default.
 */
package com.talvatec.data

data class MissingObjectDetection(
    val output_image_path: String = "",
    val missing_objects: ArrayList<MissingObject> = ArrayList()
)
