/*
 * Answers platform version questions. When the object loads on API 30 and above, it queries SDK
 * extension versions for several extension ids, using DEFAULT_VERSION below API 30.
 * isSdkAtLeastTiramisu is true on API 33 and above, or on API 32 prerelease builds whose codename
 * sorts at or after "Tiramisu".
 */
package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi
import java.util.Locale

object VersionCheck {
    @Suppress("KotlinConstantConditions")
    const val DEFAULT_VERSION = 0

    init {
        // Extension versions are queried once when the object is loaded
        val S_VERSION =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // ExtensionVersions is reached only inside this API check, matching its
                // RequiresApi level.
                ExtensionVersions.getExtensionVersion(30)
            } else {
                DEFAULT_VERSION
            }
        val T_VERSION =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ExtensionVersions.getExtensionVersion(31)
            } else {
                DEFAULT_VERSION
            }
        val TD_VERSION =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ExtensionVersions.getExtensionVersion(33)
            } else {
                DEFAULT_VERSION
            }
        val AD_VERSION =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ExtensionVersions.getExtensionVersion(1000000)
            } else {
                DEFAULT_VERSION
            }
    }

    /**
     * Thin wrapper around SdkExtensions, only called on API 30 and above.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    internal object ExtensionVersions {
        fun getExtensionVersion(extension: Int): Int =
            SdkExtensions.getExtensionVersion(extension)
    }

    /**
     * "REL" marks a release build and always gives false. Otherwise the codenames are compared
     * letter by letter after uppercasing: "TIRAMISU" against "TIRAMISU" gives 0, so true, while
     * "S" gives false because S sorts before T.
     */
    internal fun isCodenameAtLeast(target: String, codename: String): Boolean =
        !("REL" == codename) && codename.uppercase(Locale.ROOT).compareTo(
            target.uppercase(Locale.ROOT)
        ) >= 0

    fun isSdkAtLeastTiramisu(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                (Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2 &&
                        isCodenameAtLeast("Tiramisu", Build.VERSION.CODENAME))
}
