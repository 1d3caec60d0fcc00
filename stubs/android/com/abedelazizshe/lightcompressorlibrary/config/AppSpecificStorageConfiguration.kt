// Stand-in for LightCompressor (com.github.AbedElazizShe:LightCompressor), which Maven Central does not serve:
// where VideoCompressor writes its output, <filesDir>/<subFolderName>/<videoName>.
package com.abedelazizshe.lightcompressorlibrary.config

data class AppSpecificStorageConfiguration(
    val videoName: String,
    val subFolderName: String? = "",
)
