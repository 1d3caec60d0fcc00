/*
 * Names a stored video file and an optional subfolder, which defaults to an empty string.
 */
package app.config

data class AppSpecificStorageConfiguration(
    val videoName: String, val subFolderName: String? = ""
)
