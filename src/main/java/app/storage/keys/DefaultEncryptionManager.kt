package app.storage.keys

import app.storage.crypto.StorageEncryptionManager

/** The app's default StorageEncryptionManager, which EncryptedPreferencesProvider is built with. */
open class DefaultEncryptionManager : StorageEncryptionManager
