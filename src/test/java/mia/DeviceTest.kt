/*
 * Robolectric tests that drive the app's device-facing screens (signature pad, mobi list,
 * transfer, paged user list, QR scanners, camera, image comparison, map) against a server fixture
 * that is created before each test and stopped after it. Each test seeds the fixture's JSON data,
 * logs in or opens the feedback list, and works the screens by clicks, synthetic touch events or
 * events injected into library internals by reflection. Where one screen starts another for a
 * result, the test builds the started activity from the recorded intent and hands its result back
 * with receiveResult, so the request and its reply match. Assertions then read the screens, the
 * static stores in AppUtils and AppConstants, and the reports and uploads the server holds. The
 * helpers until and AppOnServer.waitUntil poll because loading and uploads finish on other threads
 * and on later looper frames.
 */
package mia

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.questions.ColorChooserAdapter
import androidx.appcompat.widget.SearchView
import app.util.AppConstants
import app.util.AppUtils
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.capture.CaptureFragment
import app.home.ActivityListAdapter
import com.app.magnitudegoldkotlin.TalvaTecApp
import app.databinding.SearchListBinding4
import app.establishment.EstablishmentAdapter
import app.establishment.EstablishmentFragment
import app.ui.handlers.EstablishmentUserAdapter
import com.app.magnitudegoldkotlin.ui.CommonActivity
import com.app.magnitudegoldkotlin.ui.establishmentuser.EstablishmentUserActivity
import com.app.magnitudegoldkotlin.ui.transferform.TransferActivity
import com.app.magnitudegoldkotlin.ui.mobilist.MobieListActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SignatureActivity
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel
import app.questions.QrScanResultCallback
import androidx.activity.result.ActivityResult
import com.app.magnitudegoldkotlin.ui.qrscanfeedback.QrScanFeedBackActivity
import com.app.magnitudegoldkotlin.ui.seenclient.ScanQRCodeActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.app.magnitudegoldkotlin.utils.CameraActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.PictureFormat
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URL
import com.app.magnitudegoldkotlin.ui.map.MapDetailActivity
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Proxy
import com.talvatec.mia.R
import app.feedback.handlers.FeedbackListAdapter
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import javax.imageio.ImageIO

/**
 * Jobs on the host's devices and the screens around them: L4 (signature), L8 (mobi list),
 * L6 (transfer), L1 (map), L2/L3 (QR scans), L5 (camera) and C13 (photo compared with the grid).
 */
@RunWith(RobolectricTestRunner::class)
class DeviceTest {
    /**
     * Replaced before every test, so each test works on the data of a new fixture; every helper
     * below reads the server through it.
     */
    private lateinit var onServer: AppOnServer

    /**
     * Runs before each test, so no test sees the fixture of another.
     */
    @Before
    fun startServer() {
        onServer = AppOnServer()
    }

    /**
     * JUnit runs this after each test, including failed ones, so the server is shut down either
     * way.
     */
    @After
    fun stopServer() = onServer.stop()

