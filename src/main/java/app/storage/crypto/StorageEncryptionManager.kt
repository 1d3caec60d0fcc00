package app.storage.crypto

/**
 * Encrypts the values of the app's preference files (EncryptedPreferencesProvider opens them
 * through one). No caller encrypts or decrypts a value through it yet, so it declares no member.
 */
interface StorageEncryptionManager
