package app.contact

import app.data.ContactStore
import app.util.AppConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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

        // This runs on IO, so the UI step is launched on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            LoadRecentContactsCoroutine(fragment)()
        }
    }
}
