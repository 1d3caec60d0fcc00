/*
 * Drives the contact, contact-group and default-contact screens end to end under Robolectric,
 * against an AppOnServer whose server.data JSON the tests seed before login and read back after
 * saves. No screen is launched by the system. A test takes the Intent that the previous screen
 * recorded on its shadow, asserts its class and builds the next activity from it. Where a result
 * is expected, it hands the finished screen's result code and Intent back with receiveResult.
 * Tests check outcomes in three places: views, the server's JSON arrays and the phone's SQLite
 * tables. They share the onServer field, which is new for each test, and the contactList
 * controller, which only openContactList sets.
 */
package mia

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import app.capture.CaptureFragment
import app.databinding.RowActivityListBinding
import app.establishment.EstablishmentAdapter
import app.establishment.EstablishmentFragment
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import app.contact.ContactListFragment
import app.database.DatabaseQueries
import app.home.SettingsFragment
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity
import com.app.magnitudegoldkotlin.ui.contact.ContactListNewActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactMainActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivitiesActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity
import com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectGroupActivity
import com.google.gson.JsonObject
import com.talvatec.mia.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs F1–F10: contacts, contact groups and default contacts, from the home screen. */
@RunWith(RobolectricTestRunner::class)
class ContactTest {
    /**
     * Built fresh before every test and stopped after it. Tests edit its server.data arrays
     * directly, either to seed users and contacts before logInToHome or to remove a contact while
     * a screen is open.
     */
    private lateinit var onServer: AppOnServer
    /**
     * Kept as a controller, not just the activity, so a test can pause, stop and later restart the
     * same list instance while another screen is in front. Only openContactList assigns it, so
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var contactList: org.robolectric.android.controller.ActivityController<ContactListNewActivity>

    @Before
    fun startServer() {
        onServer = AppOnServer()
    }

    @After
    fun stopServer() = onServer.stop()

    /** The activity the app started last (from [from]), created and shown. */
    private fun <T : Activity> started(type: Class<T>, from: Activity): T {
        // Waits because the click may start the next screen from posted work. peek leaves the
        // Intent queued so the next line can take it.
        AppOnServer.waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        // nextStartedActivity removes the Intent from the queue, so a second call for the same
        // start would get the following start or null.
        val intent = shadowOf(from).nextStartedActivity
        // Fails with both class names if a different screen was started. The !! throws if the
        // Intent carried no component.
        assertEquals(type.name, intent.component!!.className)
        // setup runs create, start, postCreate, resume and visible, so the returned activity has a
        // laid-out window whose texts the helpers can read.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Matching is exact: each given string must equal some text in the view tree. With no texts,
     * containsAll of an empty list is true.
     */
    private fun shows(view: View, vararg texts: String) = AppOnServer.textsOf(view).containsAll(texts.toList())

    /** Whether the screen shows texts holding each of [parts] (a required question's title ends in "*"). */
    private fun showsParts(view: View, vararg parts: String) = AppOnServer.textsOf(view).let { t -> parts.all { p -> t.any { it.contains(p) } } }

    /** Clicks the row of [list] that shows [text]. */
    private fun clickRow(list: RecyclerView, text: String) {
        // A RecyclerView has children only for laid-out rows, so a row scrolled out of view is
        // never found here.
        AppOnServer.waitUntil { (0 until list.childCount).any { AppOnServer.textsOf(list.getChildAt(it)).contains(text) } }
        // When several laid-out rows show the text, the one with the lowest child index is
        // clicked.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { AppOnServer.textsOf(it).contains(text) }
        row.performClick()
    }

    /** The contact list as a form's contact field opens it, with its All tab loaded. */
    private fun openContactList(home: HomeScreenActivity): Pair<ContactListNewActivity, ContactListFragment> {
        // Opens the list in select mode with activity id 1. In this mode a tapped row finishes the
        // screen and returns that contact's master id, as the first test checks.
        val intent = Intent(home, ContactListNewActivity::class.java)
            .putExtra(AppConstants.KEY_IS_SELECT_CONTACT, true)
            .putExtra(AppConstants.KEY_ACTIVITY_ID, 1)
        // The controller is stored so tests can drive this same list's lifecycle later.
        contactList = Robolectric.buildActivity(ContactListNewActivity::class.java, intent).setup()
        val screen = contactList.get()
        // first() throws if setup has not attached a ContactListFragment to the activity.
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<ContactListFragment>().first()
        // the list builds its tabs a moment after it opens
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250))
        // The wait needs two contacts and the group row, so it ends only once the All tab holds
        // both kinds of row from the server.
        AppOnServer.waitUntil { shows(screen.window.decorView, "Ann Adams", "Ben Brown", "Acme buyers") }
        return screen to fragment
    }

    /** The settings tab of the home screen. */
    private fun openSettings(home: HomeScreenActivity): SettingsFragment {
        // Page 1 of the home pager is the settings tab. The wait checks isResumed because the
        // pager can create the fragment before it becomes current.
        home.binding.viewPager.currentItem = 1
        AppOnServer.waitUntil { home.supportFragmentManager.fragments.any { it is SettingsFragment && it.isResumed } }
        // Returns the resumed instance the wait found, not a fresh fragment.
        return home.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().first()
    }

    /** The default-contacts screen, from the settings tab's row. */
    private fun defaultContacts(home: HomeScreenActivity): DefaultContactMainActivity {
        // rowNinth of the settings tab starts the default-contacts screen, and started asserts
        // exactly that class.
        openSettings(home).mBinding.rowNinth.performClick()
        return started(DefaultContactMainActivity::class.java, home)
    }

    /** Picks [names] on the contact picker [caller] opened and hands the picker's answer back to [caller]. */
    private fun pickContacts(caller: Activity, vararg names: String, search: String? = null) {
        // Uses the for-result queue, which is separate from plain starts, because the caller
        // expects the picker's answer.
        AppOnServer.waitUntil { shadowOf(caller).peekNextStartedActivityForResult() != null }
        val request = shadowOf(caller).nextStartedActivityForResult.intent
        assertEquals(DefaultContactSelectActivity::class.java.name, request.component!!.className)
        // The picker is built from the caller's own request Intent, so it gets the same extras the
        // app passed.
        val picker = Robolectric.buildActivity(DefaultContactSelectActivity::class.java, request).setup().get()
        // Waiting for two contacts ensures the full list has loaded before any search narrows it.
        AppOnServer.waitUntil { shows(picker.window.decorView, "Ann Adams", "Ben Brown") }
        if (search != null) {
            picker.onQueryTextSubmit(search)
            // A known contact disappearing shows that the search results have replaced the full
            // list. With search "brown", only the matching row stays.
            AppOnServer.waitUntil { !shows(picker.window.decorView, "Ann Adams") }
        }
        // Each name must be among the picker's laid-out rows. Rows are clicked in the order given.
        for (name in names) clickRow(picker.binding.itemList, name)
        shadowOf(picker).clickMenuItem(R.id.action_done)
        assertTrue(picker.isFinishing)
        // receiveResult delivers the picker's code and Intent, paired with the original request,
        // to the caller's onActivityResult, as the system would after the picker finishes.
        shadowOf(caller).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** Types [text] into the answer field of the question at [position] of a form [list]. */
    private fun answer(list: RecyclerView, position: Int, text: String) {
        // position is a child index. It matches the adapter position only while the form list is
        // scrolled to its top.
        AppOnServer.waitUntil { list.childCount > position }
        // Depth-first search through nested ViewGroups for the first EditText in the row. It
        // returns null when the row has none, and the !! below then throws.
        fun field(v: View): android.widget.EditText? = v as? android.widget.EditText
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        field(list.getChildAt(position))!!.setText(text)
    }

    /** Clicks OK on the message dialog showing [text]. */
    private fun confirm(text: String) = AppOnServer.dialogShowing(text).findViewById<View>(R.id.dialog_commonmsg_txtOkBtn).performClick()

    /** Distinct contacts and groups stored on the phone. */
    private fun storedContacts(): Int = TalvaTecApp.database!!.rawQuery(
        "select count(*) from (select distinct ContactMasterId, IsGroup from ContactDetails where ContactMasterId != 0)", null
    ).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun contactListSearchesPicksAContactAndKeepsRecentOnes() {
        // Every test begins from the home screen that logInToHome returns after signing in against
        // the fake server.
        val home = onServer.logInToHome()
        val (screen, fragment) = openContactList(home)
        // a search goes to the server: only the contacts and groups of Acme
        fragment.binding.searchView.setQuery("acme", true)
        // Both halves are needed: a non-matching contact gone and a matching one still present. An
        // empty list shown between states therefore does not pass.
        AppOnServer.waitUntil { !shows(screen.window.decorView, "Ben Brown") && shows(screen.window.decorView, "Ann Adams") }
        assertTrue(shows(screen.window.decorView, "Cara Cole", "Acme buyers"))
        // a search that finds nothing says so
        fragment.binding.searchView.setQuery("zzz", true)
        // The empty-result text is read through getString, so the check follows the app's string
        // resources.
        AppOnServer.waitUntil { shows(screen.window.decorView, screen.getString(R.string.No_records_available)) }
        // the contacts the list showed are kept on the phone: the Recent tab lists them
        fragment.binding.pager.currentItem = 1
        // Checks the Recent tab's adapter data rather than its views, because that tab's rows need
        // not be laid out. The ?. chain stays false until the adapter exists.
        AppOnServer.waitUntil { fragment.recentContactFragment.adapter?.contacts?.map { it.name }?.containsAll(listOf("Ann Adams", "Cara Cole")) == true }
        // picking a contact of the All tab checks it with the server and hands it back
        fragment.binding.pager.currentItem = 0
        // Clearing the query brings back the full All list, so the contact with id 22 can be found
        // and clicked.
        fragment.binding.searchView.setQuery("", true)
        // The All tab's binding is cast to ListTextBinding to reach its RecyclerView. The cast
        // throws if that fragment inflated a different layout.
        clickRow(fragment.getAllContactFragment().binding.let { (it as app.databinding.ListTextBinding).itemList }, "Ben Brown")
        AppOnServer.waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The picked contact's master id, 22, comes back under KEY_CONTACT_MASTER_ID. The default
        // 0 makes a missing extra fail the check.
        assertEquals(22, shadowOf(screen).resultIntent.getIntExtra(AppConstants.KEY_CONTACT_MASTER_ID, 0))
    }

    @Test
    fun settingsDownloadsTheContactBookPageByPage() {
        // a contact book larger than one page of the download
        val contacts = onServer.server.data.getAsJsonArray("Contacts")
        // Adds 120 contacts with ids 101 to 220, each with answer 101 holding a name. Together
        // with the seeded book this exceeds one download page, so more than one page must be
        // fetched.
        for (i in 1..120) {
            contacts.add(JsonObject().apply {
                addProperty("Id", 100 + i)
                addProperty("GroupId", 1)
                add("Answers", JsonObject().apply { addProperty("101", "Visitor $i") })
            })
        }
        val home = onServer.logInToHome()
        val settings = openSettings(home)
        // nothing downloaded yet: the row shows no count
        assertEquals(listOf(View.GONE, View.GONE), listOf(settings.mBinding.valueText.visibility, settings.mBinding.iconImage.visibility))
        // The first settings row starts the download. The two waits see the DownloadContactDialog
        // appear and then go away, and its dismissal marks the download as ended.
        settings.mBinding.rowFirst.performClick()
        AppOnServer.waitUntil { home.supportFragmentManager.findFragmentByTag("DownloadContactDialog") != null }
        AppOnServer.waitUntil { home.supportFragmentManager.findFragmentByTag("DownloadContactDialog") == null }
        // both pages are stored: 123 contacts and the group
        assertEquals(124, storedContacts())
        // The stored preference must equal the same 124. The default 0 makes an unset preference
        // fail.
        assertEquals(124, AppUtils.getPreference(home, AppConstants.PREF_CONTACT_TOTAL_COUNT, 0))
        // the phone holds every contact the server counted: the row shows it done, and the download is not offered again
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(settings.mBinding.valueText.visibility, settings.mBinding.iconImage.visibility))
        settings.mBinding.rowFirst.performClick()
        // idle runs the click's posted work before the check, so a dialog added in that work would
        // still be caught.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, home.supportFragmentManager.findFragmentByTag("DownloadContactDialog"))
    }
    @Test
    fun contactDownloadGoesOnWhenTheScreenTurns() {
        // A controller is built from the logged-in home's Intent because recreate is only
        // available on the controller.
        val turning = Robolectric.buildActivity(HomeScreenActivity::class.java, onServer.logInToHome().intent).setup()
        // the screen turns while the download dialog is open: the system makes the dialog again
        openSettings(turning.get()).mBinding.rowFirst.performClick()
        // recreate destroys the activity and builds a new one from its saved state, as a screen
        // turn does. The old instance is not used after this.
        val home = turning.recreate().get()
        // 4 is the seeded book: three contacts and the group. The wait also needs the recreated
        // dialog to have closed.
        AppOnServer.waitUntil { storedContacts() == 4 && home.supportFragmentManager.findFragmentByTag("DownloadContactDialog") == null }
        assertEquals(View.VISIBLE, openSettings(home).mBinding.iconImage.visibility)
    }

    @Test
    fun groupDefaultContactIsPickedAndSaved() {
        val home = onServer.logInToHome()
        val main = defaultContacts(home)
        // On the default-contacts screen, messageText opens the group default setting.
        main.binding.messageText.performClick()
        val group = started(DefaultContactSelectGroupActivity::class.java, main)
        assertTrue(shows(group.window.decorView, "Field team"))
        group.binding.contactNameText.performClick()
        // the picker refuses Done with nothing picked
        AppOnServer.waitUntil { shadowOf(group).peekNextStartedActivityForResult() != null }
        val request = shadowOf(group).peekNextStartedActivityForResult().intent
        val picker = Robolectric.buildActivity(DefaultContactSelectActivity::class.java, request).setup().get()
        AppOnServer.waitUntil { shows(picker.window.decorView, "Ann Adams", "Ben Brown", "Acme buyers") }
        shadowOf(picker).clickMenuItem(R.id.action_done)
        AppOnServer.dialogShowing(picker.getString(R.string.msg_valid_empty_contact_or_group))
        // Done with nothing checked shows the empty-selection message and leaves this picker open.
        // It is never finished, only abandoned.
        assertFalse(picker.isFinishing)
        // The search narrows the list to one match before the click, so the pick is made on a
        // filtered list.
        pickContacts(group, "Ben Brown", search = "brown")
        assertEquals("Ben Brown", group.binding.contactNameText.text.toString())
        group.binding.applyButton.performClick()
        AppOnServer.waitUntil { group.isFinishing }
        // the server keeps it for every user of the group, and the phone for the signed-in user
        val users = onServer.server.data.getAsJsonArray("Users").map { it.asJsonObject }
        // all over the users array: every user of the group must hold contact 22 and its name, not
        // just the signed-in one.
        assertTrue(users.all { it["DefaultContactId"].asInt == 22 && it["DefaultContactName"].asString == "Ben Brown" })
        // Reads the phone's own user row for the signed-in id, which must match the server's
        // values.
        val info = DatabaseQueries.getUserInfo(AppUtils.getUserId())
        assertEquals(22, info.defaultContactId)
        assertEquals("Ben Brown", info.defaultContactName)
    }
    @Test
    fun newContactIsCheckedByTheFormAndSaved() {
        val home = onServer.logInToHome()
        val (screen, fragment) = openContactList(home)
        // the + button opens the add buttons, each labelled with what it adds
        fragment.binding.fabMenu.expand()
        // The expand animation runs on the main looper. 500 ms of idle time lets the labels finish
        // fading in, since the next check keeps only labels at full alpha.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val menu = fragment.binding.fabMenu
        val labels = (0 until menu.childCount).map { menu.getChildAt(it) }.filterIsInstance<android.widget.TextView>()
        // Labels are the TextView children of the menu, taken in child order. Only shown, fully
        // opaque ones count.
        assertEquals(listOf("Add group", "Add contact"), labels.filter { it.isShown && it.alpha == 1f }.map { it.text.toString() })
        // The buttons' content descriptions must match the labels: fabTwo adds a group and fabOne
        // adds a contact.
        assertEquals(listOf("Add group", "Add contact"), listOf(fragment.binding.fabTwo, fragment.binding.fabOne).map { it.contentDescription.toString() })
        fragment.binding.fabOne.performClick()
        val form = started(AddContactActivity::class.java, screen)
        AppOnServer.waitUntil { showsParts(form.window.decorView, "Name", "Company") }
        // the name is required: the form says so and sends nothing
        form.binding.button.performClick()
        AppOnServer.dialogShowing(form.getString(R.string.msg_Please_enter) + " Name.")
        // Positions 0 and 1 are the name and company questions, which the server stores under
        // answer keys 101 and 102.
        answer(form.binding.list, 0, "Dora Diaz")
        answer(form.binding.list, 1, "Diaz Farms")
        form.binding.button.performClick()
        confirm("The contact has been saved.")
        // last() is the contact the server appended for this save.
        val saved = onServer.server.data.getAsJsonArray("Contacts").map { it.asJsonObject }.last()
        assertEquals("Dora Diaz", saved["Answers"].asJsonObject["101"].asString)
        assertEquals("Diaz Farms", saved["Answers"].asJsonObject["102"].asString)
        // the new contact goes on to a capture for it
        val next = shadowOf(form).nextStartedActivity
        // The screen started next receives the new contact's server id as EXTRA_EDIT_CONTACT_ID,
        // with 0 when the extra is absent.
        assertEquals(saved["Id"].asInt, next.getIntExtra(AppConstants.EXTRA_EDIT_CONTACT_ID, 0))
        assertTrue(form.isFinishing)
    }

    @Test
    fun theOfflinePickerListsAContactAddedOfflineOnce() {
        val home = onServer.logInToHome()
        val (screen, fragment) = openContactList(home)
        // The group form is started first and stays open behind the contact form, so its picker
        // can be opened after the contact is saved offline.
        fragment.binding.fabTwo.performClick()
        val group = started(AddGroupActivity::class.java, screen)
        AppOnServer.waitUntil { showsParts(group.window.decorView, "Group name") }
        fragment.binding.fabOne.performClick()
        val form = started(AddContactActivity::class.java, screen)
        AppOnServer.waitUntil { showsParts(form.window.decorView, "Name", "Company") }
        // From here the server cannot be reached, so saving takes the offline path and shows the
        // offline success message.
        onServer.goOffline()
        answer(form.binding.list, 0, "Eve Evans")
        form.binding.button.performClick()
        AppOnServer.dialogShowing(form.getString(R.string.msg_contactuploaddatasucess))
        // offline, the group form's picker lists the contacts kept on the phone
        shadowOf(group).clickMenuItem(R.id.action_contact)
        // The picker is built straight from the group form's pending request, with no wait, so the
        // menu click must have started it already.
        val picker = Robolectric.buildActivity(DefaultContactSelectActivity::class.java, shadowOf(group).nextStartedActivityForResult.intent).setup().get()
        val rows = picker.adapterContactList.contactListModel
        val eve = rows.first { it.name == "Eve Evans" }
        // Rows are counted by contactMasterId, so two rows for the same contact fail the check
        // even if their other fields differ.
        assertEquals(1, rows.count { it.contactMasterId == eve.contactMasterId })
        // a search offline lists them again in place of the rows shown
        val shown = rows.size
        picker.onQueryTextSubmit("eve")
        // Equal size before and after the search shows that the results were not appended to the
        // rows already shown. The rows themselves are not compared.
        assertEquals(shown, picker.adapterContactList.contactListModel.size)
    }

    @Test
    fun contactRowEditsTheContactAndTheListShowsTheChange() {
        val home = onServer.logInToHome()
        val (screen, fragment) = openContactList(home)
        val list = (fragment.getAllContactFragment().binding as app.databinding.ListTextBinding).itemList
        // Found among the laid-out children without a wait, because openContactList already waited
        // for this name.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { AppOnServer.textsOf(it).contains("Ann Adams") }
        // The row's imgDelete icon opens the edit flow, which first asks for the edit confirmation
        // below.
        row.findViewById<View>(R.id.row_contactlist_imgDelete).performClick()
        confirm(screen.getString(R.string.contactlist_editconfirmation))
        AppOnServer.waitUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        // The list is paused and stopped while the form is in front, as the system would do.
        // Resuming it later then runs the list's return path.
        contactList.pause().stop()
        val form = Robolectric.buildActivity(AddContactActivity::class.java, request).setup().get()
        // the form opens with the contact's answers, under the organisation's name for the screen
        AppOnServer.waitUntil { shows(form.window.decorView, "Ann Adams", "Acme Stores", "Edit Contact") }
        answer(form.binding.list, 0, "Ann Archer")
        answer(form.binding.list, 1, "Archer Logistics")
        form.binding.button.performClick()
        confirm("The contact has been updated.")
        // Index 0 of the server's contacts is the edited one. Its answers 101 and 102 must now
        // hold the new values.
        val answers = onServer.server.data.getAsJsonArray("Contacts")[0].asJsonObject["Answers"].asJsonObject
        assertEquals("Ann Archer", answers["101"].asString)
        assertEquals("Archer Logistics", answers["102"].asString)
        assertTrue(form.isFinishing)
        // back on the list, it shows the contact as edited
        shadowOf(screen).receiveResult(request, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // After its result is delivered, the list is restarted, started and resumed. The wait then
        // sees the edited name on screen.
        contactList.restart().start().resume()
        AppOnServer.waitUntil { shows(screen.window.decorView, "Ann Archer") }
        assertFalse(shows(screen.window.decorView, "Ann Adams"))
    }

    @Test
    fun newGroupTakesItsMembersFromThePicker() {
        val home = onServer.logInToHome()
        val (screen, fragment) = openContactList(home)
        fragment.binding.fabTwo.performClick()
        val form = started(AddGroupActivity::class.java, screen)
        AppOnServer.waitUntil { showsParts(form.window.decorView, "Group name", "Purpose") }
        // the group's name is required, and a group needs members
        form.binding.button.performClick()
        // The missing group name is reported with the Please select message, unlike the contact
        // form's Please enter, followed by the question title and a period.
        AppOnServer.dialogShowing(form.getString(R.string.msg_Please_select) + " Group name.")
        // Group questions live in secondRecyclerView. Position 0 is the name, which the server
        // stores under answer key 201.
        answer(form.binding.secondRecyclerView, 0, "Brown family")
        form.binding.button.performClick()
        // With a name but no members, saving is refused with the empty-group message.
        AppOnServer.dialogShowing(form.getString(R.string.msg_valid_empty_group))
        shadowOf(form).clickMenuItem(R.id.action_contact)
        pickContacts(form, "Ann Adams", "Ben Brown")
        AppOnServer.waitUntil { shows(form.window.decorView, "Ann Adams", "Ben Brown") }
        form.binding.button.performClick()
        AppOnServer.dialogShowing(form.getString(R.string.msg_groupuploaddatasucess))
        val saved = onServer.server.data.getAsJsonArray("ContactGroups").map { it.asJsonObject }.last()
        assertEquals("Brown family", saved["Answers"].asJsonObject["201"].asString)
        // Members are compared as an ordered list, so the server must hold them as 21 then 22.
        assertEquals(listOf(21, 22), saved["ContactIds"].asJsonArray.map { it.asInt })
    }
    @Test
    fun pickedContactsBecomeAGroupInTheQuickForm() {
        // a capture form of Site inspection for South depot, from the activity's tile
        val home = onServer.logInToHome()
        // The home grid must show two activity tiles. Tile 0's footer is reached through the data
        // binding stored as the row's view tag.
        val grid = home.activityfragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppOnServer.waitUntil { grid.childCount == 2 }
        (grid.getChildAt(0).getTag(R.id.dataBinding) as RowActivityListBinding).footerText.performClick()
        // onServer.started supplies the Intent the app started for CaptureMainActivity, and the
        // capture screen is built from it.
        val capture = Robolectric.buildActivity(CaptureMainActivity::class.java, onServer.started(CaptureMainActivity::class.java)).setup().get()
        // Looks only at child fragments of the current CaptureFragment that have a view, so
        // fragments held without a view are skipped.
        fun <T : Fragment> shown(type: Class<T>): T? =
            (capture.currentFragment as CaptureFragment).childFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.view != null }
        // The size defaults to 0 while the fragment or its adapter is absent, so the wait
        // continues until establishments are listed.
        AppOnServer.waitUntil { (shown(EstablishmentFragment::class.java)?.adapterEstablishmentList?.visibleEstablishments?.size ?: 0) > 0 }
        val establishments = shown(EstablishmentFragment::class.java)!!
        // The index is an adapter position. It is used both to scroll and to look up the row's
        // view holder.
        val south = establishments.adapterEstablishmentList!!.visibleEstablishments.indexOfFirst { it.establishmentName == "South depot" }
        establishments.binding.recyclerView.scrollToPosition(south)
        // A view holder exists only once its row is laid out, hence the scroll and then this wait.
        AppOnServer.waitUntil { establishments.binding.recyclerView.findViewHolderForAdapterPosition(south) != null }
        (establishments.binding.recyclerView.findViewHolderForAdapterPosition(south) as EstablishmentAdapter.ItemViewHolder).binding.layoutRoot.performClick()
        // With the depot selected, the action button moves the capture on to the form.
        establishments.binding.actionButton.performClick()
        AppOnServer.waitUntil { shown(SeenClientFragment::class.java) != null }
        val form = shown(SeenClientFragment::class.java)!!
        // the form's contact icon picks several contacts and groups at once
        form.binding.iconView.performClick()
        // Taken without a wait: the icon click must already have started the picker from the
        // capture activity.
        val request = shadowOf(capture).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(DefaultContactSelectActivity::class.java, request).setup().get()
        AppOnServer.waitUntil { shows(picker.window.decorView, "Ben Brown", "Acme buyers") }
        clickRow(picker.binding.itemList, "Ben Brown")
        clickRow(picker.binding.itemList, "Acme buyers")
        shadowOf(picker).clickMenuItem(R.id.action_done)
        // Done with a contact and a group checked starts the quick group screen from the picker
        // instead of finishing it.
        val quick = started(TransparentAddGroupActivity::class.java, picker)
        val dialog = AppOnServer.dialogShowing(quick.getString(R.string.create_group))
        val submit = dialog.findViewById<View>(R.id.dialogGroup_btnSubmit)
        // the group's name is required
        submit.performClick()
        AppOnServer.dialogShowing(quick.getString(R.string.msg_Please_enter) + " Group name.")
        // The quick form's name question is at position 0 of its groupRecyclerview.
        answer(quick.groupRecyclerview, 0, "Site visitors")
        submit.performClick()
        AppOnServer.waitUntil { quick.isFinishing }
        // the new group holds the picked contact and the members of the picked group
        val saved = onServer.server.data.getAsJsonArray("ContactGroups").map { it.asJsonObject }.last()
        assertEquals("Site visitors", saved["Answers"].asJsonObject["201"].asString)
        // Compared as a set, so order does not matter: 22 comes from the picked contact, and 21
        // and 23 are the picked group's members.
        assertEquals(setOf(21, 22, 23), saved["ContactIds"].asJsonArray.map { it.asInt }.toSet())
        // The new group's server id is returned to the picker as EXTRA_CONTACT_GROUP_ID.
        assertEquals(saved["Id"].asInt, shadowOf(quick).resultIntent.getIntExtra(AppConstants.EXTRA_CONTACT_GROUP_ID, 0))
        // back on the picker, which hands the form its pick
        shadowOf(picker).receiveResult(quick.intent, shadowOf(quick).resultCode, shadowOf(quick).resultIntent)
        assertTrue(picker.isFinishing)
        shadowOf(capture).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // After both results are delivered, the form holds contact 22 with isContactGroup false.
        assertEquals(listOf(22, false), listOf(form.contactId, form.isContactGroup))
    }

    @Test
    fun activitiesGetTheirOwnDefaultContacts() {
        val home = onServer.logInToHome()
        // Both activity names must be on the home screen before the default-contacts screens read
        // the activity list.
        AppOnServer.waitUntil { shows(home.window.decorView, "Site inspection", "Customer feedback") }
        val main = defaultContacts(home)
        main.binding.titleText.performClick()
        val screen = started(DefaultContactSelectActivitiesActivity::class.java, main)
        // Customer feedback is the second activity, ActivityId 2, which is the row the database
        // check below reads.
        clickRow(screen.binding.itemList, "Customer feedback")
        pickContacts(screen, "Acme buyers")
        AppOnServer.waitUntil { shows(screen.window.decorView, "Acme buyers") }
        screen.binding.actionButton.performClick()
        // Waits for the second activity to gain the key, because the save reaches the server from
        // asynchronous work.
        AppOnServer.waitUntil { onServer.server.data.getAsJsonArray("Activities")[1].asJsonObject.has("DefaultContactId") }
        val activities = onServer.server.data.getAsJsonArray("Activities").map { it.asJsonObject }
        // The first activity, which got no pick, holds 0.
        assertEquals(0, activities[0]["DefaultContactId"].asInt)
        // 51 is the picked group's id, and IsGroup marks it as a group rather than a contact.
        assertEquals(51, activities[1]["DefaultContactId"].asInt)
        assertTrue(activities[1]["IsGroup"].asBoolean)
        // The phone's Activity table must also reach ContactId 51 for ActivityId 2. use closes the
        // cursor after each poll.
        AppOnServer.waitUntil {
            TalvaTecApp.database!!.rawQuery("select ContactId from Activity where ActivityId=?", arrayOf("2"))
                .use { it.moveToFirst() && it.getInt(0) == 51 }
        }
    }
    @Test
    fun aContactTheServerNoLongerHasIsNotPicked() {
        val home = onServer.logInToHome()
        val (screen, fragment) = openContactList(home)
        // someone else removed Ben Brown after the list was loaded
        onServer.server.data.getAsJsonArray("Contacts").remove(1)
        clickRow((fragment.getAllContactFragment().binding as app.databinding.ListTextBinding).itemList, "Ben Brown")
        AppOnServer.dialogShowing("This contact no longer exists.")
        // The pick is checked with the server, which reports the missing contact, and the list
        // stays open with no result.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aNewGroupNamedLikeAnExistingOneUpdatesItOnceConfirmed() {
        val home = onServer.logInToHome()
        val (screen, fragment) = openContactList(home)
        fragment.binding.fabTwo.performClick()
        val form = started(AddGroupActivity::class.java, screen)
        AppOnServer.waitUntil { showsParts(form.window.decorView, "Group name") }
        // The typed name equals the existing group's name, which makes the save ask whether to
        // update that group.
        answer(form.binding.secondRecyclerView, 0, "Acme buyers")
        shadowOf(form).clickMenuItem(R.id.action_contact)
        pickContacts(form, "Ben Brown")
        form.binding.button.performClick()
        confirm("A group named Acme buyers already exists. Do you want to update it?")
        AppOnServer.dialogShowing(form.getString(R.string.msg_groupuploaddatasucess))
        // no second group: the existing one gets the new member
        val groups = onServer.server.data.getAsJsonArray("ContactGroups")
        // Confirming updates the existing group instead of adding one, so the array still holds a
        // single group.
        assertEquals(1, groups.size())
        // The new member 22 is appended after the existing 21 and 23.
        assertEquals(listOf(21, 23, 22), groups[0].asJsonObject["ContactIds"].asJsonArray.map { it.asInt })
    }

    @Test
    fun groupDefaultContactIsRemoved() {
        // Every server user gets contact 23 as the group default before login, so the phone
        // receives it when signing in.
        for (user in onServer.server.data.getAsJsonArray("Users")) {
            user.asJsonObject.addProperty("DefaultContactId", 23)
            user.asJsonObject.addProperty("DefaultContactName", "Cara Cole")
        }
        val home = onServer.logInToHome()
        val main = defaultContacts(home)
        main.binding.messageText.performClick()
        val group = started(DefaultContactSelectGroupActivity::class.java, main)
        assertTrue(shows(group.window.decorView, "Cara Cole"))
        // the picker opens with the current default checked
        group.binding.contactNameText.performClick()
        AppOnServer.waitUntil { shadowOf(group).peekNextStartedActivityForResult() != null }
        val picker = Robolectric.buildActivity(DefaultContactSelectActivity::class.java, shadowOf(group).nextStartedActivityForResult.intent).setup().get()
        // Once its rows load, the picker checks the current default, and exactly one row may be
        // checked.
        AppOnServer.waitUntil { picker.adapterContactList.contactListModel.any { it.name == "Cara Cole" && it.isChecked } }
        assertEquals(1, picker.adapterContactList.contactListModel.count { it.isChecked })
        // The picker is closed without a pick, leaving the default as it was before the removal
        // below.
        picker.finish()
        group.binding.removeImage.performClick()
        confirm(group.getString(R.string.msg_default_contact_remove))
        AppOnServer.waitUntil { group.isFinishing }
        // Removal sets the default to 0 on the server's first user and in the phone's user row.
        assertEquals(0, onServer.server.data.getAsJsonArray("Users")[0].asJsonObject["DefaultContactId"].asInt)
        assertEquals(0, DatabaseQueries.getUserInfo(AppUtils.getUserId()).defaultContactId)
    }
    @Test
    fun groupRowEditsTheGroupWithItsAnswersAndMembers() {
        val home = onServer.logInToHome()
        val (screen, fragment) = openContactList(home)
        val list = (fragment.getAllContactFragment().binding as app.databinding.ListTextBinding).itemList
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { AppOnServer.textsOf(it).contains("Acme buyers") }
        row.findViewById<View>(R.id.row_contactlist_imgDelete).performClick()
        confirm(screen.getString(R.string.contactlist_editconfirmation))
        AppOnServer.waitUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val form = Robolectric.buildActivity(AddGroupActivity::class.java, shadowOf(screen).nextStartedActivityForResult.intent).setup().get()
        // the form opens with the group's answers and its members
        AppOnServer.waitUntil { shows(form.window.decorView, "Acme buyers", "Monthly orders", "Ann Adams", "Cara Cole") }
        // Position 1 of the group questions is the second answer, which the server stores under
        // key 202.
        answer(form.binding.secondRecyclerView, 1, "Weekly orders")
        form.binding.button.performClick()
        AppOnServer.dialogShowing(form.getString(R.string.msg_groupuploUpdatedatasucess))
        val group = onServer.server.data.getAsJsonArray("ContactGroups")[0].asJsonObject
        assertEquals("Weekly orders", group["Answers"].asJsonObject["202"].asString)
        // Editing an answer leaves the members unchanged: 21 and 23, in order.
        assertEquals(listOf(21, 23), group["ContactIds"].asJsonArray.map { it.asInt })
    }

    @Test
    fun establishmentsGetTheirOwnDefaultContacts() {
        val home = onServer.logInToHome()
        AppOnServer.waitUntil { shows(home.window.decorView, "Site inspection", "Customer feedback") }
        val main = defaultContacts(home)
        // On the default-contacts screen, subtitleText opens the establishment defaults.
        main.binding.subtitleText.performClick()
        val screen = started(com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectEstablishmentActivity::class.java, main)
        // the activity whose establishments get default contacts; none picked is refused
        screen.binding.statusText.performClick()
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        val activities = Robolectric.buildActivity(com.app.magnitudegoldkotlin.ui.notificationlist.ActivityActivitiesSelection::class.java, request).setup().get()
        activities.mBinding.button.performClick()
        // Confirming with no activity selected shows the at-least-one message and returns nothing.
        AppOnServer.dialogShowing(activities.getString(R.string.msg_select_activity_atleastone))
        clickRow(activities.mBinding.recyclerView, "Site inspection")
        activities.mBinding.button.performClick()
        // The activity selection's result goes back to the establishment screen with its original
        // request, which makes it fetch that activity's establishments.
        shadowOf(screen).receiveResult(request, shadowOf(activities).resultCode, shadowOf(activities).resultIntent)
        // its establishments, fetched and stored on the phone, with the default contact each has
        AppOnServer.waitUntil { shows(screen.window.decorView, "North depot", "South depot", "Ben Brown") }
        clickRow(screen.binding.itemList, "North depot")
        pickContacts(screen, "Ann Adams")
        // The list shows the new pick beside the other establishment's existing default.
        AppOnServer.waitUntil { shows(screen.window.decorView, "Ann Adams", "Ben Brown") }
        screen.binding.actionButton.performClick()
        // The first establishment's default becomes 21. The ?. keeps the wait false while the key
        // is still absent.
        AppOnServer.waitUntil { onServer.server.data.getAsJsonArray("Establishments")[0].asJsonObject["DefaultContactId"]?.asInt == 21 }
        // The second establishment keeps its earlier default, 22.
        assertEquals(22, onServer.server.data.getAsJsonArray("Establishments")[1].asJsonObject["DefaultContactId"].asInt)
    }

    @Test
    fun aContactAddedOfflineIsKeptOnThePhone() {
        val home = onServer.logInToHome()
        val (screen, fragment) = openContactList(home)
        fragment.binding.fabOne.performClick()
        val form = started(AddContactActivity::class.java, screen)
        AppOnServer.waitUntil { showsParts(form.window.decorView, "Name", "Company") }
        // the network drops while the form is filled in
        onServer.goOffline()
        form.binding.button.performClick()
        // The required-name check runs offline as well.
        AppOnServer.dialogShowing(form.getString(R.string.msg_Please_enter) + " Name.")
        answer(form.binding.list, 0, "Eve Evans")
        answer(form.binding.list, 1, "Evans Ltd")
        form.binding.button.performClick()
        AppOnServer.dialogShowing(form.getString(R.string.msg_contactuploaddatasucess))
        // kept on the phone for the next sync; the server has not seen it
        fun stored(query: String) = TalvaTecApp.database!!.rawQuery(query, null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        // The typed answers are kept in the offline detail table until the next sync.
        assertTrue(stored("select Answer from OfflineContactDetail").containsAll(listOf("Eve Evans", "Evans Ltd")))
        // The same answers are also in ContactDetails rows flagged IsOffline=1.
        assertTrue(stored("select Detail from ContactDetails where IsOffline=1").containsAll(listOf("Eve Evans", "Evans Ltd")))
        // Searches every server contact's JSON text for the name, so the name anywhere in a
        // contact fails the check.
        assertTrue(onServer.server.data.getAsJsonArray("Contacts").none { it.toString().contains("Eve Evans") })
        // offline the list does not open a new form
        fragment.binding.fabOne.performClick()
        // Offline, the add-contact button shows msg_valid_crate_contact instead of starting a
        // form.
        AppOnServer.dialogShowing(screen.getString(R.string.msg_valid_crate_contact))
    }
}
