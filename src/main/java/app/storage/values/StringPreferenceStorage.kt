package app.storage.values

import android.content.SharedPreferences

/** String values stored under names in the preferences file [preferences]. */
class StringPreferenceStorage(val preferences: SharedPreferences) : NameValueStorage
