package app.storage.values

import android.content.SharedPreferences

/** Long values stored under names in the preferences file [preferences]. */
class LongPreferenceStorage(val preferences: SharedPreferences) : NameValueStorage
