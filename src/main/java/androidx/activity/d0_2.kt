package androidx.activity

import android.content.ContentValues
import android.database.sqlite.SQLiteException
import android.util.Log
import app.database.DatabaseQueries
import util.AppConstants
import util.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ActivityEstablishment
import com.talvatec.data.ActivityEstablishmentUser
import com.talvatec.data.ModelReqStatus
import com.talvatec.mia.R
import java.util.ArrayList

// Shared attribute arrays and markers, and database helpers that read and save
// activity and establishment rows.
class d0_2 {


    companion object {
        @JvmField
        val REMOVED_TASK = androidx.lifecycle.q_2(4, "REMOVED_TASK")
        @JvmField
        val CLOSED_EMPTY_STATE = androidx.lifecycle.q_2(4, "CLOSED_EMPTY")
        @JvmField
        val INSTANCE_STATE_NO_DECISION = androidx.lifecycle.q_2(4, "NO_DECISION")
        @JvmField
        val INSTANCE_STATE_CONDITION_FALSE = androidx.lifecycle.q_2(4, "CONDITION_FALSE")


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
        @JvmField
        val EXPANDABLE_LAYOUT = intArrayOf(
            android.R.attr.orientation,
            R.attr.el_duration,
            R.attr.el_expanded,
            R.attr.el_parallax
        )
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
        @JvmField
        val GRADIENT_COLOR_ITEM = intArrayOf(android.R.attr.color, android.R.attr.offset)
        @JvmField
        val FABBG = intArrayOf(R.attr.fab_plusIconColor)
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
        /**
         * Shared zero-length arrays, so callers can reuse one instance instead of allocating a new
         * empty array each time.
         */
        @JvmField
        val INT_EMPTY_ARRAY = intArrayOf()
        @JvmField
        val LONG_EMPTY_ARRAY = longArrayOf()
        @JvmField
        val EMPTY_OBJECT_ARRAY = arrayOf<Any?>()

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
        @JvmField
        val latinAttrs = intArrayOf(
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            com.google.firebase.R.attr.alpha,
            R.attr.lStar
        )

        /**
         * Returns the ContactQuestionID of the given activity, or "" when it is absent.
         */
        @JvmStatic
        fun getActivityContactQuestionId(_ActivityId: Int): String {
            var ContactQuestionID = ""
            val database = TalvaTecApp.database
            // ActivityId is an Int, so it is written into the SQL text. The String ids below are
            // passed as bound arguments instead.
            val selectQuery = "Select * from Activity where ActivityId=$_ActivityId"
            Log.i("Query", selectQuery)
            // The !! throws NullPointerException when no database is open. The Establishment
            // lookups use ?. and return their default instead.
            val cur = database!!.rawQuery(selectQuery, null)
            try {
                if (cur != null) {
                    if (cur!!.moveToFirst()) {
                        // Only the first matching row is read. A null or empty column leaves the
                        // result "".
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

        /**
         * Reads the FeedbackOnce flag of an establishment.
         */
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
                        // Any positive value counts as true. Zero, a negative value, a missing row
                        // or no database all give false.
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

        /**
         * Reads the IsInitiatorAsRespondent flag. The id is matched as a bound string argument.
         */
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

        @JvmStatic
        fun isUsingDr(establishmentId: String): Boolean {
            var isUsingDR = false
            // An empty id returns false without touching the database.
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
        fun getJavaObjectType(kClass: zc.b_2): Class<*> {
            // The cast throws ClassCastException for any other b_2 implementation.
            var aClass: Class<*> = (kClass as uc.c_2).a()
            if (!aClass.isPrimitive) {
                return aClass
            }
            val typeName = aClass.name
            // These are the names Class.getName returns for the primitive types. "void" maps to
            // Void, so the result is never primitive.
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


        /**
         * Reads the IsPaging flag, which is stored on the Activity row even though the name
         * mentions an establishment.
         */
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
            if (step > 0) {
                if (start >= end) return end
                // Kotlin % keeps the sign of the dividend, for example -7 % 3 == -1, so adding
                // step maps every remainder into 0 until step.
                val endMod = (end % step).let { if (it < 0) it + step else it }
                val startMod = (start % step).let { if (it < 0) it + step else it }
                val difference = ((endMod - startMod) % step).let { if (it < 0) it + step else it }
                return end - difference
            } else if (step < 0) {
                if (start <= end) return end
                val absStep = -step
                val startMod = (start % absStep).let { if (it < 0) it + absStep else it }
                val endMod = (end % absStep).let { if (it < 0) it + absStep else it }
                // Mirror of the positive case: the distance is measured upwards from end, so it is
                // added to end.
                val difference = ((startMod - endMod) % absStep).let { if (it < 0) it + absStep else it }
                return end + difference
            } else {
                throw IllegalArgumentException("Step is zero.")
            }
        }

        @JvmStatic
        fun getQuestionsLastUpdatedDate(_ActivityId: Int): String {
            // Used when there is no row or the column is null or empty.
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


            // An empty value falls back to the default.
            return if (QuestionsLastUpdatedDate.length > 0) QuestionsLastUpdatedDate else AppConstants.DEFAULT_LAST_UPDATED_DATE
        }

        /**
         * Reads SeenClientId from the Activity row.
         */
        @JvmStatic
        fun getSeenClientId(_ActivityId: Int): Int {
            // 0 when no Activity row matches.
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
            // -99 is returned when there is no database or no matching row, so it can be told
            // apart from a stored offset of 0.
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

        /**
         * Inserts or updates one Establishment row per list item, all linked to the given
         * activity.
         */
        @JvmStatic
        fun saveEstablishments(_ActivityId: Int, arrListModel: ArrayList<ActivityEstablishment>) {
            try {
                val database = TalvaTecApp.database
                // All rows go in one transaction. With no database every call here is skipped, and
                // the user rows are still written.
                database?.beginTransaction()
                for (i in arrListModel.indices) {
                    // A new ContentValues per item keeps columns from one establishment out of the
                    // next.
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

                    val user = ActivityEstablishmentUser()
                    user.establishmentType =
                        arrListModel[i].establishmentType.toString()
                    user.userId = AppUtils.getUserId()
                    user.userName = AppUtils.getLoginUserName()
                    user.name = AppUtils.getUserName()
                    user.establishmentId =
                        arrListModel[i].establishmentId
                    // The user row is written for every establishment before its own row is
                    // inserted or updated, whichever branch follows.
                    DatabaseQueries.insertEstablishmentUser(user)
                    // At most one Establishment row is kept per EstablishmentId. If isRecordExists
                    // reports a row, it is updated, including its ActivityId. If the list repeats
                    // an id, the later entry overwrites the earlier one.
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
                database?.endTransaction()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        /**
         * Queues one status record in OfflineStatusSync for the given activity.
         */
        @JvmStatic
        fun saveOfflineStatus(statusObj: ModelReqStatus, ActivityId: Int) {
            val database = TalvaTecApp.database
            // A single insert wrapped in its own transaction. When the database is null every step
            // is skipped and nothing is saved.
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
            database?.setTransactionSuccessful()
            database?.endTransaction()
        }

    }


}
