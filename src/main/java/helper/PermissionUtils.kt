package helper

import android.app.Activity
import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.EasyPermissions

/**
 * Tells whether the user denied a permission for good ("don't ask again") on a screen, so that
 * the screen can send the user to the system settings instead of asking again.
 */
class PermissionUtils private constructor(private val activity: Activity?, private val fragment: Fragment?) {

    /** The screen's context: the activity's, or the fragment's. */
    val context: android.content.Context get() = activity ?: fragment!!.requireContext()

    fun somePermissionPermanentlyDenied(perms: List<String?>): Boolean {
        val list = perms.filterNotNull()
        return if (fragment != null) EasyPermissions.somePermissionPermanentlyDenied(fragment, list)
        else EasyPermissions.somePermissionPermanentlyDenied(activity!!, list)
    }


    companion object {
        @JvmStatic fun newInstance(activity: Activity) = PermissionUtils(activity, null)
        @JvmStatic fun newInstance(fragment: Fragment) = PermissionUtils(null, fragment)
    }
}
