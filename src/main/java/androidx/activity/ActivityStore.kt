/*
 * Reads and writes the local SQLite rows behind activities, establishments, form questions,
 * offline status records and themes, and also holds unrelated static helpers: resource attribute
 * id arrays, marker objects, branch-free integer comparisons, big-endian byte writers and sRGB
 * color math. Every database method reaches the shared handle through TalvaTecApp rather than
 * holding one, so each call assumes that handle is already open. saveQuestions writes FormQuestion
 * rows with their options and conditions, and the load methods read them back, most of them
 * joining Activity to match SeenclientId. Readers that find no row fall back to defaults such as
 * an empty string, false, 0, -99 or null, and most of them catch only SQLiteException. Everything
 * sits in the companion object, so Java callers see static methods and fields.
 */
package androidx.activity

import android.content.ContentValues
import android.database.sqlite.SQLiteException
import android.util.Log
import app.database.DatabaseQueries
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ActivityEstablishment
import com.talvatec.data.ActivityEstablishmentUser
import com.talvatec.data.ModelReqStatus
import com.talvatec.mia.R
import java.util.ArrayList
import android.database.sqlite.SQLiteDatabase
import app.database.LocalStore
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.SectionGroupQuestion
import android.database.Cursor
import android.app.Activity
import com.talvatec.data.ThemeModel
import com.talvatec.data.ActivityModel
import app.util.AppUtils.isNonZero
import android.content.res.Configuration
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.lifecycle.NamedMarker
import app.feedbackdetail.observer.BaseActivity
import interceptor.ReflectTarget
import java.lang.reflect.Field
import java.nio.ByteBuffer

// Database helpers that read and save the rows of an activity: the activity itself, its
// establishments, form questions and offline statuses, and the themes; with shared attribute
// arrays, markers and small bitmap, byte and color helpers.
open class ActivityStore() {

    /**
     * Secondary constructor that ignores its Configuration argument and delegates to the
     * no-argument constructor, so both produce the same stateless instance; every member of this
     * class lives in the companion object.
     */
    constructor(newConfig: Configuration) : this()


