package app.storage.files

import android.content.Context
import android.content.SharedPreferences
import app.storage.crypto.StorageEncryptionManager

/** Opens the app's private preference files. */
object PreferencesFileManager {
    /**
     * Returns the private preferences file [fileName]. The values are to be encrypted with
     * [encryptionManager], which declares no operation yet, so the file is opened as it is.
     */
    @JvmStatic
    fun getSharedPreferences(
        context: Context,
        fileName: String,
        encryptionManager: StorageEncryptionManager
    ): SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
}
