/*
 * Handles check changes on a compound button in one of two ways, chosen by kind. Kind 0 treats
 * owner as a SettingsFragment and controls an offline-mode toggle; any other kind treats owner as
 * an ActivityModel and passes the checked state to its notification flag. For kind 0, the stored
 * sync count is compared with a count of distinct contact rows in the local database, and offline
 * mode is honoured only when enough contacts are stored. Turning offline mode off also needs a
 * validated internet network. Accepted changes are saved as a boolean preference and shown by
 * toast, while refused changes reset the toggle and show a dialog.
 */
package app.home

import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.CompoundButton
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ActivityModel
import com.talvatec.mia.R

/**
 * owner must have the type that kind selects, or the cast in onCheckedChanged throws
 * ClassCastException.
 */
class OfflineToggleListener(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val outer = owner as SettingsFragment
                val totalSyncCount =
                    AppUtils.getPreference(outer.thisActivity, AppConstants.totalSyncCountKey, 0) as Int
                var isDownloadedPreSync = false
                // With no recorded sync (zero or below), isDownloadedPreSync stays false, so every
                // change goes to the refusal branch.
                if (totalSyncCount > 0) {
                    var getOnlyContactCount = 0
                    try {
                        // Counts distinct ContactMasterId and IsGroup pairs, skipping master id 0
                        // and QuestionId -1. A null database gives a null cursor, so the count
                        // stays 0.
                        val dbCursor: Cursor? = TalvaTecApp.database?.rawQuery(
                            "select count(*) as TotalContact from (" +
                                "select Distinct ContactMasterId,IsGroup from ContactDetails " +
                                "where ContactMasterId != 0 and QuestionId != -1)",
                            null
                        )
                        try {
                            if (dbCursor != null && dbCursor.moveToFirst()) {
                                getOnlyContactCount =
                                    dbCursor.getInt(dbCursor.getColumnIndexOrThrow("TotalContact"))
                            }
                        } catch (e: SQLiteException) {
                            e.printStackTrace()
                            getOnlyContactCount = 0
                        } finally {
                            dbCursor?.close()
                        }
                    } catch (e: Exception) {
                        // Any failure in the query itself also leaves getOnlyContactCount at 0,
                        // which is below any positive sync count.
                        e.printStackTrace()
                    }
                    // For example, a sync count of 120 with 120 stored contacts gives true, while
                    // 119 stored contacts gives false.
                    isDownloadedPreSync = getOnlyContactCount >= totalSyncCount
                }
                if (isDownloadedPreSync) {
                    if (isChecked) {
                        val modeStatus = outer.resources.getString(R.string.offline_mode_activited)
                        AppUtils.showShortToast(outer.thisActivity, modeStatus)
                        AppUtils.savePreference(outer.thisActivity, AppConstants.offlineModeKey, true)
                    } else {
                        var hasInternetConnection = false
                        val cm = outer.thisActivity.getSystemService("connectivity") as? ConnectivityManager
                        if (cm != null) {
                            // Stops at the first network that has both the internet and validated
                            // capabilities over Wi-Fi, cellular or Ethernet.
                            for (network in cm.allNetworks) {
                                val nc = cm.getNetworkCapabilities(network)
                                val isNetworkAvailable =
                                    nc!!.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                                        nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                                        (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                            nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                            nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                                if (isNetworkAvailable) {
                                    hasInternetConnection = true
                                    break
                                }
                            }
                        }

                        if (!hasInternetConnection) { // if Internet not on so do not turn off offline mode
                            // Puts the toggle back to checked, because offline mode stays on while
                            // there is no connection.
                            outer.mBinding.toggleThird.isChecked = true
                            AppUtils.showMessageOnUi(
                                AppConstants.messageDialogType,
                                outer.thisActivity,
                                null,
                                outer.resources.getString(R.string.app_name),
                                outer.resources.getString(R.string.msg_internet_connection_off),
                                false
                            )
                            // Returns before saving, so the stored offline preference keeps its
                            // previous value.
                            return
                        }
                        val modeStatus = outer.resources.getString(R.string.online_mode_activited)
                        AppUtils.showShortToast(outer.thisActivity, modeStatus)

                        AppUtils.savePreference(outer.thisActivity, AppConstants.offlineModeKey, false)
                    }
                } else {
                    // Unchecks the toggle without writing the offline preference, because contacts
                    // must be downloaded first.
                    outer.mBinding.toggleThird.isChecked = false
                    AppUtils.showMessageOnUi(
                        AppConstants.messageDialogType,
                        outer.thisActivity,
                        null,
                        outer.resources.getString(R.string.app_name),
                        outer.resources.getString(R.string.msg_contact_download_to_first),
                        false
                    )
                }
            }
            else -> {
                val model = owner as ActivityModel
                // Any kind other than 0 only forwards the new checked state to the model.
                model.setIsNotificationOn(isChecked)
            }
        }
    }
}
