package app.contact

import app.data.ContactStore
import app.util.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 class InitRecentContactCoroutine(

    private val fragment: RecentContactFragment

) {
    suspend operator fun invoke() {
        val contacts =
            ContactStore.getContactList(
                AppConstants.ScreenType.RecentContactScreen,
                0,
                ""
            )

        // sortWith is stable, so the later name sort decides the order and the first comparator
        // only orders equal names.
        contacts.sortWith(ContactSortComparator(0))
        contacts.sortWith(ContactNameComparator())
        fragment.recentContacts = contacts

        // This runs on IO, so the UI step runs on the main dispatcher, in the same job so that
        // cancelling the load also skips it.
        withContext(Dispatchers.Main) {
            LoadRecentContactsCoroutine(fragment)()
        }
    }
}
