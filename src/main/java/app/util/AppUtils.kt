package app.util

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.LongRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.math.max
import kotlin.math.roundToInt

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.feedback.AdvanceSearchFormFilterActivity
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity
import com.app.magnitudegoldkotlin.ui.welcome.WelcomeActivity
import com.app.magnitudegoldkotlin.utils.FlowLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.Firebase
import com.talvatec.data.MediaModel
import com.talvatec.data.OfflineContactModel
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.data.ThemeModel
import com.talvatec.mia.R

import app.callbacks.ActionClickListener2
import app.callbacks.ClickActionListener2
import app.callbacks.DetailClickListener
import app.callbacks.DetailViewClickListener
import app.callbacks.DownloadCancelClickListener
import app.database.LocalStore
import app.databinding.DialogMobilepopupBinding
import app.databinding.HeaderBinding
import app.dialog.CloseClickListener
import app.feedbackdetail.observer.BaseActivity
import app.listeners.BackClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import state.AnswerState

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.destination

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.DateFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONObject

object AppUtils {
    /**
     * Questions keep the order in which they were first added, and media keep the order added
     * within each question. getMediaMap returns this same instance.
     */
    @JvmField
    val mediaByQuestion = LinkedHashMap<String, ArrayList<MediaModel>>()
    @JvmField
    var isDownloading: Boolean = false
    @JvmField
    val showListener = DialogShowListener()
    @JvmField
    val dismissListener = DialogDismissListener()

    init {
        HashMap<String, Any>()
    }

    /**
     * Retrieves an integer value from SharedPreferences.
     *
     * @param ctx The [Context] used to access SharedPreferences.
     * @return The stored integer value, defaulting to 0.
     */
    fun getIntPreference(ctx: Context): Int {
        // The cast to Int holds because the default 0 selects getInt. A value stored under this
        // key with another type throws instead.
        return getPreference(ctx, AppConstants.KEY_COUNT_VALUE, 0) as Int
    }


    /**
     * Retrieves the stored user ID from the local database.
     *
     * It queries the "UserInfo" table and returns the value of the "UserId" column
     * from the first record (if available). If no record exists it returns 0.
     *
     * @return The user ID stored in the database, or 0 if not found.
     */
    @JvmStatic
    fun getUserId(): Int {
        // Only the first UserInfo row is read. With no database or no row, the result is 0.
        var userId = 0
        val selectQuery = "Select * from UserInfo"
        val db = TalvaTecApp.database
        val cursor: Cursor? = db?.rawQuery(selectQuery, null)
        try {
            cursor?.let { cur ->
                if (cur.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException for a missing column,
                    // and nothing in this method catches it.
                    userId = cur.getInt(cur.getColumnIndexOrThrow("UserId"))
                }
            }
        } finally {
            cursor?.close()
        }
        return userId
    }

    /**
     * Retrieves the Group ID of the logged-in user from the local database.
     *
     * It runs a query on the "UserInfo" table and returns the value of the "GroupId" column.
     * If the record is not found or an error occurs, it returns 0 as the default value.
     *
     * @return The Group ID of the user, or 0 if not found or an error occurs.
     */
    fun getGroupId(): Int {
        var groupId = 0
        val selectQuery = "Select * from UserInfo"
        val db = TalvaTecApp.database
        val cursor: Cursor? = db?.rawQuery(selectQuery, null)
        try {
            if (cursor?.moveToFirst() == true) {
                groupId = cursor.getInt(cursor.getColumnIndexOrThrow("GroupId"))
            }
        } catch (sqle: android.database.sqlite.SQLiteException) {
            sqle.printStackTrace()
        } finally {
            cursor?.close()
        }
        return groupId
    }

    /**
     * Checks if the logged-in user has area manager rights.
     *
     * It queries the "UserInfo" table and checks the value of the "IsAreaManager" column.
     * Returns true if the user is marked as an area manager, otherwise false.
     *
     * @return True if the user is an area manager, false otherwise.
     */
    fun isAreaManager(): Boolean {
        val selectQuery = "Select * from UserInfo"
        val db = TalvaTecApp.database
        // Unlike getUserId, a null database throws NullPointerException here.
        val cursor: Cursor? = db!!.rawQuery(selectQuery, null)
        var isManager = false
        try {
            if (cursor?.moveToFirst() == true) {
                // Any non-zero value counts, whereas hasResolveAllRights accepts only 1.
                isManager = cursor.getInt(cursor.getColumnIndexOrThrow("IsAreaManager")) != 0
            }
        } catch (sqle: android.database.sqlite.SQLiteException) {
            sqle.printStackTrace()
        } finally {
            cursor?.close()
        }
        return isManager
    }

    /**
     * Checks if the logged-in user has the right to resolve all items.
     *
     * @return True if the "ResolveAllRights" column of "UserInfo" is 1, false otherwise.
     */
    fun hasResolveAllRights(): Boolean {
        val db = TalvaTecApp.database
        val cursor: Cursor? = db!!.rawQuery("Select * From UserInfo", null)
        var hasRights = false
        try {
            // Only exactly 1 grants the right, so 2 or -1 do not.
            if (cursor != null && cursor.moveToFirst()
                && cursor.getInt(cursor.getColumnIndexOrThrow("ResolveAllRights")) == 1
            ) {
                hasRights = true
            }
        } catch (sqle: SQLiteException) {
            sqle.printStackTrace()
        } finally {
            cursor?.close()
        }
        return hasRights
    }

    /**
     * Retrieves the contact form ID of the logged-in user from the local database.
     *
     * @return The "ContactFormId" value of "UserInfo", or 0 if not found or an error occurs.
     */
    fun getContactFormId(): Int {
        val db = TalvaTecApp.database
        val cursor: Cursor? = db!!.rawQuery("Select * from UserInfo", null)
        var contactFormId = 0
        try {
            if (cursor != null && cursor.moveToFirst()) {
                contactFormId = cursor.getInt(cursor.getColumnIndexOrThrow("ContactFormId"))
            }
        } catch (sqle: SQLiteException) {
            sqle.printStackTrace()
        } finally {
            cursor?.close()
        }
        return contactFormId
    }


    /**
     * Retrieves the stored group name of the logged-in user from the local database.
     *
     * It queries the "UserInfo" table and returns the value of the "GroupName" column.
     * Returns an empty string if the value is not found or in case of an error.
     *
     * @return The group name of the user, or an empty string if not found or an error occurs.
     */
    fun getGroupName(): String {
        var groupName = ""
        val selectQuery = "Select * from UserInfo"
        val db = TalvaTecApp.database
        val cursor: Cursor? = db?.rawQuery(selectQuery, null)
        try {
            if (cursor?.moveToFirst() == true) {
                cursor.moveToFirst()
                groupName = cursor.getString(cursor.getColumnIndexOrThrow("GroupName"))
            }
        } catch (sqle: android.database.sqlite.SQLiteException) {
            sqle.printStackTrace()
        } finally {
            cursor?.close()
        }
        return groupName
    }


    /**
     * Retrieves the currently logged-in user's display name from the local database.
     *
     * It queries the "UserInfo" table and returns the value of the "Name" column.
     * Returns an empty string if no name is found or in case of an error.
     *
     * @return The display name of the user, or an empty string if not found or an error occurs.
     */
    fun getUserDisplayName(): String {
        val db: SQLiteDatabase? = TalvaTecApp.database

        Log.i("Query", "Select * from UserInfo")

        val cur: Cursor? = db!!.rawQuery("Select * from UserInfo", null)
        var userName = ""
        try {
            if (cur != null && cur.moveToFirst()) {
                userName = cur.getString(cur.getColumnIndexOrThrow("Name"))
            }
        } catch (sqle: SQLiteException) {
            sqle.printStackTrace()
        } finally {
            cur?.close()
        }
        return userName
    }

    /**
     * Retrieves the "Name" column of the logged-in user from the local database.
     *
     * @return The name of the user, or an empty string if not found or an error occurs.
     */
    fun getUserFullName(): String {
        val db: SQLiteDatabase? = TalvaTecApp.database

        Log.i("Query", "Select * from UserInfo")

        // This reads the same Name column as getUserDisplayName, so both return the same text.
        val cur: Cursor? = db!!.rawQuery("Select * from UserInfo", null)
        var userName = ""
        try {
            if (cur != null && cur.moveToFirst()) {
                userName = cur.getString(cur.getColumnIndexOrThrow("Name"))
            }
        } catch (sqle: SQLiteException) {
            sqle.printStackTrace()
        } finally {
            cur?.close()
        }
        return userName
    }

    /**
     * Returns the ANDROID_ID of the device.
     *
     * @param context The [Context] used to access system settings.
     * @return The Android ID as a [String].
     */
    fun getAndroidId(context: Context): String {
        // ANDROID_ID is a 64-bit value in hex form, read from the secure settings of this device.
        return android.provider.Settings.Secure.getString(
            context.contentResolver,
            android.provider.Settings.Secure.ANDROID_ID
        )
    }

    /**
     * Retrieves the login user name of the logged-in user from the local database.
     *
     * @return The "UserName" value of "UserInfo", or an empty string if not found or an error occurs.
     */
    fun getLoginUserName(): String {
        // A null database skips the query and gives "".
        val db: SQLiteDatabase? = TalvaTecApp.database
        var cur: Cursor? = null
        var value: String = ""

        if (db != null) {
            cur = db.rawQuery("Select * from UserInfo", null)
        }
        try {
            if (cur != null && cur.moveToFirst()) {
                value = cur.getString(cur.getColumnIndexOrThrow("UserName"))
            }
        } catch (sqle: SQLiteException) {
            sqle.printStackTrace()
        } finally {
            cur?.close()
        }
        return value
    }

    /**
     * Retrieves the stored password hash of the logged-in user from the local database.
     *
     * @return The "Password" value of "UserInfo", or an empty string if not found or an error occurs.
     */
    fun getUserPassword(): String {
        val db: SQLiteDatabase? = TalvaTecApp.database
        var cur: Cursor? = null
        var value: String = ""

        if (db != null) {
            cur = db.rawQuery("Select * from UserInfo", null)
        }
        try {
            if (cur != null && cur.moveToFirst()) {
                value = cur.getString(cur.getColumnIndexOrThrow("Password"))
            }
        } catch (sqle: SQLiteException) {
            sqle.printStackTrace()
        } finally {
            cur?.close()
        }
        return value
    }


    /**
     * Retrieves the stored user email address from the local database.
     *
     * @return The stored email address, or an empty string if not found.
     */
    fun getUserEmailAddress(): String {
        val db: SQLiteDatabase? = TalvaTecApp.database
        Log.i("Query", "Select * from UserInfo")

        val cur: Cursor? = db!!.rawQuery("Select * from UserInfo", null)
        var value: String = ""

        try {
            if (cur != null && cur.moveToFirst()) {
                value = cur.getString(cur.getColumnIndexOrThrow("Email"))
            }
        } catch (sqle: SQLiteException) {
            sqle.printStackTrace()
        } finally {
            cur?.close()
        }
        return value
    }

    /**
     * Looks up the contact linked to an establishment, then to an activity, then to the user.
     *
     * @param activityId The activity ID.
     * @param establishmentId The establishment ID.
     * @return "contactId~isGroup" of the first match, or "0~false" if none is found.
     */
    fun getContactInfo(activityId: Int, establishmentId: String): String {
        // The lookup order sets the priority: an establishment's contact wins over the activity's,
        // and the activity's wins over the user's. Only rows with ContactID > 0 count.
        val db = TalvaTecApp.database!!
        var contactId = 0
        var isGroup = false

        // The establishment ID is bound as an argument. The activity ID and user ID are Ints
        // joined into the SQL text.
        val establishmentCursor = db.rawQuery(
            "select * from establishment where EstablishmentID=? and ContactID>0",
            arrayOf(establishmentId)
        )
        try {
            if (establishmentCursor != null && establishmentCursor.moveToFirst()) {
                contactId = establishmentCursor.getInt(establishmentCursor.getColumnIndexOrThrow("ContactId"))
                isGroup = establishmentCursor.getInt(establishmentCursor.getColumnIndexOrThrow("IsGroup")) > 0
                establishmentCursor.close()
                // The result has the form "contactId~isGroup", for example "42~true", and callers
                // split it on "~".
                return "$contactId~$isGroup"
            }
        } catch (sqle: SQLiteException) {
            sqle.printStackTrace()
        } finally {
            establishmentCursor.close()
        }

        val activityCursor: Cursor? =
            db.rawQuery("select * from Activity where ActivityID=" + activityId + " and ContactID>0", null)
        try {
            if (activityCursor != null && activityCursor.moveToFirst()) {
                contactId = activityCursor.getInt(activityCursor.getColumnIndexOrThrow("ContactId"))
                isGroup = activityCursor.getInt(activityCursor.getColumnIndexOrThrow("IsGroup")) > 0
                activityCursor.close()
                return "$contactId~$isGroup"
            }
        } catch (sqle: SQLiteException) {
            sqle.printStackTrace()
        } finally {
            activityCursor?.close()
        }

        val userCursor: Cursor? =
            db.rawQuery("select * from UserInfo where UserID=" + getUserId() + " and ContactID>0", null)
        try {
            if (userCursor != null && userCursor.moveToFirst()) {
                contactId = userCursor.getInt(userCursor.getColumnIndexOrThrow("ContactId"))
                isGroup = userCursor.getInt(userCursor.getColumnIndexOrThrow("IsGroup")) > 0
                userCursor.close()
                return "$contactId~$isGroup"
            }
        } catch (sqle: SQLiteException) {
            sqle.printStackTrace()
        } finally {
            userCursor?.close()
        }
        // Reached only when no query finds a row or every query failed. In that case it returns
        // "0~false".
        return "$contactId~$isGroup"
    }

    /**
     * Marks the contacts linked to activities, the user and establishments as default.
     */
    fun updateDefaultContacts() {
        val db = TalvaTecApp.database!!
        // group_concat joins all IDs into one comma list such as "5,9,5". union all keeps
        // duplicates, which the IN clause ignores.
        val cursor: Cursor? = db.rawQuery(
            "select group_concat(ContactID,',') as ContactID from (select ContactId from activity where ContactID > 0  union all select ContactID from UserInfo where ContactId>0 union all select ContactID from Establishment where ContactId>0)",
            null
        )
        var contactIds = ""
        try {
            if (cursor != null && cursor.moveToFirst()) {
                val value = cursor.getString(cursor.getColumnIndexOrThrow("ContactID"))
                if (!value.isNullOrEmpty()) {
                    contactIds = cursor.getString(cursor.getColumnIndexOrThrow("ContactID"))
                }
            }
        } catch (sqle: SQLiteException) {
            sqle.printStackTrace()
        } finally {
            cursor?.close()
        }
        // The list goes into the SQL text as it is. With no IDs the clause reads "in ()", which
        // SQLite accepts and which matches no row.
        db.execSQL("update ContactDetails set IsDefault=" + AppConstants.ENABLED_FLAG + " where ContactMasterId in (" + contactIds + ")")
    }