    companion object {
        // Shared marker objects, exposed as static fields to Java callers through @JvmField. Each
        // one is created once, when the companion initializes. Code that tests a marker by
        // identity must use this exact instance, because a second NamedMarker built with the same
        // arguments, such as removedTask further down, is a different object.
        @JvmField
        val REMOVED_TASK = NamedMarker(4, "REMOVED_TASK")
        // The name given to this marker is CLOSED_EMPTY, which is shorter than its field name. Any
        // caller that matches markers by name must use the shorter string.
        @JvmField
        val CLOSED_EMPTY_STATE = NamedMarker(4, "CLOSED_EMPTY")
        // Carries the name NO_DECISION, the same name as the separate noDecision marker further
        // down. The two are distinct instances, so an identity check against one will not match
        // the other.
        @JvmField
        val INSTANCE_STATE_NO_DECISION = NamedMarker(4, "NO_DECISION")
        // Named CONDITION_FALSE, without the INSTANCE_STATE_ prefix of its field name.
        @JvmField
        val INSTANCE_STATE_CONDITION_FALSE = NamedMarker(4, "CONDITION_FALSE")


        /* for recycleview */
        @JvmField
        val LAYOUT = intArrayOf(
            android.R.attr.orientation,
            android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability,
            R.attr.fastScrollEnabled,
            R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable,
            R.attr.layoutManager,
            R.attr.reverseLayout,
            R.attr.spanCount,
            R.attr.stackFromEnd
        )
        // Attribute ids for an expandable layout: the framework orientation, then three library
        // attributes. The position of each id here is the index at which a TypedArray obtained
        // with this array returns its value, so reordering the entries shifts every index a reader
        // uses. expandableLayoutAttrs further down holds the same ids in the same order.
        @JvmField
        val EXPANDABLE_LAYOUT = intArrayOf(
            android.R.attr.orientation,
            R.attr.el_duration,
            R.attr.el_expanded,
            R.attr.el_parallax
        )
        // Flow layout attributes: the framework gravity, followed by the layout's own spacing,
        // row, flow and direction attributes. As with every array here, readers index the result
        // by position, so entries must not be reordered or removed without updating those indices.
        @JvmField
        val FLOW_LAYOUT = intArrayOf(
            android.R.attr.gravity,
            R.attr.flChildSpacing,
            R.attr.flChildSpacingForLastRow,
            R.attr.flFlow,
            R.attr.flMaxRows,
            R.attr.flMinChildSpacing,
            R.attr.flRowSpacing,
            R.attr.flRowVerticalGravity,
            R.attr.flRtl,
            R.attr.itemSpacing,
            R.attr.lineSpacing
        )
        // Two entries: color at index 0 and offset at index 1, read once per gradient color item.
        // gradientColorItemAttrs further down repeats the same array.
        @JvmField
        val GRADIENT_COLOR_ITEM = intArrayOf(android.R.attr.color, android.R.attr.offset)
        // Single-entry array holding the plus icon color attribute, so its only valid index is 0.
        // plusIconAttrs further down holds the same id.
        @JvmField
        val FABBG = intArrayOf(R.attr.fab_plusIconColor)
        // Twenty-four floating action button attributes. The framework enabled flag comes first,
        // followed by a mix of unprefixed attributes and fab_ prefixed ones. Their order fixes the
        // indices readers use, so a new attribute must be added where its readers expect it.
        @JvmField
        val FABCA = intArrayOf(
            android.R.attr.enabled,
            R.attr.backgroundTint,
            R.attr.backgroundTintMode,
            R.attr.borderWidth,
            R.attr.elevation,
            R.attr.ensureMinTouchTargetSize,
            R.attr.fabCustomSize,
            R.attr.fabSize,
            R.attr.fab_colorDisabled,
            R.attr.fab_colorNormal,
            R.attr.fab_colorPressed,
            R.attr.fab_icon,
            R.attr.fab_size,
            R.attr.fab_stroke_visible,
            R.attr.fab_title,
            R.attr.hideMotionSpec,
            R.attr.hoveredFocusedTranslationZ,
            R.attr.maxImageSize,
            R.attr.pressedTranslationZ,
            R.attr.rippleColor,
            R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay,
            R.attr.showMotionSpec,
            R.attr.useCompatPadding
        )

        // Eight attributes of an expanding button menu, from the add button colors through the
        // expand direction and label placement. fabMenuAttrs further down lists the same ids in
        // the same order and notes their indices 0 to 7.
        @JvmField
        val FABLabelAttr = intArrayOf(
            R.attr.fab_addButtonColorNormal,
            R.attr.fab_addButtonColorPressed,
            R.attr.fab_addButtonPlusIconColor,
            R.attr.fab_addButtonSize,
            R.attr.fab_addButtonStrokeVisible,
            R.attr.fab_expandDirection,
            R.attr.fab_labelStyle,
            R.attr.fab_labelsPosition
        )
        // The font attributes appear twice. The first five are the framework versions. The second
        // five are the same names resolved through com.google.firebase.R, in a different order:
        // font, fontStyle, fontVariationSettings, fontWeight, ttcIndex. A reader finds the first
        // block at indices 0 to 4 and the second at 5 to 9.
        @JvmField
        val FONT_FAMILY_FONT = intArrayOf(
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            com.google.firebase.R.attr.font,
            com.google.firebase.R.attr.fontStyle,
            com.google.firebase.R.attr.fontVariationSettings,
            com.google.firebase.R.attr.fontWeight,
            com.google.firebase.R.attr.ttcIndex
        )
        // Twelve framework gradient attributes: the start, end and center colors, type, center
        // point, radius, tile mode, and the start and end coordinates. gradientAttrs further down
        // is an identical array.
        @JvmField
        val GRADIENT = intArrayOf(
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY
        )
        // Shared zero-length arrays. An empty array has no element that could be written, so one
        // instance can be handed to every caller instead of allocating a new one each time.
        @JvmField
        val INT_EMPTY_ARRAY = intArrayOf()
        @JvmField
        val LONG_EMPTY_ARRAY = longArrayOf()
        @JvmField
        val EMPTY_OBJECT_ARRAY = arrayOf<Any?>()

        // Font provider attributes: six resolved through com.google.firebase.R, then a seventh,
        // the system font family, taken from the app's own R.
        @JvmField
        val fontFamily = intArrayOf(
            com.google.firebase.R.attr.fontProviderAuthority,
            com.google.firebase.R.attr.fontProviderCerts,
            com.google.firebase.R.attr.fontProviderFetchStrategy,
            com.google.firebase.R.attr.fontProviderFetchTimeout,
            com.google.firebase.R.attr.fontProviderPackage,
            com.google.firebase.R.attr.fontProviderQuery,
            R.attr.fontProviderSystemFontFamily

        )
        // Color state list item attributes: the framework color, alpha and lStar, then alpha and
        // lStar again from library resources. colorStateListItemAttrs further down is the same
        // array.
        @JvmField
        val latinAttrs = intArrayOf(
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            com.google.firebase.R.attr.alpha,
            R.attr.lStar
        )

        // Returns the ContactQuestionID text stored on the Activity row with the given ActivityId.
        // It returns an empty string when there is no such row or the column is null or empty. The
        // id is spliced into the SQL as an Int. The !! on the database means a missing handle
        // throws NullPointerException before the try block, unlike the establishment readers,
        // which use ?. and simply return their default.
        @JvmStatic
        fun getActivityContactQuestionId(_ActivityId: Int): String {
            var ContactQuestionID = ""
            val database = TalvaTecApp.database
            val selectQuery = "Select * from Activity where ActivityId=$_ActivityId"
            Log.i("Query", selectQuery)
            val cur = database!!.rawQuery(selectQuery, null)
            try {
                if (cur != null) {
                    if (cur!!.moveToFirst()) {
                        // The column is read once for the null test, again for the empty test and
                        // a third time for the value. A null or empty column leaves the result as
                        // the initial empty string.
                        if (!(cur!!.getString(
                                cur!!.getColumnIndexOrThrow(
                                    "ContactQuestionID"
                                )
                            ) == null || cur!!.getString(
                                cur!!.getColumnIndexOrThrow(
                                    "ContactQuestionID"
                                )
                            ).isEmpty())
                        ) {
                            ContactQuestionID = cur!!.getString(
                                cur!!.getColumnIndexOrThrow(
                                    "ContactQuestionID"
                                )
                            )
                        }
                    }
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                cur?.close()
            }

            return ContactQuestionID
        }

        // Tells whether the Establishment row for the id has FeedbackOnce above zero. Any positive
        // value counts as true. A missing row, a zero or negative value, a null database handle or
        // an SQLiteException all give false.
        @JvmStatic
        fun isEstablishmentFeedbackOnce(_EstablishmentId: Int): Boolean {
            var FeedbackOnce = false
            val database = TalvaTecApp.database
            val selectQuery = "Select * from Establishment where EstablishmentId=$_EstablishmentId"
            Log.i("Query", selectQuery)
            val cur = database?.rawQuery(selectQuery, null)
            try {
                if (cur != null) {
                    if (cur!!.moveToFirst()) {
                        if (cur!!.getInt(cur!!.getColumnIndexOrThrow("FeedbackOnce")) > 0) FeedbackOnce =
                            true
                    }
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                cur?.close()
            }

            return FeedbackOnce
        }

        // Works like isEstablishmentFeedbackOnce but reads IsInitiatorAsRespondent. The id is
        // taken as a String and passed as a bound argument instead of being spliced into the SQL.
        // Returns false when no row matches or the value is not positive.
        @JvmStatic
        fun isInitiatorAsRespondent(establishemntId: String): Boolean {
            var IsInitiatorAsRespondent = false
            val database = TalvaTecApp.database
            val selectQuery = "Select * from Establishment where EstablishmentId=?"
            Log.i("Query", selectQuery)
            val cur = database?.rawQuery(selectQuery, arrayOf(establishemntId))
            try {
                if (cur != null) {
                    if (cur!!.moveToFirst()) {
                        if (cur!!.getInt(
                                cur!!.getColumnIndexOrThrow(
                                    "IsInitiatorAsRespondent"
                                )
                            ) > 0
                        ) IsInitiatorAsRespondent = true
                    }
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                cur?.close()
            }

            return IsInitiatorAsRespondent
        }

        // Reads IsUsingDR for an establishment and returns true only for a positive value. The
        // question loaders call it once for every question they build, so each loaded question
        // costs one extra Establishment query.
        @JvmStatic
        fun isUsingDr(establishmentId: String): Boolean {
            var isUsingDR = false
            // An empty id returns false without touching the database. loadSectionRepetitiveGroups
            // relies on this when it passes an empty string in place of a null establishment id.
            if (establishmentId.length == 0) {
                return false
            }
            val database = TalvaTecApp.database
            val selectQuery = "Select * from Establishment where EstablishmentId=?"
            Log.i("Query", selectQuery)
            val cur = database?.rawQuery(selectQuery, arrayOf(establishmentId))
            try {
                if (cur != null) {
                    if (cur!!.moveToFirst()) {
                        if (cur!!.getInt(cur!!.getColumnIndexOrThrow("IsUsingDR")) > 0) isUsingDR =
                            true
                    }
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                cur?.close()
            }

            return isUsingDR
        }

        // Returns the boxed class for a primitive class, otherwise the class itself.
        @JvmStatic
        fun getJavaObjectType(kClass: kotlin.reflect.KClass<*>): Class<*> {
            // The cast reaches the Java class behind the KClass. For Int::class that is the
            // primitive int class, not java.lang.Integer.
            var aClass: Class<*> = (kClass as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
            // Reference types, including wrapper types that are already boxed, are returned
            // unchanged; for example, String::class gives String.
            if (!aClass.isPrimitive) {
                return aClass
            }
            val typeName = aClass.name
            // Each of the nine primitive names maps to its wrapper class, for example int to
            // java.lang.Integer and void to java.lang.Void.
            when (typeName) {
                "boolean" -> aClass = java.lang.Boolean::class.java
                "byte" -> aClass = java.lang.Byte::class.java
                "short" -> aClass = java.lang.Short::class.java
                "char" -> aClass = java.lang.Character::class.java
                "int" -> aClass = java.lang.Integer::class.java
                "float" -> aClass = java.lang.Float::class.java
                "long" -> aClass = java.lang.Long::class.java
                "double" -> aClass = java.lang.Double::class.java
                "void" -> aClass = java.lang.Void::class.java
            }
            return aClass
        }


        // True when the Activity row has IsPaging above zero. False when the value is zero, the
        // row is missing or the query throws SQLiteException. The !! on the database means a null
        // handle throws NullPointerException instead.
        @JvmStatic
        fun isEstablishmentPaging(_ActivityId: Int): Boolean {
            var IsPaging = false
            val database = TalvaTecApp.database
            val selectQuery = "Select * from Activity where ActivityId=$_ActivityId"
            Log.i("Query", selectQuery)
            val cur = database!!.rawQuery(selectQuery, null)
            try {
                if (cur != null) {
                    if (cur!!.moveToFirst()) {
                        if (cur!!.getInt(cur!!.getColumnIndexOrThrow("IsPaging")) > 0) IsPaging =
                            true
                    }
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                cur?.close()
            }

            return IsPaging
        }

        // Last value reached when stepping from start towards end by step.
        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            // For a positive step, the last value is end minus how far end sits past the last
            // value reachable from start. Example: start 1, end 10, step 4 gives endMod 2,
            // startMod 1 and difference 1, so the result is 9 (the sequence 1, 5, 9).
            if (step > 0) {
                // When start is at or past end, the range is empty or holds one value, and end
                // itself is returned.
                if (start >= end) return end
                // Each remainder is shifted into the range 0 to step - 1 so that negative inputs
                // work. For end -7 and step 3, -7 % 3 is -1, which becomes 2.
                val endMod = (end % step).let { if (it < 0) it + step else it }
                val startMod = (start % step).let { if (it < 0) it + step else it }
                val difference = ((endMod - startMod) % step).let { if (it < 0) it + step else it }
                return end - difference
            } else if (step < 0) {
                // For a downward step, a start at or below end returns end unchanged.
                if (start <= end) return end
                // A negative step mirrors the positive case using the step's magnitude. Example:
                // start 10, end 1, step -3 gives startMod 1, endMod 1 and difference 0, so the
                // result is 1 (the sequence 10, 7, 4, 1).
                val absStep = -step
                val startMod = (start % absStep).let { if (it < 0) it + absStep else it }
                val endMod = (end % absStep).let { if (it < 0) it + absStep else it }
                val difference = ((startMod - endMod) % absStep).let { if (it < 0) it + absStep else it }
                return end + difference
            } else {
                // A zero step never advances, so it is rejected rather than used as a divisor in
                // the remainders.
                throw IllegalArgumentException("Step is zero.")
            }
        }

        // Returns the QuestionsLastUpdatedDate stored for the activity. It falls back to
        // AppConstants.DEFAULT_LAST_UPDATED_DATE when the row is missing, the column is null or
        // empty, or the query throws SQLiteException. updateQuestionsLastUpdatedDate writes the
        // same column.
        @JvmStatic
        fun getQuestionsLastUpdatedDate(_ActivityId: Int): String {
            var QuestionsLastUpdatedDate = AppConstants.DEFAULT_LAST_UPDATED_DATE

            val database = TalvaTecApp.database

            val selectQuery = "Select * from Activity where ActivityId=$_ActivityId"
            Log.i("Query", selectQuery)
            val cur = database!!.rawQuery(selectQuery, null)
            try {
                if (cur != null) {
                    if (cur!!.moveToFirst()) {
                        if (!(cur!!.getString(
                                cur!!.getColumnIndexOrThrow(
                                    "QuestionsLastUpdatedDate"
                                )
                            ) == null
                                    || cur!!.getString(
                                cur!!.getColumnIndexOrThrow(
                                    "QuestionsLastUpdatedDate"
                                )
                            ).isEmpty()
                                    )
                        ) {
                            QuestionsLastUpdatedDate = cur!!.getString(
                                cur!!.getColumnIndexOrThrow(
                                    "QuestionsLastUpdatedDate"
                                )
                            )
                        }
                    }
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                cur?.close()
            }


            return if (QuestionsLastUpdatedDate.length > 0) QuestionsLastUpdatedDate else AppConstants.DEFAULT_LAST_UPDATED_DATE
        }

        // Returns SeenClientId from the Activity row with the given ActivityId, or 0 when there is
        // no such row. loadUnselectedQuestions calls it to turn its own argument into the
        // SeenclientId filter.
        @JvmStatic
        fun getSeenClientId(_ActivityId: Int): Int {
            var SeenClientId = 0
            val database = TalvaTecApp.database
            val selectQuery = "Select * from Activity where ActivityId=$_ActivityId"
            Log.i("Query getSeenclientID", selectQuery)
            val cur = database!!.rawQuery(selectQuery, null)
            try {
                if (cur != null) {
                    if (cur!!.moveToFirst()) {
                        SeenClientId =
                            cur!!.getInt(cur!!.getColumnIndexOrThrow("SeenClientId"))
                    }
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                cur?.close()
            }

            return SeenClientId
        }

        @JvmStatic
        fun readEstablishmentStatusIcon(_EstablishmentId: Int) {
            val database = TalvaTecApp.database
            val selectQuery = "Select * from Establishment where EstablishmentId=$_EstablishmentId"
            Log.i("Query", selectQuery)
            val cur = database?.rawQuery(selectQuery, null)
            try {
                if (cur != null && cur.moveToFirst()) {
                    cur.getInt(cur.getColumnIndexOrThrow("StatusIconEstablishment"))
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                cur?.close()
            }
        }


        /*getting establishment time offset*/

        @JvmStatic
        fun getEstablishmentTimeOffset(_EstablishmentId: Int): Int {
            // Callers get -99 when no Establishment row matches, the database handle is null or
            // the query throws. Any stored value, including 0, is returned as read.
            var timeOffSet = -99
            val database = TalvaTecApp.database
            val selectQuery = "Select * from Establishment where EstablishmentId=$_EstablishmentId"
            Log.i("Query", selectQuery)
            val cur = database?.rawQuery(selectQuery, null)
            try {
                if (cur != null) {
                    if (cur!!.moveToFirst()) {
                        timeOffSet = cur!!.getInt(cur!!.getColumnIndexOrThrow("TimeOffSet"))
                    }
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                cur?.close()
            }


            return timeOffSet

        }

        // Upserts every establishment in the list for the activity inside one transaction. For
        // each item, an ActivityEstablishmentUser built from the current login is first saved
        // through DatabaseQueries.insertEstablishmentUser. Then the item's Establishment row is
        // updated if a row with that EstablishmentId exists, or inserted otherwise.
        // setTransactionSuccessful is only reached after the whole loop, so any exception rolls
        // back every Establishment write of the call; the exception itself is only printed.
        @JvmStatic
        fun saveEstablishments(_ActivityId: Int, arrListModel: ArrayList<ActivityEstablishment>) {
            val database = TalvaTecApp.database
            // The transaction begins only when the handle is present. With a null handle, every
            // database call below is skipped by ?., while the user records are still passed to
            // DatabaseQueries.
            database?.beginTransaction()
            try {
                for (i in arrListModel.indices) {
                    val cv = ContentValues()
                    cv.put("ActivityId", _ActivityId)
                    cv.put("EstablishmentId", arrListModel[i].establishmentId)
                    cv.put("EstablishmentName", arrListModel[i].establishmentName)
                    cv.put("IsAllowToSendEmail", arrListModel[i].isAllowToSendEmail)
                    cv.put("IsAllowToSendSMS", arrListModel[i].isAllowToSendSMS)
                    cv.put("ContactId", arrListModel[i].defaultContactId)
                    cv.put("IsGroup", arrListModel[i].isGroup)
                    cv.put("StatusIconEstablishment", arrListModel[i].statusIconEstablishment)
                    cv.put("FeedbackOnce", arrListModel[i].feedbackOnce)
                    cv.put("DynamicSaveButtonText", arrListModel[i].dynamicSaveButtonText)
                    cv.put("TimeOffSet", arrListModel[i].timeOffSet)
                    cv.put("IsInitiatorAsRespondent", arrListModel[i].isInitiatorAsRespondent)
                    cv.put("IsUsingDR", arrListModel[i].isUsingDR)
                    cv.put("DefaultContactName", arrListModel[i].defaultContactName)

                    // The user record is built and saved before the Establishment upsert for the
                    // same item. Its user id and names come from AppUtils for whoever is logged
                    // in, not from the list.
                    val user = ActivityEstablishmentUser()
                    user.establishmentType =
                        arrListModel[i].establishmentType.toString()
                    user.userId = AppUtils.getUserId()
                    user.userName = AppUtils.getLoginUserName()
                    user.name = AppUtils.getUserName()
                    user.establishmentId =
                        arrListModel[i].establishmentId
                    DatabaseQueries.insertEstablishmentUser(user)
                    // Existence is checked on EstablishmentId alone. An establishment already
                    // stored under another activity is therefore updated in place, and its
                    // ActivityId changes to this one instead of a second row being added.
                    if (AppUtils.isRecordExists(
                            "Establishment",
                            "EstablishmentId",
                            "" + arrListModel[i].establishmentId
                        )
                    ) {
                        database?.update(
                            "Establishment", cv,
                            "EstablishmentId=?",
                            arrayOf("" + arrListModel[i].establishmentId)
                        )
                    } else {
                        database?.insert("Establishment", null, cv)
                    }
                }
                database?.setTransactionSuccessful()
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // endTransaction always runs. If the success mark above was not set, it discards
                // the Establishment changes made in this call.
                database?.endTransaction()
            }

        }

        // Appends one OfflineStatusSync row for the activity, built from the status object. It
        // never updates: calling it twice with the same status stores two rows. getOfflineStatuses
        // reads these rows, and deleteOfflineStatus removes them by their Id.
        @JvmStatic
        fun saveOfflineStatus(statusObj: ModelReqStatus, ActivityId: Int) {
            val database = TalvaTecApp.database
            database?.beginTransaction()
            val cv = ContentValues()
            cv.put("ActivityId", ActivityId)
            cv.put("StatusId", statusObj.statusId)
            cv.put("ReportId", statusObj.reportId)
            cv.put("AppUserId", statusObj.appUserId)
            cv.put("statusDateTime", statusObj.statusDateTime)
            cv.put("Latitude", statusObj.latitude)
            cv.put("Longitude", statusObj.longitude)
            cv.put("message", statusObj.message)
            database?.insert("OfflineStatusSync", null, cv)
            // The transaction wraps this single insert and is marked successful immediately, so
            // the row is committed when endTransaction runs on the next line.
            database?.setTransactionSuccessful()
            database?.endTransaction()
        }

        // Saves a list of form questions, with their options, conditions and group or section
        // questions, into the local database.

    @JvmStatic
    fun saveQuestions(
        arrListModel: ArrayList<QuestionModel>,
        formTypeId: Int,
        clientId: Int,
        activityId: Int,
    ) {

        // The !! makes a missing database handle throw NullPointerException before any transaction
        // starts.
        val db: SQLiteDatabase = TalvaTecApp.Companion.database!!
        // Every insert, update and delete made below, including the work done in
        // insertOrUpdateSectionQuestions, deleteQuestion and the helper calls, runs inside this
        // single transaction.
        db.beginTransaction()
        // There is no catch block. An exception thrown anywhere below skips
        // setTransactionSuccessful, and endTransaction in the finally block then rolls back every
        // row written in this call before the exception reaches the caller.
        try {

        for (question in arrListModel) {

            // One ContentValues object per top-level question. In the section branch it is reused
            // for every child question, with each child overwriting the same keys. A key set for
            // one child therefore stays in the object for the next child unless it is overwritten
            // or removed.
            val values = ContentValues()

            // Sections that have child questions go through this branch. A question marked as a
            // section whose sectionQuestions list is null or empty falls to the else branch and is
            // stored as an ordinary row with IsSection 1.
            if (question.isSection && !question.sectionQuestions.isNullOrEmpty()) {

                // The section number, flag and name are set once, before the child loop, and are
                // carried into every child row written from this values object.
                values.put(
                    "SectionNo",
                    question.sectionNo
                )
                values.put(
                    "IsSection",
                    if (question.isSection) 1 else 0
                )
                values.put(
                    "SectionName",
                    question.sectionName
                )
                // Only the first entry of sectionQuestions is read. Any later entries are ignored.
                for (sectionQue in question.sectionQuestions[0].lstQuestions) {

                    // Every child row is stored with IsMobi 0 and tagged with the activity, client
                    // and form type passed in, not with ids taken from the question.
                    values.put(
                        "IsMobi",
                        0
                    )
                    values.put(
                        "ActivityID",
                        activityId
                    )
                    values.put("SeenclientId", clientId)
                    values.put("FormTypeId", formTypeId)
                    values.put(
                        "IsDisplayInDetail",
                        sectionQue.isDisplayInDetail
                    )
                    values.put(
                        "AllowMultipleSelection",
                        sectionQue.allowMultipleSelection
                    )
                    values.put(
                        "ContactQuestionId",
                        sectionQue.contactQuestionId
                    )
                    values.put("Hint", sectionQue.hint)
                    values.put(
                        "IsGroupField",
                        sectionQue.isGroupField
                    )
                    values.put(
                        "IsTitleBold",
                        sectionQue.isTitleBold
                    )
                    values.put(
                        "IsTitleItalic",
                        sectionQue.isTitleItalic
                    )
                    values.put(
                        "IsTitleUnderline",
                        sectionQue.isTitleUnderline
                    )
                    values.put("MaxLength", sectionQue.maxLength)
                    values.put(
                        "OptionsDisplayType",
                        sectionQue.optionsDisplayType
                    )
                    values.put("Position", sectionQue.position)
                    values.put(
                        "ChildPosition",
                        sectionQue.childPosition
                    )
                    values.put(
                        "QuestionId",
                        sectionQue.questionId
                    )
                    values.put(
                        "QuestionTitle",
                        sectionQue.questionTitle
                    )
                    values.put(
                        "QuestionTypeId",
                        sectionQue.questionTypeId
                    )
                    values.put("Required", sectionQue.required)
                    values.put("ShortName", sectionQue.shortName)
                    values.put(
                        "TitleTextColor",
                        sectionQue.titleTextColor
                    )
                    values.put("IsNumeric", sectionQue.isNumeric)
                    values.put("IsEmail", sectionQue.isEmail)
                    values.put(
                        "ImagePath",
                        sectionQue.imagePath
                    )
                    values.put("FontSize", sectionQue.fontSize)
                    values.put("Margin", sectionQue.margin)
                    values.put(
                        "IsDisplayInList",
                        sectionQue.isDisplayInList
                    )
                    values.put(
                        "IsCommentCompulsory",
                        sectionQue.isCommentCompulsory
                    )
                    values.put(
                        "MasterQuestionnaireId",
                        sectionQue.questionnaireId
                    )
                    values.put(
                        "IsRepetitive",
                        if (sectionQue.isRepetitive) 1 else 0
                    )
                    values.put(
                        "IsDecimal",
                        if (sectionQue.isDecimal) 1 else 0
                    )
                    values.put("GroupId", sectionQue.groupId)
                    values.put(
                        "IsRepetitiveGroupId",
                        sectionQue.isRepetitiveGroupId
                    )
                    values.put(
                        "GroupName",
                        sectionQue.groupName
                    )
                    values.put(
                        "IsSignature",
                        if (sectionQue.isSignature) 1 else 0
                    )
                    values.put(
                        "isOnlyCamera",
                        if (sectionQue.isOnlyCamera) 1 else 0
                    )
                    values.put(
                        "IsSingleSelect",
                        sectionQue.isSingleSelect
                    )
                    values.put(
                        "isAllowArithmeticOperation",
                        sectionQue.isAllowArithmeticOperation
                    )
                    values.put(
                        "ArithmeticFormula",
                        sectionQue.arithmeticFormula
                    )
                    values.put("IsAssign", sectionQue.isAssign)
                    // A null answer is stored as an empty string, so loaders reading Answer get
                    // empty text rather than null for such rows.
                    values.put(
                        "Answer",
                        if (sectionQue.answer == null) "" else sectionQue.answer
                    )
                    values.put("IsActive", sectionQue.isActive)
                    values.put(
                        "IsDefaultValueForNumeric",
                        sectionQue.isDefaultValueForNumeric
                    )
                    // A missing image height or width defaults to the string 200, and a missing
                    // alignment or control style defaults to an empty string. These four columns
                    // are therefore never written as null on this path.
                    if (sectionQue.imageHeight != null)
                        values.put(
                            "ImageHeight",
                            sectionQue.imageHeight
                        ) else values.put(
                        "ImageHeight",
                        "200"
                    )
                    if (sectionQue.imageWidth != null)
                        values.put(
                            "ImageWidth",
                            sectionQue.imageWidth
                        ) else values.put(
                        "ImageWidth",
                        "200"
                    )
                    if (sectionQue.imageAlign != null)
                        values.put(
                            "ImageAlign",
                            sectionQue.imageAlign
                        ) else values.put(
                        "ImageAlign",
                        ""
                    )
                    if (sectionQue.controlStyleName != null)
                        values.put(
                            "ControlStyleName",
                            sectionQue.controlStyleName
                        ) else values.put(
                        "ControlStyleName",
                        ""
                    )
                    values.put(
                        "IsDefaultDisplay",
                        sectionQue.isDefaultDisplay
                    )
                    values.put("isQRType", sectionQue.isQRType)

                    // IsHasOptions is cleared first because the shared values object still carries
                    // the previous child's setting. For a question whose type id is 26, the flag
                    // is not set again below, and without this removal it would inherit the
                    // earlier child's value.
                    values.remove("IsHasOptions")
                    // For type ids other than 26, IsHasOptions is AppConstants.hasOptions when
                    // lstOptions has entries and 0 otherwise. This branch tests lstOptions, while
                    // the plain-question branch below tests questionOptions.
                    if (sectionQue!!.questionTypeId != 26) {
                        if (!sectionQue.lstOptions.isNullOrEmpty()) {
                            values.put(
                                "IsHasOptions",
                                AppConstants.hasOptions
                            )
                        } else {
                            values.put(
                                "IsHasOptions",
                                0
                            )
                        }


                    }

                    val sectionGroupList: ArrayList<SectionGroupQuestion> =
                        sectionQue.sectionGroupQuestions
                    // question.isSection is always true inside this branch, so the test only
                    // checks that the child has group questions. When it does, only the first
                    // group is handed to insertOrUpdateSectionQuestions, with the parent's section
                    // number and name. No FormQuestion row is inserted for the child itself.
                    if (question.isSection && !sectionGroupList.isNullOrEmpty()) {
                        FormQuestionLoader.insertOrUpdateSectionQuestions(
                            sectionGroupList[0].questions,
                            formTypeId,
                            clientId,
                            sectionGroupList[0].groupId,
                            sectionGroupList[0].groupName,
                            sectionGroupList[0].condition,
                            sectionGroupList[0].isDefaultRepetitiveBoxDisplay,
                            activityId,
                            question.sectionNo,
                            question.isSection,
                            question.sectionName
                        )
                    } else {
                        // A child is inserted only when no FormQuestion row has its QuestionId
                        // yet. isRecordExists looks at QuestionId alone, so a row with that id
                        // under a different client or form type also counts as existing and blocks
                        // the insert.
                        if (!AppUtils.isRecordExists(
                                "FormQuestion",
                                "QuestionId",
                                "" + sectionQue.questionId
                            )
                        ) {

                            // insert returns the new row's id, or -1 on failure. That row id, not
                            // QuestionId, is the key the options below are saved under. Nothing is
                            // written for options when lstOptions is null or empty.
                            val questionId = db.insert(
                                "FormQuestion",
                                null,
                                values
                            )

                            if (!sectionQue.lstOptions.isNullOrEmpty()) {
                                DatabaseQueries.insertQuestionOptions(
                                    sectionQue.lstOptions,
                                    questionId
                                )
                            }

                            // Conditions are keyed by QuestionId, with -1 in the two other id
                            // slots. The loaders read them back with
                            // LocalStore.getConditionsByQuestion using that same QuestionId.
                            if (!sectionQue.condition.isNullOrEmpty()) {
                                LocalStore.saveConditionsWithIds(
                                    sectionQue.condition,
                                    sectionQue.questionId,
                                    -1, formTypeId, clientId, -1
                                )
                            }
                        } else {

                            // For a row that already exists, action 2 rewrites a fixed set of
                            // display columns, and action 3 deletes the question and its options.
                            // Any other action leaves the stored row untouched. Options and
                            // conditions are never refreshed by action 2.
                            if (sectionQue.isAddEditUpdateAction == 2) {

                                val updateValues = ContentValues()
                                updateValues.put(
                                    "QuestionTitle",
                                    sectionQue.questionTitle
                                )
                                updateValues.put(
                                    "QuestionTypeId",
                                    sectionQue.questionTypeId
                                )
                                updateValues.put(
                                    "ImagePath",
                                    sectionQue.imagePath
                                )
                                updateValues.put(
                                    "FontSize",
                                    sectionQue.fontSize
                                )
                                updateValues.put(
                                    "Margin",
                                    sectionQue.margin
                                )
                                updateValues.put(
                                    "IsDefaultDisplay",
                                    sectionQue.isDefaultDisplay
                                )
                                updateValues.put(
                                    "IsTitleBold",
                                    sectionQue.isTitleBold
                                )
                                updateValues.put(
                                    "IsTitleItalic",
                                    sectionQue.isTitleItalic
                                )
                                updateValues.put(
                                    "IsTitleUnderline",
                                    sectionQue.isTitleUnderline
                                )
                                updateValues.put(
                                    "Position",
                                    sectionQue.position
                                )
                                updateValues.put(
                                    "Required",
                                    sectionQue.required
                                )
                                updateValues.put(
                                    "ShortName",
                                    sectionQue.shortName
                                )


                                // The update matches on QuestionId only, with the id concatenated
                                // into the where clause. Every stored row carrying that QuestionId
                                // is changed, whatever its client or form type.
                                db.update(
                                    "FormQuestion",
                                    updateValues,
                                    "QuestionId=" + sectionQue.questionId,
                                    null
                                )


                            } else if (sectionQue.isAddEditUpdateAction == 3) {
                                // The delete is keyed on the client id, the form type id and the
                                // question id, not on the activityId argument.
                                deleteQuestion(
                                    clientId,
                                    formTypeId,
                                    sectionQue.questionId
                                )
                                val optionsList = sectionQue.questionOptions
                                DatabaseQueries.deleteQuestionOptionsByQuestionId(
                                    sectionQue.questionId,
                                    optionsList
                                )
                            }
                        }
                    }

                }
            } else {

                // Plain questions, and sections without child questions, fill the same columns as
                // the child rows above. Here the values come from the question itself, together
                // with its own section fields.
                values.put("IsMobi", 0)
                values.put(
                    "ActivityID",
                    activityId
                )
                values.put("SeenclientId", clientId)
                values.put("FormTypeId", formTypeId)
                values.put(
                    "SectionNo",
                    question.sectionNo
                )
                values.put(
                    "IsSection",
                    if (question.isSection) 1 else 0
                )
                values.put(
                    "SectionName",
                    question.sectionName
                )
                values.put(
                    "IsDisplayInDetail",
                    question.isDisplayInDetail
                )
                values.put(
                    "AllowMultipleSelection",
                    question.allowMultipleSelection
                )
                values.put(
                    "ContactQuestionId",
                    question.contactQuestionId
                )
                values.put("Hint", question.hint)
                values.put("IsGroupField", question.isGroupField)
                values.put("IsTitleBold", question.isTitleBold)
                values.put("IsTitleItalic", question.isTitleItalic)
                values.put(
                    "IsTitleUnderline",
                    question.isTitleUnderline
                )
                values.put("MaxLength", question.maxLength)
                values.put(
                    "OptionsDisplayType",
                    question.optionsDisplayType
                )
                values.put("Position", question.position)
                values.put("ChildPosition", question.childPosition)
                values.put("QuestionId", question.questionId)
                values.put("QuestionTitle", question.questionTitle)
                values.put("QuestionTypeId", question.questionTypeId)
                values.put("Required", question.required)
                values.put("ShortName", question.shortName)
                values.put("TitleTextColor", question.titleTextColor)
                values.put("IsNumeric", question.isNumeric)
                values.put("IsEmail", question.isEmail)
                values.put("ImagePath", question.imagePath)
                values.put("FontSize", question.fontSize)
                values.put("Margin", question.margin)
                values.put("IsDisplayInList", question.isDisplayInList)
                values.put(
                    "IsCommentCompulsory",
                    question.isCommentCompulsory
                )
                values.put(
                    "MasterQuestionnaireId",
                    question.questionnaireId
                )
                values.put(
                    "IsRepetitive",
                    if (question.isRepetitive) 1 else 0
                )
                values.put(
                    "IsDecimal",
                    if (question.isDecimal) 1 else 0
                )
                values.put("GroupId", question.groupId)
                values.put(
                    "IsRepetitiveGroupId",
                    question.isRepetitiveGroupId
                )
                values.put("GroupName", question.groupName)
                values.put(
                    "IsSignature",
                    if (question.isSignature) 1 else 0
                )
                values.put(
                    "isOnlyCamera",
                    if (question.isOnlyCamera) 1 else 0
                )
                values.put("IsSingleSelect", question.isSingleSelect)
                values.put(
                    "isAllowArithmeticOperation",
                    question.isAllowArithmeticOperation
                )
                values.put(
                    "ArithmeticFormula",
                    question.arithmeticFormula
                )
                values.put("IsAssign", question.isAssign)
                values.put(
                    "Answer",
                    if (question.answer == null) "" else question.answer
                )
                values.put("IsActive", question.isActive)
                values.put(
                    "IsDefaultValueForNumeric",
                    question.isDefaultValueForNumeric
                )
                if (question.imageHeight != null) values.put(
                    "ImageHeight",
                    question.imageHeight
                ) else values.put("ImageHeight", "200")
                if (question.imageWidth != null) values.put(
                    "ImageWidth",
                    question.imageWidth
                ) else values.put("ImageWidth", "200")
                if (question.imageAlign != null) values.put(
                    "ImageAlign",
                    question.imageAlign
                ) else values.put("ImageAlign", "")
                if (question.controlStyleName != null) values.put(
                    "ControlStyleName",
                    question.controlStyleName
                ) else values.put("ControlStyleName", "")
                values.put(
                    "IsDefaultDisplay",
                    question.isDefaultDisplay
                )
                values.put("isQRType", question.isQRType)

                // The same option flag rule applies as for section children, but driven by
                // questionOptions: hasOptions when the list has entries, 0 when it is empty, and
                // no value at all for type id 26. A new values object is made for each top-level
                // question in this branch, so nothing is left over to clear.
                if (question!!.questionTypeId != 26) {
                    if (!question.questionOptions.isNullOrEmpty()) {
                        values.put(
                            "IsHasOptions",
                            AppConstants.hasOptions
                        )
                    } else {
                        values.put(
                            "IsHasOptions",
                            0
                        )
                    }


                }
                val groupList: ArrayList<GroupQuestionModel> = question.groupQuestions
                // A repetitive question that has group questions is not written as a row of its
                // own. Only the first group's questions are passed to
                // insertOrUpdateSectionQuestions, with this question's section fields. A repetitive
                // question with no groups is saved as a plain row below.
                if (question.isRepetitive && !groupList.isNullOrEmpty()) {
                    FormQuestionLoader.insertOrUpdateSectionQuestions(
                        groupList[0].questions,
                        formTypeId,
                        clientId,
                        groupList[0].groupId,
                        groupList[0].groupName,
                        groupList[0].condition,
                        groupList[0].isDefaultRepetitiveBoxDisplay,
                        activityId,
                        question.sectionNo,
                        question.isSection,
                        question.sectionName
                    )

                } else {
                    // Insert path for plain questions and for repetitive questions without groups.
                    // The existence test is again on QuestionId alone.
                    if (!AppUtils.isRecordExists(
                            "FormQuestion",
                            "QuestionId",
                            "" + question.questionId
                        )
                    ) {

                        // The returned row id, not QuestionId, keys the options saved next.
                        // insertQuestionOptions is skipped when questionOptions is null or empty.
                        val questionId = db.insert(
                            "FormQuestion",
                            null,
                            values
                        )

                        if (!question.questionOptions.isNullOrEmpty()) {
                            DatabaseQueries.insertQuestionOptions(
                                question.questionOptions,
                                questionId
                            )
                        }

                        if (!question.condition.isNullOrEmpty()) {
                            LocalStore.saveConditionsWithIds(
                                question.condition,
                                question.questionId,
                                -1,
                                formTypeId,
                                clientId,
                                -1
                            )
                        }

                    } else {

                        // Existing rows follow the same action rules as section children: 2
                        // updates the display columns, 3 deletes, and any other value does
                        // nothing.
                        if (question.isAddEditUpdateAction == 2) {

                            val updateValues = ContentValues()
                            updateValues.put(
                                "QuestionTitle",
                                question.questionTitle
                            )
                            updateValues.put(
                                "QuestionTypeId",
                                question.questionTypeId
                            )
                            updateValues.put(
                                "ImagePath",
                                question.imagePath
                            )
                            updateValues.put(
                                "FontSize",
                                question.fontSize
                            )
                            updateValues.put("Margin", question.margin)
                            updateValues.put(
                                "IsDefaultDisplay",
                                question.isDefaultDisplay
                            )
                            updateValues.put(
                                "IsTitleBold",
                                question.isTitleBold
                            )
                            updateValues.put(
                                "IsTitleItalic",
                                question.isTitleItalic
                            )
                            updateValues.put(
                                "IsTitleUnderline",
                                question.isTitleUnderline
                            )
                            updateValues.put("Position", question.position)
                            updateValues.put("Required", question.required)
                            updateValues.put(
                                "ShortName",
                                question.shortName
                            )


                            db.update(
                                "FormQuestion",
                                updateValues,
                                "QuestionId=" + question.questionId,
                                null
                            )

                        } else if (question.isAddEditUpdateAction == 3) {
                            // Deletion goes through deleteQuestion, using the form type id rather than the
                            // activityId argument.
                            deleteQuestion(clientId, formTypeId, question.questionId)
                            val optionsList = question.questionOptions
                            DatabaseQueries.deleteQuestionOptionsByQuestionId(question.questionId, optionsList)
                        }
                    }
                }


            }
        }
        // Reached only if every question was processed without an exception. This success mark is
        // what lets endTransaction commit.
        db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }



    // The same eight ids, in the same order, as FABLabelAttr. The trailing numbers give the index
    // a reader uses for each attribute.
    @JvmField
    val fabMenuAttrs = intArrayOf(
        R.attr.fab_addButtonColorNormal,   // 0
        R.attr.fab_addButtonColorPressed,   // 1
        R.attr.fab_addButtonPlusIconColor, // 2
        R.attr.fab_addButtonSize,    // 3
        R.attr.fab_addButtonStrokeVisible,  // 4
        R.attr.fab_expandDirection,   // 5
        R.attr.fab_labelStyle,   // 6
        R.attr.fab_labelsPosition // 7
    )

    // Loads the questions of a form type for one activity: first the questions that are
    // neither grouped nor sections, then the rows from loadGroupedQuestions and, depending on the
    // form type, the rows from loadSectionQuestions or loadFormSections. On an unexpected error the
    // list read so far is returned.
    @JvmStatic
    fun loadAllQuestions(formTypeId: Int, activityId: Int, establishmentId: String): ArrayList<QuestionModel> {
        val db = TalvaTecApp.DatabaseAccess.database
        var modelList = ArrayList<QuestionModel>()
        try {
            var cursor: Cursor? = null
            // The join on SeenclientId limits the rows to this activity's client. GroupId -1 with
            // IsSection 0 selects the stand-alone questions, leaving grouped and section rows to
            // the loaders called afterwards. activityId and formTypeId are spliced in as Ints.
            val queryString = ("Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" + activityId
                    + " and fq.SeenclientId = a.SeenclientId and fq.FormTypeId=" + formTypeId
                    + " and fq.GroupId=-1 and fq.IsSection=0")
            cursor = db?.rawQuery(queryString, null)
            // Only SQLiteException is caught here, so rows read before such a failure stay in the
            // list and loadGroupedQuestions, loadSectionQuestions or loadFormSections still run. A
            // missing column makes getColumnIndexOrThrow throw IllegalArgumentException instead,
            // which skips straight to the outer catch and leaves out those later rows.
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // The list is replaced only when the query returns a row, so an empty result
                    // keeps the instance created above. Either way, a non-null list is returned.
                    modelList = ArrayList()
                    do {
                        val model = QuestionModel()
                        model.id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                        model.seenclientId = cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId"))
                        model.formTypeId = cursor.getInt(cursor.getColumnIndexOrThrow("FormTypeId"))
                        model.isDisplayInDetail = cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayInDetail")) > 0
                        model.allowMultipleSelection = cursor.getInt(cursor.getColumnIndexOrThrow("AllowMultipleSelection")) > 0
                        model.setContactQuestionId(cursor.getInt(cursor.getColumnIndexOrThrow("ContactQuestionId")))
                        // Hint is assigned only when it is not null, so a null column leaves the
                        // model's own default in place. The other string columns are assigned as
                        // read, null included.
                        if (cursor.getString(cursor.getColumnIndexOrThrow("Hint")) != null) {
                            model.hint = cursor.getString(cursor.getColumnIndexOrThrow("Hint"))
                        }
                        model.setIsGroupField(cursor.getInt(cursor.getColumnIndexOrThrow("IsGroupField")) > 0)
                        model.setIsTitleBold(cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleBold")) > 0)
                        model.setIsTitleItalic(cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleItalic")) > 0)
                        model.setIsTitleUnderline(cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleUnderline")) > 0)
                        model.maxLength = cursor.getInt(cursor.getColumnIndexOrThrow("MaxLength"))
                        model.optionsDisplayType = cursor.getString(cursor.getColumnIndexOrThrow("OptionsDisplayType"))
                        model.position = cursor.getInt(cursor.getColumnIndexOrThrow("Position"))
                        model.questionId = cursor.getInt(cursor.getColumnIndexOrThrow("QuestionId"))
                        model.questionTitle = cursor.getString(cursor.getColumnIndexOrThrow("QuestionTitle"))
                        model.questionTypeId = cursor.getInt(cursor.getColumnIndexOrThrow("QuestionTypeId"))
                        model.required = cursor.getInt(cursor.getColumnIndexOrThrow("Required")) > 0
                        model.shortName = cursor.getString(cursor.getColumnIndexOrThrow("ShortName"))
                        model.titleTextColor = cursor.getString(cursor.getColumnIndexOrThrow("TitleTextColor"))
                        model.isNumeric = cursor.getInt(cursor.getColumnIndexOrThrow("IsNumeric")) > 0
                        model.isEmail = cursor.getInt(cursor.getColumnIndexOrThrow("IsEmail")) > 0
                        model.imagePath = cursor.getString(cursor.getColumnIndexOrThrow("ImagePath"))
                        model.fontSize = cursor.getInt(cursor.getColumnIndexOrThrow("FontSize"))
                        model.margin = cursor.getInt(cursor.getColumnIndexOrThrow("Margin"))
                        model.isHasOptions = cursor.getInt(cursor.getColumnIndexOrThrow("IsHasOptions")) > 0
                        model.isDisplayInList = cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayInList")) > 0
                        model.isCommentCompulsory = cursor.getInt(cursor.getColumnIndexOrThrow("IsCommentCompulsory")) > 0
                        model.questionnaireId = cursor.getInt(cursor.getColumnIndexOrThrow("MasterQuestionnaireId"))
                        // Options are looked up by the row's Id, not by QuestionId. A null result
                        // becomes an empty list, so questionOptions is never null.
                        model.questionOptions = DatabaseQueries.getOptionsByFormOptionId(model.id) ?: ArrayList()
                        // Conditions are looked up by QuestionId, the same key saveQuestions
                        // stores them under.
                        model.condition = LocalStore.getConditionsByQuestion(model.questionId)
                        model.isRepetitive = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitive")))
                        model.isDecimal = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsDecimal")))
                        model.groupId = cursor.getInt(cursor.getColumnIndexOrThrow("GroupId"))
                        model.setGroupName(cursor.getString(cursor.getColumnIndexOrThrow("GroupName")))
                        model.isSignature = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsSignature")))
                        model.onlyCamera = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isOnlyCamera")))
                        model.imageHeight = cursor.getString(cursor.getColumnIndexOrThrow("ImageHeight"))
                        model.imageWidth = cursor.getString(cursor.getColumnIndexOrThrow("ImageWidth"))
                        model.imageAlign = cursor.getString(cursor.getColumnIndexOrThrow("ImageAlign"))
                        model.isDefaultDisplay = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultDisplay")))
                        model.isSingleSelect = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsSingleSelect")))
                        model.controlStyleName = cursor.getString(cursor.getColumnIndexOrThrow("ControlStyleName"))
                        model.isQRType = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isQRType")))
                        model.setAnswer(cursor.getString(cursor.getColumnIndexOrThrow("Answer")))
                        model.isAllowArithmeticOperation = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isAllowArithmeticOperation")))
                        model.arithmeticFormula = cursor.getString(cursor.getColumnIndexOrThrow("ArithmeticFormula"))
                        model.isRepetitiveGroupId = cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitiveGroupId"))
                        model.isAssign = cursor.getInt(cursor.getColumnIndexOrThrow("IsAssign"))
                        // isUsingDr runs a separate Establishment query for every row. An empty
                        // establishmentId makes it return false without querying.
                        model.isUsingasDR = isUsingDr(establishmentId)
                        model.isActive = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsActive")))
                        model.isDefaultValueForNumeric = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultValueForNumeric")))
                        // IsSAIdVerification is read only here. The other question loaders in this
                        // class do not set it, and saveQuestions does not write it.
                        model.isSAIdVerification = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsSAIdVerification")))
                        modelList.add(model)
                    } while (cursor.moveToNext())
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                // The cursor is closed even when reading fails, and before loadGroupedQuestions,
                // loadSectionQuestions or loadFormSections open their own queries.
                if (cursor != null) {
                    cursor.close()
                }
            }
            // Order of the result: ungrouped questions first, then loadGroupedQuestions's rows, then
            // either loadSectionQuestions's or loadFormSections's rows, never both.
            modelList.addAll(loadGroupedQuestions(formTypeId, activityId, establishmentId))
            // Only the form type returned by specialFormTypeId takes loadSectionQuestions; every
            // other form type takes loadFormSections.
            if (formTypeId == AppConstants.specialFormTypeId()) {
                modelList.addAll(FormQuestionLoader.loadSectionQuestions(formTypeId, activityId, establishmentId))
            } else {
                modelList.addAll(FormQuestionLoader.loadFormSections(formTypeId, activityId, establishmentId))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If an unexpected exception occurs after the first query, the rows gathered so far are
        // still returned rather than an empty list.
        return modelList
    }



        /**
         * Get grouped questions
         *
         * @param formTypeId       Form Type Id
         * @param surveyId         Survey Id
         * @param establishmentId  Establishment Id
         * @return List of repetitive [QuestionModel] rows, one per group that has questions
         */
        @JvmStatic
        fun loadGroupedQuestions(formTypeId: Int, surveyId: Int, establishmentId: String): ArrayList<QuestionModel> {
            val databaseAccess = TalvaTecApp.helper
            val database = TalvaTecApp.DatabaseAccess.database
            val groupQuestions = ArrayList<QuestionModel>()
            var cursor: Cursor? = null
            // group by GroupId yields one row per group, with SQLite taking the other columns from
            // one row of that group. The rows are limited to non-section rows with GroupId 0 or
            // above, for this activity's client and form type.
            val query = "Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" + surveyId + " and fq.SeenclientId = a.SeenclientId  and fq.FormTypeId=" + formTypeId + " and fq.IsSection=0 and fq.GroupId>=0 group by fq.GroupId"
            cursor = database?.rawQuery(query, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // groupQues is created anew for every group, so each wrapper built below
                        // holds exactly one GroupQuestionModel.
                        val groupQues = ArrayList<GroupQuestionModel>()
                        val groupQuestionModel =
                            GroupQuestionModel()
                        groupQuestionModel.groupId = cursor.getInt(cursor.getColumnIndexOrThrow("GroupId"))
                        groupQuestionModel.groupName = cursor.getString(cursor.getColumnIndexOrThrow("GroupName"))
                        groupQuestionModel.position = cursor.getInt(cursor.getColumnIndexOrThrow("Position"))
                        val seenclientId = cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId"))
                        // Group conditions come from LocalStore, looked up by group id, form type
                        // and the client id read from the group row.
                        groupQuestionModel.condition = LocalStore.getConditionsByGroup(groupQuestionModel.groupId, formTypeId, seenclientId)
                        groupQuestionModel.isDefaultRepetitiveBoxDisplay = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isDefaultRepetitiveBoxDisplay")))
                        /* Questions belonging to this group */
                        val grpQuestionQuery = "Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" + surveyId + " and fq.SeenclientId = a.SeenclientId  and fq.FormTypeId=" + formTypeId + " and fq.GroupId=" + groupQuestionModel.groupId
                        val questions = ArrayList<QuestionModel>()
                        // The member query matches on GroupId only, without the outer query's
                        // IsSection filter, and sets no order. Members come back in whatever order
                        // SQLite returns them.
                        val grCursor: Cursor? = database?.rawQuery(grpQuestionQuery, null)
                        try {
                            if (grCursor != null && grCursor.moveToFirst()) {
                                do {
                                    val question = QuestionModel()
                                    question.id = grCursor.getInt(grCursor.getColumnIndexOrThrow("Id"))
                                    question.seenclientId = grCursor.getInt(grCursor.getColumnIndexOrThrow("SeenclientId"))
                                    question.formTypeId = grCursor.getInt(grCursor.getColumnIndexOrThrow("FormTypeId"))
                                    question.isDisplayInDetail = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsDisplayInDetail")) > 0
                                    question.allowMultipleSelection = grCursor.getInt(grCursor.getColumnIndexOrThrow("AllowMultipleSelection")) > 0
                                    question.contactQuestionId = grCursor.getInt(grCursor.getColumnIndexOrThrow("ContactQuestionId"))
                                    question.hint = grCursor.getString(grCursor.getColumnIndexOrThrow("Hint"))
                                    question.isGroupField = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsGroupField")) > 0
                                    question.isTitleBold = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsTitleBold")) > 0
                                    question.isTitleItalic = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsTitleItalic")) > 0
                                    question.isTitleUnderline = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsTitleUnderline")) > 0
                                    question.maxLength = grCursor.getInt(grCursor.getColumnIndexOrThrow("MaxLength"))
                                    question.optionsDisplayType = grCursor.getString(grCursor.getColumnIndexOrThrow("OptionsDisplayType"))
                                    question.position = grCursor.getInt(grCursor.getColumnIndexOrThrow("Position"))
                                    question.questionId = grCursor.getInt(grCursor.getColumnIndexOrThrow("QuestionId"))
                                    question.questionTitle = grCursor.getString(grCursor.getColumnIndexOrThrow("QuestionTitle"))
                                    question.questionTypeId = grCursor.getInt(grCursor.getColumnIndexOrThrow("QuestionTypeId"))
                                    question.required = grCursor.getInt(grCursor.getColumnIndexOrThrow("Required")) > 0
                                    question.shortName = grCursor.getString(grCursor.getColumnIndexOrThrow("ShortName"))
                                    question.titleTextColor = grCursor.getString(grCursor.getColumnIndexOrThrow("TitleTextColor"))
                                    question.isNumeric = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsNumeric")) > 0
                                    question.isEmail = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsEmail")) > 0
                                    question.imagePath = grCursor.getString(grCursor.getColumnIndexOrThrow("ImagePath"))
                                    question.fontSize = grCursor.getInt(grCursor.getColumnIndexOrThrow("FontSize"))
                                    question.margin = grCursor.getInt(grCursor.getColumnIndexOrThrow("Margin"))
                                    question.isHasOptions = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsHasOptions")) > 0
                                    question.isDisplayInList = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsDisplayInList")) > 0
                                    question.isCommentCompulsory = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsCommentCompulsory")) > 0
                                    question.questionnaireId = grCursor.getInt(grCursor.getColumnIndexOrThrow("MasterQuestionnaireId"))
                                    question.questionOptions = DatabaseQueries.getOptionsByFormOptionId(question.id) ?: ArrayList()
                                    question.condition = LocalStore.getConditionsByQuestion(question.questionId)
                                    question.childPosition = grCursor.getInt(grCursor.getColumnIndexOrThrow("ChildPosition"))
                                    question.isRepetitive = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("IsRepetitive")))
                                    question.isDecimal = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("IsDecimal")))
                                    question.isSignature = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("IsSignature")))
                                    question.isOnlyCamera = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("isOnlyCamera")))
                                    question.imageHeight = grCursor.getString(grCursor.getColumnIndexOrThrow("ImageHeight"))
                                    question.imageWidth = grCursor.getString(grCursor.getColumnIndexOrThrow("ImageWidth"))
                                    question.imageAlign = grCursor.getString(grCursor.getColumnIndexOrThrow("ImageAlign"))
                                    question.isDefaultDisplay = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("IsDefaultDisplay")))
                                    question.isSingleSelect = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("IsSingleSelect")))
                                    question.controlStyleName = grCursor.getString(grCursor.getColumnIndexOrThrow("ControlStyleName"))
                                    question.isQRType = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("isQRType")))
                                    question.answer = grCursor.getString(grCursor.getColumnIndexOrThrow("Answer"))
                                    question.isAllowArithmeticOperation = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("isAllowArithmeticOperation")))
                                    question.arithmeticFormula = grCursor.getString(grCursor.getColumnIndexOrThrow("ArithmeticFormula"))
                                    // IsRepetitiveGroupId is read from the outer group cursor, so
                                    // every question in a group gets the group row's value.
                                    question.isRepetitiveGroupId = cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitiveGroupId"))
                                    question.isAssign = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsAssign"))
                                    question.isUsingasDR = isUsingDr(establishmentId)
                                    question.isActive = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("IsActive")))
                                    question.isDefaultValueForNumeric = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("IsDefaultValueForNumeric")))
                                    questions.add(question)
                                } while (grCursor.moveToNext())
                            }
                        } catch (sqe: SQLiteException) {
                            sqe.printStackTrace()
                        } finally {
                            grCursor?.close()
                        }
                        // A group with no member rows, or whose member query failed, is dropped,
                        // and no wrapper is added for it.
                        if (questions.size > 0) {
                            groupQuestionModel.questions = questions
                            groupQues.add(groupQuestionModel)
                            // The wrapper is a synthetic question. It carries only the position,
                            // group id and name from the group row, is marked repetitive, and
                            // holds the group in groupQuestions. saveQuestions treats a repetitive
                            // question with groups in the same way when saving, handing the first
                            // group to insertOrUpdateSectionQuestions.
                            val grpQuestion = QuestionModel()
                            grpQuestion.position = cursor.getInt(cursor.getColumnIndexOrThrow("Position"))
                            grpQuestion.groupId = cursor.getInt(cursor.getColumnIndexOrThrow("GroupId"))
                            grpQuestion.groupName = cursor.getString(cursor.getColumnIndexOrThrow("GroupName"))
                            grpQuestion.isRepetitive = true
                            grpQuestion.groupQuestions.addAll(groupQues)
                            groupQuestions.add(grpQuestion)
                        }
                    } while (cursor.moveToNext())
                }
            } catch (sqe: SQLiteException) {
                sqe.printStackTrace()
            } finally {
                cursor?.close()
            }
            // Never null. The list is empty when the handle is null, the query fails or no group
            // has members.
            return groupQuestions
        }


    // A second REMOVED_TASK marker. It is built with the same arguments as the REMOVED_TASK field
    // near the top but is a separate object from it.
    @JvmField
    val removedTask = NamedMarker(4, "REMOVED_TASK")

    // Loads the question groups of a form at the given position for the current activity,
    // each group filled with its questions ordered by ChildPosition.
    @JvmStatic
    fun loadGroupsAtPosition(formTypeId: Int, activity: Activity?, position: Int): ArrayList<GroupQuestionModel>? {
        val db = TalvaTecApp.database
        var arr: ArrayList<GroupQuestionModel> = ArrayList<GroupQuestionModel>()
        // The activity id comes from stored preferences read through the given Activity, with 0 as
        // the default, and the result is cast to Int.
        val activityId = AppUtils.getPreference(activity, AppConstants.activityIdKey(), 0) as Int
        // Selects one row per group among this activity's client rows at the given Position with
        // GroupId 0 or above. Unlike loadGroupedQuestions, this query does not exclude section
        // rows.
        var query: String = ("Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" + activityId) + " and fq.SeenclientId = a.SeenclientId  and fq.FormTypeId=" + formTypeId + " and fq.GroupId>=0 and fq.Position=" + position + " group by fq.GroupId"
        val cursor: Cursor? = db?.rawQuery(query, null)
        try {
            if (cursor?.moveToFirst() == true) {
                arr = ArrayList<GroupQuestionModel>()
                do {
                    val groupQuestionModel: GroupQuestionModel = GroupQuestionModel()
                    groupQuestionModel.groupId = (cursor.getInt(cursor.getColumnIndexOrThrow("GroupId")))
                    groupQuestionModel.groupName = (cursor.getString(cursor.getColumnIndexOrThrow("GroupName")))
                    val seenclientId: Int = (cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId")))
                    groupQuestionModel.condition = (LocalStore.getConditionsByGroup(groupQuestionModel.groupId, formTypeId, seenclientId))
                    groupQuestionModel.defaultRepetitiveBoxDisplay = (AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isDefaultRepetitiveBoxDisplay"))))
                    // query is reused for each group's member lookup, and members are ordered by
                    // ChildPosition.
                    query = "Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" + activityId + " and fq.SeenclientId = a.SeenclientId  and fq.FormTypeId=" + formTypeId + " and fq.GroupId=" + groupQuestionModel.groupId + " Order by ChildPosition"
                    val questions: ArrayList<QuestionModel> = ArrayList<QuestionModel>()
                    val subCursor: Cursor? = db?.rawQuery(query, null)
                    try {
                        if (subCursor?.moveToFirst() == true) {
                            do {
                                val questionModel: QuestionModel = QuestionModel()
                                questionModel.id = (subCursor.getInt(subCursor.getColumnIndexOrThrow("Id")))
                                questionModel.seenclientId = (subCursor.getInt(subCursor.getColumnIndexOrThrow("SeenclientId")))
                                questionModel.formTypeId = (subCursor.getInt(subCursor.getColumnIndexOrThrow("FormTypeId")))
                                questionModel.isDisplayInDetail = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsDisplayInDetail")) > 0)
                                questionModel.allowMultipleSelection = (subCursor.getInt(subCursor.getColumnIndexOrThrow("AllowMultipleSelection")) > 0)
                                questionModel.contactQuestionId = (subCursor.getInt(subCursor.getColumnIndexOrThrow("ContactQuestionId")))
                                questionModel.hint = (subCursor.getString(subCursor.getColumnIndexOrThrow("Hint")))
                                questionModel.isGroupField = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsGroupField")) > 0)
                                questionModel.isTitleBold = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsTitleBold")) > 0)
                                questionModel.isTitleItalic = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsTitleItalic")) > 0)
                                questionModel.isTitleUnderline = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsTitleUnderline")) > 0)
                                questionModel.maxLength = (subCursor.getInt(subCursor.getColumnIndexOrThrow("MaxLength")))
                                questionModel.optionsDisplayType = subCursor.getString(subCursor.getColumnIndexOrThrow("OptionsDisplayType"))
                                questionModel.position = (subCursor.getInt(subCursor.getColumnIndexOrThrow("Position")))
                                questionModel.childPosition = (subCursor.getInt(subCursor.getColumnIndexOrThrow("ChildPosition")))
                                questionModel.questionId = (subCursor.getInt(subCursor.getColumnIndexOrThrow("QuestionId")))
                                questionModel.questionTitle = (subCursor.getString(subCursor.getColumnIndexOrThrow("QuestionTitle")))
                                questionModel.questionTypeId = (subCursor.getInt(subCursor.getColumnIndexOrThrow("QuestionTypeId")))
                                questionModel.required = (subCursor.getInt(subCursor.getColumnIndexOrThrow("Required")) > 0)
                                questionModel.shortName = subCursor.getString(subCursor.getColumnIndexOrThrow("ShortName"))
                                questionModel.titleTextColor = (subCursor.getString(subCursor.getColumnIndexOrThrow("TitleTextColor")))
                                questionModel.isNumeric = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsNumeric")) > 0)
                                questionModel.isEmail = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsEmail")) > 0)
                                questionModel.imagePath = subCursor.getString(subCursor.getColumnIndexOrThrow("ImagePath"))
                                questionModel.fontSize = (subCursor.getInt(subCursor.getColumnIndexOrThrow("FontSize")))
                                questionModel.margin = (subCursor.getInt(subCursor.getColumnIndexOrThrow("Margin")))
                                questionModel.isHasOptions = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsHasOptions")) > 0)
                                questionModel.isDisplayInList = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsDisplayInList")) > 0)
                                questionModel.isCommentCompulsory = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsCommentCompulsory")) > 0)
                                questionModel.questionnaireId = (subCursor.getInt(subCursor.getColumnIndexOrThrow("MasterQuestionnaireId")))
                                questionModel.questionOptions = (DatabaseQueries.getOptionsByFormOptionId(questionModel.id) ?: ArrayList())
                                questionModel.condition = (LocalStore.getConditionsByQuestion(questionModel.questionId))
                                questionModel.isRepetitive = (AppUtils.isNonZero(subCursor.getInt(subCursor.getColumnIndexOrThrow("IsRepetitive"))))
                                questionModel.isDecimal = (AppUtils.isNonZero(subCursor.getInt(subCursor.getColumnIndexOrThrow("IsDecimal"))))
                                questionModel.isSignature = (AppUtils.isNonZero(subCursor.getInt(subCursor.getColumnIndexOrThrow("IsSignature"))))
                                questionModel.isOnlyCamera = (AppUtils.isNonZero(subCursor.getInt(subCursor.getColumnIndexOrThrow("isOnlyCamera"))))
                                questionModel.imageHeight = subCursor.getString(subCursor.getColumnIndexOrThrow("ImageHeight"))
                                questionModel.imageWidth = subCursor.getString(subCursor.getColumnIndexOrThrow("ImageWidth"))
                                questionModel.imageAlign = subCursor.getString(subCursor.getColumnIndexOrThrow("ImageAlign"))
                                questionModel.isDefaultDisplay = (AppUtils.isNonZero(subCursor.getInt(subCursor.getColumnIndexOrThrow("IsDefaultDisplay"))))
                                questionModel.controlStyleName = subCursor.getString(subCursor.getColumnIndexOrThrow("ControlStyleName"))
                                questionModel.QRType = (AppUtils.isNonZero(subCursor.getInt(subCursor.getColumnIndexOrThrow("isQRType"))))
                                questionModel.isSingleSelect = (AppUtils.isNonZero(subCursor.getInt(subCursor.getColumnIndexOrThrow("IsSingleSelect"))))
                                questionModel.isAllowArithmeticOperation = (AppUtils.isNonZero(subCursor.getInt(subCursor.getColumnIndexOrThrow("isAllowArithmeticOperation"))))
                                questionModel.arithmeticFormula = subCursor.getString(subCursor.getColumnIndexOrThrow("ArithmeticFormula"))
                                // Read from the group cursor, so all members share the group row's
                                // IsRepetitiveGroupId.
                                questionModel.isRepetitiveGroupId = (cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitiveGroupId")))
                                questionModel.answer = subCursor.getString(subCursor.getColumnIndexOrThrow("Answer"))
                                questionModel.isActive = (AppUtils.isNonZero(subCursor.getInt(subCursor.getColumnIndexOrThrow("IsActive"))))
                                questionModel.isDefaultValueForNumeric = (AppUtils.isNonZero(subCursor.getInt(subCursor.getColumnIndexOrThrow("IsDefaultValueForNumeric"))))
                                questions.add(questionModel)
                            } while (subCursor.moveToNext())
                        }
                    } catch (appException: SQLiteException) {
                        appException.printStackTrace()
                    } finally {
                        subCursor?.close()
                    }
                    // Groups are added even when their member list is empty. The other group
                    // loaders here skip such groups.
                    groupQuestionModel.questions = (questions)
                    arr.add(groupQuestionModel)
                } while (cursor.moveToNext())
            }
        } catch (appException: SQLiteException) {
            appException.printStackTrace()
        } finally {
            cursor?.close()
        }
        // The declared type allows null, but this method always returns a list, which is empty
        // when nothing matched.
        return arr
    }

    // Converts an sRGB color component to linear light.
    @JvmStatic
    fun decodeSrgb(c: Float): Float {
        // Below the 0.04045 threshold the curve is linear, a division by 12.92. Above it, the
        // power curve with exponent 2.4 applies. Example: 0.5 decodes to about 0.214, and 0.02 to
        // about 0.00155.
        if (c <= 0.04045f)
            return c / 12.92f
        else
            return Math.pow(((c + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()
    }

    // Reads the offline status sync rows; null when there are none.
    @JvmStatic
    fun getOfflineStatuses(activityId: Int, reportId: Int): ArrayList<ModelReqStatus>? {
        val db = TalvaTecApp.database
        // Stays null unless the query returns a row, so callers must treat null as meaning no
        // rows.
        var arr: ArrayList<ModelReqStatus>? = null
        var query = "Select * from OfflineStatusSync"
        // The filter depends on which ids are nonzero. With both set, it matches on both. With
        // only reportId set, it matches on the report. Any other combination reads the whole
        // table.
        if (activityId != 0 && reportId != 0)
            query = "Select * from OfflineStatusSync where ActivityId=" + activityId + " and ReportId=" + reportId
        else if (activityId == 0 && reportId != 0)
            query = "Select * from OfflineStatusSync where ReportId=" + reportId
        val cursor: Cursor? = db?.rawQuery(query, null)
        try {
            if (cursor?.moveToFirst() == true) {
                arr = ArrayList<ModelReqStatus>()
                do {
                    val modelReqStatus: ModelReqStatus = ModelReqStatus()
                    modelReqStatus.id = (cursor.getInt(cursor.getColumnIndexOrThrow("Id")))
                    modelReqStatus.statusId = (cursor.getInt(cursor.getColumnIndexOrThrow("StatusId")))
                    modelReqStatus.reportId = (cursor.getInt(cursor.getColumnIndexOrThrow("ReportId")))
                    modelReqStatus.appUserId = (cursor.getInt(cursor.getColumnIndexOrThrow("AppUserId")))
                    modelReqStatus.statusDateTime = cursor.getString(cursor.getColumnIndexOrThrow("statusDateTime"))
                    modelReqStatus.latitude = cursor.getString(cursor.getColumnIndexOrThrow("Latitude"))
                    modelReqStatus.longitude = cursor.getString(cursor.getColumnIndexOrThrow("Longitude"))
                    modelReqStatus.message = cursor.getString(cursor.getColumnIndexOrThrow("message"))
                    arr.add(modelReqStatus)
                } while (cursor.moveToNext())
            }
        } catch (appException: SQLiteException) {
            appException.printStackTrace()
        } finally {
            cursor?.close()
        }
        return arr
    }

    // Inserts the themes in one transaction.
    @JvmStatic
    fun saveThemes(arrListModel: ArrayList<ThemeModel>) {
        val sqLiteDatabase = TalvaTecApp.database
        sqLiteDatabase?.beginTransaction()
        // Each theme produces one insert call. No existing row is looked up or updated first.
        for (themeModel in arrListModel) {
            val cv = ContentValues()
            cv.put("ThemeId", themeModel.themeId)
            cv.put("Resolution", themeModel.resolution)
            cv.put("ThemeUrl", themeModel.themeUrl)
            cv.put("FileName", themeModel.fileName)
            cv.put("CreatedOn", themeModel.createdOn)
            cv.put("UpdatedOn", themeModel.updatedOn)
            sqLiteDatabase?.insert("Theme", null, cv)
        }
        sqLiteDatabase?.setTransactionSuccessful()
        sqLiteDatabase?.endTransaction()

    }

    /** The theme image saved for [fileName] by saveThemes(), or null when the Theme table has none. */
    @JvmStatic
    fun getTheme(fileName: String): ThemeModel? {
        // A null database handle returns null, the same result as a missing theme.
        val db = TalvaTecApp.database ?: return null
        // The file name is passed as a bound argument. use closes the cursor on every path,
        // including the early return.
        db.rawQuery(
            "SELECT ThemeId, Resolution, ThemeUrl, FileName, CreatedOn, UpdatedOn FROM Theme WHERE FileName = ?",
            arrayOf(fileName)
        ).use { c ->
            if (!c.moveToFirst()) return null
            // Columns are read by their position in the SELECT list, from 0 for ThemeId to 5 for
            // UpdatedOn. Null text columns become empty strings, so the model never holds null
            // there.
            return ThemeModel(
                themeId = c.getInt(0), resolution = c.getString(1) ?: "", themeUrl = c.getString(2) ?: "",
                fileName = c.getString(3) ?: "", createdOn = c.getString(4) ?: "", updatedOn = c.getString(5) ?: ""
            )
        }
    }

        // Holds two resource attribute id arrays and a method that reads the activity rows
        // from the local database into a list.

        // Attribute ids of the expandable layout
        @JvmField
        val expandableLayoutAttrs = intArrayOf(
            android.R.attr.orientation,
            R.attr.el_duration,
            R.attr.el_expanded,
            R.attr.el_parallax
        )

        // Rows are ordered by Sequence, with rows whose Sequence is 0 placed last
        @JvmStatic
        fun getActivities(): ArrayList<ActivityModel> {
            // Sequence=0 evaluates to 1 for rows whose sequence is 0 and to 0 for the rest, so
            // zero-sequence rows sort last. For sequences 3, 0 and 1, the order is 1, 3, 0.
            val cursor = TalvaTecApp.database?.rawQuery("Select * from Activity order by Sequence=0,Sequence", null)
            var activityList: ArrayList<ActivityModel> = ArrayList()

            try {
                if (cursor?.moveToFirst() == true) {
                    activityList = ArrayList()
                    do {
                        // Several fields come from columns with other names: defaultContactId from
                        // ContactId, badgeCount from UnreadChatCount, OUTCount from OutCount and
                        // lastDays from LastDay. The integer flags become true when they are above
                        // zero.
                        val activity = ActivityModel(
                            id = cursor.getInt(cursor.getColumnIndexOrThrow("Id")),
                            activityId = cursor.getInt(cursor.getColumnIndexOrThrow("ActivityId")),
                            activityName = cursor.getString(cursor.getColumnIndexOrThrow("ActivityName")),
                            activityType = cursor.getString(cursor.getColumnIndexOrThrow("ActivityType")),
                            seenClientId = cursor.getInt(cursor.getColumnIndexOrThrow("SeenClientId")),
                            questionnaireId = cursor.getInt(cursor.getColumnIndexOrThrow("QuestionnaireId")),
                            isAllowToChangeDelayTime = (cursor.getInt(cursor.getColumnIndexOrThrow("IsAllowToChangeDelayTime")) > 0),
                            isAllowedRecurring = (cursor.getInt(cursor.getColumnIndexOrThrow("IsAllowedRecurring")) > 0),
                            isTellUsSubmitted = (cursor.getInt(cursor.getColumnIndexOrThrow("IsTellUsSubmitted")) > 0),
                            isNotificationOn = (cursor.getInt(cursor.getColumnIndexOrThrow("IsNotificationOn")) > 0),
                            delayTime = cursor.getString(cursor.getColumnIndexOrThrow("DelayTime")),
                            howItWorks = cursor.getString(cursor.getColumnIndexOrThrow("HowItWorks")),
                            createdOn = cursor.getString(cursor.getColumnIndexOrThrow("CreatedOn")),
                            updatedOn = cursor.getString(cursor.getColumnIndexOrThrow("UpdatedOn")),
                            actionLastUpdateDate = cursor.getString(cursor.getColumnIndexOrThrow("ActionLastUpdateDate")),
                            seen_client_questionnaire = cursor.getString(cursor.getColumnIndexOrThrow("seen_client_questionnaire")),
                            tellus_questionnaire = cursor.getString(cursor.getColumnIndexOrThrow("tellus_questionnaire")),
                            smileType = cursor.getString(cursor.getColumnIndexOrThrow("SmileType")),
                            contactQuestionID = cursor.getString(cursor.getColumnIndexOrThrow("ContactQuestionID")),
                            isDisplayForCapture = (cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayForCapture")) > 0),
                            isPaging = (cursor.getInt(cursor.getColumnIndexOrThrow("IsPaging")) > 0),
                            masterQuestionnaireId = cursor.getInt(cursor.getColumnIndexOrThrow("MasterQuestionnaireId")),
                            captureChartType = cursor.getString(cursor.getColumnIndexOrThrow("CaptureChartType")),
                            feedbackChartType = cursor.getString(cursor.getColumnIndexOrThrow("FeedbackChartType")),
                            questionsLastUpdatedDate = cursor.getString(cursor.getColumnIndexOrThrow("QuestionsLastUpdatedDate")),
                            alertAppUserLastUpdateDate = cursor.getString(cursor.getColumnIndexOrThrow("AlertAppUserLastUpdateDate")),
                            defaultContactId = cursor.getInt(cursor.getColumnIndexOrThrow("ContactId")),
                            isGroup = (cursor.getInt(cursor.getColumnIndexOrThrow("IsGroup")) > 0),
                            badgeCount = cursor.getInt(cursor.getColumnIndexOrThrow("UnreadChatCount")),
                            unresolved = cursor.getInt(cursor.getColumnIndexOrThrow("Unresolved")),
                            OUTCount = cursor.getInt(cursor.getColumnIndexOrThrow("OutCount")),
                            inCount = cursor.getInt(cursor.getColumnIndexOrThrow("InCount")),
                            responseCount = cursor.getInt(cursor.getColumnIndexOrThrow("ResponseCount")),
                            lastDays = cursor.getInt(cursor.getColumnIndexOrThrow("LastDay")),
                            sequence = cursor.getInt(cursor.getColumnIndexOrThrow("Sequence")),
                            activityImagePath = cursor.getString(cursor.getColumnIndexOrThrow("ActivityImagePath")),
                            inFormRefNumber = (cursor.getInt(cursor.getColumnIndexOrThrow("InFormRefNumber")) > 0),
                            statusSettings = cursor.getInt(cursor.getColumnIndexOrThrow("StatusSettings"))
                        )
                        activityList.add(activity)
                    } while (cursor.moveToNext())
                }
            } catch (sqe: SQLiteException) {
                sqe.printStackTrace()
            } finally {
                cursor?.close()
            }

            // Never null. The list is empty when the handle is null, nothing is stored or the
            // query throws SQLiteException.
            return activityList
        }


		// Loads the question groups of a section, each wrapped in its own section model.
		@JvmStatic
		fun loadSectionGroupQuestions(formTypeId: Int, activityId: Int, sectionNo: Int):
				ArrayList<QuestionModel> {
			val mDb: SQLiteDatabase? = TalvaTecApp.database

			val secModelList: ArrayList<QuestionModel> = ArrayList<QuestionModel>()
			var cursor: Cursor? = null

			// One row per group within the given section number, for this activity's client and
			// form type, limited to GroupId 0 or above.
			var query =
				"Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" + activityId +
					" and fq.SeenclientId = a.SeenclientId  and fq.FormTypeId=" + formTypeId + " and fq.SectionNo=" + sectionNo + " and fq.GroupId>=0 group by fq.GroupId"

			cursor = mDb?.rawQuery(query, null)

			// A null cursor, as returned for a null handle, returns the empty list before the try
			// block.
			if (cursor == null) {
				return secModelList
			}

			try {
				if (cursor.moveToFirst()) {
					do {
						// A new list is made for each group, so each synthetic entry below carries
						// exactly one SectionGroupQuestion.
						val secGrpQuesList: ArrayList<SectionGroupQuestion> =
							ArrayList<SectionGroupQuestion>()
						val mSecGrpModel: SectionGroupQuestion = SectionGroupQuestion()
						mSecGrpModel.setGroupId(cursor.getInt(cursor.getColumnIndexOrThrow("GroupId")))
						mSecGrpModel.setGroupName(cursor.getString(cursor.getColumnIndexOrThrow("GroupName")))
						mSecGrpModel.setPosition(cursor.getInt(cursor.getColumnIndexOrThrow("Position")))
						// The group model is marked repetitive unconditionally; the stored
						// IsRepetitive column is not consulted for it.
						mSecGrpModel.setIsRepetitive(true)

						val seenclientId: Int = cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId"))
						mSecGrpModel.setCondition(
							LocalStore.getConditionsByGroup(
								mSecGrpModel.getGroupId(),
								formTypeId,
								seenclientId
							)
						)

						mSecGrpModel.setDefaultRepetitiveBoxDisplay(
							isNonZero(
								cursor.getInt(
									cursor.getColumnIndexOrThrow("isDefaultRepetitiveBoxDisplay")
								)
							)
						)

						// Questions belonging to this group
						val grpQuery =
							"Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" + activityId +
								" and fq.SeenclientId = a.SeenclientId  and fq.FormTypeId=" + formTypeId + " and fq.GroupId=" + mSecGrpModel.getGroupId()

						// Members are matched by GroupId alone, not by section number, and come
						// back in no set order.
						val subCursor: Cursor? = mDb?.rawQuery(grpQuery, null)
						val secQuesList: ArrayList<QuestionModel> = ArrayList<QuestionModel>()
						if (subCursor != null) {
							try {
								if (subCursor.moveToFirst()) {
									do {
										val secQuestion = QuestionModel()

										secQuestion.id = subCursor.getInt(subCursor.getColumnIndexOrThrow("Id"))
										secQuestion.seenclientId = subCursor.getInt(subCursor.getColumnIndexOrThrow("SeenclientId"))
										secQuestion.formTypeId = subCursor.getInt(subCursor.getColumnIndexOrThrow("FormTypeId"))
										secQuestion.setIsDisplayInDetail(subCursor.getInt(subCursor.getColumnIndexOrThrow("IsDisplayInDetail")) > 0)
										secQuestion.allowMultipleSelection = subCursor.getInt(subCursor.getColumnIndexOrThrow("AllowMultipleSelection")) > 0
										secQuestion.contactQuestionId =
											subCursor.getInt(subCursor.getColumnIndexOrThrow("ContactQuestionId"))
										secQuestion.hint = subCursor.getString(subCursor.getColumnIndexOrThrow("Hint"))
										secQuestion.setIsGroupField(
											subCursor.getInt(subCursor.getColumnIndexOrThrow("IsGroupField")) > 0
										)
										secQuestion.setIsTitleBold(
											subCursor.getInt(subCursor.getColumnIndexOrThrow("IsTitleBold")) > 0
										)
										secQuestion.setIsTitleItalic(
											subCursor.getInt(subCursor.getColumnIndexOrThrow("IsTitleItalic")) > 0
										)
										secQuestion.setIsTitleUnderline(
											subCursor.getInt(subCursor.getColumnIndexOrThrow("IsTitleUnderline")) > 0
										)
										secQuestion.setMaxLength(subCursor.getInt(subCursor.getColumnIndexOrThrow("MaxLength")))
										secQuestion.setOptionsDisplayType(subCursor.getString(subCursor.getColumnIndexOrThrow("OptionsDisplayType")))
										secQuestion.position = subCursor.getInt(subCursor.getColumnIndexOrThrow("Position"))
										secQuestion.setQuestionId(subCursor.getInt(subCursor.getColumnIndexOrThrow("QuestionId")))
										secQuestion.setQuestionTitle(
											subCursor.getString(subCursor.getColumnIndexOrThrow("QuestionTitle"))
										)
										secQuestion.questionTypeId =
											subCursor.getInt(subCursor.getColumnIndexOrThrow("QuestionTypeId"))
										secQuestion.isRequired = subCursor.getInt(subCursor.getColumnIndexOrThrow("Required")) > 0
										secQuestion.shortName = subCursor.getString(subCursor.getColumnIndexOrThrow("ShortName"))
										secQuestion.titleTextColor =
											subCursor.getString(subCursor.getColumnIndexOrThrow("TitleTextColor"))
										secQuestion.setIsNumeric(subCursor.getInt(subCursor.getColumnIndexOrThrow("IsNumeric")) > 0)
										secQuestion.setIsEmail(subCursor.getInt(subCursor.getColumnIndexOrThrow("IsEmail")) > 0)
										secQuestion.imagePath = subCursor.getString(subCursor.getColumnIndexOrThrow("ImagePath"))
										secQuestion.fontSize = subCursor.getInt(subCursor.getColumnIndexOrThrow("FontSize"))
										secQuestion.margin = subCursor.getInt(subCursor.getColumnIndexOrThrow("Margin"))
										secQuestion.setIsHasOptions(
											subCursor.getInt(subCursor.getColumnIndexOrThrow("IsHasOptions")) > 0
										)
										secQuestion.setIsDisplayInList(
											subCursor.getInt(subCursor.getColumnIndexOrThrow("IsDisplayInList")) > 0
										)
										secQuestion.setIsCommentCompulsory(
											subCursor.getInt(subCursor.getColumnIndexOrThrow("IsCommentCompulsory")) > 0
										)
										secQuestion.setQuestionnaireId(
											subCursor.getInt(
												subCursor.getColumnIndexOrThrow("MasterQuestionnaireId")
											)
										)

										secQuestion.setQuestionOptions(DatabaseQueries.getOptionsByFormOptionId(secQuestion.id) ?: ArrayList())

										val condition = LocalStore.getConditionsByQuestion(
											secQuestion.getQuestionId()
										)
										secQuestion.setCondition(condition)

										secQuestion.childPosition =
											subCursor.getInt(subCursor.getColumnIndexOrThrow("ChildPosition"))


										secQuestion.setIsRepetitive(
											isNonZero(
												subCursor.getInt(
													subCursor.getColumnIndexOrThrow(
														"IsRepetitive"
													)
												)
											)
										)
										secQuestion.setIsDecimal(
											isNonZero(
												subCursor.getInt(
													subCursor.getColumnIndexOrThrow(
														"IsDecimal"
													)
												)
											)
										)
										secQuestion.setIsSignature(
											isNonZero(
												subCursor.getInt(
													subCursor.getColumnIndexOrThrow("IsSignature")
												)
											)
										)

										secQuestion.isOnlyCamera = isNonZero(
											subCursor.getInt(
												subCursor.getColumnIndexOrThrow("isOnlyCamera")
											)
										)

										secQuestion.imageHeight =
											subCursor.getString(subCursor.getColumnIndexOrThrow("ImageHeight"))
										secQuestion.imageWidth =
											subCursor.getString(subCursor.getColumnIndexOrThrow("ImageWidth"))
										secQuestion.imageAlign =
											subCursor.getString(subCursor.getColumnIndexOrThrow("ImageAlign"))

										secQuestion.setIsDefaultDisplay(
											isNonZero(
												subCursor.getInt(
													subCursor.getColumnIndexOrThrow(
														"IsDefaultDisplay"
													)
												)
											)
										)
										secQuestion.setIsSingleSelect(
											isNonZero(
												subCursor.getInt(
													subCursor.getColumnIndexOrThrow(
														"IsSingleSelect"
													)
												)
											)
										)
										secQuestion.controlStyleName =
											subCursor.getString(subCursor.getColumnIndexOrThrow("ControlStyleName"))

										secQuestion.isQRType = isNonZero(
											subCursor.getInt(subCursor.getColumnIndexOrThrow("isQRType"))
										)

										secQuestion.answer =
											subCursor.getString(subCursor.getColumnIndexOrThrow("Answer"))

										secQuestion.setIsAllowArithmeticOperation(
											isNonZero(
												subCursor.getInt(
													subCursor.getColumnIndexOrThrow(
														"isAllowArithmeticOperation"
													)
												)
											)
										)
										secQuestion.setArithmeticFormula(
											subCursor.getString(
												subCursor.getColumnIndexOrThrow(
													"ArithmeticFormula"
												)
											)
										)

										// Taken from the group row, not from the question row
										secQuestion.setIsRepetitiveGroupId(
											cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitiveGroupId"))
										)

										secQuestion.setIsAssign(
											subCursor.getInt(subCursor.getColumnIndexOrThrow("IsAssign"))
										)

										secQuestion.setIsActive(
											isNonZero(
												subCursor.getInt(subCursor.getColumnIndexOrThrow("IsActive"))
											)
										)

										secQuestion.setIsDefaultValueForNumeric(
											isNonZero(
												subCursor.getInt(
													subCursor.getColumnIndexOrThrow(
														"IsDefaultValueForNumeric"
													)
												)
											)
										)

										secQuesList.add(secQuestion)
									} while (subCursor.moveToNext())
								}
							} catch (e: SQLiteException) {
								e.printStackTrace()
							} finally {
								subCursor.close()
							}
						}

						// Only groups with at least one member produce an entry; empty groups are
						// skipped.
						if (secQuesList.size > 0) {
							mSecGrpModel.setQuestions(secQuesList)
							secGrpQuesList.add(mSecGrpModel)

							// Each entry is a synthetic QuestionModel with the group row's
							// position, id and name, marked repetitive, whose
							// sectionGroupQuestions holds this one group. This is the shape
							// saveQuestions reads through sectionGroupQuestions[0] when a section
							// child carries groups.
							val masterSectionModel = QuestionModel()
							masterSectionModel.setPosition(
								cursor.getInt(
									cursor.getColumnIndexOrThrow("Position")
								)
							)
							masterSectionModel.setGroupId(
								cursor.getInt(
									cursor.getColumnIndexOrThrow("GroupId")
								)
							)
							masterSectionModel.setGroupName(
								cursor.getString(
									cursor.getColumnIndexOrThrow("GroupName")
								)
							)
							masterSectionModel.setIsRepetitive(true)
							masterSectionModel.sectionGroupQuestions.addAll(
								secGrpQuesList
							)
							secModelList.add(masterSectionModel)
						}
					} while (cursor.moveToNext()
					)
				}

			} catch (e: SQLiteException) {
				e.printStackTrace()
			} finally {
				cursor.close()
			}

			// Never null. The list is empty when the cursor is null, nothing matches or every
			// group is empty.
			return secModelList
		}


        // Turns a comma-separated id string into a comma-separated list of numbers for an IN
        // clause. Entries are trimmed, blanks are dropped, and anything that does not parse as a
        // Long is dropped. Example: " 12, abc,,7 " becomes "12,7". Input with no valid number
        // becomes an empty string.
        private fun toIdList(ids: String): String {
            return ids.split(",")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .mapNotNull { it.toLongOrNull() }
                .joinToString(",")
        }

        // Loads the form questions of a form type that are not among the selected question ids.
        // Returns null when no row matches.
        @JvmStatic
        fun loadUnselectedQuestions(
            formTypeId: Int,
            seenClientId: Int,
            selectedQuestionIds: String
        ): java.util.ArrayList<QuestionModel>? {
            val database = TalvaTecApp.database
            // Whichever branch is taken, the query keeps rows whose QuestionTypeId is in the fixed
            // list, matches FormTypeId and excludes the ids produced by toIdList. The SeenclientId
            // filter uses what getSeenClientId returns for seenClientId, and that method looks the
            // value up as an ActivityId.
            val query = if (formTypeId == AppConstants.getHindiLocalizationFormTypeId()) {
                "Select * from FormQuestion where QuestionTypeId in " +
                        " (1,3,4,5,6,7,8,9,10,11,12,13,18,19,20,21,22,24,26) and " +
                        "FormTypeId=" + formTypeId +
                        " and SeenclientId=" + getSeenClientId(seenClientId) +
                        " and QuestionId not in (" + toIdList(selectedQuestionIds) + ")"
            } else {
                "Select * from FormQuestion where QuestionTypeId in " +
                        " (1,3,4,5,6,7,8,9,10,11,12,13,18,19,20,21,22,24,26) and " +
                        "FormTypeId=" + formTypeId +
                        " and SeenclientId=" + getSeenClientId(seenClientId) +
                        " and QuestionId not in (" + toIdList(selectedQuestionIds) + ")"
            }
            // Stays null when nothing matches or the handle is null.
            var listData: java.util.ArrayList<QuestionModel>? = null
            var cursor: Cursor? = null
            cursor = database?.rawQuery(query, null)
            try {
                if (cursor != null && cursor!!.moveToFirst()) {
                    listData = java.util.ArrayList()
                    do {
                        val questionModel = QuestionModel()
                        questionModel.id = cursor!!.getInt(cursor!!.getColumnIndexOrThrow("Id"))
                        questionModel.seenclientId = cursor!!.getInt(
                            cursor!!.getColumnIndexOrThrow("SeenclientId")
                        )
                        questionModel.formTypeId = cursor!!.getInt(
                            cursor!!.getColumnIndexOrThrow("FormTypeId")
                        )
                        questionModel.setIsDisplayInDetail(
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsDisplayInDetail")) > 0
                        )
                        questionModel.allowMultipleSelection =
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("AllowMultipleSelection")) > 0
                        questionModel.contactQuestionId =
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("ContactQuestionId"))
                        questionModel.hint = cursor!!.getString(cursor!!.getColumnIndexOrThrow("Hint"))
                        questionModel.setIsGroupField(
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsGroupField")) > 0
                        )
                        questionModel.setIsTitleBold(
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsTitleBold")) > 0
                        )
                        questionModel.setIsTitleItalic(
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsTitleItalic")) > 0
                        )
                        questionModel.setIsTitleUnderline(
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsTitleUnderline")) > 0
                        )
                        questionModel.maxLength =
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("MaxLength"))
                        questionModel.optionsDisplayType = cursor!!.getString(
                            cursor!!.getColumnIndexOrThrow("OptionsDisplayType")
                        )
                        questionModel.position =
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("Position"))
                        questionModel.childPosition =
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("ChildPosition"))
                        questionModel.questionId = cursor!!.getInt(
                            cursor!!.getColumnIndexOrThrow("QuestionId")
                        )
                        questionModel.questionTitle = cursor!!.getString(
                            cursor!!.getColumnIndexOrThrow("QuestionTitle")
                        )
                        questionModel.questionTypeId = cursor!!.getInt(
                            cursor!!.getColumnIndexOrThrow("QuestionTypeId")
                        )
                        questionModel.isRequired = cursor!!.getInt(
                            cursor!!.getColumnIndexOrThrow("Required")
                        ) > 0
                        questionModel.shortName =
                            cursor!!.getString(cursor!!.getColumnIndexOrThrow("ShortName"))
                        questionModel.titleTextColor = cursor!!.getString(
                            cursor!!.getColumnIndexOrThrow("TitleTextColor")
                        )
                        questionModel.setIsNumeric(
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsNumeric")) > 0
                        )
                        questionModel.setIsEmail(
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsEmail")) > 0
                        )
                        questionModel.imagePath =
                            cursor!!.getString(cursor!!.getColumnIndexOrThrow("ImagePath"))
                        questionModel.fontSize =
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("FontSize"))
                        questionModel.margin = cursor!!.getInt(
                            cursor!!.getColumnIndexOrThrow("Margin")
                        )
                        questionModel.setIsHasOptions(
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsHasOptions")) > 0
                        )
                        questionModel.setIsDisplayInList(
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsDisplayInList")) > 0
                        )
                        questionModel.setIsCommentCompulsory(
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsCommentCompulsory")) > 0
                        )
                        questionModel.questionnaireId = cursor!!.getInt(
                            cursor!!.getColumnIndexOrThrow("MasterQuestionnaireId")
                        )
                        val optionModels = DatabaseQueries.getOptionsByFormOptionId(
                            questionModel.id
                        )
                        // A null option list becomes an empty one, so questionOptions is never
                        // null.
                        questionModel.questionOptions = optionModels ?: ArrayList()
                        /**
                         * Adding conditions to question model
                         */
                        questionModel.condition = LocalStore.getConditionsByQuestion(questionModel.questionId)
                        /**
                         * Loading extra fields to question model
                         */
                        questionModel.setIsRepetitive(
                            AppUtils.isNonZero(
                                cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsRepetitive"))
                            )
                        )
                        questionModel.setIsDecimal(
                            AppUtils.isNonZero(
                                cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsDecimal"))
                            )
                        )
                        questionModel.groupId =
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("GroupId"))
                        questionModel.groupName =
                            cursor!!.getString(cursor!!.getColumnIndexOrThrow("GroupName"))
                        questionModel.setIsSignature(
                            AppUtils.isNonZero(
                                cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsSignature"))
                            )
                        )
                        questionModel.onlyCamera = AppUtils.isNonZero(
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("isOnlyCamera"))
                        )
                        questionModel.imageHeight =
                            cursor!!.getString(cursor!!.getColumnIndexOrThrow("ImageHeight"))
                        questionModel.imageWidth =
                            cursor!!.getString(cursor!!.getColumnIndexOrThrow("ImageWidth"))
                        questionModel.imageAlign =
                            cursor!!.getString(cursor!!.getColumnIndexOrThrow("ImageAlign"))
                        questionModel.setIsDefaultDisplay(
                            AppUtils.isNonZero(
                                cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsDefaultDisplay"))
                            )
                        )
                        questionModel.setIsSingleSelect(
                            AppUtils.isNonZero(
                                cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsSingleSelect"))
                            )
                        )
                        questionModel.controlStyleName =
                            cursor!!.getString(cursor!!.getColumnIndexOrThrow("ControlStyleName"))
                        questionModel.isQRType = AppUtils.isNonZero(
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("isQRType"))
                        )
                        questionModel.setIsActive(
                            AppUtils.isNonZero(
                                cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsActive"))
                            )
                        )
                        questionModel.setIsDefaultValueForNumeric(
                            AppUtils.isNonZero(
                                cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsDefaultValueForNumeric"))
                            )
                        )
                        questionModel.answer =
                            cursor!!.getString(cursor!!.getColumnIndexOrThrow("Answer"))
                        cursor!!.getInt(cursor!!.getColumnIndexOrThrow("PiValue"))
                        // PiValue is set only by this loader among the question readers here.
                        questionModel.piValue = cursor!!.getInt(cursor!!.getColumnIndexOrThrow("PiValue"))
                        questionModel.setIsAllowArithmeticOperation(
                            AppUtils.isNonZero(
                                cursor!!.getInt(cursor!!.getColumnIndexOrThrow("isAllowArithmeticOperation"))
                            )
                        )
                        questionModel.arithmeticFormula =
                            cursor!!.getString(cursor!!.getColumnIndexOrThrow("ArithmeticFormula"))
                        // Unlike the group loaders, this loader takes IsRepetitiveGroupId from the
                        // question row itself.
                        questionModel.setIsRepetitiveGroupId(
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsRepetitiveGroupId"))
                        )
                        questionModel.setIsAssign(
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsAssign"))
                        )
                        listData.add(questionModel)
                    } while (cursor!!.moveToNext())
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            return listData
        }


        // Loads the repetitive groups of a form section for an activity: one QuestionModel per
        // group that has questions, carrying the group and its sub-questions.
        @JvmStatic
        fun loadSectionRepetitiveGroups(
            formTypeId: Int,
            activityId: Int,
            sectionNo: Int,
            establishmentId: String?
        ): ArrayList<QuestionModel> {
            val dba = TalvaTecApp.DatabaseAccess.database
            val allGroups = ArrayList<QuestionModel>()
            // One row per group in the section, with GroupId 0 or above, for the activity's client
            // and form type.
            val cursor: Cursor? = dba?.rawQuery(
                "Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" +
                        activityId + " and fq.SeenclientId = a.SeenclientId  and fq.FormTypeId=" +
                        formTypeId +
                        " and fq.SectionNo=" + sectionNo +
                        " and fq.GroupId>=" + 0 + " group by fq.GroupId", null
            )
            // A null cursor skips all reading and returns the empty list.
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            val groupquestions = ArrayList<QuestionModel>()
                            val groupquestion = GroupQuestionModel()
                            groupquestion.groupId = cursor.getInt(cursor.getColumnIndexOrThrow("GroupId"))
                            groupquestion.groupName = cursor.getString(cursor.getColumnIndexOrThrow("GroupName"))
                            groupquestion.position = cursor.getInt(cursor.getColumnIndexOrThrow("Position"))
                            groupquestion.IsRepetitive=true
                            val seenclientId = cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId"))

                            val conditions = LocalStore.getConditionsByGroup(groupquestion.groupId, formTypeId, seenclientId)
                            groupquestion.condition = conditions
                            groupquestion.defaultRepetitiveBoxDisplay = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isDefaultRepetitiveBoxDisplay")))
                            // The member query matches by GroupId alone and gives no order.
                            val sql = "Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" +
                                    activityId +
                                    " and fq.SeenclientId = a.SeenclientId  and fq.FormTypeId=" +
                                    formTypeId +
                                    " and fq.GroupId=" +
                                    groupquestion.groupId
                            val grpCursor: Cursor? = dba?.rawQuery(sql, null)
                            if (grpCursor != null) {
                                try {
                                    if (grpCursor.moveToFirst()) {
                                        do {
                                            val question = QuestionModel()
                                            question.id = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("Id"))
                                            question.seenclientId = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("SeenclientId"))
                                            question.formTypeId = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("FormTypeId"))
                                            question.IsDisplayInDetail = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsDisplayInDetail")) > 0
                                            question.isAllowMultipleSelection = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("AllowMultipleSelection")) > 0
                                            question.contactQuestionId = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("ContactQuestionId"))
                                            question.hint = grpCursor.getString(grpCursor.getColumnIndexOrThrow("Hint"))
                                            question.IsGroupField = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsGroupField")) > 0
                                            question.IsTitleBold = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsTitleBold")) > 0
                                            question.IsTitleItalic = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsTitleItalic")) > 0
                                            question.IsTitleUnderline = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsTitleUnderline")) > 0
                                            question.maxLength = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("MaxLength"))
                                            question.optionsDisplayType = grpCursor.getString(grpCursor.getColumnIndexOrThrow("OptionsDisplayType"))
                                            question.position = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("Position"))
                                            question.questionId = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("QuestionId"))
                                            question.questionTitle = grpCursor.getString(grpCursor.getColumnIndexOrThrow("QuestionTitle"))
                                            question.questionTypeId = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("QuestionTypeId"))
                                            question.isRequired = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("Required")) > 0
                                            question.shortName = grpCursor.getString(grpCursor.getColumnIndexOrThrow("ShortName"))
                                            question.titleTextColor = grpCursor.getString(grpCursor.getColumnIndexOrThrow("TitleTextColor"))
                                            question.IsNumeric = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsNumeric")) > 0
                                            question.IsEmail = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsEmail")) > 0
                                            question.imagePath = grpCursor.getString(grpCursor.getColumnIndexOrThrow("ImagePath"))
                                            question.fontSize = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("FontSize"))
                                            question.margin = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("Margin"))
                                            question.IsHasOptions = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsHasOptions")) > 0
                                            question.IsDisplayInList = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsDisplayInList")) > 0
                                            question.IsCommentCompulsory = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsCommentCompulsory")) > 0
                                            question.questionnaireId = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("MasterQuestionnaireId"))
                                            question.questionOptions = DatabaseQueries.getOptionsByFormOptionId(question.id) ?: ArrayList()
                                            question.condition = LocalStore.getConditionsByQuestion(question.questionId)
                                            question.childPosition = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("ChildPosition"))
                                            question.IsRepetitive = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsRepetitive")))
                                            question.IsDecimal = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsDecimal")))
                                            question.IsSignature = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsSignature")))
                                            question.isOnlyCamera = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("isOnlyCamera")))
                                            question.imageHeight = grpCursor.getString(grpCursor.getColumnIndexOrThrow("ImageHeight"))
                                            question.imageWidth = grpCursor.getString(grpCursor.getColumnIndexOrThrow("ImageWidth"))
                                            question.imageAlign = grpCursor.getString(grpCursor.getColumnIndexOrThrow("ImageAlign"))
                                            question.IsDefaultDisplay = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsDefaultDisplay")))
                                            question.IsSingleSelect = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsSingleSelect")))
                                            question.controlStyleName = grpCursor.getString(grpCursor.getColumnIndexOrThrow("ControlStyleName"))
                                            question.QRType = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("isQRType")))
                                            question.answer = grpCursor.getString(grpCursor.getColumnIndexOrThrow("Answer"))
                                            question.IsAllowArithmeticOperation = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("isAllowArithmeticOperation")))
                                            question.arithmeticFormula = grpCursor.getString(grpCursor.getColumnIndexOrThrow("ArithmeticFormula"))
                                            // Taken from the group row, so every member of the
                                            // group shares this value.
                                            question.IsRepetitiveGroupId = cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitiveGroupId"))
                                            question.IsAssign = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsAssign"))
                                            // A null establishment id becomes an empty string,
                                            // which makes isUsingDr return false without running a
                                            // query.
                                            question.IsUsingasDR=isUsingDr(establishmentId ?: "")
                                            // The section number is read for each question here;
                                            // the other group loaders do not set it.
                                            question.sectionNo = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("SectionNo"))
                                            question.IsActive = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsActive")))
                                            question.IsDefaultValueForNumeric = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsDefaultValueForNumeric")))
                                            groupquestions.add(question)
                                        } while (grpCursor.moveToNext())
                                    }
                                } catch (e: SQLiteException) {
                                    e.printStackTrace()
                                } finally {
                                    grpCursor.close()
                                }
                            }
                            // Groups without members produce nothing.
                            if (groupquestions.size > 0) {
                                groupquestion.questions = groupquestions
                                // Wrapper for the group, holding the position, id and name from
                                // the group row, the repetitive flag and the single group model in
                                // groupQuestions. Unlike the wrapper in loadGroupedQuestions, it
                                // also carries the group row's IsRepetitiveGroupId.
                                var addQuestion = QuestionModel()
                                addQuestion.position = cursor.getInt(cursor.getColumnIndexOrThrow("Position"))
                                addQuestion.groupId = cursor.getInt(cursor.getColumnIndexOrThrow("GroupId"))
                                addQuestion.groupName = cursor.getString(cursor.getColumnIndexOrThrow("GroupName"))
                                addQuestion.IsRepetitive=true
                                addQuestion.IsRepetitiveGroupId = cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitiveGroupId"))
                                addQuestion.groupQuestions.add(groupquestion)
                                allGroups.add(addQuestion)
                            }
                        } while (cursor.moveToNext())
                    }
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                } finally {
                    cursor.close()
                }
            }
            return allGroups
        }

        // Holds the same single id as FABBG.
        @JvmField
        val plusIconAttrs = intArrayOf(R.attr.fab_plusIconColor)
        // A distinct instance named NO_DECISION, like INSTANCE_STATE_NO_DECISION above; identity
        // checks between the two fail.
        @JvmField
        val noDecision = NamedMarker(4, "NO_DECISION")
        // Empty like INT_EMPTY_ARRAY, but a separate instance.
        @JvmField
        val emptyIntArray = intArrayOf()
        // Empty like LONG_EMPTY_ARRAY, but a separate instance.
        @JvmField
        val emptyLongArray = longArrayOf()
        // The same five ids, in the same order, as latinAttrs.
        @JvmField
        val colorStateListItemAttrs = intArrayOf(
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            com.google.firebase.R.attr.alpha,
            R.attr.lStar
        )
        // Identical to GRADIENT, entry for entry.
        @JvmField
        val gradientAttrs = intArrayOf(
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY
        )
        // Identical to GRADIENT_COLOR_ITEM.
        @JvmField
        val gradientColorItemAttrs = intArrayOf(android.R.attr.color, android.R.attr.offset)

        // Compares byteCount bytes of a, starting at aOffset, with b, starting at bOffset, and
        // stops at the first difference. A byteCount of 0 or less returns true without reading.
        // There is no bounds check of its own, so ranges past either array's end throw
        // ArrayIndexOutOfBoundsException. Example: a = [1,2,3] at offset 1 against b = [9,2,3] at
        // offset 1, with byteCount 2, gives true.
        @JvmStatic
        fun rangeEquals(a: ByteArray, aOffset: Int, bOffset: Int, b: ByteArray, byteCount: Int): Boolean {
            var index = 0
            while (index < byteCount) {
                if (a[index + aOffset] != b[index + bOffset])
                    return false
                index += 1
            }
            return true
        }

        // Sets the field on the target through reflection. Only IllegalAccessException is
        // swallowed, and the field is then left unchanged. Other exceptions Field.set can throw
        // still reach the caller, such as IllegalArgumentException for a target of the wrong type,
        // or NullPointerException for a null target on an instance field.
        @JvmStatic
        fun setFieldQuietly(field: Field, reflectTarget: ReflectTarget?, obj: Any?) {
            try {
                field.set(reflectTarget, obj)
            } catch (ignored: IllegalAccessException) {
            }

        }

        // Searches the first size entries of array, which must be sorted in ascending order.
        // Returns the index of a matching entry, or the bitwise inverse of the insertion point
        // when the value is absent. In [1, 3, 5] with size 3, searching 3 gives 1, and searching 4
        // gives the inverse of 2, which is -3. The argument order (size, value, array) differs
        // from the LongArray overload (array, size, value).
        @JvmStatic
        fun binarySearch(size: Int, value: Int, array: IntArray): Int {
            var hi = size - 1
            var lo = 0
            while (lo <= hi) {
                // Infix ushr binds more loosely than +, so this computes (lo + hi) ushr 1. The
                // unsigned shift keeps the midpoint non-negative even when lo + hi overflows Int.
                val mid = lo + hi ushr 1
                val midVal = array[mid]
                when {
                    midVal < value -> lo = mid + 1
                    midVal > value -> hi = mid - 1
                    else -> return mid
                }
            }
            // The inverse is always negative, so callers tell a miss from a hit by the sign and
            // recover the insertion point with inv().
            return lo.inv()
        }

        // Returns 1 when i == j, else 0, without branching.
        @JvmStatic
        fun oneIfEqual(i: Int, j: Int): Int {
            // d is zero exactly when i equals j.
            val d = i xor j
            // Reads as (d.inv() and (d - 1)) ushr 63. The sign bit of that AND is set only when d
            // is non-negative and d - 1 is negative, which means d is 0. On an Int, ushr 63 shifts
            // by 31, because only the low five bits of the count are used, which moves that sign
            // bit down to give 1 or 0. Example: i = j = 7 gives d 0, both operands -1, result 1. i
            // 7, j 5 gives d 2 and result 0.
            return d.inv() and d - 1 ushr 63
        }

        /**
         * Same contract as the IntArray binarySearch, for longs. Reaching the middle branch means midVal equals value.
         */
        @JvmStatic
        fun binarySearch(arr: LongArray, size: Int, value: Long): Int {
            var lo = 0
            var hi = size - 1
            while (lo <= hi) {
                // Uses the same midpoint as the Int version, (hi + lo) ushr 1.
                val mid = hi + lo ushr 1
                val midVal = arr[mid]
                if (midVal < value) {
                    lo = mid + 1
                } else if (midVal <= value) {
                    return mid
                } else {
                    hi = mid - 1
                }
            }
            // Returns the inverse of the insertion point on a miss. In [10, 20, 30], searching 25
            // ends with lo 2 and returns -3.
            return lo.inv()
        }

        // Returns 1 when i > j, else 0, without branching.
        @JvmStatic
        fun oneIfGreater(i: Int, j: Int): Int {
            // Subtracting as Long cannot overflow, so the sign of j - i is exact. ushr 63 on the
            // Long moves that sign to bit 0, giving 1 when j - i is negative, that is, when i > j.
            // Example: i 5, j 3 gives -2 and so 1; i 3, j 3 gives 0.
            return (j.toLong() - i.toLong() ushr 63).toInt()
        }

        // Returns a blurred copy of src at 60 percent of its size, without modifying src. The
        // RenderScript context, the blur script and both allocations are created on each call and
        // destroyed before returning, so repeated calls do not keep these native resources alive.
        @JvmStatic
        fun blurBitmap(context: BaseActivity<*>, src: Bitmap): Bitmap {
            // Each dimension is rounded separately: a 1000 by 501 source becomes 600 by 301.
            // Downscaling first reduces the work of the blur. Passing filter false turns off
            // bilinear filtering while scaling.
            val scaledDST = Bitmap.createScaledBitmap(src, Math.round(src.width * 0.6f), Math.round(src.height * 0.6f), false)
            // The output bitmap is created from the scaled image. The blur writes into tmpOut, and
            // copyTo then places the result in this bitmap's pixels.
            val blurredBitmap = Bitmap.createBitmap(scaledDST)
            val rs = RenderScript.create(context)
            val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val tmpIn = Allocation.createFromBitmap(rs, scaledDST)
            val tmpOut = Allocation.createFromBitmap(rs, blurredBitmap)
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25. The radius of 15 is applied
            // to the already reduced image.
            theIntrinsic.setRadius(15f)
            theIntrinsic.setInput(tmpIn)
            theIntrinsic.forEach(tmpOut)
            tmpOut.copyTo(blurredBitmap)
            tmpIn.destroy()
            tmpOut.destroy()
            theIntrinsic.destroy()
            rs.destroy()
            return blurredBitmap
        }

        // Returns 1 when i < j, else 0, without branching.
        @JvmStatic
        fun oneIfLess(i: Int, j: Int): Int {
            return (i.toLong() - j.toLong() ushr 63).toInt()
        }

        // Appends a short tag for obj to sb: the simple class name, an opening brace and the
        // identity hash code in hex, for example Foo{1b6d3586 for an instance of Foo. A null obj
        // appends the text null. Nothing closes the brace here, so whatever the caller appends
        // next follows the hash directly.
        @JvmStatic
        fun buildShortClassTag(obj: Any?, sb: StringBuilder) {
            if (obj == null) {
                sb.append("null")
            } else {
                var name = obj.javaClass.simpleName
                // Anonymous classes have an empty simple name. In that case the fully qualified
                // name is cut after its last dot, so pkg.Outer$1 becomes Outer$1.
                if (name.isEmpty()) {
                    name = obj.javaClass.name
                    val i = name.lastIndexOf('.')
                    val beginIndex = if (i > 0) i + 1 else 0
                    name = name.substring(beginIndex)
                }
                sb.append(name)
                sb.append('{')
                sb.append(Integer.toHexString(System.identityHashCode(obj)))
            }
        }

        // Writes the feedback and capture chart types of the Activity row, each only when it is
        // given as non-empty text. A null or empty argument leaves that column as it was. The type
        // values are bound as arguments, while the activity id is concatenated into the SQL. The
        // !! throws for a null handle, but only when there is something to write.
        @JvmStatic
        fun updateChartTypes(activityId: Int, caputreType: String?, feedbackType: String?) {
            val database = TalvaTecApp.database
            if (feedbackType != null && feedbackType.isNotEmpty()) {
                val stringBuilder = "update Activity set FeedbackChartType=? where ActivityId=" + activityId
                Log.i("Query updateChartype", stringBuilder)
                database!!.execSQL(stringBuilder, arrayOf<Any?>(feedbackType))
            }
            if (caputreType != null && caputreType.isNotEmpty()) {
                val stringBuilder = "update Activity set CaptureChartType=? where ActivityId=" + activityId
                Log.i("Query updateChartype", stringBuilder)
                database!!.execSQL(stringBuilder, arrayOf<Any?>(caputreType))
            }
        }

        // Splits lStar into two values around 0.5, written to result[0] and result[1]; one of the
        // two is always 0. At or below 0.5, the first holds the distance down from 0.5, scaled to
        // 0..1. Above 0.5, the second holds the distance up. Examples: 0.25 gives [0.5, 0], 0.75
        // gives [0, 0.5] and 0.5 gives [0, 0]. result must have at least two elements.
        @JvmStatic
        fun splitLStarAtHalf(lStar: Float, result: FloatArray) {
            if (lStar <= 0.5f) {
                result[0] = 1.0f - lStar * 2.0f
                result[1] = 0.0f
            } else {
                result[0] = 0.0f
                result[1] = lStar * 2.0f - 1.0f
            }
        }

        // Stores the date text for the activity, which getQuestionsLastUpdatedDate reads back. A
        // null date is bound as SQL NULL, and that reader then replaces it with the default.
        // Throws NullPointerException when the database handle is null.
        @JvmStatic
        fun updateQuestionsLastUpdatedDate(activityId: Int, questionsLastUpdatedDate: String?) {
            val database = TalvaTecApp.database
            val stringBuilder = "update Activity set QuestionsLastUpdatedDate=? where ActivityId=" + activityId
            database!!.execSQL(stringBuilder, arrayOf<Any?>(questionsLastUpdatedDate))
        }

        // Throws ArrayIndexOutOfBoundsException unless offset and byteCount are both non-negative
        // and the span they describe fits within size.
        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // offset or byteCount is negative exactly when either value is, since the OR keeps any
            // sign bit. Comparing size - offset with byteCount avoids the overflow that offset +
            // byteCount could hit. Example: size 10, offset 4, byteCount 7 throws, because only 6
            // bytes remain; byteCount 6 passes.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount)
            }
        }

        // Writes value as a signed fixed-point number with 30 fraction bits, in four bytes, most
        // significant first. The product is truncated toward zero and clamped by toInt to the Int
        // range, so only values from -2 up to just under 2 fit. Example: 1.0 becomes 0x40000000,
        // written 40 00 00 00, and 0.5 is written 20 00 00 00.
        @JvmStatic
        fun writeFixed2Dot30(buffer: ByteBuffer, value: Double) {
            val r = (value * 1073741824.0).toInt()
            // The mask -0x1000000 keeps the top byte. The arithmetic shift may fill with sign
            // bits, but toByte keeps only the low eight bits, so the byte written is the top byte
            // either way.
            buffer.put((r.and(-0x1000000).shr(24)).toByte())
            buffer.put((r.and(0x00FF0000).shr(16)).toByte())
            buffer.put((r.and(0x0000FF00).shr(8)).toByte())
            buffer.put(r.and(0x000000FF).toByte())
        }

        // Deletes OfflineStatusSync rows according to which ids are nonzero. Activity only: the
        // row Id within that activity. Both: the row Id within that activity and report. Report
        // only: the row Id within that report. Both zero: every row in the table, whatever id is.
        // Example: (5, 0, 12) deletes row 12 only if its ActivityId is 5.
        @JvmStatic
        fun deleteOfflineStatus(activityId: Int, reportId: Int, id: Int) {
            val database = TalvaTecApp.database
            if (activityId != 0 && reportId == 0) {
                val stringBuilder = "delete from OfflineStatusSync where ActivityId=$activityId and Id=$id"
                if (database != null) {
                    database.execSQL(stringBuilder)
                }
            } else if (activityId != 0 && reportId != 0) {
                val stringBuilder = "delete from OfflineStatusSync where ActivityId=$activityId and ReportId=$reportId and Id=$id"
                if (database != null) {
                    database.execSQL(stringBuilder)
                }
            } else if (activityId == 0 && reportId != 0) {
                val stringBuilder = "delete from OfflineStatusSync where ReportId=$reportId and Id=$id"
                if (database != null) {
                    database.execSQL(stringBuilder)
                }
            } else {
                // Only this branch catches exceptions; in the other three, exceptions reach the
                // caller.
                try {
                    database?.execSQL("delete from OfflineStatusSync")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
        }

        // The same layout as writeFixed2Dot30, with 16 fraction bits. 1.5 becomes 0x00018000,
        // written 00 01 80 00, and the range is roughly -32768 to just under 32768.
        @JvmStatic
        fun writeFixed16Dot16(buffer: ByteBuffer, value: Double) {
            val r = (value * 65536.0).toInt()
            buffer.put((r.and(-0x1000000).shr(24)).toByte())
            buffer.put((r.and(0x00FF0000).shr(16)).toByte())
            buffer.put((r.and(0x0000FF00).shr(8)).toByte())
            buffer.put(r.and(0x000000FF).toByte())
        }

        // Deletes the FormQuestion rows of the form type whose SeenclientId is 0; rows saved under
        // any other client id are kept. Throws NullPointerException when the handle is null.
        @JvmStatic
        fun deleteFormTypeQuestions(formTypeId: Int) {
            val database = TalvaTecApp.database
            val stringBuilder = "delete from FormQuestion where SeenclientId=" + 0 + " and FormTypeId=" + formTypeId
            database!!.execSQL(stringBuilder)
        }

        // Two-byte fixed point with 8 fraction bits, high byte first. 1.5 becomes 0x0180, written
        // 01 80.
        @JvmStatic
        fun writeFixed8Dot8(buffer: ByteBuffer, value: Double) {
            // toShort keeps only the low 16 bits of the scaled value, so values at or beyond 128
            // wrap instead of clamping. For example, 128.0 scales to 32768, which becomes -32768
            // and is written 80 00.
            val r = (value * 256.0).toInt().toShort()
            buffer.put((r.toInt().and(0xFF00).shr(8)).toByte())
            buffer.put(r.toInt().and(0x00FF).toByte())
        }

        // Removes the activity's Establishment rows except those whose EstablishmentId appears in
        // OfflineCapture, so establishments still referenced there survive. A null handle skips
        // the delete. The statement is logged after it runs.
        @JvmStatic
        fun deleteActivityEstablishments(activityId: Int) {
            val database = TalvaTecApp.database
            val stringBuilder = "delete from Establishment where ActivityId=$activityId and EstablishmentId NOT IN (select EstablishmentId from OfflineCapture)"
            database?.execSQL(stringBuilder)
            Log.i("Query", stringBuilder)
        }

        // Writes the low 16 bits of the Int, high byte first, and drops any higher bits. 0x1234
        // gives 12 34, and 0x12345 gives 23 45.
        @JvmStatic
        fun writeUInt16(short: Int, buffer: ByteBuffer) {
            val s = short.and(0xFFFF)
            buffer.put(s.shr(8).and(0xFF).toByte())
            buffer.put(s.and(0xFF).toByte())
        }

        // Deletes the FormQuestion rows matching the client, form type and question id. The
        // existence test beforehand looks at QuestionId alone, so it passes even when the only row
        // with that id belongs to another client; the delete then removes nothing.
        @JvmStatic
        fun deleteQuestion(seenClientId: Int, formTypeId: Int, questionId: Int) {
            if (AppUtils.isRecordExists("FormQuestion", "QuestionId", "" + questionId)) {
                val database = TalvaTecApp.database
                val stringBuilder = "delete from FormQuestion where SeenclientId=$seenClientId and FormTypeId=$formTypeId and QuestionId=$questionId"
                database!!.execSQL(stringBuilder)
            }
        }

        // Writes the low 24 bits, high byte first. It writes the top 16 of those bits through
        // writeUInt16, then the last byte. 0x123456 gives 12 34 56.
        @JvmStatic
        fun writeUInt24(i: Int, buffer: ByteBuffer) {
            val value = i.and(0xFFFFFF)
            writeUInt16(value.shr(8), buffer)
            buffer.put(value.and(0xFF).toByte())
        }

        // Maps 0..63 to the URL-safe Base64 alphabet without branching.
        @JvmStatic
        fun base64UrlChar(i: Int): Byte {
            // Each flag is 1 or 0: inUpper covers 0..25, inLower 26..51 and inDigit 52..61, and
            // the last two flags mark the single values 62 and 63.
            val inUpper = oneIfLess(i, 26)
            val inLower = oneIfGreater(i, 25) and oneIfLess(i, 52)
            val inDigit = oneIfGreater(i, 51) and oneIfLess(i, 62)
            val isDash = oneIfEqual(i, 62)
            val isUnderscore = oneIfEqual(i, 63)
            // The candidate codes for every range are computed unconditionally. i + 65 lands on
            // the ASCII code of A for 0, i - 26 + 97 on a for 26, and i - 52 + 48 on the digit 0
            // for 52. The xor with 0 leaves each value unchanged.
            val upperChar = 0 xor (i + 0 + 65)
            val lowerChar = 0 xor (i - 26 + 97)
            val digitChar = 0 xor (i - 52 + 48)
            // flag - 1 is 0 when the flag is 1 and all ones when it is 0. ANDing a code with it
            // and then XORing with the code again leaves the code when the flag is 1 and gives 0
            // otherwise.
            val digitPart = digitChar xor ((0 xor digitChar) and inDigit - 1)
            val upperPart = 0 xor ((inUpper - 1 and (0 xor upperChar)) xor upperChar)
            val lowerPart = 0 xor (inLower - 1 and (0 xor lowerChar) xor lowerChar)
            val dashMask = isDash - 1
            val dashChar = 0 xor 45
            val underscoreMask = isUnderscore - 1
            val underscoreChar = 0 xor 95
            // For i in 0..63, at most one part is nonzero, so the OR picks it. Examples: 30 gives
            // 101 (e), 55 gives 51 (the digit 3) and 62 gives 45 (a dash). Values of 64 and above
            // give 0, and a negative i falls into the upper-case range and gives i + 65.
            return (digitPart or upperPart or lowerPart or (dashMask and dashChar xor dashChar) or (underscoreMask and underscoreChar xor underscoreChar)).toByte()
        }

        // Writes the low eight bits of value, so 0x1FF writes FF.
        @JvmStatic
        fun writeUInt8(value: Int, buffer: ByteBuffer) {
            buffer.put((value and 0xFF).toByte())
        }

        // Blends two ARGB colors at fraction t, with the color channels converted to linear light
        // first. Each channel is unpacked to the range 0..1 and passed to ViewHelpers.interpolate
        // with the end value, start value, t and start value. The color channels are then
        // re-encoded with FormQuestionLoader.encodeSrgb and scaled back to 0..255 before packing.
        @JvmStatic
        fun interpolateArgb(t: Float, startColor: Int, endColor: Int): Int {
            // Equal colors return at once, exactly as given, skipping the conversion round trip
            // and its rounding.
            if (startColor == endColor) {
                return startColor
            }
            // Alpha is interpolated directly; only the color channels pass through decodeSrgb and encodeSrgb.
            val startA = (startColor shr 24 and 0xFF) / 255.0f
            val startR = decodeSrgb((startColor shr 16 and 0xFF) / 255.0f)
            val startG = decodeSrgb((startColor shr 8 and 0xFF) / 255.0f)
            val startB = decodeSrgb((startColor and 0xFF) / 255.0f)
            val endA = (endColor shr 24 and 0xFF) / 255.0f
            val endR = decodeSrgb((endColor shr 16 and 0xFF) / 255.0f)
            val endG = decodeSrgb((endColor shr 8 and 0xFF) / 255.0f)
            val endB = decodeSrgb((endColor and 0xFF) / 255.0f)
            val mappedA = ViewHelpers.interpolate(endA, startA, t, startA)
            val mappedR = ViewHelpers.interpolate(endR, startR, t, startR)
            val mappedG = ViewHelpers.interpolate(endG, startG, t, startG)
            val mappedB = ViewHelpers.interpolate(endB, startB, t, startB)
            val outR = FormQuestionLoader.encodeSrgb(mappedR) * 255.0f
            val outG = FormQuestionLoader.encodeSrgb(mappedG) * 255.0f
            val outB = FormQuestionLoader.encodeSrgb(mappedB) * 255.0f
            // Math.round turns each channel into an Int, and the values are shifted into bits 24,
            // 16, 8 and 0 for alpha, red, green and blue.
            return (Math.round(mappedA * 255.0f) shl 24) or (Math.round(outR) shl 16) or (Math.round(outG) shl 8) or Math.round(outB)
        }

        // UTF-8 continuation bytes are 0x80 to 0xBF, which as signed Kotlin bytes are -128 to -65.
        // Any value above -65 is therefore an ASCII byte or a lead byte. Example: 0xC3 is -61 and
        // returns true; 0xA9 is -87 and returns false.
        @JvmStatic
        fun isNotUtf8Continuation(b: Byte): Boolean = b > -65

        // Returns the ActivityLastUpdateDate text of the activity. It returns an empty string when
        // there is no row, and null when the row's column is null, so the return type is nullable.
        @JvmStatic
        fun getActionLastUpdateDate(activityId: Int): String? {
            var returnValue: String? = ""
            val database = TalvaTecApp.database
            val stringBuilder = "Select * from Activity where ActivityId=$activityId"
            Log.i("Query", stringBuilder)
            val cursor = database!!.rawQuery(stringBuilder, null)
            // use closes the cursor after the block, including when the SQLiteException catch
            // inside it runs.
            cursor?.use {
                try {
                    if (it.moveToFirst()) {
                        returnValue = it.getString(it.getColumnIndexOrThrow("ActionLastUpdateDate"))
                    }
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                }

            }
            return returnValue
        }

        // Returns the ActivityName of the first matching Activity row, or an empty string when
        // there is none. Throws NullPointerException when the handle is null, because of the !! on
        // the database.
        @JvmStatic
        fun getActivityName(activityId: Int): String {
            var returnValue = ""
            val database = TalvaTecApp.database
            // limit 1 stops the query at the first matching row, so a duplicated ActivityId still
            // yields a single name.
            val stringBuilder = "Select * from Activity where ActivityId=$activityId limit 1"
            Log.i("Query", stringBuilder)
            val cursor = database!!.rawQuery(stringBuilder, null)
            cursor?.use {
                try {
                    if (it.moveToFirst()) {
                        returnValue = it.getString(it.getColumnIndexOrThrow("ActivityName"))
                    }
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                }

            }
            return returnValue
        }

        // The same lookup for ActivityType, but with ?. on the handle: a null database yields the
        // empty string instead of throwing, and no query is logged.
        @JvmStatic
        fun getActivityType(activityId: Int): String {
            var returnValue = ""
            val database = TalvaTecApp.database
            val stringBuilder = "Select * from Activity where ActivityId=$activityId limit 1"
            val cursor = database?.rawQuery(stringBuilder, null)
            cursor?.use {
                try {
                    if (it.moveToFirst()) {
                        returnValue = it.getString(it.getColumnIndexOrThrow("ActivityType"))
                    }
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                }

            }
            return returnValue
        }

        /** The activity to close, or null when there is none or it is already finishing. */
        @JvmStatic
        fun takeIfNotFinishing(activity: Activity?): Activity? =
            if (activity == null || activity.isFinishing) null else activity
    }


}
