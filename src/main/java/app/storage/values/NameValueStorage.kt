package app.storage.values

/**
 * Values stored under names in a preferences file. No caller reads or writes through it yet, so it
 * declares no member.
 */
interface NameValueStorage