    /**
     * Returns the number of submitted offline forms plus the number of offline contacts.
     */
    fun getPendingOfflineCount(): Int {
        val db = TalvaTecApp.database
        val outDataList: ArrayList<OutDataModel> = AppConstants.OUT_DATA_LIST
        // Only submitted forms (isDraft=0) are counted, while every row of OfflineContact counts.
        val formCursor: Cursor? = db?.rawQuery("Select Count(*) from OfflineCapture where isDraft=0", null)
        var formCount = 0
        try {
            if (formCursor != null && formCursor.moveToFirst()) {
                formCursor.moveToFirst()
                formCount = formCursor.getInt(0)
            }
        } catch (sqle: SQLiteException) {
            sqle.printStackTrace()
        } finally {
            formCursor?.close()
        }

        val contactDb = TalvaTecApp.database
        val contactCursor: Cursor? = contactDb?.rawQuery("Select Count(*) from OfflineContact", null)
        var contactCount = 0
        try {
            if (contactCursor != null && contactCursor.moveToFirst()) {
                contactCursor.moveToFirst()
                contactCount = contactCursor.getInt(0)
            }
        } catch (sqle: SQLiteException) {
            sqle.printStackTrace()
        } finally {
            contactCursor?.close()
        }
        return formCount + contactCount
    }

    /**
     * Builds a JSON array of all offline contacts with their form data.
     */
    fun getOfflineContactJson(): JSONArray {
        val jsonArray = JSONArray()
        val db = TalvaTecApp.database
        var mConcatList: ArrayList<OfflineContactModel>? = null
        val cursor: Cursor? = db?.rawQuery("Select * from OfflineContact", null)
        try {
            if (cursor != null && cursor.moveToFirst()) {
                mConcatList = ArrayList()
                do {
                    val model = OfflineContactModel()
                    model.Id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                    model.ContactFromId = cursor.getInt(cursor.getColumnIndexOrThrow("ContactFromId"))
                    model.GroupId = cursor.getInt(cursor.getColumnIndexOrThrow("GroupId"))
                    model.isOffline = cursor.getInt(cursor.getColumnIndexOrThrow("isOffline"))
                    model.IsGroup = cursor.getInt(cursor.getColumnIndexOrThrow("IsGroup"))
                    model.ExistingOffline = cursor.getString(cursor.getColumnIndexOrThrow("ExistingOffline"))
                    model.ExistingOnLine = cursor.getString(cursor.getColumnIndexOrThrow("ExistingOnLine"))
                    model.IsSubContact = cursor.getInt(cursor.getColumnIndexOrThrow("IsSubContact"))
                    model.LgActivityId = cursor.getInt(cursor.getColumnIndexOrThrow("lgActivityId"))
                    // FormData holds the string form of the detail record, so it goes into the
                    // JSON as a string value.
                    model.FormData = LocalStore.getOfflineContactJson(model.Id).toString()
                    mConcatList.add(model)
                } while (cursor.moveToNext())
            }
        } catch (sqle: SQLiteException) {
            sqle.printStackTrace()
        } finally {
            cursor?.close()
        }

        if (mConcatList != null && mConcatList.size > 0) {
            for (i in 0 until mConcatList.size) {
                val model = mConcatList[i]
                val jsonObject = JSONObject()
                // The keys differ from the column names: lgActivityId becomes ActivityId, Id
                // becomes ContactMasterId and ContactFromId becomes ContactFormId.
                jsonObject.put("ActivityId", model.LgActivityId)
                jsonObject.put("GroupId", model.GroupId)
                jsonObject.put("ContactMasterId", model.Id)
                jsonObject.put("ContactFormId", model.ContactFromId)
                jsonObject.put("FormData", model.FormData)
                jsonArray.put(jsonObject)
            }
        }
        // An empty table or a query error gives an empty array.
        return jsonArray
    }

    /**
     * Returns the current date formatted using [AppConstants.DATE_TIME_FORMAT].
     *
     * @return A string representing the current date.
     */
    fun getCurrentDate(): String {
        val date = Calendar.getInstance().time
        // Locale.US keeps digits and month names the same whatever the device language is.
        return SimpleDateFormat(AppConstants.DATE_TIME_FORMAT, Locale.US).format(date)
    }

    /**
     * Formats a given time in milliseconds into a date string using the specified pattern.
     *
     * @param time The time in milliseconds since epoch.
     * @param pattern The desired date format pattern.
     * @return The formatted date string.
     */
    @JvmStatic
    fun formatMillis(time: Long, pattern: String): String {
        // The time is formatted in the device's default time zone.
        val format: DateFormat = SimpleDateFormat(pattern, AppConstants.APP_LOCALE)
        val calendarNow = Calendar.getInstance()
        calendarNow.timeInMillis = time
        return format.format(calendarNow.time)
    }

