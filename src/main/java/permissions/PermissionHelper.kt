/*
 * Null permission names are dropped before any check or request reaches EasyPermissions.
 * onRequestPermissionsResult does its own sorting rather than calling EasyPermissions. It hands
 * the result only to receivers that implement PermissionCallbacks and ignores any other object
 * passed.
 */
package permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.EasyPermissions

/**
 * Runtime permissions for the screens: checks and requests go through EasyPermissions, and the
 * request result is sorted into the granted and the denied permissions for the screen's callbacks.
 */
object PermissionHelper {

    interface PermissionCallbacks {
        fun onPermissionsGranted(requestCode: Int, perms: ArrayList<String?>)
        fun onPermissionsDenied(requestCode: Int, perms: List<String?>)
    }

    @JvmStatic
    fun hasPermissions(context: Context, vararg perms: String?): Boolean =
        EasyPermissions.hasPermissions(context, *perms.filterNotNull().toTypedArray())

    @JvmStatic
    fun requestPermissions(host: Activity, rationale: String, requestCode: Int, vararg perms: String?) =
        EasyPermissions.requestPermissions(host, rationale, requestCode, *perms.filterNotNull().toTypedArray())

    @JvmStatic
    fun requestPermissions(host: Fragment, rationale: String, requestCode: Int, vararg perms: String?) =
        EasyPermissions.requestPermissions(host, rationale, requestCode, *perms.filterNotNull().toTypedArray())

    @JvmStatic
    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String?>, grantResults: IntArray, vararg receivers: Any
    ) {
        val granted = ArrayList<String?>()
        val denied = ArrayList<String?>()
        for (i in permissions.indices) {
            // A permission with no matching grant result counts as denied, because getOrNull gives
            // null. For example, permissions [CAMERA, LOCATION] with grantResults [GRANTED] put
            // CAMERA in granted and LOCATION in denied.
            if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted.add(permissions[i])
            else denied.add(permissions[i])
        }
        for (receiver in receivers) {
            if (receiver !is PermissionCallbacks) continue
            // Every receiver gets the same two lists. A callback is skipped when its list is
            // empty, so a fully granted request calls only onPermissionsGranted.
            if (granted.isNotEmpty()) receiver.onPermissionsGranted(requestCode, granted)
            if (denied.isNotEmpty()) receiver.onPermissionsDenied(requestCode, denied)
        }
    }
}
