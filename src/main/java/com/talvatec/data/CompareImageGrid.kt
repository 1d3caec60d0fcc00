/*
 * Keeps input and output image paths, a list of float scores and a change-detected flag.
 */
package com.talvatec.data

data class CompareImageGrid(val input_image_path: String = "", val output_image_path: String = "", val Scores: ArrayList<Float> = ArrayList(), var IsChangeDetected: Boolean = false )
