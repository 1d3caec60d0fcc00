package app.storage.supplier

/**
 * Supplies the app's storages; EncryptedPreferencesProvider is one. No caller asks it for a
 * storage yet, so it declares no member.
 */
interface StorageSupplier
