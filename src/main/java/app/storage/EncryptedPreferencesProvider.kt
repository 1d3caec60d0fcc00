/*
 * Supplies preference storages backed by a preferences file that PreferencesFileManager opens with
 * a storage encryption manager. The companion factory create first opens that file, then picks a
 * storage wrapper by class-assignability checks. Every check compares fixed classes against
 * String, so the Long test is false and the String test is true, and create returns a
 * StringPreferenceStorage.
 */
package app.storage

import android.content.Context
import app.storage.crypto.StorageEncryptionManager
import app.storage.files.PreferencesFileManager
import app.storage.keys.DefaultEncryptionManager
import app.storage.supplier.StorageSupplier
import app.storage.values.LongPreferenceStorage
import app.storage.values.NameValueStorage
import app.storage.values.StringPreferenceStorage

/**
 * Provides app preference storages, see [NameValueStorage].
 */
class EncryptedPreferencesProvider(
  private val context: Context,
  manager: DefaultEncryptionManager
) : StorageSupplier {

  /**
   * Keeps the injected DefaultEncryptionManager under the wider StorageEncryptionManager type.
   */
  private val encryptionManager: StorageEncryptionManager = manager

  companion object PreferencesFactory {

    fun create(
      context: Context,
      fileName: String,
      storageEncryptionManager: StorageEncryptionManager
    ): NameValueStorage {
      // The same context, file name and encryption manager select which preferences file every
      // returned storage reads and writes.
      val mPref = PreferencesFileManager.getSharedPreferences(context, fileName, storageEncryptionManager)
      return when {
        // Neither the primitive long class nor java.lang.Long is assignable from String, so this
        // branch is skipped.
        java.lang.Long.TYPE.isAssignableFrom(String::class.java) ||
            Long::class.javaObjectType.isAssignableFrom(String::class.java) -> {
          LongPreferenceStorage(mPref)
        }
        String::class.java
          .isAssignableFrom(String::class.java) || String::class.java.isAssignableFrom(String::class.java) -> {
          StringPreferenceStorage(mPref)
        }
        else -> {
          throw UnsupportedOperationException("Only Long and String are natively supported as types")
        }
      }
    }
  }
}
