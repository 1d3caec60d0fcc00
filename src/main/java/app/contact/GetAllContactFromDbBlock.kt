/*
 * Loads the current page of contacts from the local store off the main thread and hands it to the
 * main thread for display. A non-empty saved search-key preference selects the store path;
 * otherwise GetAllContactFromDbOffline shows the offline message. Any exception ends in
 * GetAllContactFromDbError, which dismisses the loading dialog.
 */
package app.contact

import app.data.ContactStore
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GetAllContactFromDbBlock(
    private val fragment: AllContactFragment
) {
    operator fun invoke() {
        try {
            if (AppUtils.getPreference(fragment.hostActivity, AppConstants.PREF_SEARCH_KEY, "").toString().isNotEmpty()) {

                // Nulling the adapter makes setContacts start a fresh list from this page instead
                // of appending to it.
                fragment.adapter = null
                fragment.isLoadingFromDb = true

                val contacts = ContactStore.loadContacts(
                    AppConstants.ScreenKind.AllContactScreen,
                    fragment.currentPage,
                    fragment.searchKey
                )

                var totalContact = 0

                try {
                    // Counts distinct ContactMasterId and IsGroup pairs, skipping rows with master
                    // id 0 or QuestionId -1; if the query fails, the total stays 0.
                    val countQuery =
                        "select count(*) as TotalContact from (select Distinct ContactMasterId,IsGroup from ContactDetails where ContactMasterId != 0 and QuestionId != -1)"

                    val countCursor = TalvaTecApp.database?.rawQuery(countQuery, null)
                    countCursor?.use {
                        if (it.moveToFirst()) {
                            totalContact = it.getInt(it.getColumnIndexOrThrow("TotalContact"))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                fragment.totalContactCount = totalContact

                CoroutineScope(Dispatchers.Main).launch {
                    GetAllContactFromDbSuccess(fragment, contacts)()
                }

            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    GetAllContactFromDbOffline(fragment)()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CoroutineScope(Dispatchers.Main).launch {
                GetAllContactFromDbError(fragment)()
            }
        }
    }
}