    /**
     * Adds the given number of days to a date and returns it with the time "00:01:00".
     *
     * @param days The number of days to add.
     * @param strDate The date in [AppConstants.DATE_TIME_FORMAT].
     * @return The new date in [AppConstants.DATE_FORMAT] followed by " 00:01:00".
     */
    fun getDateAfterDays(days: Int, strDate: String?): String {
        val format: DateFormat = SimpleDateFormat(AppConstants.DATE_TIME_FORMAT, Locale.US)
        val calendar = Calendar.getInstance()
        try {
            // An unparsable date leaves the calendar at the current moment, so the days are added
            // to now.
            calendar.time = format.parse(strDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Adding to DAY_OF_MONTH carries over into months and years, and a negative count goes
        // back in time.
        calendar.add(Calendar.DAY_OF_MONTH, days)
        // The time part of the result is always " 00:01:00", whatever time the input had.
        return SimpleDateFormat(AppConstants.DATE_FORMAT, Locale.US).format(calendar.time) + " 00:01:00"
    }

    /**
     * Formats a date in UTC using [AppConstants.UTC_DATE_FORMAT].
     */
    fun formatUtcDate(date: Date): String {
        val format: DateFormat = SimpleDateFormat(AppConstants.UTC_DATE_FORMAT, Locale.US)
        // The zone is forced to UTC so the text does not depend on the device zone.
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(date)
    }

    /**
     * Removes the last character from the given string.
     *
     * @param strText The string to process.
     * @return The string with the last character removed, or the input if it is null or empty.
     */
    fun dropLastChar(strText: String?): String? {
        var text = strText
        // Ensure the string is not empty before dropping the last character
        if (!text.isNullOrEmpty()) {
            // "abc" gives "ab". null and "" come back unchanged.
            text = text.substring(0, text.length - 1)
        }
        return text
    }

    /**
     * Removes all square brackets from the given text.
     */
    fun removeBrackets(displayText: String): String {
        // "[a, b]", the form a List prints as, gives "a, b". Brackets inside the values are
        // removed too.
        return displayText.replace("[", "").replace("]", "")
    }

    /**
     * Splits a value on [AppConstants.VALUE_SEPARATOR].
     *
     * @return The parts of the value, or the value twice if it has no separator.
     */
    fun splitValue(value: String): Array<String> {
        val separator = AppConstants.VALUE_SEPARATOR
        // A string separator is matched literally, not as a regex. With no separator, "x" gives
        // ["x", "x"], so index 1 always exists.
        return if (value.contains(separator)) value.split(separator).toTypedArray() else arrayOf(value, value)
    }

    /**
     * Builds the key of a question from its repetitive group, box and question IDs.
     */
    fun getQuestionKey(queModel: QuestionModel): String {
        // For example, group 0, box 3 and question 12 give "0-3-12".
        return queModel.IsRepetitiveGroupId.toString() + "-" + queModel.boxId + "-" + queModel.questionId
    }

    /**
     * Returns true when the value is not 0.
     */
    fun intToBoolean(value: Int): Boolean {
        // Negative values are true as well.
        return value != 0
    }

    /**
     * Parses a date string using the specified format and returns a [Date] object.
     *
     * @param dateStr The date string to be parsed.
     * @param formatted The format pattern to use for parsing.
     * @return A [Date] object if parsing is successful; null otherwise.
     */
    fun parseDateWithFormat(dateStr: String?, formatted: String?): Date? {
        val format: DateFormat = SimpleDateFormat(formatted, Locale.US)
        return try {
            format.parse(dateStr)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Parses a date in [AppConstants.DATE_TIME_FORMAT], falling back to the current date.
     */
    fun parseDefaultDate(strDate: String): Date {
        val format: DateFormat = SimpleDateFormat(AppConstants.DATE_TIME_FORMAT, Locale.US)
        // The date starts as now and stays that way if parsing fails.
        var date = Date()
        try {
            date = format.parse(strDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * Parses a date in [AppConstants.DATE_TIME_FORMAT]; an empty or invalid value gives the current date.
     */
    @JvmStatic
    fun parseDateOrToday(strDate: String): Date {
        // An empty string returns now without any parsing.
        if (strDate.length <= 0) {
            return Date()
        }
        val format: DateFormat = SimpleDateFormat(AppConstants.DATE_TIME_FORMAT, Locale.US)
        var date = Date()
        try {
            date = format.parse(strDate)
            println(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * Parses a date in [AppConstants.DISPLAY_DATE_FORMAT]; an invalid value gives the current date.
     */
    @JvmStatic
    fun parseDateTime(strDate: String): Date {
        val format: DateFormat = SimpleDateFormat(AppConstants.DISPLAY_DATE_FORMAT, Locale.US)
        var date = Date()
        try {
            date = format.parse(strDate)
            println(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * Parses a date in [AppConstants.DISPLAY_DATE_FORMAT]; an invalid value gives the current date.
     */
    @JvmStatic
    fun parseDateValue(strDate: String): Date {
        val format: DateFormat = SimpleDateFormat(AppConstants.DISPLAY_DATE_FORMAT, Locale.US)
        var date = Date()
        try {
            date = format.parse(strDate)
            println(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * Converts a date string to a new pattern unless it already matches that pattern.
     *
     * @param oldpattern The pattern of the given date.
     * @param newPattern The wanted pattern.
     * @param dateString The date to convert.
     * @return The converted date, or the input if it already matches or can't be parsed.
     */
    @JvmStatic
    fun reformatDate(oldpattern: String, newPattern: String, dateString: String): String {
        val format: DateFormat = SimpleDateFormat(newPattern, Locale.US)
        var isValid = false
        // Parsing is strict, so a value that would only fit by rolling over, such as month 13,
        // does not count as already matching the new pattern.
        format.isLenient = false
        try {
            // The trimmed text is checked, but the untrimmed text is what gets returned or
            // converted below.
            format.parse(dateString.trim())
            isValid = true
        } catch (e: ParseException) {
        }
        // Text that already matches newPattern comes back unchanged, so converting a value twice
        // gives the same result.
        if (isValid) {
            return dateString
        }
        val locale = AppConstants.APP_LOCALE
        val oldFormat: DateFormat = SimpleDateFormat(oldpattern, locale)
        return try {
            val date = oldFormat.parse(dateString)
            val newFormat = SimpleDateFormat(newPattern, locale).format(date)
            println("dateformat$newFormat")
            newFormat
        } catch (e: Exception) {
            // Any failure returns the input unchanged, so callers always get a string.
            e.printStackTrace()
            dateString
        }
    }

    /**
     * Converts a date string from one pattern to another.
     *
     * @return The converted date, or the input if it can't be parsed.
     */
    @JvmStatic
    fun convertDateFormat(oldPattern: String, newPattern: String, dateString: String): String {
        val locale = AppConstants.APP_LOCALE
        val format: DateFormat = SimpleDateFormat(oldPattern, locale)
        return try {
            val date = format.parse(dateString)
            val newFormat = SimpleDateFormat(newPattern, locale).format(date)
            println("dateformat$newFormat")
            newFormat
        } catch (e: Exception) {
            e.printStackTrace()
            dateString
        }
    }

    /**
     * Hides the soft keyboard on the given activity.
     *
     * @param activity The activity from which to hide the keyboard.
     */
    fun hideKeyboard(activity: Activity) {
        try {
            if (activity.isFinishing) {
                return
            }
            // The keyboard is hidden through the focused view's window token, so nothing happens
            // when no view has focus.
            val view: View? = activity.getCurrentFocus()
            if (view != null) {
                val inputMethodManager: InputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Formats the given percentage string and rounds it to a whole number.
     *
     * @param percentageValue A numeric string representing a percentage.
     * @return A formatted string in the form of a whole number followed by a '%' symbol.
     * Example: "80.75" → "81%"
     */
    fun formatRoundedPercent(percentageValue: String): String {
        // Math.round rounds halves up, so "80.5" gives "81%" and "-0.5" gives "0%". "NaN" gives
        // "0%", and text that is not a number throws NumberFormatException.
        val percentage = Math.round(percentageValue.toDouble()).toInt()
        val nf = NumberFormat.getNumberInstance()
        nf.minimumFractionDigits = 2
        nf.maximumFractionDigits = 2
        val percentText = "$percentage%"
        return percentText
    }

    /**
     * Rounds a percentage string to a whole number and appends '%'.
     *
     * @param percentageValue The input value (e.g., "85.67") to format as a percentage.
     * @return A formatted percentage string like "86%".
     */
    fun formatPercent(percentageValue: String): String {
        // roundToInt also rounds halves up, so "85.5" gives "86%". Unlike Math.round, it throws
        // IllegalArgumentException for "NaN".
        val percentage = percentageValue.toDouble().roundToInt()
        val nf = NumberFormat.getNumberInstance()
        nf.minimumFractionDigits = 2
        nf.maximumFractionDigits = 2
        val percentText = "$percentage%"
        return percentText
    }


    /**
     * Returns an error message string based on the provided [Throwable] exception.
     *
     * Handled exceptions:
     * - ConnectException
     * - UnknownHostException
     * - SocketTimeoutException
     * - IOException
     *
     * @param throwable The exception to be evaluated.
     * @return A user-friendly error message based on the exception type.
     */
    fun networkErrorMessage(throwable: Throwable): String {
        // ConnectException, UnknownHostException and SocketTimeoutException are all IOExceptions.
        // Any IOException therefore gets the network message, and everything else gets the generic
        // one.
        val errorMessage: String = when (throwable) {
            is ConnectException,
            is UnknownHostException,
            is SocketTimeoutException,
            is IOException -> "Due to network connection error we're having trouble."
            else -> "Something went wrong. Please try again"
        }

        return errorMessage
    }

    /**
     * Copies all bytes from the given [InputStream] to the specified [FileOutputStream]
     * and closes both streams.
     *
     * @param inputStream The source input stream to read data from.
     * @param fileOutput The destination output stream to write data to.
     */
    fun copyStream(inputStream: InputStream, fileOutput: FileOutputStream) {
        // use closes both streams even when the copy throws, closing the output first.
        inputStream.use { input ->
            fileOutput.use { output ->
                input.copyTo(output)
            }
        }
    }

    /**
     * Opens the given file in an activity that can handle it (e.g., PDF viewer).
     *
     * @param activity The calling activity.
     * @param file The file to be opened.
     */
    fun openFile(activity: Activity, file: File) {
        val filepath: String
        val key: String

        try {
            if (activity.isFinishing) {
                return
            }

            val myMime = MimeTypeMap.getSingleton()
            // The viewer is granted read access to the content Uri, because another app cannot
            // open a file in this app's storage by its path.
            val target = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            filepath = file.absolutePath

            // Without an extension there is no MIME type to look up, so the user is told and
            // nothing is launched.
            if (getFileExtension(filepath) != null) {
                key = getFileExtension(file.absolutePath)!!.substring(1)
            } else {
                Toast.makeText(activity, "No handler for this type of file.", Toast.LENGTH_LONG).show()
                return
            }

            val mimeType = myMime.getMimeTypeFromExtension(key)
            // The authority must match the FileProvider declared for this package with the
            // ".provider" suffix. A file outside that provider's configured paths makes this call
            // throw, and the outer catch only logs it.
            val contentUri: Uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
            target.setDataAndType(contentUri, mimeType)

            try {
                // A missing viewer app only shows a toast. Every other failure ends in the outer
                // catch.
                activity.startActivity(target)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, "No handler for this type of file.", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Extracts the file extension from the given file path.
     *
     * If the path contains a query string or encoded characters (like `%`), it cleans up the value.
     * Returns `null` if no valid file extension is found.
     *
     * @param strFilePath The full file path or URL string.
     * @return The lowercase file extension (e.g., ".pdf", ".jpg"), or null if not found.
     */
    fun getFileExtension(strFilePath: String): String? {
        // Everything from the first '?' is treated as a query string and dropped first, so
        // "docs/file.PDF?token=1" gives ".pdf".
        var sourceString = strFilePath
        if (sourceString.indexOf("?") > -1) {
            sourceString = sourceString.substring(0, sourceString.indexOf("?"))
        }

        // The last dot of the remaining text is used even when it lies in a folder name. "a.b/c"
        // first gives ".b/c", and the separator cut below turns that into ".b".
        val indexOfDot = sourceString.lastIndexOf(".")
        if (indexOfDot == -1) return null

        var ext = sourceString.substring(indexOfDot)

        // An encoded character ends the extension, so "photo.jpg%20copy" gives ".jpg".
        val percentIndex = ext.indexOf("%")
        if (percentIndex > -1) {
            ext = ext.substring(0, percentIndex)
        }

        val slashIndex = ext.indexOf(File.separator)
        if (slashIndex > -1) {
            ext = ext.substring(0, slashIndex)
        }

        // The result keeps its leading dot, and openFile removes it with substring(1) before
        // asking MimeTypeMap.
        return ext.lowercase(Locale.getDefault())
    }

    /**
     * Starts a new activity with a horizontal slide-in/out animation.
     *
     * @param activity The current activity.
     * @param intent   The intent for the next activity to be launched.
     */
    @JvmStatic
    fun startActivityWithSlide(activity: Activity, intent: Intent) {
        try {
            if (activity.isFinishing) {
                return
            }

            activity.startActivity(intent)

            // On UPSIDE_DOWN_CAKE and later, overrideActivityTransition sets the open animation
            // for this activity. Older versions use overridePendingTransition, which has to follow
            // startActivity directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                activity.overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_OPEN,
                    R.anim.push_in_from_left,            // enterAnim
                    R.anim.push_out_to_right,             // exitAnim
                )
            } else {
                @Suppress("DEPRECATION")
                activity.overridePendingTransition(
                    R.anim.push_in_from_left,            // enter
                    R.anim.push_out_to_right             // exit
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Launches a new activity by class with a horizontal slide-in/out transition animation.
     *
     * @param activity The current activity.
     * @param cls      The class of the new activity to launch.
     */
    fun startActivityClass(activity: Activity, cls: Class<*>?) {
        try {
            if (activity.isFinishing) {
                return
            }

            val target = Intent(activity, cls!!)
            activity.startActivity(target)

            // Animate transition
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                activity.overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_OPEN,
                    R.anim.push_in_from_left,            // enterAnim
                    R.anim.push_out_to_right,             // exitAnim
                )
            } else {
                @Suppress("DEPRECATION")
                activity.overridePendingTransition(
                    R.anim.push_in_from_left,
                    R.anim.push_out_to_right
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts an activity for a result with a horizontal slide-in/out animation.
     */
    fun startActivityForResultWithSlide(
        activity: AdvanceSearchFormFilterActivity,
        intent: Intent?,
        requestCode: Int
    ) {
        try {
            // The result comes back with this requestCode to the filter activity.
            @Suppress("DEPRECATION")
            activity.startActivityForResult(intent ?: return, requestCode)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                activity.overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_OPEN,
                    R.anim.push_in_from_left,
                    R.anim.push_out_to_right,
                )
            } else {
                @Suppress("DEPRECATION")
                activity.overridePendingTransition(
                    R.anim.push_in_from_left,
                    R.anim.push_out_to_right
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finishes the current activity with a slide-down exit animation.
     *
     * @param activity The activity to finish.
     */
    fun finishWithSlideDown(activity: ActionChatListActivity) {
        try {
            if (activity.isFinishing) {
                return
            }

            // Finish the current activity
            activity.finish()

            // Apply exit animation
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // An enter animation of 0 means the activity underneath appears without animation.
                activity.overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_CLOSE,
                    0,               // enterAnim
                    R.anim.push_out_to_bottom, // exitAnim
                )
            } else {
                @Suppress("DEPRECATION")
                activity.overridePendingTransition(0, R.anim.push_out_to_bottom)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finishes the current activity with a slide-out-to-left animation.
     *
     * @param activity The activity to finish.
     */
    @JvmStatic
    fun finishWithSlideOut(activity: Activity) {
        try {
            if (activity.isFinishing) return

            activity.finish()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                activity.overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_CLOSE,
                    0,                     // enterAnim
                    R.anim.push_out_to_left // exitAnim
                )
            } else {
                @Suppress("DEPRECATION")
                activity.overridePendingTransition(0, R.anim.push_out_to_left)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks if the device is connected to the internet.
     *
     * Supports Wi-Fi, mobile data, and Ethernet. Always returns `false` while offline mode is on.
     *
     * @param context The application context.
     * @return `true` if connected to the internet, `false` otherwise.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context, or a missing connectivity service, gives false.
        val connectivityManager: ConnectivityManager? =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        if (connectivityManager != null) {
            // Offline mode forces false even when a connection works, so callers take their
            // offline path.
            if (getPreference(context, AppConstants.KEY_OFFLINE_MODE, false) == false) {
                val networks = connectivityManager.allNetworks
                for (network in networks) {
                    val nc = connectivityManager.getNetworkCapabilities(network)
                    // Both capabilities are required. INTERNET only says the network claims
                    // internet access, and VALIDATED says the system confirmed it actually reaches
                    // the internet.
                    if (nc!!.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                        // Only Wi-Fi, cellular and Ethernet count. A network that has only another
                        // transport, such as Bluetooth, gives false.
                        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            return true
                        }
                    }
                }
            }

        }
        return false
    }

    /**
     * Checks whether the network location provider is enabled.
     *
     * @param activity The calling activity.
     * @return `true` if the network provider is enabled, `false` otherwise.
     */
    @JvmStatic
    fun isLocationEnabled(activity: Activity): Boolean {
        var networkEnabled = false
        // A finishing activity, or a failed service lookup, gives false.
        val locationManager = try {
            if (activity.isFinishing) {
                return false
            }
            activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        // The GPS state is queried but only the network provider decides the result
        try {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
        }
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (e: Exception) {
        }
        return networkEnabled
    }

    /**
     * Checks whether an image of the given size fits in the stored screen size.
     *
     * @param width The image width in dp.
     * @param height The image height in dp.
     */
    fun isFitInScreen(context: Context, width: String, height: String): Boolean {
        try {
            // The stored screen size defaults to 0, so nothing fits until it has been saved.
            val screenWidth = getPreference(context, "Width", 0) as Int
            val screenHeight = getPreference(context, "Height", 0) as Int
            val displayMetrics: DisplayMetrics = context.resources.displayMetrics
            // dp is converted to px with +0.5 rounding. For example, 100 dp at density 2.625 gives
            // 262.5 + 0.5, which is 263 px.
            val widthPx = (width.toInt() * displayMetrics.density + 0.5).toInt()
            val heightDp = height.toInt().toFloat()
            val density = displayMetrics.density
            return widthPx <= screenWidth && (heightDp * density + 0.5).toInt() <= screenHeight
        } catch (e: Exception) {
            e.printStackTrace()
            // A width or height that is not a number throws NumberFormatException and counts as
            // not fitting.
            return false
        }
    }

    /**
     * Shows a custom alert dialog on the UI thread using the provided message.
     *
     * @param countType The count type used to determine display logic.
     * @param activity The calling activity.
     * @param onBackNavigationListener Callback passed to the dialog.
     * @param title The title of the dialog.
     * @param message The message to be displayed in the dialog.
     */
    @JvmStatic
    fun showAlertOnUi(
        countType: Int,
        activity: Activity,
        onBackNavigationListener: BackClickListener?,
        title: String?,
        message: String?
    ) {
        try {
            if (activity.isFinishing) {
                return
            }

            activity.runOnUiThread(ShowMessageDialogRunnable(activity, message.orEmpty(), countType, onBackNavigationListener))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a message dialog on the UI thread.
     *
     * @param countType Type of the message.
     * @param activity The context activity.
     * @param listener Optional callback passed to the dialog.
     * @param strTitle Title of the dialog.
     * @param message Message to be displayed.
     * @param isSyncPopUp Whether the dialog is shown for a sync.
     */
    @JvmStatic
    fun showMessageOnUi(countType: Int, activity: Activity, listener: BackClickListener?, strTitle: String?, message: String?, isSyncPopUp: Boolean) {
        try {
            if (activity.isFinishing) {
                return
            }
            // The dialog is posted to the UI thread, so this may be called from background work.
            activity.runOnUiThread(
                MessageDialogRunnable(countType, activity, listener, message.orEmpty(), strTitle, isSyncPopUp)
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the given message when the status matches [AppConstants.STATUS_ERROR].
     *
     * @return `true` if a message was shown, `false` otherwise.
     */
    fun showStatusMessage(activity: Activity, status: String?, code: Int, message: String): Boolean {
        try {
            if (activity.isFinishing) {
                return false
            }
            // The comparison ignores case and is null-safe, so a null status returns false.
            if (status.equals(AppConstants.STATUS_ERROR, ignoreCase = true)) {
                // Both branches return true. CODE_SHOW_ALERT goes through the alert runnable, and
                // any other code gets the message dialog.
                if (code == AppConstants.CODE_SHOW_ALERT) {
                    val title = activity.resources.getString(R.string.app_name)
                    showMessageOnUi(AppConstants.MESSAGE_TYPE_ALERT, activity, null, title, message, false)
                    return true
                }
                val title = activity.resources.getString(R.string.app_name)
                showMessageDialog(activity, title, message)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Shows an alert when the number of pending offline forms has reached the limit.
     *
     * @return `true` if the limit is reached, `false` otherwise.
     */
    fun isOfflineLimitReached(activity: Activity?): Boolean {
        // The limit applies only in offline mode. Online, this never blocks and returns false.
        if (activity != null && getPreference(activity, AppConstants.KEY_OFFLINE_MODE, false) == true) {
            val db = TalvaTecApp.database
            val submitCursor: Cursor? = db?.rawQuery("Select Count(*) from OfflineCapture where isDraft=0", null)
            var submitCount = 0
            try {
                if (submitCursor != null && submitCursor.moveToFirst()) {
                    submitCursor.moveToFirst()
                    submitCount = submitCursor.getInt(0)
                }
            } catch (sqle: SQLiteException) {
                sqle.printStackTrace()
            } finally {
                submitCursor?.close()
            }

            // Drafts count only when IsDraftMode is 1 as well.
            val draftQuery = "Select Count(*) from OfflineCapture where isDraft=" + AppConstants.ENABLED_FLAG + " and IsDraftMode=1"
            val draftCursor: Cursor? = db?.rawQuery(draftQuery, null)
            var draftCount = 0
            try {
                if (draftCursor != null && draftCursor.moveToFirst()) {
                    draftCursor.moveToFirst()
                    draftCount = draftCursor.getInt(0)
                }
            } catch (sqle: SQLiteException) {
                sqle.printStackTrace()
            } finally {
                draftCursor?.close()
            }

            // Reaching the limit exactly already blocks. With a limit of 10, for example, 9
            // submitted forms plus 1 draft show the alert.
            if (submitCount + draftCount >= AppConstants.OFFLINE_FORM_LIMIT) {
                val title = activity.resources.getString(R.string.app_name)
                val message = activity.resources.getString(R.string.msg_offline_forms_submission_limit_reached)
                showMessageOnUi(AppConstants.MESSAGE_TYPE_ALERT, activity, null, title, message, false)
                return true
            }
        }
        return false
    }

    /**
     * Tells the user that forms are not synced yet, with an online or offline message.
     */
    fun showSyncPendingMessage(activity: FragmentActivity?) {
        if (activity != null) {
            if (isNetworkAvailable(activity)) {
                val title = activity.resources.getString(R.string.app_name)
                val message = activity.resources.getString(R.string.msg_form_not_sync_msg_online)
                showMessageOnUi(AppConstants.MESSAGE_TYPE_ALERT, activity, null, title, message, false)
            } else {
                val title = activity.resources.getString(R.string.app_name)
                val message = activity.resources.getString(R.string.msg_form_not_sync_msg)
                showMessageOnUi(AppConstants.MESSAGE_TYPE_ALERT, activity, null, title, message, false)
            }
        }
    }

    /**
     * Displays a date picker limited by the specified minimum and maximum dates.
     *
     * @param context The context used to launch the dialog.
     * @param editText The [AppCompatEditText] that will display the selected date.
     * @param minDate The minimum selectable date.
     * @param maxDate The maximum selectable date.
     * @param requiredFormat The desired output format for the selected date.
     */
    fun showDateRangePicker(context: Context, editText: AppCompatEditText, minDate: String,
        maxDate: String, requiredFormat: String) {
        // minDate arrives in SERVER_DATE_FORMAT and is converted to DISPLAY_DATE_FORMAT before
        // parsing. maxDate below is parsed as DISPLAY_DATE_FORMAT directly, so it must already be
        // in that form.
        val minDateValue = if (minDate.isNotEmpty()) {
            val converted = reformatDate(AppConstants.SERVER_DATE_FORMAT, AppConstants.DISPLAY_DATE_FORMAT, minDate)
            AppUtils.parseDateValue(converted)
        } else {
            AppUtils.parseDateOrToday(
                formatMillis(System.currentTimeMillis(), AppConstants.DISPLAY_DATE_FORMAT)
            )
        }
        // The day is boxed so the listener shares the same value. It stays 0 when no maxDate is
        // given.
        val maxDay = IntRef()
        var maxDateValue: Date? = null
        if (!maxDate.isBlank()) {
            // A maxDate that does not parse becomes the current moment.
            maxDateValue = AppUtils.parseDateValue(maxDate)
            val cal: Calendar = Calendar.getInstance()
            cal.setTime(maxDateValue)
            cal.get(Calendar.YEAR)
            cal.get(Calendar.MONTH)
            maxDay.element = cal.get(Calendar.DAY_OF_MONTH)
        }

        val cal1: Calendar = Calendar.getInstance()
        cal1.setTime(minDateValue)
        val thisYear: Int = cal1.get(Calendar.YEAR)
        val thisMonth: Int = cal1.get(Calendar.MONTH)
        val today: Int = cal1.get(Calendar.DAY_OF_MONTH)

        // These flags are boxed so the listener can change them across several picks in the same
        // dialog.
        val isFirstSelection = BooleanRef()
        val isMinDateSelected = BooleanRef()

        val dialog = DatePickerDialog(
            context, R.style.DatePickerDialog,
            MinMaxDateListener(today, isFirstSelection, maxDate, maxDay, isMinDateSelected, editText, context, requiredFormat, minDate),
            thisYear, thisMonth, today
        )

        // The picker opens on minDate and does not allow any earlier day.
        dialog.datePicker.minDate = minDateValue.time
        // No upper limit is set when maxDate is blank.
        if (!maxDate.isBlank() && maxDateValue != null) {
            dialog.datePicker.maxDate = maxDateValue.time
        }

        dialog.setTitle("")
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()
        dialog.setTitle("")
        dialog.setTitle("")
    }

    /**
     * Displays an alert dialog with a settings button that triggers the provided listener.
     *
     * @param activity The context activity.
     * @param message The message to show in the dialog.
     * @param clickLstr Listener triggered by the settings button.
     */
    @JvmStatic
    fun showConfirmDialog(activity: Activity, message: String?, clickLstr: DialogInterface.OnClickListener?) {
        try {
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(
                    activity.resources.getString(R.string.common_setting),
                    clickLstr
                )
            val title = ""
            if (TextUtils.isEmpty(title)) {
                builder.setTitle(title)
            }
            builder.create()
            // Back and outside taps do not close the dialog, so only its button does.
            builder.setCancelable(false)
            builder.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Saves a value to SharedPreferences.
     *
     * @param ctx   Context.
     * @param key   Preference key.
     * @param value Value to be saved.
     */
    @JvmStatic
    fun savePreference(ctx: Context?, key: String, value: Any) {
        try {
            val sharedPreferences = ctx!!.getSharedPreferences(ctx.packageName, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // Types other than these five, such as Double, are skipped without error, and commit
            // still runs.
            when (value) {
                is String -> {
                    editor.putString(key, value)
                }

                is Boolean -> {
                    editor.putBoolean(key, value)
                }

                is Int -> {
                    editor.putInt(key, value)
                }

                is Long -> {
                    editor.putLong(key, value)
                }

                is Float -> {
                    editor.putFloat(key, value)
                }
            }
            // commit blocks until the file is written, unlike the apply used in clearLocalData.
            editor.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the app preferences and the local tables.
     */
    fun clearLocalData(activity: Activity) {
        // apply writes to disk in the background, but the in-memory preferences are empty as soon
        // as this returns.
        val editor = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit()
        editor.clear()
        editor.apply()
        TalvaTecApp.database?.delete("Establishment", null, null)
        TalvaTecApp.database?.delete("SectionList", null, null)
        val db = TalvaTecApp.database!!
        // Each table listed in sqlite_master is visited in turn. The branches below decide whether
        // it is emptied.
        val cursor: Cursor? = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val tableName = cursor.getString(0)
                    // As soon as any of the three offline tables comes up, all three are emptied
                    // together, so pending offline captures do not survive this reset.
                    if (!tableName.equals("OfflineCapture", ignoreCase = true)
                        && !tableName.equals("OfflineCaptureDetails", ignoreCase = true)
                        && !tableName.equals("OfflineAssignContactDetails", ignoreCase = true)
                    ) {
                        // Theme is never emptied by this loop, so its rows survive the reset.
                        if (tableName.equals("Establishment", ignoreCase = true)) {
                            TalvaTecApp.database?.execSQL("delete from Establishment where EstablishmentId NOT IN (select EstablishmentId from OfflineCapture)")
                        } else if (!tableName.equals("Theme", ignoreCase = true)) {
                            db.delete(tableName, null, null)
                        }
                    } else {
                        val offlineDb = TalvaTecApp.database
                        offlineDb?.execSQL("delete from OfflineCapture")
                        offlineDb?.execSQL("delete from OfflineCaptureDetails")
                        offlineDb?.execSQL("delete from OfflineAssignContactDetails")
                    }
                } while (cursor.moveToNext())
            }
        } catch (sqle: SQLiteException) {
            sqle.printStackTrace()
        } finally {
            cursor?.close()
        }
    }


    /**
     * Retrieves a string value from the [AppConstants.PREFS_NAME] SharedPreferences for a given key.
     *
     * @param activity The context from which to access SharedPreferences.
     * @param key The key to retrieve the value for.
     * @return The stored string value or an empty string if not found.
     */
    fun getStringPreference(activity: Context, key: String): String? {
        // This reads the PREFS_NAME file, not the package-named file that savePreference and
        // getPreference use. Values written there are seen here only if the two names are the
        // same.
        val prefs = activity.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getString(key, "")
    }


    /**
     * Retrieves a preference value from the given [Context] based on the provided key.
     *
     * Supported types: String, Boolean, Int, Long and Float.
     *
     * @param ctx The [Context] used to access SharedPreferences.
     * @param key The key for the preference item.
     * @param value The default value to return if the preference is not found.
     * @return The value from SharedPreferences.
     */
    fun getPreference(ctx: Context?, key: String, value: Any): Any {
        // Every value lives in the preference file named after the package. A null context throws
        // NullPointerException at the first !! below.
        val sharedPreferences = ctx?.getSharedPreferences(ctx.packageName, Context.MODE_PRIVATE)
        // The type of the default value decides which getter runs, so 0 reads an Int and 0L reads
        // a Long. Any type not listed is cast to Float, so a Double default throws
        // ClassCastException. A key that was stored with a different type also throws
        // ClassCastException from SharedPreferences.
        return when (value) {
            is String -> sharedPreferences!!.getString(key, value) as String
            is Boolean -> sharedPreferences!!.getBoolean(key, value)
            is Int -> sharedPreferences!!.getInt(key, value)
            is Long -> sharedPreferences!!.getLong(key, value)
            else -> sharedPreferences!!.getFloat(key, value as Float)
        }

    }

    /**
     * Saves the language code ("es" or "en") that matches the stored language flag.
     *
     * @param activity The current activity.
     */
    fun setLanguagePreference(activity: Activity) {
        val isSpanish = getPreference(activity, key = AppConstants.KEY_IS_SPANISH, value = false) as Boolean

        // Only Spanish and English are supported, so an unset flag gives "en".
        val selectedLanguage = if (isSpanish) "es" else "en"

        savePreference(activity, key = AppConstants.KEY_LANGUAGE, value = selectedLanguage)

    }


    /**
     * Cancels all notifications posted by the app.
     *
     * @param activity The current activity context.
     */
    fun cancelNotifications(activity: Activity) {
        val notificationManager: NotificationManager =
            activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This removes every notification posted by the app, not only those of the calling screen.
        notificationManager.cancelAll()
    }

    /**
     * Logs screen view event to Firebase.
     *
     * @param mContext The context of the calling activity.
     * @param eventCategory The category of the event.
     * @param eventAction The action performed.
     * @param eventLabel The label describing the screen.
     */
    fun logScreenView(mContext: BaseActivity<*>, eventCategory: String, eventAction: String, eventLabel: String) {
        val application = mContext.getApplicationContext() as TalvaTecApp

        // Ensure Firebase Analytics instance is initialized
        if (application.firebaseAnalytics == null) {
            // The analytics instance is created on first use and kept on the application.
            application.firebaseAnalytics = Firebase.analytics
        }

        // All three values are sent under the "screen_view" event name.
        application.firebaseAnalytics!!.logEvent("screen_view") {
            param("category", eventCategory)
            param("action", eventAction)
            param("label", eventLabel)
        }
    }

    /**
     * Logs the name of an item to Firebase Analytics using the application context.
     *
     * @param mContext The context used to access the [TalvaTecApp] instance.
     * @param itemName The name of the item to be logged.
     */
    fun logItemNameEvent(mContext: Context, itemName: String) {
        val application = mContext.applicationContext as TalvaTecApp

        // Ensure Firebase Analytics instance is initialized
        if (application.firebaseAnalytics == null) {
            application.firebaseAnalytics = Firebase.analytics
        }

        // This uses the same event name as logScreenView but sends only item_name.
        application.firebaseAnalytics!!.logEvent("screen_view") {
            param("item_name", itemName)
        }
    }

    @JvmStatic
    fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }

    /**
     * Loads Image and GIF from the given path in the ImageView.
     *
     * @param activity      The calling activity.
     * @param placeHolderId Placeholder and error drawable.
     * @param path          URL of the Image or GIF.
     * @param image         ImageView reference.
     */
    fun loadGifOrImage(activity: HomeScreenActivity, placeHolderId: Int, path: String, image: AppCompatImageView) {
        val requestOptions = RequestOptions()
        requestOptions.circleCrop()
        requestOptions.placeholder(placeHolderId)
        requestOptions.error(placeHolderId)
        // ".gif" anywhere in the path, including a query string, selects the animated branch.
        if (path.contains(".gif")) {
            val requestManager = Glide.with(activity)
            requestManager.asGif().load(path)
                .apply(requestOptions).into(image)
        } else {
            try {
                Glide.with(activity).load(path)
                    .error(R.drawable.ic_newactimground)
                    .apply(RequestOptions.circleCropTransform())
                    .listener(ImageRequestListener())
                    .into(image)

            } catch (e: IOException) {
            }
        }
    }

    /**
     * Loads a themed image into the given view.
     *
     * If the view is an image view, the image is loaded into it.
     * Otherwise, the image is fetched as a Bitmap and set as the view's background.
     */
    fun loadThemeBackground(context: Context, backgroundLay: View, url: String) {
        val requestOptions = RequestOptions()

        // Image views take the image directly. Any other view gets it as a BitmapDrawable
        // background.
        if (backgroundLay is AppCompatImageView) {
            // Load into ImageView
            Glide.with(context)
                .applyDefaultRequestOptions(requestOptions)
                .load(url)
                .dontTransform()
                .into(backgroundLay)
        } else {
            // Load as Bitmap and set as background
            val requestBuilder = Glide.with(context)
                .asBitmap()
                .load(url)
                .dontTransform()

            requestBuilder.into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val drawable = BitmapDrawable(context.resources, resource)
                    backgroundLay.background = drawable
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
    }

    /**
     * Applies a themed background to the given view.
     *
     * Sets a splash (login) or main background from the app's resources depending on
     * [AnswerState.themeId], then loads a themed image for the view's resource entry name if one is stored.
     *
     * @param context The context used to access resources.
     * @param view The [View] to which the themed background should be applied.
     * @param isLoginScreen Whether to apply the splash background (true) or the main background (false).
     */
    fun applyThemeBackground(context: Context, view: View, isLoginScreen: Boolean) {
        // View.NO_ID is -1, so views without an ID are skipped.
        if (view.id > 0) {
            val fullResourceName = view.resources.getResourceName(view.id)
            // Resource names look like "package:id/name". Only a name that splits into exactly two
            // parts gives an entry name.
            val nameParts = fullResourceName.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var viewName = ""
            if ((if (nameParts.size == 2) nameParts[1] else "").isNotEmpty()) {
                val resources = context.resources
                if (isLoginScreen) {
                    view.background = when (AnswerState.themeId) {
                        AppConstants.THEME_LIVE -> ResourcesCompat.getDrawable(resources, R.drawable.splashscreen_hulamin_live, null)
                        AppConstants.THEME_QC -> ResourcesCompat.getDrawable(resources, R.drawable.splashscreen_hulamin_qc, null)
                        AppConstants.THEME_VARIANT_O -> ResourcesCompat.getDrawable(resources, R.drawable.splashscreen_mco, null)
                        AppConstants.THEME_VARIANT_L -> ResourcesCompat.getDrawable(resources, R.drawable.splashscreen_mcl, null)
                        AppConstants.THEME_VARIANT_R -> ResourcesCompat.getDrawable(resources, R.drawable.splashscreen_mcr, null)
                        AppConstants.THEME_VARIANT_ALT -> ResourcesCompat.getDrawable(resources, R.drawable.mainbg_rb, null)
                        else -> ResourcesCompat.getDrawable(resources, R.drawable.splashscreen, null)
                    }
                } else {
                    view.background = when (AnswerState.themeId) {
                        AppConstants.THEME_LIVE -> ResourcesCompat.getDrawable(resources, R.drawable.mainbg_hulamin, null)
                        AppConstants.THEME_QC -> ResourcesCompat.getDrawable(resources, R.drawable.mainbg_hulamin_qc, null)
                        AppConstants.THEME_VARIANT_O -> ResourcesCompat.getDrawable(resources, R.drawable.mainbg_mco, null)
                        AppConstants.THEME_VARIANT_L -> ResourcesCompat.getDrawable(resources, R.drawable.mainbg_mcl, null)
                        AppConstants.THEME_VARIANT_R -> ResourcesCompat.getDrawable(resources, R.drawable.mainbg_mcr, null)
                        AppConstants.THEME_VARIANT_ALT -> ResourcesCompat.getDrawable(resources, R.drawable.mainbg_rb, null)
                        else -> ResourcesCompat.getDrawable(resources, R.drawable.mainbg, null)
                    }
                }
                try {
                    viewName = context.resources.getResourceEntryName(view.id)
                } catch (e: Exception) {
                }
                if (viewName.isEmpty()) {
                    return
                }
                // Load themed background if available
                val themeInfo: ThemeModel? = androidx.activity.ActivityStore.getTheme(viewName + ".png")
                if (themeInfo != null && themeInfo.themeUrl != null) {
                    loadThemeBackground(context, view, themeInfo.themeUrl.toString())
                }
            }
        }
    }


    /**
     * Applies themed logo image to the given ImageView based on its resource name.
     *
     * If the view's resource name is "logologin", the logo matching [AnswerState.themeId] is set.
     * Then a themed image for the view is loaded if one is stored.
     *
     * @param context The context used to access resources.
     * @param backgroundLay The [AppCompatImageView] to which the themed logo should be applied.
     */
    fun applyLogoImage(context: Context, backgroundLay: AppCompatImageView) {
        val fullResourceName = try {
            val resId = backgroundLay.id
            context.resources.getResourceEntryName(resId)
        } catch (e: Exception) {
            ""
        }

        // A view without a resource entry name is left as it is.
        if (fullResourceName.isEmpty()) return

        // Apply theme-based drawable
        if (fullResourceName.equals("logologin", ignoreCase = true)) {
            // Only the view named "logologin" gets a theme logo, but any view can still get a
            // stored image below.
            val logoRes = when (AnswerState.themeId) {
                AppConstants.THEME_LIVE -> R.drawable.logodashboard_hulamin_live
                AppConstants.THEME_QC -> R.drawable.logodashboard_hulamin_qc
                AppConstants.THEME_VARIANT_O -> R.drawable.logodashboard_mco
                AppConstants.THEME_VARIANT_L -> R.drawable.logodashboard_mcl
                AppConstants.THEME_VARIANT_R -> R.drawable.logodashboard_mcr_new
                AppConstants.THEME_VARIANT_ALT -> R.drawable.home_rb_logo
                else -> R.drawable.logodashboard
            }
            backgroundLay.setImageResource(logoRes)
        }

        // Apply themed URL image (if exists)
        val themeAssetName = fullResourceName + ".png"
        val themeInfo: ThemeModel? = androidx.activity.ActivityStore.getTheme(themeAssetName)
        if (themeInfo != null && themeInfo.themeUrl != null) {
            loadThemeBackground(context, backgroundLay, themeInfo.themeUrl.toString())
        }
    }

    /**
     * Shows the icon or image preview that matches the file's extension.
     *
     * @param context The context used for image loading.
     * @param filename The file path or URL.
     * @param imageView The view that shows the preview.
     * @param isUrl Whether the file is loaded by its path string.
     * @param model The question the file belongs to.
     * @param titleView The title shown with the preview.
     * @param showSignature Whether a signature of an existing report is shown.
     * @param loadAsPath Whether an image is loaded by its path string instead of a file Uri.
     */
    fun setFileThumbnail(
        context: Context,
        filename: String,
        imageView: AppCompatImageView,
        isUrl: Boolean,
        model: QuestionModel,
        titleView: AppCompatTextView,
        showSignature: Boolean,
        loadAsPath: Boolean
    ) {
        try {
            // The extension is the text after the last dot. A name without a dot uses the whole
            // name, matches no type and gets the notepad icon.
            val extension = filename.substring(filename.lastIndexOf(".") + 1, filename.length)
            Log.d("Extension", extension)
            if (extension.equals(AppConstants.EXT_PDF, ignoreCase = true)) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.setImageResource(R.drawable.pdf)
            } else if (extension.equals(AppConstants.EXT_JPG, ignoreCase = true)
                || extension.equals(AppConstants.EXT_JPEG, ignoreCase = true)
                || extension.equals(AppConstants.EXT_PNG, ignoreCase = true)
            ) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                if (isUrl) {
                    Glide.with(context).load(filename).dontTransform().into(imageView)
                } else if (model.reportId != 0 && model.IsSignature && !showSignature) {
                    // The signature of an existing report is hidden together with its title unless
                    // showSignature is set.
                    imageView.visibility = View.GONE
                    titleView.visibility = View.GONE
                } else if (!loadAsPath && !model.IsRonAI) {
                    val requestManager = Glide.with(context)
                    val uri = Uri.fromFile(File(filename))
                    val drawableBuilder = requestManager.asDrawable()
                    val uriBuilder = drawableBuilder.load(uri)
                    uriBuilder
                        .placeholder(R.drawable.image).dontTransform().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
                } else {
                    Glide.with(context).load(filename)
                        .placeholder(R.drawable.image).dontTransform().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
                }
            } else if (extension.equals(AppConstants.EXT_GIF, ignoreCase = true)) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                if (isUrl) {
                    Glide.with(context).load(filename).dontTransform().into(imageView)
                } else if (model.reportId != 0 && model.IsSignature && !showSignature) {
                    imageView.visibility = View.GONE
                    titleView.visibility = View.GONE
                } else {
                    val requestManager = Glide.with(context)
                    val uri = Uri.fromFile(File(filename))
                    val drawableBuilder = requestManager.asDrawable()
                    val uriBuilder = drawableBuilder.load(uri)
                    uriBuilder
                        .diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform().into(imageView)
                }
            } else if (extension.equals(AppConstants.EXT_DOC, ignoreCase = true)) {
                imageView.setImageResource(R.drawable.word)
            } else if (extension.equals(AppConstants.EXT_XLS, ignoreCase = true)) {
                imageView.setImageResource(R.drawable.excel)
            } else if (extension.equals(AppConstants.EXT_PPT, ignoreCase = true)) {
                imageView.setImageResource(R.drawable.ppt)
            } else if (extension.equals(AppConstants.EXT_TXT, ignoreCase = true)) {
                imageView.setImageResource(R.drawable.notepad)
            } else if (extension.equals(AppConstants.EXT_ZIP, ignoreCase = true)) {
                imageView.setImageResource(R.drawable.archive)
            } else if (extension.equals(AppConstants.EXT_RAR, ignoreCase = true)) {
                imageView.setImageResource(R.drawable.archive)
            } else if (extension.equals(AppConstants.EXT_DOCX, ignoreCase = true)) {
                imageView.setImageResource(R.drawable.word)
            } else if (extension.equals(AppConstants.EXT_XLSX, ignoreCase = true)) {
                imageView.setImageResource(R.drawable.excel)
            } else if (extension.equals(AppConstants.EXT_PPTX, ignoreCase = true)) {
                imageView.setImageResource(R.drawable.ppt)
            } else if (extension.equals(AppConstants.EXT_MP4, ignoreCase = true)
                || extension.equals(AppConstants.EXT_3GP, ignoreCase = true)
                || extension.equals(AppConstants.EXT_MOV, ignoreCase = true)
                || extension.equals(AppConstants.EXT_AVI, ignoreCase = true)
                || extension.equals(AppConstants.EXT_MKV, ignoreCase = true)
                || extension.equals(AppConstants.EXT_WMV, ignoreCase = true)
                || extension.equals(AppConstants.EXT_FLV, ignoreCase = true)
                || extension.equals(AppConstants.EXT_M4V, ignoreCase = true)
            ) {
                imageView.setImageResource(R.drawable.video)
            } else if (extension.equals(AppConstants.EXT_VCF, ignoreCase = true)) {
                imageView.setImageResource(R.drawable.vcf)
            } else if (extension.equals(AppConstants.EXT_WAV, ignoreCase = true)) {
                imageView.setImageResource(R.drawable.wav_icon)
            } else {
                imageView.setImageResource(R.drawable.notepad)
            }
        } catch (e: Exception) {
            // Any failure falls back to the generic image icon.
            imageView.setImageResource(R.drawable.image)
            e.printStackTrace()
        }
    }

    /**
     * Resizes the image once its layout is known.
     */
    fun setImageSizeOnLayout(imageWidth: Double, imageHeight: Double, context: Context, imageView: AppCompatImageView) {
        imageView.viewTreeObserver.addOnGlobalLayoutListener(ScaleImageLayoutListener(imageHeight, imageWidth, context, imageView))
    }

    /**
     * Resets the advanced search field background when it is not focused.
     */
    fun resetSearchFieldBackground(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            view.background = ContextCompat.getDrawable(view.context, R.drawable.drawable_edittext_advancesearch)
        }
    }

    /**
     * Blurs the text of the given view.
     */
    fun blurText(textView: AppCompatTextView) {
        // The radius scales with the text size, so 42 px text gets a 14 px blur.
        val radius = textView.textSize / 3
        val filter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
        // BlurMaskFilter is not drawn with hardware acceleration, so the view needs a software
        // layer.
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        textView.paint.maskFilter = filter
    }

    /**
     * Removes the blur from the text of the given view.
     */
    fun clearTextBlur(textView: AppCompatTextView) {
        // The software layer stays on after the blur is removed.
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        textView.paint.maskFilter = null
    }

    /**
     * Shows a green or red dot next to a "Pass" or "Fail" result.
     */
    fun setResultBadge(textView: AppCompatTextView, result: String?) {
        // Any other result leaves the existing drawable in place.
        if (result != null && result.length > 0) {
            if (result.equals("Pass", ignoreCase = true)) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.badge_green_dot, 0)
            } else if (result.equals("Fail", ignoreCase = true)) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.badge_red_dot, 0)
            }
        }
    }

    /**
     * Returns the color of a "Pass" or "Fail" result, or -1 for anything else.
     */
    fun getResultColor(result: String?): Int {
        if (result != null && result.length > 0) {
            if (result.equals("Pass", ignoreCase = true)) {
                return Color.parseColor("#378E3B")
            }
            if (result.equals("Fail", ignoreCase = true)) {
                return Color.parseColor("#D12B1F")
            }
        }
        // -1 is the ARGB value of opaque white, so a caller that applies it directly as a color
        // gets white.
        return -1
    }

    /**
     * Shows the report ID, or "OFFLINE", with a regular or bold font.
     */
    fun showReportId(activity: Activity, textView: AppCompatTextView, reportId: String, isBold: Boolean, isOffline: Boolean) {
        try {
            // "OFFLINE" is shown in place of "#id" for offline reports.
            val text = if (isOffline) {
                "OFFLINE"
            } else {
                "#$reportId"
            }
            if (isBold) {
                textView.typeface = Typeface.createFromAsset(activity.assets, activity.resources.getString(R.string.font_seg_uib))
                textView.text = text
            } else {
                textView.typeface = Typeface.createFromAsset(activity.assets, activity.resources.getString(R.string.font_seg_ui))
                textView.text = text
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the density folder name that matches the screen density.
     */
    fun getDensityFolderName(activity: BaseActivity<*>): String {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        // Only exact densities match. 320 and in-between values such as 420 or 560 all fall
        // through to the xhdpi folder.
        return when (metrics.densityDpi) {
            160 -> AppConstants.DENSITY_MDPI
            240 -> AppConstants.DENSITY_HDPI
            480 -> AppConstants.DENSITY_XXHDPI
            640 -> AppConstants.DENSITY_XXXHDPI
            else -> AppConstants.DENSITY_XHDPI
        }
    }

    /**
     * Shows or hides the group.
     *
     * @param isVisible Visibility used when [applyPadding] is set.
     * @param applyPadding Whether to apply [isVisible] and a horizontal padding.
     * @param visibilityMode 1 hides the group, 2 shows it.
     */
    fun updateGroupVisibility(group: ViewGroup, isVisible: Boolean, applyPadding: Boolean, visibilityMode: Int) {
        if (applyPadding) {
            group.visibility = if (isVisible) View.VISIBLE else View.GONE
            // The padding values are pixels, not dp.
            group.setPadding(20, 0, 20, 0)
        }
        // This runs after the block above, so mode 1 or 2 overrides isVisible. Any other mode
        // leaves it as set.
        if (visibilityMode == 1) {
            group.visibility = View.GONE
        } else if (visibilityMode == 2) {
            group.visibility = View.VISIBLE
        }
    }

    /**
     * Expands the bottom sheet, or collapses it when it is already expanded.
     */
    fun toggleBottomSheet(bottomSheet: ConstraintLayout, coordinatorLayout: CoordinatorLayout) {
        val behavior = BottomSheetBehavior.from<View>(bottomSheet)
        // The peek height is 1500 px and is set again on every toggle.
        behavior.peekHeight = 1500
        if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // setBottomSheetCallback replaces any earlier callback, so repeated toggles leave only one
        // in place.
        @Suppress("DEPRECATION")
        behavior.setBottomSheetCallback(SheetStateCallback(behavior))
    }

    /**
     * Returns the text of all checked checkboxes, separated by ", ".
     */
    @JvmStatic
    fun getCheckedOptionsText(innerView: FlowLayout): String? {
        var selectedText = ""
        for (j in 0 until innerView.childCount) {
            val childView = innerView.getChildAt(j)
            if (childView is AppCompatCheckBox) {
                if (childView.isChecked) {
                    selectedText = selectedText + childView.text + ", "
                }
            }
        }
        // "A, B, " is trimmed to "A, B," and its last character is dropped, giving "A, B". With
        // nothing checked, the empty string is returned.
        if (selectedText.contains(",")) {
            return dropLastChar(selectedText.trim())
        }
        return selectedText
    }

    /**
     * Selects the clicked radio button and resets the others.
     *
     * Image options are highlighted by alpha and scale instead of the checked state.
     *
     * @return The text of the selected radio button.
     */
    @JvmStatic
    fun selectRadioOption(innerView: FlowLayout, v: View, questionOptionsModel: QuestionOptionsModel): String {
        val selectedButton = v as AppCompatRadioButton
        for (j in 0 until innerView.childCount) {
            val childView = innerView.getChildAt(j)
            if (childView is AppCompatRadioButton) {
                try {
                    if (childView.isChecked) {
                        // The clicked option's image path decides the styling of every sibling,
                        // not each sibling's own path. For an image option, a previously checked
                        // sibling stays checked and is only dimmed.
                        if (questionOptionsModel.optionImagePath!!.length > 0) {
                            childView.alpha = 0.5f
                            childView.scaleX = 1.0f
                            childView.scaleY = 1.0f
                            childView.textSize = 16.0f
                        } else {
                            childView.isChecked = false
                        }
                    } else {
                        childView.isChecked = false
                    }
                } catch (e: Exception) {
                    // A null image path throws at !! and ends up here, so the plain checked state
                    // is reset instead.
                    childView.isChecked = false
                }
            }
        }
        try {
            // An image option shows that it is selected through full alpha and a 1.2 scale, not
            // through its checked state.
            if (questionOptionsModel.optionImagePath!!.length > 0) {
                selectedButton.alpha = 1.0f
                selectedButton.scaleX = 1.2f
                selectedButton.scaleY = 1.2f
                selectedButton.textSize = 12.0f
            } else {
                selectedButton.isChecked = true
            }
        } catch (e: Exception) {
            selectedButton.isChecked = true
        }
        return selectedButton.text as String
    }

    /**
     * Shows a long toast message.
     *
     * @param context The context to display the toast on.
     * @param message The text to be displayed.
     */
    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        try {
            val duration = Toast.LENGTH_LONG
            val toast = Toast.makeText(context, message, duration)
            toast.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a short-length toast message.
     *
     * @param context The context to display the toast on.
     * @param message The text to be displayed.
     */
    @JvmStatic
    fun showShortToast(context: Context, message: String?) {
        try {
            val duration = Toast.LENGTH_SHORT
            Toast.makeText(context, message, duration).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens an e-mail app to write to the given address.
     */
    fun sendEmail(activity: Activity, email: String) {
        // A mailto Uri limits ACTION_SENDTO to e-mail apps.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
        intent.putExtra(Intent.EXTRA_SUBJECT, "")
        try {
            activity.startActivity(Intent.createChooser(intent, "Send mail via..."))
        } catch (e: ActivityNotFoundException) {
            // Without an e-mail app, an alert is shown instead of the chooser.
            e.printStackTrace()
            val title = activity.resources.getString(R.string.app_name)
            val message = activity.resources.getString(R.string.msg_email_appnotinstall)
            showMessageOnUi(AppConstants.MESSAGE_TYPE_ALERT, activity, null, title, message, false)
            return
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets a click listener that handles the given detail text.
     */
    fun bindDetailClick(activity: BaseActivity<*>, textView: AppCompatTextView, detail: String) {
        try {
            if (activity.isFinishing) {
                return
            }
            textView.setOnClickListener(DetailClickListener(10, activity, detail))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets a click listener that shows the given detail text.
     */
    fun bindDetailViewClick(activity: BaseActivity<*>, textView: AppCompatTextView, detail: String) {
        try {
            if (activity.isFinishing) {
                return
            }
            textView.setOnClickListener(DetailViewClickListener(13, activity, detail))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Displays a date picker using the text's date, or the current date if it is empty.
     *
     * @param edt The TextView displaying the date.
     * @param activity The notification activity.
     */
    fun showDatePicker(edt: AppCompatTextView, activity: NotificationListActivity) {
        try {
            val strDate = edt.text.toString().trim()
            // The text is parsed as DISPLAY_DATE_FORMAT, and an empty field opens on today.
            val c: Date = if (strDate.length > 0) {
                parseDateTime(strDate)
            } else {
                parseDateOrToday(formatMillis(System.currentTimeMillis(), AppConstants.DATE_FORMAT))
            }

            val calendar: Calendar = Calendar.getInstance()
            calendar.setTime(c)
            val year: Int = calendar.get(Calendar.YEAR)
            val monthOfYear: Int = calendar.get(Calendar.MONTH)
            val dayOfMonth: Int = calendar.get(Calendar.DAY_OF_MONTH)

            val mDatePicker: Dialog = DatePickerDialog(
                activity,
                R.style.DatePickerDialog,
                DateTimeSetListener(edt, activity),
                year,
                monthOfYear,
                dayOfMonth
            )
            mDatePicker.setTitle("")
            mDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDatePicker.show()
            mDatePicker.setTitle("")
            mDatePicker.setTitle("")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a date picker dialog and sets the selected value to the text field.
     *
     * @param context The screen context.
     * @param textView The text field to update.
     */
    fun showDateTimePicker(context: Context, textView: AppCompatEditText) {
        val strDate = textView.text.toString().trim()
        val c: Date = if (strDate.length != 0) {
            parseDateTime(strDate)
        } else {
            // current date
            parseDateOrToday(formatMillis(System.currentTimeMillis(), AppConstants.DISPLAY_DATE_FORMAT))
        }

        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(c)
        val year: Int = calendar.get(Calendar.YEAR)
        val monthOfYear: Int = calendar.get(Calendar.MONTH)
        val dayOfMonth: Int = calendar.get(Calendar.DAY_OF_MONTH)

        val mDatePicker: Dialog = DatePickerDialog(
            context,
            R.style.DatePickerDialog,
            DateTimePickerListener(context, textView),
            year,
            monthOfYear,
            dayOfMonth
        )
        mDatePicker.setTitle("")
        mDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDatePicker.show()
        mDatePicker.setTitle("")
        mDatePicker.setTitle("")
    }

    /**
     * Shows a date picker dialog for a question's text field.
     *
     * @param context The screen context.
     * @param edt The text field to update.
     * @param model The associated question model.
     * @param isMinDate Whether the field holds a minimum date.
     */
    @JvmStatic
    fun showQuestionDatePicker(context: Context, edt: AppCompatEditText, model: QuestionModel, isMinDate: Boolean) {
        val strDate = edt.text.toString().trim()
        val c: Date = if (strDate.length != 0) {
            parseDateTime(strDate)
        } else {
            // current date
            parseDateOrToday(formatMillis(System.currentTimeMillis(), AppConstants.DISPLAY_DATE_FORMAT))
        }

        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(c)
        val year: Int = calendar.get(Calendar.YEAR)
        val monthOfYear: Int = calendar.get(Calendar.MONTH)
        val dayOfMonth: Int = calendar.get(Calendar.DAY_OF_MONTH)

        val mDatePicker: Dialog = DatePickerDialog(
            context,
            R.style.DatePickerDialog,
            QuestionDateTimeListener(context, edt, model, isMinDate),
            year,
            monthOfYear,
            dayOfMonth
        )
        mDatePicker.setTitle("")
        mDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDatePicker.show()
        mDatePicker.setTitle("")
        mDatePicker.setTitle("")
    }

    /**
     * Shows a date picker dialog specifically tied to a `QuestionModel`.
     *
     * @param context The screen context.
     * @param edt The text field to update.
     * @param model The associated question model.
     * @param isMinDate Whether the field holds a minimum date.
     */
    fun showQuestionWithListenerDatePicker(
        context: Context,
        edt: AppCompatEditText,
        model: QuestionModel,
        isMinDate: Boolean
    ) {
        val strDate = edt.text.toString().trim()
        val c: Date = if (strDate.length != 0) {
            parseDateTime(strDate)
        } else {
            // current date
            parseDateOrToday(formatMillis(System.currentTimeMillis(), AppConstants.DISPLAY_DATE_FORMAT))
        }

        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(c)
        val year: Int = calendar.get(Calendar.YEAR)
        val monthOfYear: Int = calendar.get(Calendar.MONTH)
        val dayOfMonth: Int = calendar.get(Calendar.DAY_OF_MONTH)

        val mDatePicker: Dialog = DatePickerDialog(
            context,
            R.style.DatePickerDialog,
            QuestionDateSetListener(edt, isMinDate, model),
            year,
            monthOfYear,
            dayOfMonth
        )
        mDatePicker.setTitle("")
        mDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDatePicker.show()
        mDatePicker.setTitle("")
        mDatePicker.setTitle("")
    }

    /**
     * Shows a 24-hour time picker dialog for a question's text field.
     */
    fun showQuestionTimePicker(context: Context, edt: AppCompatEditText, model: QuestionModel) {
        val strDate = edt.text.toString().trim()
        // The field holds the time as HH:mm; an empty or unreadable value starts at now.
        val c: Date = if (strDate.length != 0) {
            parseDateWithFormat(strDate, AppConstants.TIME_FORMAT) ?: Date()
        } else {
            parseDateOrToday(formatMillis(System.currentTimeMillis(), AppConstants.DISPLAY_DATE_FORMAT))
        }
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(c)
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val minute: Int = calendar.get(Calendar.MINUTE)
        TimePickerDialog(context, R.style.DatePickerDialog, QuestionTimeListener(edt, model), hour, minute, true).show()
    }

    /**
     * Displays a dialog showing a mobile number with two action buttons.
     *
     * @param activity The activity context used to inflate the dialog.
     * @param mobileNo The mobile number to be shown.
     */
    fun showMobileDialog(activity: Activity, mobileNo: String) {
        try {
            // An empty number shows nothing.
            if (activity.isFinishing || mobileNo.isEmpty()) {
                return
            }

            // inflates view
            val bottomSheetDialog = Dialog(activity)
            bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            bottomSheetDialog.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            bottomSheetDialog.window!!.setGravity(Gravity.CENTER)
            bottomSheetDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val inflater: LayoutInflater = LayoutInflater.from(activity)
            val binding = DialogMobilepopupBinding.inflate(inflater, null, false)

            val headerBinding: HeaderBinding = binding.header
            headerBinding.imageView.setOnClickListener(
                app.callbacks.DialogDismissListener(bottomSheetDialog, 4)
            )
            headerBinding.textView.text = mobileNo


            binding.primaryText.setOnClickListener(
                ClickActionListener2(bottomSheetDialog, mobileNo, activity, 12)
            )

            binding.secondaryText.setOnClickListener(
                ActionClickListener2(bottomSheetDialog, mobileNo, activity, 8)
            )

            bottomSheetDialog.setContentView(binding.root)
            bottomSheetDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Shows [message] in the alert dialog, whose OK only closes it. */
    @JvmStatic
    fun showMessageDialog(activity: Activity, message: String?) =
        showMessageOnUi(AppConstants.MESSAGE_TYPE_ALERT, activity, null, "", message, false)

    /**
     * Displays a message dialog on the UI thread. Its OK clears the local data and opens the login
     * screen: the dialog of a failure whose ErrorCode is not [AppConstants.CODE_SHOW_ALERT].
     *
     * @param activity The activity context where the dialog will appear.
     * @param title The dialog title.
     * @param message The message displayed in the dialog.
     */
    @JvmStatic
    fun showMessageDialog(activity: Activity, title: String?, message: String?) {
        try {
            if (activity.isFinishing) {
                return
            }

            val dialog = Dialog(activity)
            val showDialogRunnable = DispatchRunnable(dialog, message ?: "", activity, 0)

            activity.runOnUiThread(showDialogRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Downloads an attachment of the given list in the background.
     *
     * @param arrayList The list of attachments.
     * @param pos The position of the attachment to download.
     * @param fileName The name of the file to save.
     * @param activity The activity context.
     */
    fun downloadAttachment(arrayList: ArrayList<QuestionOptionsModel>, pos: Int, fileName: String, activity: BaseActivity<*>) {
        // The task sets the file path later, and it is shared through this reference.
        val deletePath = ObjectRef<File>()
        CoroutineScope(Dispatchers.IO).launch {
            DownloadFileCoroutine(fileName, deletePath, activity, arrayList, pos).run()
        }
    }

    /**
     * Launches a dialog to display and download a file from the given URL.
     *
     * Downloads the file if not already present in external storage. If the file exists,
     * it is directly opened using the default viewer. The dialog includes a progress bar,
     * percentage display, and OK button.
     *
     * @param activity The activity context used for UI and file access.
     * @param url The URL or local path of the file.
     */
    fun showDownloadDialog(activity: Activity, url: String) {
        try {
            if (activity.isFinishing) {
                return
            }

            // inflates view
            val dialog = Dialog(activity, R.style.Theme_Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.getWindow()!!.setGravity(Gravity.CENTER)
            dialog.getWindow()!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_downloadfile)
            dialog.setCanceledOnTouchOutside(false)

            val txtHeader = dialog.findViewById<View?>(R.id.dialog_header_txtHeader) as AppCompatTextView
            txtHeader.setText(activity.getResources().getString(R.string.downloadfile_header))

            val imgClose = dialog.findViewById<View?>(R.id.dialog_header_imgclose) as AppCompatImageView
            imgClose.setVisibility(View.GONE)
            imgClose.setOnClickListener(CloseClickListener(dialog, 2))

            val progressBar = dialog.findViewById<View?>(R.id.download_progressBar) as ProgressBar
            val txtProgressOutOfValue =
                dialog.findViewById<View?>(R.id.download_txtProgressOutValue) as AppCompatTextView
            val txtProgressValue = dialog.findViewById<View?>(R.id.download_txtProgressValue) as AppCompatTextView

            val btnOk = dialog.findViewById<View?>(R.id.download_btnOk) as AppCompatButton

            // Base name: file name of the URL without its extension
            var filename: String = url.substring(max(url.lastIndexOf('/'), url.lastIndexOf('\\')) + 1)
            var lastDot = filename.lastIndexOf('.')
            // A dot that sits before the last path separator belongs to a folder name, so it does
            // not start the extension.
            if (max(filename.lastIndexOf('/'), filename.lastIndexOf('\\')) > lastDot) {
                lastDot = -1
            }
            if (lastDot != -1) {
                filename = filename.substring(0, lastDot)
            }

            var extension = ""
            // The extension follows the same rule, applied to the whole URL. "files/report.v2.pdf"
            // gives "pdf", and "files/v1.0/report" gives "" because its only dot is before the
            // last separator.
            var i = url.lastIndexOf('.')
            val p = max(url.lastIndexOf('/'), url.lastIndexOf('\\'))
            if (p > i) {
                i = -1
            }
            if (i != -1) {
                extension = url.substring(i + 1)
            }
            val myBasename = "Basename : "
            System.out.println(myBasename + filename)
            val myExtension = "extension : "
            System.out.println(myExtension + extension)
            // Base name and extension are joined back together, so "files/report.v2.pdf" is saved
            // as "report.v2.pdf" in the download folder.
            val outFileFullPath: String = filename + "." + extension
            val myFilename = "FileName : "
            System.out.println(myFilename + outFileFullPath)

            // The OK listener captures this reference before the download starts. It reads the Job
            // only when clicked, and by then startDownload has filled it in.
            val job = ObjectRef<Job?>()

            btnOk.setOnClickListener(
                DeleteFileClickListener(job, activity, outFileFullPath, dialog)
            )


            // If a copy was already saved in the download folder, it opens directly and no dialog
            // or download starts.
            val f = File(
                activity.getExternalFilesDir(null)?.toString() +
                        File.separator + AppConstants.DOWNLOAD_FOLDER +
                        File.separator + outFileFullPath
            )
            if (f.exists()) {
                openFile(activity, f)
            } else {
                // The URL may also be a local path. A file that exists there opens as it is.
                val fileToDownload = File(url)
                if (fileToDownload.exists()) {
                    openFile(activity, File(url))
                } else {
                    // The dialog is shown only when a download is needed. The progress views
                    // passed to startDownload belong to this dialog.
                    dialog.show()
                    // Set the Job object to the ObjectRef
                    job.element = startDownload(
                        url,
                        progressBar,
                        txtProgressValue,
                        txtProgressOutOfValue,
                        outFileFullPath,
                        dialog,
                        activity
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a download dialog for the given URL and file name.
     *
     * Opens the file if it already exists in external storage; otherwise shows the dialog
     * and starts the download with [startDownload]. Does nothing while [isDownloading] is set.
     *
     * @param activity The context used to access resources and file system.
     * @param url The file URL to download.
     * @param fileName The name to assign to the downloaded file.
     */
    @JvmStatic
    fun showNamedDownloadDialog(activity: BaseActivity<*>, url: String, fileName: String) {
        try {
            // While isDownloading is set, no second download dialog opens.
            if (isDownloading) {
                return
            }
            if (activity.isFinishing) {
                return
            }

            val dialog = Dialog(activity, R.style.Theme_Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.getWindow()!!.setGravity(Gravity.CENTER)
            dialog.getWindow()!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_downloadfile)
            dialog.setCanceledOnTouchOutside(false)

            val txtHeader = dialog.findViewById<View?>(R.id.dialog_header_txtHeader) as TextView
            txtHeader.setText(activity.getResources().getString(R.string.downloadfile_header))

            val imgClose = dialog.findViewById<View?>(R.id.dialog_header_imgclose) as ImageView
            val job = ObjectRef<Job?>()
            imgClose.setVisibility(View.GONE)
            imgClose.setOnClickListener(
                app.callbacks.DialogDismissListener(dialog, 5)
            )

            val progressBar = dialog.findViewById<View?>(R.id.download_progressBar) as ContentLoadingProgressBar
            val txtProgressOutOfValue = dialog.findViewById<View?>(R.id.download_txtProgressOutValue) as TextView
            val txtProgressValue = dialog.findViewById<View?>(R.id.download_txtProgressValue) as TextView


            val btnOk = dialog.findViewById<View?>(R.id.download_btnOk) as Button

            btnOk.setOnClickListener(DownloadCancelClickListener(16, job, dialog))
            dialog.setOnDismissListener(dismissListener)
            dialog.setOnShowListener(showListener)

            // Only the download folder is checked here. Unlike showDownloadDialog, the URL is not
            // tried as a local path.
            val f = File(
                activity.getExternalFilesDir(null)?.toString() +
                        File.separator + AppConstants.DOWNLOAD_FOLDER +
                        File.separator + fileName
            )

            if (f.exists()) {
                openFile(activity, f)
            } else {
                dialog.show()
                // Set the Job object to the ObjectRef
                job.element = startDownload(
                    url,
                    progressBar,
                    txtProgressValue,
                    txtProgressOutOfValue,
                    fileName,
                    dialog,
                    activity
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Compresses an image file into a new JPEG file in external storage.
     *
     * @return The compressed file, or the given file if it is not an image or compression fails.
     */
    suspend fun compressImageIfNeeded(activity: Activity, imageFile: File): File {
        // This must run inside a coroutine because Compressor.compress is a suspend call.
        val filename = imageFile.name
        // A name without a dot uses the whole name as its extension, so "photo" comes back
        // unchanged.
        val extension = filename.substring(filename.lastIndexOf(".") + 1, filename.length).lowercase(Locale.ROOT)
        if (!(extension == AppConstants.EXT_JPG || extension == AppConstants.EXT_JPEG
                    || extension == AppConstants.EXT_GIF || extension == AppConstants.EXT_WEBP
                    || extension == AppConstants.EXT_PNG)
        ) {
            return imageFile
        }
        // The output is always named as a JPEG with a millisecond timestamp, even for PNG, GIF and
        // WEBP input.
        val compressedFile = File(
            activity.getExternalFilesDir(null).toString(),
            "com_image_" + System.currentTimeMillis() + ".jpg"
        )
        // If compression fails, the original file is returned, so callers always get a file back.
        return try {
            Compressor.compress(activity, imageFile) {
                destination(compressedFile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            imageFile
        }
    }


    /**
     * Creates the download folder in the app's external files directory.
     */
    fun createDownloadFolder(context: Context) {
        val externalFilePath =
            context.getExternalFilesDir(null)?.toString() + File.separator + AppConstants.DOWNLOAD_FOLDER
        val folder: File = File(externalFilePath)
        try {
            if (folder.mkdir()) {
                println("Directory created")
            } else {
                println("Directory is not created")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates an app-specific folder and a `.nomedia` file to prevent the media scanner
     * from including media files inside this directory.
     *
     * @param context The application context used to access external file storage.
     */
    fun createAppFolder(context: Context) {
        val externalFilePath =
            context.getExternalFilesDir(null)?.toString() + File.separator + context.getString(
                R.string.app_folder
            )
        val folder: File = File(externalFilePath)
        var success: Boolean
        try {
            // mkdir creates only the last folder. It returns false when the folder already exists
            // or its parent is missing, and in that case no .nomedia file is written.
            success = folder.mkdir()
            if (success) {
                File(folder, ".nomedia").createNewFile()
                println("Directory created")
            } else {
                println("Directory is not created")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears all files inside the app-specific folder and ensures a `.nomedia` file exists
     * to prevent media scanning in that folder.
     *
     * @param activity The BaseActivity context.
     */
    fun clearAppFolder(activity: BaseActivity<*>) {
        val externalFilePath =
            activity.getExternalFilesDir(null)?.toString() + File.separator + activity.getString(
                R.string.app_folder
            )
        val folder: File = File(externalFilePath)
        if (folder.isDirectory()) {
            // If the folder cannot be listed, the method ends here, so neither the scan nor the
            // .nomedia file follows.
            val children = folder.list() ?: return
            for (child: String? in children) {
                // File.delete removes only files and empty folders, so a subfolder that still
                // holds files stays.
                File(folder, child).delete()
            }
        }
        MediaScannerConnection.scanFile(
            activity,
            arrayOf(activity.getExternalFilesDir(null)?.toString()),
            null,
            MediaScanListener()
        )

        // The loop above also deleted .nomedia, so it is created again to keep the folder out of
        // media scans.
        val file = File(folder, ".nomedia")
        try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes all files inside the download folder.
     *
     * @param activity The WelcomeActivity context.
     */
    fun resetAppFolder(activity: WelcomeActivity) {
        // Unlike clearAppFolder, this empties DOWNLOAD_FOLDER and writes no .nomedia file.
        val externalFilePath =
            activity.getExternalFilesDir(null)?.toString() + File.separator + AppConstants.DOWNLOAD_FOLDER
        val folder: File = File(externalFilePath)
        if (folder.isDirectory()) {
            val children = folder.list()
            if (children != null) {
                for (child: String? in children) {
                    File(folder, child).delete()
                }
            }
        }
        MediaScannerConnection.scanFile(
            activity,
            arrayOf(activity.getExternalFilesDir(null)?.toString()),
            null,
            MediaScanListener()
        )
    }

    /**
     * Adds a newly captured media (usually a photo) to the captured media list for a specific question.
     *
     * The media is not marked as uploaded.
     *
     * @param questionId The unique ID of the question associated with the captured media.
     * @param mediaUrl The local file path or URI of the captured media.
     */
    fun addCapturedMedia(questionId: String, mediaUrl: String) {
        val tmpList = ArrayList<MediaModel>()

        // Media for a question that already exists are appended to its list. Otherwise a new list
        // is stored.
        if (mediaByQuestion.containsKey(questionId)) {
            // question already has some items – just append
            val media = MediaModel().apply {
                id = questionId
                url = mediaUrl
                isUploaded = false
            }

            mediaByQuestion.getValue(questionId).add(media)

        } else {
            // first item for this question
            val media = MediaModel().apply {
                id = questionId
                url = mediaUrl
                isUploaded = false
            }

            tmpList.add(media)

            mediaByQuestion.put(questionId, tmpList)
        }
    }


    /**
     * Adds an already uploaded photo or media item to the internal map.
     *
     * The uploaded URL is the last path segment of [mediaUrl].
     *
     * @param questionId The unique ID of the question to which the media belongs.
     * @param mediaUrl The server URL of the uploaded photo or media.
     */
    fun addUploadedMedia(questionId: String, mediaUrl: String) {
        val newImage = ArrayList<MediaModel>()
        if (mediaByQuestion.containsKey(questionId)) {
            val img = MediaModel().apply {
                id = questionId
                url = mediaUrl
            }
            // uploadedUrl is the last path segment, so ".../uploads/abc.jpg" gives "abc.jpg" and a
            // trailing slash gives "".
            val fileUrl = img.url.split("/")
            img.uploadedUrl = fileUrl[fileUrl.size - 1]
            img.isUploaded = true

            mediaByQuestion.getValue(questionId).add(img)
        } else {
            val img = MediaModel().apply {
                id = questionId
                url = mediaUrl
            }
            val fileUrl = img.url.split("/")
            img.uploadedUrl = fileUrl[fileUrl.size - 1]
            img.isUploaded = true

            newImage.add(img)
            mediaByQuestion.put(questionId, newImage)
        }
    }

    /**
     * Returns the in-memory map of media associated with questions.
     *
     * @return A map of question IDs to their respective lists of [MediaModel] items.
     */
    fun getMediaMap(): LinkedHashMap<String, ArrayList<MediaModel>> = mediaByQuestion

    /**
     * Checks whether a table has a row whose column holds the given value.
     */
    fun isValueExists(table: String?, column: String?, value: String?): Boolean {
        var escapedValue = value
        if (escapedValue != null) {
            // Single quotes are doubled, so "it's" becomes 'it''s' inside the SQL literal.
            escapedValue = escapedValue.replace("'".toRegex(), "''")
        }
        val db = TalvaTecApp.database
        // table and column are put into the SQL as written, so they must be plain table and column
        // names.
        val query = "Select * from " + table + " where " + column + "='" + escapedValue + "'"
        val cursor: Cursor? = db?.rawQuery(query, null)
        if (cursor != null && cursor.count <= 0) {
            cursor.close()
            return false
        }
        cursor?.close()
        return true
    }

    /**
     * Checks whether contact details exist for the given contact, question and group flag.
     */
    fun isContactDetailExists(contactMasterId: String?, questionId: String?, isGroup: String?): Boolean {
        var masterId = contactMasterId
        if (masterId != null) {
            masterId = masterId.replace("'".toRegex(), "''")
        }
        var question = questionId
        if (question != null) {
            question = question.replace("'".toRegex(), "''")
        }
        var group = isGroup
        if (group != null) {
            group = group.replace("'".toRegex(), "''")
        }
        val db = TalvaTecApp.database
        // All three values are compared as quoted text. LIMIT 1 is enough because only existence
        // matters.
        val query = "Select ContactMasterId from ContactDetails where ContactMasterId='" + masterId +
                "' and QuestionId='" + question + "' and IsGroup='" + group + "' LIMIT 1"
        val cursor: Cursor? = db?.rawQuery(query, null)
        try {
            if (cursor != null && cursor.count <= 0) {
                cursor.close()
                return false
            }
            cursor?.close()
        } finally {
            cursor?.close()
        }
        return true
    }

    /**
     * Checks whether a table has a row matching two column values.
     */
    fun isValuePairExists(table: String?, column1: String?, value1: String?, column2: String?, value2: String?): Boolean {
        var escapedValue1 = value1
        if (escapedValue1 != null) {
            escapedValue1 = escapedValue1.replace("'".toRegex(), "''")
        }
        var escapedValue2 = value2
        if (escapedValue2 != null) {
            escapedValue2 = escapedValue2.replace("'".toRegex(), "''")
        }
        val db = TalvaTecApp.database
        val query = "Select * from " + table + " where " + column1 + "='" + escapedValue1 +
                "' and " + column2 + "='" + escapedValue2 + "' LIMIT 1"
        val cursor: Cursor? = db?.rawQuery(query, null)
        try {
            if (cursor != null && cursor.count <= 0) {
                cursor.close()
                return false
            }
            cursor?.close()
        } finally {
            cursor?.close()
        }
        return true
    }

    /**
     * Checks whether the column can be selected from the table.
     */
    fun isColumnExists(table: String, column: String): Boolean {
        val db = TalvaTecApp.database
        // A missing table or column makes the query throw SQLiteException, which leads to false.
        val query = "select " + column + " from " + table
        try {
            val cursor: Cursor? = db!!.rawQuery(query, null)
            if (cursor != null) {
                cursor.close()
                return true
            }
        } catch (e: SQLiteException) {
        }
        return false
    }

    /**
     * Checks whether a table with the given name exists in the database.
     */
    fun isTableExists(database: SQLiteDatabase?, tableName: String?): Boolean {
        var isExists = false
        if (database != null && database.isOpen) {
            // Both values are bound as arguments. A null or closed database gives false.
            val cursor = database.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                arrayOf("table", tableName)
            )
            if (!cursor.moveToFirst()) {
                cursor.close()
                return false
            }
            val count = cursor.getInt(0)
            cursor.close()
            if (count > 0) {
                isExists = true
            }
        }
        return isExists
    }

    /**
     * Checks whether the text is a valid e-mail address.
     */
    @JvmStatic
    fun isValidEmail(email: String?): Boolean {
        // null is not a valid address.
        return if (email == null) false else Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Checks whether the text is a phone number of 9 to 15 characters.
     */
    fun isValidMobile(mobile: String): Boolean {
        // The length counts every character, including spaces and '+', and is checked before the
        // pattern. Both 9 and 15 are allowed.
        return if (mobile.length >= 9 && mobile.length <= 15) Patterns.PHONE.matcher(mobile).matches() else false
    }

    /**
     * Starts a coroutine-based background download of the given file.
     *
     * @param url The URL of the file to download.
     * @param progressBar The progress bar of the download dialog.
     * @param txtProgressValue The text view showing the progress value.
     * @param txtProgressOutOfValue The text view showing the total value.
     * @param fileName The name of the file to save.
     * @param dialog The download dialog.
     * @param activity The activity context.
     * @return The [Job] of the download.
     */
    fun startDownload(
        url: String,
        progressBar: ProgressBar,
        txtProgressValue: TextView,
        txtProgressOutOfValue: TextView,
        fileName: String,
        dialog: Dialog,
        activity: Activity
    ): Job {
        // These boxes are shared with the callback, which updates them as the download runs.
        val totalFileCountWhenClickOnDownloadForm = LongRef()
        val iterator = IntRef()
        val saveDir: String =
            activity.getExternalFilesDir(null)?.toString() + File.separator + AppConstants.DOWNLOAD_FOLDER
        // The views are changed before the IO coroutine starts, so this has to be called on the UI
        // thread.
        progressBar.visibility = View.VISIBLE
        txtProgressValue.text = "0"

        // Launching coroutine on a background thread for file download
        return CoroutineScope(Dispatchers.IO).launch {
            DownloadFileJob(
                url, iterator, saveDir, fileName, totalFileCountWhenClickOnDownloadForm, activity, progressBar, txtProgressValue, txtProgressOutOfValue, dialog
            ).run()
        }
    }

    // ---------------------------------------------------------------------------------------
    // Names under which the screens call the helpers above, and the helpers they need besides.
    // ---------------------------------------------------------------------------------------

    /** Lets callers that write `AppUtils.Companion.x` reach this object. */
    @JvmField
    val Companion: AppUtils = this

    /** True when the column value is not 0. */
    @JvmStatic
    fun isNonZero(value: Int): Boolean = intToBoolean(value)

    /** 1 for true and 0 for false, as the flags are stored in SQLite. */
    @JvmStatic
    fun toInt(value: Boolean): Int = if (value) 1 else 0

    /** The logged-in user's id (UserInfo.UserId), 0 when there is none. */
    @get:JvmName("userIdValue")
    val userId: Int
        get() = getUserId()

    @JvmStatic
    fun getAppUserId(): Int = getUserId()

    @get:JvmName("loginUserNameValue")
    val loginUserName: String
        get() = getLoginUserName()

    @get:JvmName("userPasswordValue")
    val userPassword: String
        get() = getUserPassword()

    @JvmStatic
    fun getLoginPassword(): String = getUserPassword()

    @JvmStatic
    fun getUserName(): String = getUserFullName()

    @JvmStatic
    fun getUserEmail(): String = getUserEmailAddress()

    @JvmStatic
    fun hasResolveRights(): Boolean = hasResolveAllRights()

    /** The user type sent with the establishment request: true for an area manager. */
    @JvmStatic
    fun getUserType(): Boolean = isAreaManager()

    /** The device id sent with a logout. */
    @JvmStatic
    fun getImeId(context: Context): String = getAndroidId(context)

    /** Reloads the logged-in user's group from UserInfo. */
    @JvmStatic
    fun refreshUserSession(): Int = getGroupId()

    /** Reloads whether the logged-in user is an area manager. */
    @JvmStatic
    fun refreshUserProfile(): Boolean = isAreaManager()

    /** Number of submitted offline forms plus offline contacts waiting for a sync. */
    @get:JvmName("offlineCountValue")
    val offlineCount: Int
        get() = getPendingOfflineCount()

    @JvmStatic
    fun getOfflineCount(): Int = getPendingOfflineCount()

    @JvmStatic
    fun getPendingSyncCount(): Int = getPendingOfflineCount()

    @JvmStatic
    fun getOfflineContacts(): JSONArray = getOfflineContactJson()

    @JvmStatic
    fun getOfflineContactsJson(): JSONArray = getOfflineContactJson()

    /** Marks the contacts used as defaults (activities, user, establishments) in ContactDetails. */
    @JvmStatic
    fun updateContactDetails() = updateDefaultContacts()

    @JvmStatic
    fun refreshContactCache() = updateDefaultContacts()

    @JvmStatic
    fun notifyDataChanged() = updateDefaultContacts()

    /** The key of a question's media: repetitive group, box and question ids, e.g. "0-3-12". */
    @JvmStatic
    fun buildQuestionKey(queModel: QuestionModel): String = getQuestionKey(queModel)

    /** The shared map of media per question key. */
    @JvmStatic
    fun getMediaByQuestion(): LinkedHashMap<String, ArrayList<MediaModel>> = getMediaMap()

    /**
     * Shows the server's error text when [status] is the error status.
     *
     * @return true when a message was shown, so the caller stops handling the response.
     */
    @JvmStatic
    fun showServerMessage(activity: Activity?, status: String?, code: Int?, message: String?): Boolean {
        if (activity == null) return false
        return showStatusMessage(activity, status, code ?: 0, message ?: "")
    }

    /** The text to show for a failed request. */
    @JvmStatic
    fun getErrorMessage(throwable: Throwable): String = networkErrorMessage(throwable)

    /** Shows the app's message dialog; [listener] receives the button that was pressed. */
    @JvmStatic
    fun showAlertDialog(
        dialogType: Int,
        activity: Activity?,
        listener: BackClickListener?,
        title: String?,
        message: String?,
        isSyncPopUp: Boolean
    ) {
        if (activity == null) return
        showMessageOnUi(dialogType, activity, listener, title, message, isSyncPopUp)
    }

    /** Shows [message] under the app name. */
    @JvmStatic
    fun showMessage(dialogType: Int, activity: Activity?, message: String?, isSyncPopUp: Boolean) {
        if (activity == null) return
        showMessageOnUi(
            dialogType, activity, null, activity.resources.getString(R.string.app_name),
            message, isSyncPopUp
        )
    }

    /** Shows [message] in the message dialog, whose OK ends the session (see [showMessageDialog]). */
    @JvmStatic
    fun showToastDialog(activity: Activity?, title: String?, message: String?) {
        if (activity == null || activity.isFinishing) return
        showMessageDialog(activity, title, message)
    }

    /**
     * Shows [message] in the one-button (OK) dialog; [listener] gets the OK press. The dialog is
     * the same for QR answers ([isQRType]).
     */
    @JvmStatic
    fun commonOneButtonDialogForInput(
        context: Context,
        message: String,
        title: String?,
        isQRType: Boolean,
        listener: BackClickListener?
    ) {
        val activity = findActivity(context) ?: return
        showMessageOnUi(AppConstants.TYPE_HIDE_CANCEL, activity, listener, title, message, false)
    }

    /** Tells the user that the forms are not synced yet. */
    @JvmStatic
    fun showSyncMessage(activity: FragmentActivity?) = showSyncPendingMessage(activity)

    @JvmStatic
    fun showInSyncMessage(activity: FragmentActivity?) = showSyncPendingMessage(activity)

    /** True (and an alert shown) when the offline form limit is reached. */
    @JvmStatic
    fun isSubmissionLimitReached(activity: Activity?): Boolean = isOfflineLimitReached(activity)

    @JvmStatic
    fun isCaptureBlocked(activity: Activity?): Boolean = isOfflineLimitReached(activity)

    /** Shows the thumbnail (or type icon) and name of an attached file; see [setFileThumbnail]. */
    @JvmStatic
    fun loadAttachmentImage(
        context: Context,
        filename: String,
        imageView: AppCompatImageView,
        isUrl: Boolean,
        model: QuestionModel,
        titleView: AppCompatTextView,
        showSignature: Boolean,
        loadAsPath: Boolean
    ) = setFileThumbnail(context, filename, imageView, isUrl, model, titleView, showSignature, loadAsPath)

    /** Blurs the text of [textView] (the radius follows the text size). */
    @JvmStatic
    fun applyBlurEffect(textView: TextView) {
        val filter = BlurMaskFilter(textView.textSize / 3, BlurMaskFilter.Blur.NORMAL)
        // BlurMaskFilter is not drawn with hardware acceleration.
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        textView.paint.maskFilter = filter
        textView.invalidate()
    }

    /** Removes the blur of [applyBlurEffect]. */
    @JvmStatic
    fun clearBlurEffect(textView: TextView) {
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        textView.paint.maskFilter = null
        textView.invalidate()
    }

    /** Dims a row's text while the row is greyed out. */
    @JvmStatic
    fun grayOut(view: View) {
        view.alpha = 0.5f
    }

    @JvmStatic
    fun clearGrayOut(view: View) {
        view.alpha = 1f
    }

    /** Colour of a "Pass" or "Fail" result, -1 for anything else. */
    @JvmStatic
    fun getStatusColor(result: String?): Int = getResultColor(result)

    /** Green or red dot after a "Pass" or "Fail" result. */
    @JvmStatic
    fun setPassFailBadge(textView: AppCompatTextView, result: String?) = setResultBadge(textView, result)

    /** Shows or hides a question row: see [updateGroupVisibility]. */
    @JvmStatic
    fun setGroupVisibility(group: ViewGroup, isVisible: Boolean, applyPadding: Boolean, visibilityMode: Int) =
        updateGroupVisibility(group, isVisible, applyPadding, visibilityMode)

    /**
     * Background of an editable answer in edit mode: the red border while it still holds the saved
     * answer ([isUnchanged]), the edited style once it differs.
     */
    @JvmStatic
    fun setEditBackground(view: View, isUnchanged: Boolean) {
        view.background = ContextCompat.getDrawable(
            view.context,
            if (isUnchanged) R.drawable.bg_border_red else R.drawable.bg_edited_question_bg_white_border
        )
    }

    /** Shows or hides the "detail" marker of a question. */
    @JvmStatic
    fun updateDetailIndicator(view: View, isVisible: Boolean) {
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** The question image keeps the given size in dp once it is laid out. */
    @JvmStatic
    fun applyAspectRatio(imageHeight: Double, imageWidth: Double, context: Context, imageView: AppCompatImageView) =
        setImageSizeOnLayout(imageWidth = imageWidth, imageHeight = imageHeight, context = context, imageView = imageView)

    @JvmStatic
    fun setImageViewSize(imageHeight: Double, imageWidth: Double, context: Context, imageView: AppCompatImageView) =
        applyAspectRatio(imageHeight, imageWidth, context, imageView)

    /** True when an image of the given size (in dp) fits the screen. */
    @JvmStatic
    fun isScreenSizeFits(context: Context, width: String?, height: String?): Boolean =
        width != null && height != null && isFitInScreen(context, width, height)

    @JvmStatic
    fun shouldResizeImage(context: Context, width: String?, height: String?): Boolean =
        isScreenSizeFits(context, width, height)

    @JvmStatic
    fun isImageSizeValid(context: Context, width: String?, height: String?): Boolean =
        isScreenSizeFits(context, width, height)

    /** Taps on the title show the question's detail text. */
    @JvmStatic
    fun setDetailClick(activity: BaseActivity<*>?, textView: AppCompatTextView, detail: String?) {
        if (activity != null) bindDetailClick(activity, textView, detail ?: "")
    }

    @JvmStatic
    fun setDetailTapListener(activity: BaseActivity<*>?, textView: AppCompatTextView, detail: String?) {
        if (activity != null) bindDetailViewClick(activity, textView, detail ?: "")
    }

    /** "#id" (or "OFFLINE") in the regular or bold app font. */
    @JvmStatic
    fun setReportIdText(context: Context, textView: AppCompatTextView, reportId: String, isBold: Boolean, isOffline: Boolean) {
        try {
            val text = if (isOffline) "OFFLINE" else "#$reportId"
            val font = context.resources.getString(if (isBold) R.string.font_seg_uib else R.string.font_seg_ui)
            textView.typeface = Typeface.createFromAsset(context.assets, font)
            textView.text = text
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setReportIdText(fragment: Fragment, textView: AppCompatTextView, reportId: String, isBold: Boolean, isOffline: Boolean) {
        val context = fragment.context ?: return
        setReportIdText(context, textView, reportId, isBold, isOffline)
    }

    @JvmStatic
    fun setReferenceText(context: Context, textView: AppCompatTextView, reportId: String, isBold: Boolean, isOffline: Boolean) =
        setReportIdText(context, textView, reportId, isBold, isOffline)

    /** Removes the list brackets around display text: "[a, b]" gives "a, b". */
    @JvmStatic
    fun stripBrackets(text: String): String = removeBrackets(text)

    @JvmStatic
    fun formatDisplayText(text: String): String = removeBrackets(text)

    /** The performance index as a whole percentage, e.g. "85.6" gives "86%". */
    @JvmStatic
    fun formatPi(value: String): String = formatPercent(value)

    /** The density folder (mdpi … xxxhdpi) of the screen, sent to the server for themed images. */
    @JvmStatic
    fun getDensityBucket(activity: Activity): String {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return when (metrics.densityDpi) {
            160 -> AppConstants.DENSITY_MDPI
            240 -> AppConstants.DENSITY_HDPI
            480 -> AppConstants.DENSITY_XXHDPI
            640 -> AppConstants.DENSITY_XXXHDPI
            else -> AppConstants.DENSITY_XHDPI
        }
    }

    /** Now, in [AppConstants.DATE_TIME_FORMAT]. */
    @JvmStatic
    fun getCurrentDateTime(): String = getCurrentDate()

    /** Parses a date in [AppConstants.DATE_TIME_FORMAT]; now when it cannot be parsed. */
    @JvmStatic
    fun convertStringtodate(date: String): Date = parseDefaultDate(date)

    /** Parses a date in [AppConstants.DATE_TIME_FORMAT]; now when it is empty or cannot be parsed. */
    @JvmStatic
    fun parseDateOrNow(date: String): Date = parseDateOrToday(date)

    @JvmStatic
    fun formatDate(time: Long, pattern: String): String = formatMillis(time, pattern)

    /** [dateString] converted from [oldPattern] to [newPattern]; unchanged when it cannot be parsed. */
    @JvmStatic
    fun convertDate(oldPattern: String, newPattern: String, dateString: String): String =
        convertDateFormat(oldPattern, newPattern, dateString)

    /**
     * The display date [days] days after [displayDate] (negative goes back), both in
     * [AppConstants.DISPLAY_DATE_FORMAT]. An unparsable date counts from today.
     */
    @JvmStatic
    fun addDaysToDate(days: Int, displayDate: String?): String {
        val format = SimpleDateFormat(AppConstants.DISPLAY_DATE_FORMAT, Locale.US)
        val calendar = Calendar.getInstance()
        try {
            if (!displayDate.isNullOrEmpty()) calendar.time = format.parse(displayDate)!!
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return format.format(calendar.time)
    }

    /** Date picker for an edit field; the picked date is written into it. */
    @JvmStatic
    fun showDatePickerForEdit(context: Context, editText: AppCompatEditText) = showDateTimePicker(context, editText)

    /** Date picker of a date question; the picked date goes to the field and the question. */
    @JvmStatic
    fun showDatePickerWithListener(context: Context, edt: AppCompatEditText, model: QuestionModel, isMinDate: Boolean) =
        showQuestionWithListenerDatePicker(context, edt, model, isMinDate)

    /** Date picker of a compare value field of a date question. */
    @JvmStatic
    fun showValuePicker(context: Context, edt: AppCompatEditText, model: QuestionModel) =
        showQuestionDatePicker(context, edt, model, false)

    /** 24-hour time picker of a time question. */
    @JvmStatic
    fun showTimePicker(context: Context, edt: AppCompatEditText, model: QuestionModel) =
        showQuestionTimePicker(context, edt, model)

    /** Opens the attachment bottom sheet, or closes it when it is open. */
    @JvmStatic
    fun setupBottomSheet(bottomSheet: ConstraintLayout, coordinatorLayout: CoordinatorLayout) =
        toggleBottomSheet(bottomSheet, coordinatorLayout)

    /** Collapses the attachment bottom sheet. */
    @JvmStatic
    fun hideSheet(bottomSheet: ConstraintLayout, coordinatorLayout: CoordinatorLayout) {
        val behavior = BottomSheetBehavior.from<View>(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /** True when location (GPS or network provider) is switched on. */
    @JvmStatic
    fun isGpsEnabled(activity: Activity): Boolean = isLocationEnabled(activity)

    /** Asks the user to switch location on; [listener] gets the settings button. */
    @JvmStatic
    fun showGpsDialog(context: Context?, message: String?, listener: DialogInterface.OnClickListener?) {
        val activity = context?.let { findActivity(it) } ?: return
        showConfirmDialog(activity, message, listener)
    }

    /** A phone number of 9 to 15 characters. */
    @JvmStatic
    fun isValidPhone(phone: String?): Boolean = phone != null && isValidMobile(phone)

    @JvmStatic
    fun saveSharedAppPreference(context: Context?, key: String, value: Any) = savePreference(context, key, value)

    @JvmStatic
    fun setPreference(context: Context?, key: String, value: Any) = savePreference(context, key, value)

    /** Applies the stored settings (the app language) to [activity]. */
    @JvmStatic
    fun applySettings(activity: Activity) = setLanguagePreference(activity)

    /** Opens the screen [cls] with the slide animation. */
    @JvmStatic
    fun openActivity(activity: Activity, cls: Class<*>?) = startActivityClass(activity, cls)

    /** Closes [activity] (sliding out) after its action is done. */
    @JvmStatic
    fun performAction(activity: Activity) = finishWithSlideOut(activity)

    /** Closes [activity] with RESULT_OK, so the screen below reloads. */
    @JvmStatic
    fun finishWithResult(activity: Activity) {
        activity.setResult(Activity.RESULT_OK)
        finishWithSlideOut(activity)
    }

    /** Creates the download folder under the app's external files. */
    @JvmStatic
    fun createFolder(context: Context) = createDownloadFolder(context)

    /** Writes the options of a CSV question to its CSV file in the background. */
    @JvmStatic
    fun exportOptionsToCsv(options: ArrayList<QuestionOptionsModel>, questionId: Int, fileName: String, activity: BaseActivity<*>) =
        downloadAttachment(options, questionId, fileName, activity)

    @JvmStatic
    fun loadCsvOptions(options: ArrayList<QuestionOptionsModel>, questionId: Int, fileName: String, activity: BaseActivity<*>) =
        downloadAttachment(options, questionId, fileName, activity)

    /** A copy of the picked image compressed to JPEG; the file itself when it is no image. */
    suspend fun compressImageFile(activity: Activity, file: File): File? = compressImageIfNeeded(activity, file)

    /** Logs a user action as a screen view event. */
    @JvmStatic
    fun logEvent(activity: BaseActivity<*>, eventCategory: String, eventAction: String, eventLabel: String) =
        logScreenView(activity, eventCategory, eventAction, eventLabel)

    @JvmStatic
    fun logInfo(tag: String, message: String, throwable: Throwable?) {
        Log.i(tag, message, throwable)
    }

    /** The logged-in user's name after a contact row. */
    @JvmStatic
    fun contactSuffix(): String = getUserFullName()

    /** The logged-in user's e-mail after a link row. */
    @JvmStatic
    fun linkSuffix(): String = getUserEmailAddress()

    /** The type (ActivityType) of the activity that is open (preference PREF_ACTIVITY_ID). */
    @JvmStatic
    fun getFormType(context: Context?): String? {
        val activityId = getPreference(context, AppConstants.PREF_ACTIVITY_ID, 0) as Int
        val db = TalvaTecApp.database ?: return null
        try {
            db.rawQuery("SELECT ActivityType FROM Activity WHERE ActivityId = ?", arrayOf(activityId.toString())).use {
                if (it.moveToFirst()) return it.getString(0)
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
        return null
    }

    /** When the stored feedback was last updated (latest UpdatedOn), "" when none is stored. */
    @JvmStatic
    fun getLastSyncTime(): String {
        val db = TalvaTecApp.database ?: return ""
        try {
            db.rawQuery(
                "SELECT MAX(UpdatedOn) FROM (SELECT UpdatedOn FROM FeedbackListIn UNION ALL SELECT UpdatedOn FROM FeedbackListOut)",
                null
            ).use {
                if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
        return ""
    }

    /** True when [table] has a row whose [column] equals [value]. */
    @JvmStatic
    fun isRecordExists(table: String?, column: String?, value: String?): Boolean = isValueExists(table, column, value)

    /** True when [table] has a row matching both column values. */
    @JvmStatic
    fun existsWithFilter(table: String?, column1: String?, value1: String?, column2: String?, value2: String?): Boolean =
        isValuePairExists(table, column1, value1, column2, value2)

    /** True when ContactDetails has the contact's detail for the question and group flag. */
    @JvmStatic
    fun isRecordPresent(contactMasterId: String?, questionId: String?, isGroup: String?): Boolean =
        isContactDetailExists(contactMasterId, questionId, isGroup)

    /** True when [table] of the open database has [column] (schema upgrades add it otherwise). */
    @JvmStatic
    fun isTableQueryValid(table: String, column: String): Boolean {
        val db = TalvaTecApp.database ?: return false
        return try {
            db.rawQuery(
                "SELECT 1 FROM pragma_table_info(?) WHERE name = ? COLLATE NOCASE",
                arrayOf(table, column)
            ).use { it.moveToFirst() }
        } catch (e: SQLiteException) {
            e.printStackTrace()
            false
        }
    }

    /** True when [database] is open and has a table named [tableName]. */
    @JvmStatic
    fun tableExists(database: SQLiteDatabase?, tableName: String): Boolean {
        if (database == null || !database.isOpen) return false
        return try {
            database.rawQuery(
                "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
                arrayOf(tableName)
            ).use { it.moveToFirst() }
        } catch (e: SQLiteException) {
            e.printStackTrace()
            false
        }
    }

    /** The photo the camera wrote to [AppConstants.picturePath]. */
    @JvmStatic
    fun getCameraAttachment(activity: Activity): String? = AppConstants.picturePath

    /** A local copy of the picked audio or video; its path. */
    @JvmStatic
    fun getAudioOrVideoPath(context: Context, uri: Uri?): String? = getFileFromUri(context, uri)?.absolutePath

    /** A local copy of the recorded video returned in [data]; its path. */
    @JvmStatic
    fun getVideoCapturePath(context: Context, data: Intent?): String? = getFileFromUri(context, data?.data)?.absolutePath

    /** A local copy of the picked image; its path. */
    @JvmStatic
    fun getImagePath(context: Context, uri: Uri?, activity: Activity?): String? = getFileFromUri(context, uri)?.absolutePath

    /** A local copy of the picked document; its path. */
    @JvmStatic
    fun getFilePath(context: Context, uri: Uri?): String? = getFileFromUri(context, uri)?.absolutePath

    /**
     * The file behind [uri]: a file: uri as it is, a content: uri copied (under its display name)
     * into the app folder. Null when it cannot be read.
     */
    @JvmStatic
    fun getFileFromUri(context: Context, uri: Uri?): File? {
        if (uri == null) return null
        if (uri.scheme == null || uri.scheme == "file") return uri.path?.let { File(it) }
        return try {
            var name: String? = null
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0)
            }
            val fileName = (name ?: uri.lastPathSegment ?: "attachment_" + System.currentTimeMillis())
                .replace(File.separatorChar, '_')
            val folder = File(context.getExternalFilesDir(null), context.getString(R.string.app_folder))
            folder.mkdirs()
            val target = File(folder, fileName)
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { stream -> FileOutputStream(target).use { stream.copyTo(it) } }
            target
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** The activity behind [context], unwrapping context wrappers. */
    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current != null) {
            if (current is Activity) return current
            current = (current as? android.content.ContextWrapper)?.baseContext
        }
        return null
    }
}