    /** A stroke of the finger across [view], from left to right. */
    private fun stroke(view: android.view.View) {
        // Every event carries the same down time, as a gesture's events must, while the event
        // times step on by 20 ms per move.
        val start = SystemClock.uptimeMillis()
        // The stroke runs along the vertical middle; a view that has not been laid out has height
        // 0, so the stroke then runs along its top edge.
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 10f, y, 0))
        // Eight moves: x goes 30, 50, up to 170, and i % 3 shifts y by 10, 20, 0, 10 and so on, so
        // the line wavers rather than lying flat.
        for (i in 1..8) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, MotionEvent.ACTION_MOVE, 10f + i * 20, y + (i % 3) * 10, 0))
        }
        // The up event lands at x 170, where the last move (10 + 8 × 20) ended, 40 ms after that
        // move.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 200, MotionEvent.ACTION_UP, 170f, y, 0))
    }

    /** Runs the main looper with its clock moving on (screens lay out on frames) until [condition] holds. */
    private fun until(condition: () -> Boolean) {
        // The deadline uses the real clock, because idleFor moves only Robolectric's looper clock
        // and would never reach a looper-based limit on its own.
        val end = System.nanoTime() + Duration.ofSeconds(10).toNanos()
        while (!condition()) {
            // After ten real seconds check throws IllegalStateException with this message, which
            // fails the test.
            check(System.nanoTime() < end) { "timed out waiting" }
            // Moves the main looper's clock on 20 ms and runs whatever falls due, so frame
            // callbacks and delayed posts fire as they would on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The real sleep lets background threads, such as the app's calls to the server, make
            // progress between polls.
            Thread.sleep(5)
        }
    }

    /**
     * Read fresh on every call, so a count taken after a submit includes the reports the server
     * added since.
     */
    private fun reports() = onServer.server.data.getAsJsonArray("Reports").map { it.asJsonObject }

    /**
     * From the start: the tile of Customer feedback (its Tell-Us answered), whose one establishment
     * and default contact lead to the form, once its rows show.
     */
    private fun customerFeedbackForm(): Pair<CaptureMainActivity, SeenClientFragment> {
        // Set in the server data before login, so the app receives the activity with the flag
        // already on; first throws if no activity of that name is seeded.
        onServer.server.data.getAsJsonArray("Activities").map { it.asJsonObject }.first { it.get("ActivityName").asString == "Customer feedback" }.addProperty("IsTellUsSubmitted", true)
        // Logging in first makes the home screen load the activities whose tile is searched for
        // below.
        val home = onServer.logInToHome()
        // Polls until the tile's name appears among the home screen's texts, that is, until the
        // activity list has arrived and been drawn.
        until { AppOnServer.textsOf(home.window.decorView).contains("Customer feedback") }
        // Of all the RecyclerViews on home, the tile list is the one whose adapter is an
        // ActivityListAdapter.
        val tiles = CaptureTest.viewsOf(home.window.decorView, RecyclerView::class.java).first { it.adapter is ActivityListAdapter }
        // The position comes from the adapter's list, and the cast on the next line needs the tile
        // at that position to be laid out and bound.
        val position = (tiles.adapter as ActivityListAdapter).mList.indexOfFirst { it.activityName == "Customer feedback" }
        (tiles.findViewHolderForAdapterPosition(position) as ActivityListAdapter.ActivityViewHolder).binding.footerText.performClick()
        // The click only records the start of the capture screen, so the test builds that screen
        // itself from the intent onServer.started returns for its class.
        val capture = Robolectric.buildActivity(CaptureMainActivity::class.java, onServer.started(CaptureMainActivity::class.java)).setup().get()
        // Looked up afresh on each call, because the CaptureFragment and its child form are
        // attached later; the safe calls give null until both exist.
        fun form() = (capture.currentFragment as? CaptureFragment)?.childFragmentManager?.fragments?.filterIsInstance<SeenClientFragment>()?.firstOrNull()
        // The form counts as ready only when its view exists, its questions are loaded and at
        // least one row has been laid out.
        until { form()?.view != null && form()!!.mListQuestions.isNotEmpty() && form()!!.binding.recyclerView.childCount > 0 }
        return capture to form()!!
    }

    /** The row of the form's question [questionId], scrolled into view. */
    private fun row(form: SeenClientFragment, questionId: Int): android.view.View {
        // Rows outside the visible part have no view holder, so the row's position is scrolled to
        // before its holder is fetched.
        val list = form.binding.recyclerView
        // The position is looked up by question id in the form's own list, which the adapter shows
        // in the same order.
        val position = form.mListQuestions.indexOfFirst { it.questionId == questionId }
        list.scrollToPosition(position)
        // Scrolling takes effect on a later layout pass, hence the wait until the holder exists.
        until { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Writes into the first EditText of the question's row, which is where a text question takes
     * its answer.
     */
    private fun answer(form: SeenClientFragment, questionId: Int, text: String) =
        CaptureTest.viewsOf(row(form, questionId), EditText::class.java).first().setText(text)

    /** The one file the server keeps, with the form's last report naming it for [key]: its bytes. */
    private fun uploadedWithTheForm(name: String, questionId: Int, key: String): ByteArray {
        // single fails unless the server holds exactly one uploaded file, so the tests that call
        // this attach one file only.
        val upload = onServer.server.data.getAsJsonArray("UploadedFiles").single().asJsonObject
        // The upload must keep the device's file name and the id of the question the file answers.
        assertEquals(name, upload.get("FileOriginalName").asString)
        assertEquals(questionId, upload.get("QuestionId").asInt)
        // The last report's Attachments map must name, under the given key, the same server file
        // name the upload record holds.
        assertEquals(upload.get("FileName").asString, reports().last().getAsJsonObject("Attachments").get(key).asString)
        // The bytes are downloaded from the server at its base URL plus the stored path, so the
        // comparison is with what the server actually kept.
        return URL(onServer.server.baseUrl() + upload.get("FilePath").asString).readBytes()
    }

    /**
     * The fixed screen size gives the pad a real width and height, which the PNG's size is
     * compared with below.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun signatureIsSavedAsAPngInTheChosenPenColour() {
        // the Customer feedback form asks for the customer's signature
        onServer.server.data.getAsJsonArray("Questions").add(JsonParser.parseString(
            "{\"SeenClientId\": 2, \"QuestionId\": 32, \"QuestionTitle\": \"Customer's signature\", \"QuestionTypeId\": 17, \"Required\": false, \"GroupId\": -1, \"Position\": 7, \"IsSignature\": true, \"IsDefaultDisplay\": true, \"FontSize\": 16, \"ActivityId\": 2}"))
        // The question is added before the form opens, so the form loads it with its other
        // questions.
        val (capture, form) = customerFeedbackForm()
        // the question's attach button opens the pad
        row(form, 32).findViewById<android.view.View>(R.id.ct_17_imgSelect).performClick()
        // The intent the attach button started is kept, as the same request is passed back with
        // the pad's result later.
        val request = shadowOf(capture).nextStartedActivityForResult.intent
        // The pad is built from that intent, and its title shows the question's title.
        val pad = Robolectric.buildActivity(SignatureActivity::class.java, request).setup().get()
        assertEquals("Customer's signature", pad.supportActionBar!!.title)
        // done on an empty pad: nothing is written, the screen says why
        shadowOf(pad).clickMenuItem(R.id.menu_signature_done)
        // Done on an empty pad must show the empty-signature message in a dialog and leave the pad
        // open.
        AppOnServer.dialogShowing(pad.getString(R.string.msg_empty_signature))
        assertFalse(pad.isFinishing)
        // the third colour of the chooser is the pen's
        (pad.binding.list.findViewHolderForAdapterPosition(2) as ColorChooserAdapter.ColorViewHolder).binding.textView.performClick()
        // The pen colour is not exposed, so it is read through reflection from the pad's private
        // mPaint field.
        val paint = pad.binding.signaturePad.javaClass.getDeclaredField("mPaint").apply { isAccessible = true }
        // Position 2 of the chooser is the third colour, and the paint must now hold penColors[2].
        assertEquals(pad.penColors[2], (paint.get(pad.binding.signaturePad) as android.graphics.Paint).color)
        // a stroke wiped with cancel leaves nothing to save
        stroke(pad.binding.signaturePad)
        // Cancel clears the pad, so the stroke drawn just before leaves it empty.
        shadowOf(pad).clickMenuItem(R.id.menu_signature_cancel)
        assertTrue(pad.binding.signaturePad.isEmpty)
        // Two new strokes give the pad content, so done now saves and finishes.
        stroke(pad.binding.signaturePad)
        stroke(pad.binding.signaturePad)
        assertFalse(pad.binding.signaturePad.isEmpty)
        // After done the pad finishes and returns the path of the saved file in
        // EXTRA_SIGNATURE_PATH.
        shadowOf(pad).clickMenuItem(R.id.menu_signature_done)
        assertTrue(pad.isFinishing)
        val file = File(shadowOf(pad).resultIntent.getStringExtra(AppConstants.EXTRA_SIGNATURE_PATH)!!)
        // The file sits in the folder named by app_folder inside the app's external files
        // directory and has a .png name.
        assertEquals(File(pad.getExternalFilesDir(null), pad.getString(R.string.app_folder)), file.parentFile)
        assertTrue(file.name.endsWith(".png"))
        val image = ImageIO.read(file)
        // The saved image has the pad's own pixel size, so the whole pad is saved at one to one
        // scale.
        assertEquals(pad.binding.signaturePad.width, image.width)
        assertEquals(pad.binding.signaturePad.height, image.height)
        // the question holds the PNG, which the server keeps with the form
        shadowOf(capture).receiveResult(request, shadowOf(pad).resultCode, shadowOf(pad).resultIntent)
        // AppUtils.mediaByQuestion is a static map; under question 32's key it must hold the
        // signature's path and nothing else.
        assertEquals(listOf(file.path), AppUtils.mediaByQuestion["0-0-32"]!!.map { it.url })
        // Question 3 gets a text answer before the form is confirmed.
        answer(form, 3, "Signed on delivery")
        form.binding.confirmButton.performClick()
        // The test counts on the submitted form arriving as the sixth report the server holds.
        until { reports().size == 6 }
        // The bytes the server kept must equal the PNG on the device, byte for byte.
        assertTrue(uploadedWithTheForm(file.name, 32, "32_0_0_1").contentEquals(file.readBytes()))
    }

    /** A mobi record as the app keeps it in its local Mobilist table. */
    private fun storeMobi(activityId: Int, reportId: String, establishment: String, user: String, text: String) {
        // TalvaTecApp.database is opened by the app, so each test stores records only after
        // logging in.
        TalvaTecApp.database!!.insert("Mobilist", null, ContentValues().apply {
            put("ActivityId", activityId)
            put("ReportId", reportId)
            put("EstablishmentName", establishment)
            put("UserName", user)
            put("DisplayText", text)
            // Every stored record gets the same fixed capture time.
            put("CaptureDate", "2026-12-01 10:00")
            // The link is built from the report id, so report "202" gets "m/202".
            put("MobiLink", "m/$reportId")
        })
    }

    /**
     * Checks the mobi list on the activity ids stored with the records, its search, and the record
     * it returns when picked.
     */
    @Test
    fun mobiListShowsTheActivitysStoredRecordsAndReturnsThePickedOne() {
        val home = onServer.logInToHome()
        // The text holds an asterisk, and the row is expected to show only "Pump check", the part
        // before it.
        storeMobi(1, "201", "North depot", "Ann", "Pump check*done")
        storeMobi(1, "202", "South depot", "Ben", "Valve check")
        // This record belongs to activity 2, so the list of activity 1 must leave it out.
        storeMobi(2, "203", "Head office", "Cy", "Desk check")
        // the activity opened last is the one whose records the list shows
        AppUtils.savePreference(home, AppConstants.KEY_ACTIVITY_ID, 1)
        val intent = Intent(home, MobieListActivity::class.java).putExtra(AppConstants.KEY_IS_SELECT_MOBI, true)
        val list = Robolectric.buildActivity(MobieListActivity::class.java, intent).setup().get()
        // On opening, the list shows a toast with the number of stored records of the activity,
        // here 2.
        assertEquals(list.getString(R.string.offline_mobilist_msg, 2), ShadowToast.getTextOfLatestToast())
        val rows = list.binding.recyclerView
        // The list must show exactly the two records of activity 1.
        assertEquals(2, rows.adapter!!.itemCount)
        val texts = AppOnServer.textsOf(rows)
        assertTrue(texts.containsAll(listOf("#201", "#202", "Ann", "Ben", "Pump check")))
        assertFalse(texts.contains("#203"))
        // a search that matches nothing leaves the list empty and says so
        val search = shadowOf(list).optionsMenu.findItem(R.id.actionSearchMobie).actionView as SearchView
        search.setQuery("nowhere", true)
        // Polls, since the filter may update the adapter after setQuery returns.
        AppOnServer.waitUntil { rows.adapter!!.itemCount == 0 }
        // With no match the screen shows the no-records message.
        assertTrue(AppOnServer.textsOf(list.window.decorView).contains(list.getString(R.string.no_records_found)))
        // The query "south" is lower case yet must match "South depot", so the search ignores
        // case.
        search.setQuery("south", true)
        // The query must leave only the South depot record.
        AppOnServer.waitUntil { rows.adapter!!.itemCount == 1 }
        // After the filter the list is laid out by hand at 480 × 800, so the remaining row gets a
        // view holder that can be clicked.
        shadowOf(Looper.getMainLooper()).idle()
        rows.measure(0, 0)
        rows.layout(0, 0, 480, 800)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Picking a row sets RESULT_OK and finishes the list.
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        // The picked record comes back as JSON in EXTRA_MOBI_RECORD and must be report 202 of
        // South depot.
        val picked = JsonParser.parseString(shadowOf(list).resultIntent.getStringExtra(MobieListActivity.EXTRA_MOBI_RECORD)).asJsonObject
        assertEquals("202", picked.get("ReportId").asString)
        assertEquals("South depot", picked.get("EstablishmentName").asString)
        assertTrue(list.isFinishing)
    }

    @Test
    fun mobiRecordWithNoTextAndNoUserIsListedAsAnonymous() {
        val home = onServer.logInToHome()
        storeMobi(1, "204", "East depot", "", "")
        AppUtils.savePreference(home, AppConstants.KEY_ACTIVITY_ID, 1)
        val list = Robolectric.buildActivity(MobieListActivity::class.java, Intent(home, MobieListActivity::class.java)).setup().get()
        assertTrue(AppOnServer.textsOf(list.binding.recyclerView).containsAll(listOf("#204", list.getString(R.string.anonyms))))
    }

    @Test
    fun mobiListOfAnActivityWithNoStoredRecordsSaysSo() {
        val home = onServer.logInToHome()
        storeMobi(1, "201", "North depot", "Ann", "Pump check")
        AppUtils.savePreference(home, AppConstants.KEY_ACTIVITY_ID, 2)
        val list = Robolectric.buildActivity(MobieListActivity::class.java, Intent(home, MobieListActivity::class.java)).setup().get()
        assertEquals(list.getString(R.string.offline_mobilist_msg, 0), ShadowToast.getTextOfLatestToast())
        assertEquals(null, list.binding.recyclerView.adapter)
        assertTrue(AppOnServer.textsOf(list.window.decorView).contains(list.getString(R.string.no_records_found)))
    }

    /**
     * Moves report 105 to another user through the establishments, the user picker and the
     * transfer screen, then checks the report on the server.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun formIsTransferredToTheUserPickedAtAnEstablishment() {
        // Logs in and opens the feedback list on the capture screen, whose rows carry the
        // more-options sheet.
        val capture = onServer.openFeedback()
        // The report object is the server's own, so the asserts at the end read what the transfer
        // wrote into it.
        val row = onServer.server.data.getAsJsonArray("Reports").map { it.asJsonObject }.first { it.get("ReportId").asInt == 105 }
        // the transfer option of the row's sheet opens the establishments with the row
        moreOption(capture, row.get("DisplayText").asString, R.id.toDateText).performClick()
        // The sheet started the common screen for a result; the test builds it from that recorded
        // intent.
        val common = Robolectric.buildActivity(CommonActivity::class.java, shadowOf(capture).nextStartedActivityForResult.intent).setup().get()
        // The common screen must host exactly one EstablishmentFragment.
        val places = common.supportFragmentManager.fragments.filterIsInstance<EstablishmentFragment>().single()
        // The fragment's binding is cast to SearchListBinding4, the layout whose list and action
        // button are used below.
        val screen = places.binding as SearchListBinding4
        // Polls until both establishments have loaded into the adapter.
        AppOnServer.waitUntil { places.adapterEstablishmentList?.itemCount == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppOnServer.textsOf(screen.recyclerView).containsAll(listOf("North depot", "South depot")))
        // going on with no establishment ticked is refused
        screen.actionButton.performClick()
        // With nothing ticked the action button shows the pick-at-least-one message instead of
        // going on.
        AppOnServer.dialogShowing(common.getString(R.string.msg_select_establishment_atleastone))
        ShadowDialog.getLatestDialog().dismiss()
        (screen.recyclerView.findViewHolderForAdapterPosition(1) as EstablishmentAdapter.ItemViewHolder).binding.checkBox.performClick()
        // With the row at position 1 ticked, the button starts the user picker for a result.
        screen.actionButton.performClick()
        val pick = shadowOf(common).nextStartedActivityForResult
        assertEquals(EstablishmentUserActivity::class.java.name, pick.intent.component!!.className)
        // the one other user of South depot is taken at once
        val users = Robolectric.buildActivity(EstablishmentUserActivity::class.java, pick.intent).setup().get()
        // With only one user to offer, the picker returns that user and finishes without a click.
        AppOnServer.waitUntil { users.isFinishing }
        // The picker's result goes back to the common screen, which then starts the transfer
        // screen.
        shadowOf(common).receiveResult(pick.intent, shadowOf(users).resultCode, shadowOf(users).resultIntent)
        val next = shadowOf(common).nextStartedActivity
        assertEquals(TransferActivity::class.java.name, next.component!!.className)
        val transfer = Robolectric.buildActivity(TransferActivity::class.java, next).setup().get()
        // The transfer screen opens with a confirmation dialog; its OK button sends the transfer.
        AppOnServer.dialogShowing(transfer.getString(R.string.msg_confirm_transferprocess) + " field?")
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.dialog_commonmsg_txtOkBtn).performClick()
        // The success message follows once the server has taken the transfer.
        AppOnServer.dialogShowing(transfer.getString(R.string.msg_success_transferprocess1) + " field")
        // The server must now hold the report under user 2 and establishment 2, flagged as
        // transferred, with the names of the old and new users.
        assertEquals(2, row.get("AppUserId").asInt)
        assertEquals(2, row.get("EstablishmentId").asInt)
        assertEquals("South depot", row.get("EstablishmentName").asString)
        assertTrue(row.get("IsTransferred").asBoolean)
        assertEquals("Dana Demo", row.get("TransferFrom").asString)
        assertEquals("Femi Field", row.get("TransferTo").asString)
    }

    /**
     * Checks that the user list, when the activity pages its lists, shows the last user of the
     * first page and then loads the second page.
     */
    @Test
    fun userListInPagesShowsTheLastUserOfAPageAndLoadsTheNext() {
        // the activity's lists come in pages: with 24 more users of its group, South depot's users fill a page of 20 and a page of 6
        onServer.server.data.getAsJsonArray("Activities")[0].asJsonObject.addProperty("IsPaging", true)
        val users = onServer.server.data.getAsJsonArray("Users")
        // Copies of the user at index 1 get ids 101 to 124, and names padded to two digits, from
        // "User 01" to "User 24".
        for (i in 1..24) users.add(users[1].asJsonObject.deepCopy().apply { addProperty("UserId", 100 + i); addProperty("UserName", "user$i"); addProperty("Name", "User %02d".format(i)) })
        // The transfer path is reused only to reach the user list of South depot.
        val capture = onServer.openFeedback()
        val row = onServer.server.data.getAsJsonArray("Reports").map { it.asJsonObject }.first { it.get("ReportId").asInt == 105 }
        moreOption(capture, row.get("DisplayText").asString, R.id.toDateText).performClick()
        val common = Robolectric.buildActivity(CommonActivity::class.java, shadowOf(capture).nextStartedActivityForResult.intent).setup().get()
        val places = common.supportFragmentManager.fragments.filterIsInstance<EstablishmentFragment>().single()
        AppOnServer.waitUntil { places.adapterEstablishmentList?.itemCount == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        ((places.binding as SearchListBinding4).recyclerView.findViewHolderForAdapterPosition(1) as EstablishmentAdapter.ItemViewHolder).binding.checkBox.performClick()
        (places.binding as SearchListBinding4).actionButton.performClick()
        // The user picker is built from the intent the establishments screen started, and only its
        // list is kept.
        val list = Robolectric.buildActivity(EstablishmentUserActivity::class.java, shadowOf(common).nextStartedActivityForResult.intent).setup().get().mBinding.recyclerView
        // Gives null until the adapter is an EstablishmentUserAdapter, then the names it shows.
        val names = { (list.adapter as? EstablishmentUserAdapter)?.filteredUsers?.map { it.name } }
        // the first page, without the user logged in, scrolled to its end: its last user has a row, and the loading row after it brings the next page
        AppOnServer.waitUntil { names()?.size == 19 }
        // Scrolling far past the end brings the last rows and the loading row after them into
        // view.
        list.scrollBy(0, list.height * 10)
        // Position 18, the last of the 19, must have a row of its own showing "User 18", not be
        // hidden by the loading row.
        assertEquals("User 18", (list.findViewHolderForAdapterPosition(18) as? EstablishmentUserAdapter.RowHolder)?.binding?.textLabel?.text?.toString())
        // The second page adds the last 6 users: 19 + 6 = 25.
        AppOnServer.waitUntil { names()?.size == 25 }
        // The seeded user comes first, then the 24 added users in order.
        assertEquals(listOf("Femi Field") + (1..24).map { "User %02d".format(it) }, names())
    }

    /** The scanner library decodes [text] in the camera's picture and hands it to the screen's scanner view. */
    private fun decode(view: BarcodeView, text: String) {
        // The decoder's result handler of the scanner view is private, so it is read by
        // reflection.
        val handler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(view) as android.os.Handler
        val result = BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null)
        // Sends the message the scanner library sends after decoding a code, carrying a result
        // with the given text, so no camera frame is needed.
        handler.obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded, result).sendToTarget()
        // Runs the main looper so the message is handled before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Scans a code for a QR question and checks that both the scanner's result and the form's
     * callback give that code as the answer.
     */
    @Test
    fun scannedCodeFillsTheQuestion() {
        val home = onServer.logInToHome()
        // Granting the camera permission keeps the scanner from asking for it.
        shadowOf(onServer.app).grantPermissions(android.Manifest.permission.CAMERA)
        // a QR question opens the scanner with the question, as QrScanHandler does
        val question = QuestionModel().apply {
            questionId = 31; questionTitle = "Asset tag"; isQRType = true
            questionOptions = arrayListOf(QuestionOptionsModel().apply { optionValue = "ASSET-0041" }, QuestionOptionsModel().apply { optionValue = "ASSET-0042" })
        }
        val intent = Intent(home, ScanQRCodeActivity::class.java).putExtra(AppConstants.EXTRA_QUESTION_JSON, Gson().toJson(question))
        val scanner = Robolectric.buildActivity(ScanQRCodeActivity::class.java, intent).setup().get()
        // The scanner's title is the scan_code string.
        assertEquals(scanner.getString(R.string.scan_code), scanner.supportActionBar!!.title)
        decode(scanner.binding.barcodeView.barcodeView, "ASSET-0042")
        assertTrue(scanner.isFinishing)
        // The scanner returns the question as JSON in EXTRA_RETURN_MODEL, now holding the scanned
        // code as its answer.
        val answered = Gson().fromJson(shadowOf(scanner).resultIntent.getStringExtra(AppConstants.EXTRA_RETURN_MODEL), QuestionModel::class.java)
        assertEquals(31, answered.questionId)
        assertEquals("ASSET-0042", answered.answer)
        // the form takes the code, one of the question's options, as the question's answer
        val form = SeenClientFragment().apply { mActivity = home; mListQuestions = arrayListOf(question) }
        // The scanner's result code and intent are passed to the callback as the result API would
        // deliver them.
        QrScanResultCallback(form, 1).onActivityResult(ActivityResult(shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent))
        assertEquals("ASSET-0042", form.mListQuestions[0].answer)
        // The answer is stored both on the question and in mapQuestionAnswer under the question id
        // 31.
        assertEquals("ASSET-0042", form.mapQuestionAnswer[31])
    }

    /**
     * Scans a code from the feedback list's scan item and checks the list is searched for it,
     * first with a code that matches a report and then with one that matches none.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun scannedCodeSearchesTheFeedbackList() {
        val capture = onServer.openFeedback()
        shadowOf(onServer.app).grantPermissions(android.Manifest.permission.CAMERA)
        val list = capture.currentFragment as FeedbackFragment
        // Polls until more than one row has loaded, so narrowing to one row can be told apart.
        AppOnServer.waitUntil { list.adapter!!.mListFeedBack.size > 1 }
        // the list's scan item opens the scanner, whose code the list is then searched for; a code of no form empties it
        for ((code, forms) in listOf("105" to listOf(105), "999" to emptyList())) {
            shadowOf(capture).clickMenuItem(R.id.feedback_scan)
            val request = shadowOf(capture).nextStartedActivityForResult.intent
            // The scan screen is built from the intent the scan item started, and its title text
            // is the scan_qr_feedabck string.
            val scan = Robolectric.buildActivity(QrScanFeedBackActivity::class.java, request).setup().get()
            assertEquals(scan.getString(R.string.scan_qr_feedabck), scan.binding.titleText.text.toString())
            decode(scan.binding.barcodeView.barcodeView, code)
            shadowOf(capture).receiveResult(request, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
            // For an empty expectation the list view must be hidden; otherwise the rows must be
            // exactly the expected reports.
            AppOnServer.waitUntil { if (forms.isEmpty()) list.binding.listView.visibility == android.view.View.GONE else list.adapter!!.mListFeedBack.map { it.reportId } == forms }
            // The scanned code is kept as the list's search text.
            assertEquals(code, list.modelAdvanceFilter.getSearchText())
        }
        // After the code with no match, the list stays hidden and the title text shows in its
        // place.
        assertEquals(android.view.View.GONE, list.binding.listView.visibility)
        assertEquals(android.view.View.VISIBLE, list.binding.titleText.visibility)
    }

    /**
     * Takes a photo for a form question in the app's camera and checks that the server keeps it
     * with the submitted form.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun photoTakenInTheAppForAQuestionIsSentWithTheForm() {
        val (capture, form) = customerFeedbackForm()
        // Both permissions are granted, so the camera screen opens without asking.
        shadowOf(onServer.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        // the photo question's attach button, then the camera of its dialog
        row(form, 30).findViewById<android.view.View>(R.id.ct_17_imgSelect).performClick()
        // The attach button opens a dialog whose camera option starts the camera screen for a
        // result.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_camera_dialog).performClick()
        val request = shadowOf(capture).nextStartedActivityForResult.intent
        val camera = Robolectric.buildActivity(CameraActivity::class.java, request).setup().get()
        // The capture button is pressed before a picture result exists; the screen then reports
        // isPaused.
        camera.binding.button1.performClick()
        assertTrue(camera.isPaused)
        // the camera hands the JPEG it shot to the camera view, which passes it to the screen's listener
        val shot = ByteArrayOutputStream().also { javax.imageio.ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        // PictureResult.Stub has a non-public constructor, so it is made by reflection and filled
        // by hand.
        val stub = PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        stub.data = shot
        stub.format = PictureFormat.JPEG
        stub.isSnapshot = true
        // The camera view's private callbacks object is fetched by reflection, and its
        // dispatchOnPictureTaken hands the picture to the screen's listener.
        val callbacks = CameraView::class.java.getDeclaredField("mCameraCallbacks").apply { isAccessible = true }.get(camera.binding.camera)
        callbacks.javaClass.getDeclaredMethod("dispatchOnPictureTaken", PictureResult.Stub::class.java).apply { isAccessible = true }.invoke(callbacks, stub)
        // Writing the file and finishing may happen after the call returns, hence the poll.
        AppOnServer.waitUntil { camera.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        // The result's data URI holds the path of the saved photo.
        val file = File(shadowOf(camera).resultIntent.data!!.path!!)
        // The photo lies directly in the external files directory, and its bytes are the JPEG
        // unchanged.
        assertEquals(camera.getExternalFilesDir(null), file.parentFile)
        assertTrue(file.readBytes().contentEquals(shot))
        // The path is also stored in the static AppConstants.picturePath.
        assertEquals(file.absolutePath, AppConstants.picturePath)
        // the question holds the photo's file, which the server keeps with the form
        shadowOf(capture).receiveResult(request, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        // Under question 30's key, the static media map must hold only the photo's path.
        assertEquals(listOf(file.absolutePath), AppUtils.mediaByQuestion["0-0-30"]!!.map { it.url })
        answer(form, 3, "Shelves restocked")
        form.binding.confirmButton.performClick()
        until { reports().size == 6 }
        // The bytes the server kept must equal the JPEG shot.
        assertTrue(uploadedWithTheForm(file.name, 30, "30_0_0_1").contentEquals(shot))
    }

    /**
     * Sends a photo to the server's image comparison and checks that the marked image it returns
     * becomes the question's answer.
     */
    @Test
    fun photoIsComparedWithTheReferenceGridAndTheMarkedImageAnswersTheQuestion() {
        val home = onServer.logInToHome()
        // the server announced where its image comparison runs
        AppOnServer.waitUntil { AppConstants.RON_API_URL == onServer.server.baseUrl() }
        val reference = onServer.server.baseUrl() + "files/reference-1.png"
        // the photo: the reference with the cell in row 2, column 4 of the 3 x 5 grid covered
        val photo = javax.imageio.ImageIO.read(URL(reference))
        // With cells 10 pixels wide and high, the white square at x 30 to 39 and y 10 to 19 covers
        // the cell in column 30 / 10 + 1 = 4, row 10 / 10 + 1 = 2.
        photo.createGraphics().apply { color = java.awt.Color.WHITE; fillRect(30, 10, 10, 10); dispose() }
        val photoFile = File(home.cacheDir, "photo.jpg").also { javax.imageio.ImageIO.write(photo, "png", it) }
        // The question names the reference image, which the comparison uses with the photo.
        val question = QuestionModel().apply { questionId = 9; originalImagePath = reference }
        // A form without a view, given its context, its activity and the question being answered.
        val form = SeenClientFragment().apply { hostContext = home; mActivity = home; mAttachQuestionModel = question }
        // The photo goes as the multipart field uploaded_image, carrying the file's name.
        val part = MultipartBody.Part.createFormData("uploaded_image", photoFile.name, photoFile.asRequestBody("image/jpeg".toMediaTypeOrNull()))
        // The dialog is shown first; the test waits for uploadRonImage to dismiss it when the
        // reply has been handled.
        val dialog = android.app.Dialog(home).apply { show() }
        form.uploadRonImage(reference, kotlin.jvm.internal.Ref.ObjectRef(), arrayListOf(part), dialog)
        AppOnServer.waitUntil { !dialog.isShowing }
        val answer = form.mAttachQuestionModel.answer
        // The answer is the URL of a grid image on the server.
        assertTrue(answer.startsWith(onServer.server.baseUrl() + "files/grid-"))
        // The same URL is stored in the static media map under the key AppUtils.buildQuestionKey
        // gives for the question.
        assertEquals(answer, AppUtils.getMediaByQuestion()[AppUtils.buildQuestionKey(question)]!![0].url)
        val marked = javax.imageio.ImageIO.read(URL(answer))
        // the changed cell is outlined in red; the others are the photo as taken
        assertEquals(0xff0000, marked.getRGB(30, 15) and 0xffffff)
        // Points (5, 5) and (10, 15) lie in other cells and must keep the photo's colour.
        assertEquals(photo.getRGB(5, 5) and 0xffffff, marked.getRGB(5, 5) and 0xffffff)
        assertEquals(photo.getRGB(10, 15) and 0xffffff, marked.getRGB(10, 15) and 0xffffff)
    }

    /** An implementation of the maps service interface [type] that answers each call with [answer]. */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args ?: emptyArray()) } as T

    /**
     * Opens the location of two reports and checks the map screen puts one marker at each report's
     * point and moves the camera there at zoom 20.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun formsCapturePointsAreMarkedOnTheMap() {
        // The feedback list must be open, as the location option sits in its rows' sheet.
        val capture = onServer.openFeedback()
        // the maps service: camera moves are (point, zoom); the map keeps the markers and camera moves it is given
        CameraUpdateFactory.zza(service<ICameraUpdateFactoryDelegate> { name, args ->
            if (name == "newLatLngZoom") ObjectWrapper.wrap(Pair(args[0] as LatLng, args[1] as Float)) else null
        })
        // Reports 104 and 105 are each taken through the map screen in turn.
        for (row in onServer.server.data.getAsJsonArray("Reports").map { it.asJsonObject }.filter { it.get("ReportId").asInt in setOf(104, 105) }) {
            // the location option of the row's sheet
            moreOption(capture, row.get("DisplayText").asString, R.id.typeText).performClick()
            // The map screen is started without a result, so its intent is taken from the
            // application's started activities.
            val intent = shadowOf(onServer.app).nextStartedActivity
            assertEquals(MapDetailActivity::class.java.name, intent.component!!.className)
            // A new map screen is built for each report, and new lists record what that screen
            // alone does.
            val screen = Robolectric.buildActivity(MapDetailActivity::class.java, intent).setup().get()
            val markers = ArrayList<MarkerOptions>()
            val moves = ArrayList<Any>()
            // The map is a GoogleMap over a proxy delegate that records each added marker and each
            // camera update, unwrapped back to the value the stubbed factory wrapped.
            screen.onMapReady(GoogleMap(service<IGoogleMapDelegate> { name, args ->
                when (name) {
                    "addMarker" -> markers.add(args[0] as MarkerOptions)
                    "moveCamera" -> moves.add(ObjectWrapper.unwrap<Any>(args[0] as IObjectWrapper))
                }
                // Every call on the proxy map answers null.
                null
            }))
            // The point comes from the report's Latitude and Longitude.
            val point = LatLng(row.get("Latitude").asDouble, row.get("Longitude").asDouble)
            assertEquals(point, markers.single().position)
            // The marker's title is "#" and the report id, and its snippet includes the latitude.
            assertEquals("#" + row.get("ReportId").asString, markers.single().title)
            assertTrue(markers.single().snippet!!.contains(point.latitude.toString()))
            // The one camera move must be the (point, zoom) pair the stubbed newLatLngZoom made,
            // so the screen moves to the point at zoom 20.
            assertEquals(Pair(point, 20f), moves.single())
        }
    }

    /** The option [optionId] of the more-options sheet of the list's row that shows [form]. */
    private fun moreOption(capture: CaptureMainActivity, form: String, optionId: Int): android.view.View {
        // The feedback list is the capture screen's current fragment.
        val fragment = capture.currentFragment as FeedbackFragment
        // Waits until the first load is done and a row showing the form's text is in the adapter.
        AppOnServer.waitUntil { !fragment.isFirstLoad && fragment.adapter!!.mListFeedBack.any { it.displayText == form } }
        val position = fragment.adapter!!.mListFeedBack.indexOfFirst { it.displayText == form }
        val list = fragment.binding.listView
        list.scrollToPosition(position)
        // Measuring again at the list's own size and laying it out makes the scrolled-to row get a
        // bound view holder.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(list.width, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(list.height, android.view.View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        // Robolectric's system clock is moved two seconds on before the row's icon is clicked.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        (list.findViewHolderForAdapterPosition(position) as FeedbackListAdapter.FeedbackRowViewHolder).feedBackListBinding.rightIcon.performClick()
        // The sheet is the latest dialog; the option is looked up in it by id.
        return ShadowDialog.getLatestDialog().findViewById(optionId)
    }

    /**
     * Records a video in the app's camera and checks the file and request id the screen returns.
     */
    @Test
    fun videoRecordedInTheAppIsReturnedAsAFileWithTheRequestId() {
        val home = onServer.logInToHome()
        shadowOf(onServer.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        // The request id 8 is passed in and must come back unchanged in the result.
        val intent = Intent(home, CameraActivity::class.java).putExtra(AppConstants.REQUEST_ID, 8)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        // the switch puts the camera in video mode; the capture button then starts and stops the recording
        camera.binding.textView2.performClick()
        assertEquals(Mode.VIDEO, camera.binding.camera.mode)
        assertEquals(camera.getString(R.string.capture_photo), camera.binding.textView2.text.toString())
        // the Recording mark shows only while recording
        assertEquals(android.view.View.INVISIBLE, camera.binding.textView1.visibility)
        camera.binding.button1.performClick()
        // The first press starts recording.
        assertTrue(camera.isRecording)
        assertEquals(android.view.View.VISIBLE, camera.binding.textView1.visibility)
        camera.binding.button1.performClick()
        assertEquals(android.view.View.INVISIBLE, camera.binding.textView1.visibility)
        // the camera hands the video it recorded to the camera view, which passes it to the screen's listener
        val video = File(camera.getExternalFilesDir(null), "video_1.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // VideoResult.Stub also has a non-public constructor, so it is made by reflection and
        // given the file.
        val stub = VideoResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        stub.file = video
        val callbacks = CameraView::class.java.getDeclaredField("mCameraCallbacks").apply { isAccessible = true }.get(camera.binding.camera)
        // dispatchOnVideoTaken on the camera view's private callbacks hands the video to the
        // screen's listener.
        callbacks.javaClass.getDeclaredMethod("dispatchOnVideoTaken", VideoResult.Stub::class.java).apply { isAccessible = true }.invoke(callbacks, stub)
        AppOnServer.waitUntil { camera.isFinishing }
        // After the video is handed over, the screen is no longer recording.
        assertFalse(camera.isRecording)
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        val result = shadowOf(camera).resultIntent
        // The result carries back request id 8, the type video/mp4 and the video file's path as
        // its data.
        assertEquals(8, result.getIntExtra(AppConstants.REQUEST_ID, 0))
        assertEquals("video/mp4", result.type)
        assertEquals(video.path, result.data!!.path)
    }
}

