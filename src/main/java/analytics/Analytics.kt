package analytics

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteException
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.view.View
import app.callbacks.QuestionCallback
import app.listener.AttachmentActionListener
import app.util.AppConstants
import app.util.AppUtils
import callbacks.ImageCallback
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ModelAlertAppUser
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.Section
import org.jsoup.nodes.Node
import org.jsoup.select.NodeTraversor
import org.jsoup.select.NodeVisitor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONTokener

/**
 * The screens' shared helpers around the stored feedback data:
 * - labels: the names the organisation gives to screens, fields and headers, stored with the
 *   activities (Module and Header tables) and shown in titles when present;
 * - the stored feedback rows: status changes, the establishment and alert users of a report and
 *   the sections of a report;
 * - the callbacks of the question form that is open, so that question views reach their screen;
 * - the answer of a radio question with a free-text option.
 *
 * View models keep an instance of their own; everything else is reached through the class.
 */
class Analytics {

    companion object {

        // ----- callbacks of the open question form -----

        /** Question clicks of the open form. */
        @JvmField
        var questionCallback: QuestionCallback? = null

        /** Attachment actions of the open form. */
        @JvmField
        var attachmentListener: AttachmentActionListener? = null

        /** Image previews of the open form. */
        @JvmField
        var clickListener: ImageCallback? = null

        /** Camera, file and gallery result handlers of the tell-us form, kept while it is open. */
        @JvmField
        var cameraCallback: Any? = null

        @JvmField
        var fileCallback: Any? = null

        @JvmField
        var galleryCallback: Any? = null

        /** The names under which the forms register their callbacks. */
        var questionClickHandler: QuestionCallback?
            get() = questionCallback
            set(value) {
                questionCallback = value
            }

        var multiSelectionLauncher: QuestionCallback?
            get() = questionCallback
            set(value) {
                questionCallback = value
            }

        var questionActionHandler: AttachmentActionListener?
            get() = attachmentListener
            set(value) {
                attachmentListener = value
            }

        var imagePreviewListener: ImageCallback?
            get() = clickListener
            set(value) {
                clickListener = value
            }

        var imagePreviewHandler: ImageCallback?
            get() = clickListener
            set(value) {
                clickListener = value
            }

        // ----- labels -----

        /**
         * The organisation's name for the screen or field [key] (a Module row, matched by name or
         * id), preferring the row of the activity that is open. "" when none is stored.
         */
        @JvmStatic
        fun getLabel(context: Context?, key: Any?): String = storedName(context, key, "Module", "Module")

        @JvmStatic
        fun getStringValue(context: Context?, key: Any?): String = getLabel(context, key)

        @JvmStatic
        fun getLocalizedLabel(context: Context?, key: Any?): String = getLabel(context, key)

        @JvmStatic
        fun getScreenTitle(context: Context?, key: Any?): String = getLabel(context, key)

        @JvmStatic
        fun translate(context: Context?, key: Any?): String = getLabel(context, key)

        @JvmStatic
        fun loadContactInfo(context: Context?, key: Any?): String = getLabel(context, key)

        /** The organisation's name for the list header [key] (a Header row), "" when none. */
        @JvmStatic
        fun getHeaderValue(context: Context?, key: Any?): String = storedName(context, key, "Header", "Header")

        /** Shows the stored header name in [textView]; the layout's text stays when there is none. */
        @JvmStatic
        fun applyHeaderValue(context: Context?, textView: TextView, key: Any?) =
            showIfPresent(textView, getHeaderValue(context, key))

        /** Shows the stored label in [textView]; the layout's text stays when there is none. */
        @JvmStatic
        fun applyContactInfo(context: Context?, textView: TextView, key: Any?) =
            showIfPresent(textView, getLabel(context, key))

        @JvmStatic
        fun applyTitle(context: Context?, textView: TextView, key: Any?) =
            showIfPresent(textView, getLabel(context, key))

        @JvmStatic
        fun bindScreenHeader(context: Context?, textView: TextView, key: Any?) =
            showIfPresent(textView, getLabel(context, key))

        @JvmStatic
        fun setHeaderTitle(context: Context?, textView: TextView, key: Any?) =
            showIfPresent(textView, getLabel(context, key))

        /** Shows the stored label in [textView] and returns the header text that results. */
        @JvmStatic
        fun getTitleText(context: Context?, textView: TextView, key: Any?): String {
            showIfPresent(textView, getLabel(context, key))
            return textView.text.toString()
        }

        /**
         * Shows the stored label of the screen [key] in its header and logs the screen view (the
         * label, or the key when there is none) through the app's analytics.
         */
        @JvmStatic
        fun trackView(activity: Activity, textView: TextView, key: Any?) {
            val label = getLabel(activity, key)
            showIfPresent(textView, label)
            try {
                AppUtils.logItemNameEvent(activity, label.ifEmpty { key.toString() })
            } catch (e: Exception) {
                // Analytics is optional: without a configured Firebase app nothing is logged.
                e.printStackTrace()
            }
        }

        private fun showIfPresent(textView: TextView, text: String) {
            if (text.isNotEmpty() && !text.equals("null", ignoreCase = true)) textView.text = text
        }

        /**
         * `<prefix>DisplayName` of the row of [table] whose `<prefix>Name` or `<prefix>Id` equals
         * [key]; a row of the activity stored as PREF_ACTIVITY_ID comes first, deleted modules are
         * skipped.
         */
        private fun storedName(context: Context?, key: Any?, table: String, prefix: String): String {
            if (key == null) return ""
            val db = TalvaTecApp.database ?: return ""
            val activityId = if (context != null) {
                (AppUtils.getPreference(context, AppConstants.PREF_ACTIVITY_ID, 0) as? Int) ?: 0
            } else 0
            val notDeleted = if (table == "Module") " AND (IsDeleted IS NULL OR IsDeleted = 0)" else ""
            val query = "SELECT ${prefix}DisplayName FROM $table" +
                    " WHERE (${prefix}Name = ? COLLATE NOCASE OR CAST(${prefix}Id AS TEXT) = ?)$notDeleted" +
                    " ORDER BY (ActivityId = ?) DESC LIMIT 1"
            val k = key.toString()
            try {
                db.rawQuery(query, arrayOf(k, k, activityId.toString())).use {
                    if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
            return ""
        }

        // ----- stored feedback rows -----

        /** Sets [column] (e.g. "AnswerStatus") of the stored feedback row of [reportId]. */
        @JvmStatic
        fun updateField(column: String, reportId: Int, value: Any?) {
            require(column.matches(Regex("[A-Za-z_][A-Za-z0-9_]*"))) { "Not a column name: $column" }
            val values = ContentValues()
            if (value == null) values.putNull(column) else values.put(column, value.toString())
            updateFeedbackRow(reportId, values)
        }

        @JvmStatic
        fun logEvent(column: String, reportId: Int, value: Any?) = updateField(column, reportId, value)

        @JvmStatic
        fun track(column: String, reportId: Int, value: Any?) = updateField(column, reportId, value)

        /** Stores the status of [model] (id, name, image, time, answer status) in its feedback row. */
        @JvmStatic
        fun saveOutData(model: OutDataModel) {
            val values = ContentValues()
            values.put("StatusId", model.statusId)
            values.put("StatusName", model.statusName)
            values.put("StatusImage", model.statusImage)
            values.put("StatusTime", model.statusTime)
            values.put("AnswerStatus", model.answerStatus)
            updateFeedbackRow(model.reportId, values)
        }

        @JvmStatic
        fun track(model: OutDataModel) = saveOutData(model)

        @JvmStatic
        fun onStatusChanged(model: OutDataModel) = saveOutData(model)

        @JvmStatic
        fun logStatusChange(model: OutDataModel) = saveOutData(model)

        @JvmStatic
        fun logOutDataStatus(model: OutDataModel) = saveOutData(model)

        private fun updateFeedbackRow(reportId: Int, values: ContentValues) {
            val db = TalvaTecApp.database ?: return
            try {
                for (table in arrayOf("FeedbackListOut", "FeedbackListIn")) {
                    db.update(table, values, "ReportId = ?", arrayOf(reportId.toString()))
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
        }

        /** The establishment of the stored feedback row of [reportId] in [activityId], 0 if none. */
        @JvmStatic
        fun getEstablishmentId(activityId: Int, reportId: Int): Int {
            val db = TalvaTecApp.database ?: return 0
            val query = "SELECT EstablishmentId FROM (" +
                    "SELECT EstablishmentId, ActivityId, ReportId FROM FeedbackListOut UNION ALL " +
                    "SELECT EstablishmentId, ActivityId, ReportId FROM FeedbackListIn) " +
                    "WHERE ReportId = ? ORDER BY (ActivityId = ?) DESC LIMIT 1"
            try {
                db.rawQuery(query, arrayOf(reportId.toString(), activityId.toString())).use {
                    if (it.moveToFirst()) return it.getInt(0)
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
            return 0
        }

        @JvmStatic
        fun lookup(activityId: Int, reportId: Int): Int = getEstablishmentId(activityId, reportId)

        /** The users who can be alerted about [reportId] (AlertEstablishmentUser), in stored order. */
        @JvmStatic
        fun getAlertUsers(activityId: Int, reportId: Int): ArrayList<ModelAlertAppUser>? {
            val db = TalvaTecApp.database ?: return null
            val users = ArrayList<ModelAlertAppUser>()
            try {
                db.rawQuery(
                    "SELECT * FROM AlertEstablishmentUser WHERE ActivityId = ? AND ReportId = ?",
                    arrayOf(activityId.toString(), reportId.toString())
                ).use { c ->
                    while (c.moveToNext()) {
                        val user = ModelAlertAppUser()
                        user.EstablishmentId = c.getInt(c.getColumnIndexOrThrow("EstablishmentId"))
                        user.userId = c.getInt(c.getColumnIndexOrThrow("UserId"))
                        user.UserName = c.getString(c.getColumnIndexOrThrow("UserName"))
                        user.name = c.getString(c.getColumnIndexOrThrow("Name"))
                        user.EstablishmentType = c.getString(c.getColumnIndexOrThrow("EstablishmentType"))
                        user.SupplierId = c.getInt(c.getColumnIndexOrThrow("SupplierId"))
                        user.SupplierName = c.getString(c.getColumnIndexOrThrow("SupplierName"))
                        user.ActivityID = c.getInt(c.getColumnIndexOrThrow("ActivityId"))
                        user.ReportId = c.getInt(c.getColumnIndexOrThrow("ReportId"))
                        user.userFlag = c.getInt(c.getColumnIndexOrThrow("UserFlag"))
                        user.blIsOut = c.getInt(c.getColumnIndexOrThrow("blIsOut")) != 0
                        users.add(user)
                    }
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
            return users
        }

        /** The stored sections of [reportId] (SectionList), by section number. */
        @JvmStatic
        fun getSections(reportId: Int): ArrayList<Section> {
            val sections = ArrayList<Section>()
            val db = TalvaTecApp.database ?: return sections
            try {
                db.rawQuery(
                    "SELECT SectionName, SectionNo, SectionPI, NoOfQuestionFail FROM SectionList WHERE ReportId = ? ORDER BY SectionNo",
                    arrayOf(reportId.toString())
                ).use { c ->
                    while (c.moveToNext()) {
                        val section = Section()
                        section.sectionName = c.getString(0) ?: ""
                        section.sectionPI = c.getInt(2)
                        section.noOfFailQuestion = c.getInt(3)
                        sections.add(section)
                    }
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
            return sections
        }

        /** Replaces the stored sections of [reportId] with [sections], numbered 1, 2, … in list order. */
        @JvmStatic
        fun saveSections(reportId: Int, sections: ArrayList<Section>) {
            val db = TalvaTecApp.database ?: return
            db.beginTransaction()
            try {
                db.delete("SectionList", "ReportId = ?", arrayOf(reportId.toString()))
                for ((index, section) in sections.withIndex()) {
                    val values = ContentValues()
                    values.put("SectionName", section.sectionName)
                    values.put("SectionNo", index + 1)
                    values.put("SectionPI", section.sectionPI)
                    values.put("NoOfQuestionFail", section.noOfFailQuestion)
                    values.put("ReportId", reportId)
                    db.insert("SectionList", null, values)
                }
                db.setTransactionSuccessful()
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                db.endTransaction()
            }
        }

        // ----- radio question with a free-text option -----

        /**
         * Stores the radio answer as "<option>,<text>" and marks the answer field as changed or
         * not against the saved answer ([QuestionModel.detail], a JSON array or "<option>,<text>").
         */
        @JvmStatic
        fun updateOptionInput(
            question: QuestionModel,
            context: Context,
            radioButton: RadioButton,
            input: EditText,
            answerField: View
        ) {
            val option = radioButton.text.toString().trim()
            val text = input.text.toString()
            question.answer = "$option,$text"
            var savedOption = ""
            var savedText = ""
            val detail = question.detail
            try {
                if (!detail.isNullOrEmpty()) {
                    if (JSONTokener(detail).nextValue() is JSONArray) {
                        val saved = JSONArray(detail)
                        savedOption = saved.optString(0).trim()
                        savedText = saved.optString(1)
                    } else {
                        val parts = detail.split(",", limit = 2)
                        savedOption = parts[0]
                        savedText = parts.getOrElse(1) { "" }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val unchanged = savedOption.equals(option, ignoreCase = true) && savedText == text
            AppUtils.setEditBackground(answerField, unchanged)
        }

        @JvmStatic
        fun onRadioAnswerChanged(
            question: QuestionModel,
            context: Context,
            radioButton: RadioButton,
            input: EditText,
            answerField: View
        ) = updateOptionInput(question, context, radioButton, input, answerField)

        // ----- small helpers -----

        /** Orders two positions: negative, zero or positive as [a] is before, at or after [b]. */
        @JvmStatic
        fun compare(a: Int, b: Int): Int = Integer.compare(a, b)

        /** Visits [root] and every node below it, depth first. */
        @JvmStatic
        fun traverse(visitor: NodeVisitor, root: Node) = NodeTraversor.traverse(visitor, root)
    }
}
