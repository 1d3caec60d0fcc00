package androidx.activity

import android.app.Activity
import android.content.Context
import android.content.res.loader.ResourcesLoader
import android.database.sqlite.SQLiteException
import android.util.Log
import android.view.View
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ActivityEstablishment
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import app.data.ContactStore
import app.database.DatabaseQueries
import app.database.LocalStore
import resources.ResourcesLoaderFactory
import util.AppConstants
import util.AppUtils

// Attribute id arrays and the loaders that read establishments, form questions and resources for the form screens.
object FormQuestionLoader {

    /**
     * Positions in this array are the indices used to read the obtained TypedArray. Inserting or
     * reordering entries shifts every index that callers use.
     */
    @JvmField
    val fabAttributeIds = intArrayOf(
        R.attr.fab_addButtonColorNormal,
        R.attr.fab_addButtonColorPressed,
        R.attr.fab_addButtonPlusIconColor,
        R.attr.fab_addButtonSize,
        R.attr.fab_addButtonStrokeVisible,
        R.attr.fab_expandDirection,
        R.attr.fab_labelStyle,
        R.attr.fab_labelsPosition
    )

    /**
     * The framework attribute comes first because obtainStyledAttributes expects ids in ascending
     * order. Framework ids sort below app ids, and readers index the result by position.
     */
    @JvmField
    val expandableLayoutAttrs = intArrayOf(
        android.R.attr.orientation,
        R.attr.el_duration,
        R.attr.el_expanded,
        R.attr.el_parallax
    )

    @JvmStatic
    fun loadEstablishments(activityId: Int): ArrayList<ActivityEstablishment>? {
        val db = TalvaTecApp.database
        val query = "Select * from Establishment where ActivityId=$activityId order by EstablishmentName ASC "
        Log.i("Query establishment", query)
        var arrayList: ArrayList<ActivityEstablishment>? = null
        val cursor = db?.rawQuery(query, null)
        try {
            if (cursor != null && cursor.moveToFirst()) {
                arrayList = ArrayList()
                do {
                    val activityEstablishment = ActivityEstablishment()
                    activityEstablishment.setId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")))
                    activityEstablishment.setActivityId(
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                "ActivityId"
                            )
                        )
                    )
                    activityEstablishment.setEstablishmentId(
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                "EstablishmentId"
                            )
                        )
                    )
                    activityEstablishment.setEstablishmentName(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                "EstablishmentName"
                            )
                        )
                    )
                    // A stored flag counts as true only when it is greater than zero, so 0 and
                    // negative values both read as false.
                    var columnIndexOrThrow = cursor.getInt(
                        cursor.getColumnIndexOrThrow("IsAllowToSendEmail")
                    ) > 0
                    activityEstablishment.setIsAllowToSendEmail(columnIndexOrThrow)
                    activityEstablishment.setIsAllowToSendSMS(
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                "IsAllowToSendSMS"
                            )
                        ) > 0
                    )
                    activityEstablishment.setDefaultContactId(
                        cursor.getInt(cursor.getColumnIndexOrThrow("ContactId"))
                    )
                    columnIndexOrThrow = cursor.getInt(
                        cursor.getColumnIndexOrThrow("IsGroup")
                    ) > 0
                    activityEstablishment.setIsGroup(columnIndexOrThrow)
                    columnIndexOrThrow = cursor.getInt(
                        cursor.getColumnIndexOrThrow("StatusIconEstablishment")
                    ) > 0
                    activityEstablishment.setStatusIconEstablishment(columnIndexOrThrow)
                    columnIndexOrThrow = cursor.getInt(
                        cursor.getColumnIndexOrThrow("FeedbackOnce")
                    ) > 0
                    activityEstablishment.setFeedbackOnce(columnIndexOrThrow)
                    // ContactId and IsGroup must be read before this line, because the contact
                    // lookup uses both values.
                    val contactId = activityEstablishment.getDefaultContactId()
                    val isGroup = activityEstablishment.getIsGroup()
                    activityEstablishment.setContactDetail(ContactStore.getContactDetail(contactId, isGroup))
                    activityEstablishment.setDynamicSaveButtonText(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                "DynamicSaveButtonText"
                            )
                        )
                    )
                    columnIndexOrThrow = cursor.getInt(
                        cursor.getColumnIndexOrThrow("StatusIconEstablishment")
                    ) > 0
                    activityEstablishment.setStatusIconEstablishment(columnIndexOrThrow)
                    columnIndexOrThrow = cursor.getInt(
                        cursor.getColumnIndexOrThrow("FeedbackOnce")
                    ) > 0
                    activityEstablishment.setFeedbackOnce(columnIndexOrThrow)
                    activityEstablishment.setDefaultContactName(
                        cursor.getString(cursor.getColumnIndexOrThrow("DefaultContactName"))
                    )
                    arrayList.add(activityEstablishment)
                } while (cursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            // Rows added before the failure stay in the list, so a failure partway through returns
            // a partial result rather than null.
            e.printStackTrace()
        } finally {
            // The cursor is closed on every path, including after an exception. When the database
            // is missing, the cursor is null and nothing is closed.
            cursor?.close()
        }
        // Returns null when the database is unavailable or no establishment matches the activity.
        // Callers must tell this apart from an empty list.
        return arrayList
    }

    @JvmStatic
    fun loadEstablishmentsByType(activityId: Int): ArrayList<ActivityEstablishment>? {
        val db = TalvaTecApp.database
        // The join can match one establishment through several EstablishmentUser rows. Grouping by
        // EstablishmentId keeps one row per establishment, and only users of the primary or
        // secondary type count.
        val query = "SELECT e.* FROM Establishment e,EstablishmentUser es where e.EstablishmentId=es.EstablishmentId and e.ActivityId=" + activityId +
                "  and es.EstablishmentType " +
                " in ('" +
                AppConstants.primaryEstablishmentType + "','" + AppConstants.secondaryEstablishmentType + "') group by e.EstablishmentId order by e.EstablishmentName"
        Log.i("EstablishmentTypeWise", query)
        var arrayList: ArrayList<ActivityEstablishment>? = null
        val cursor = db?.rawQuery(query, null)
        try {
            if (cursor != null && cursor.moveToFirst()) {
                arrayList = ArrayList()
                do {
                    val activityEstablishment = ActivityEstablishment()
                    activityEstablishment.setId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")))
                    activityEstablishment.setActivityId(
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                "ActivityId"
                            )
                        )
                    )
                    activityEstablishment.setEstablishmentId(
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                "EstablishmentId"
                            )
                        )
                    )
                    activityEstablishment.setEstablishmentName(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                "EstablishmentName"
                            )
                        )
                    )
                    var columnIndexOrThrow = cursor.getInt(
                        cursor.getColumnIndexOrThrow("IsAllowToSendEmail")
                    ) > 0
                    activityEstablishment.setIsAllowToSendEmail(columnIndexOrThrow)
                    activityEstablishment.setIsAllowToSendSMS(
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                "IsAllowToSendSMS"
                            )
                        ) > 0
                    )
                    activityEstablishment.setDefaultContactId(
                        cursor.getInt(cursor.getColumnIndexOrThrow("ContactId"))
                    )
                    columnIndexOrThrow = cursor.getInt(
                        cursor.getColumnIndexOrThrow("IsGroup")
                    ) > 0
                    activityEstablishment.setIsGroup(columnIndexOrThrow)
                    columnIndexOrThrow = cursor.getInt(
                        cursor.getColumnIndexOrThrow("StatusIconEstablishment")
                    ) > 0
                    activityEstablishment.setStatusIconEstablishment(columnIndexOrThrow)
                    columnIndexOrThrow = cursor.getInt(
                        cursor.getColumnIndexOrThrow("FeedbackOnce")
                    ) > 0
                    activityEstablishment.setFeedbackOnce(columnIndexOrThrow)
                    activityEstablishment.setDynamicSaveButtonText(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                "DynamicSaveButtonText"
                            )
                        )
                    )
                    arrayList.add(activityEstablishment)
                } while (cursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        // Unlike loadEstablishments, this one leaves contact detail and DefaultContactName unset.
        // Like it, it returns null when nothing matches.
        return arrayList
    }

    @JvmStatic
    fun loadFormQuestions(
        formTypeId: Int,
        questionIds: String,
        activity: Activity
    ): ArrayList<QuestionModel> {
        val db = TalvaTecApp.helper
        val odb = TalvaTecApp.DatabaseAccess.getDatabase()
        val query: String
        // Each form type builds a different query. Subset forms filter by explicit question ids,
        // seen-client forms join through Activity, and all other forms take every top-level
        // question of the type.
        if (formTypeId == AppConstants.getQuestionSubsetFormTypeId()) {
            // questionIds is pasted inside IN(...) as is, so it must be a non-empty,
            // comma-separated list of ids. QuestionId > 0 leaves group headers (QuestionId 0) out
            // of a subset.
            query = "Select * from FormQuestion where FormTypeId=" + formTypeId + " and QuestionId in(" + questionIds + ") and QuestionId > 0"
        }
        else if (formTypeId == AppConstants.getSeenClientFormTypeId() || formTypeId == AppConstants.getSeenClientCaptureFormTypeId()) {
            // The activity id stored in preferences links the form to its seen client.
            val activityIdWithSeenClient = AppUtils.getPreference(
                activity,
                AppConstants.getActivityIdPrefKey(),
                0
            ) as Int
            // The activity's SeenclientId limits the questions to that seen client. GroupId=-1
            // keeps only top-level questions, as in the default branch.
            query = "Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" + activityIdWithSeenClient + " and fq.SeenclientId = a.SeenclientId and fq.FormTypeId=" + formTypeId + " and fq.GroupId=-1"
        }
        else
        {
            // GroupId=-1 keeps only top-level rows. Questions inside a group come through the
            // header's getGroupQuestions call instead, so they are not listed twice.
            query = "Select * from FormQuestion where FormTypeId=" + formTypeId + " and GroupId=-1"
        }
        // The query runs before the try block, so only errors raised while reading rows reach the
        // SQLiteException handler below.
        val cursor = odb?.rawQuery(query, null)
        // This function never returns null. If there are no rows, or the query fails while
        // reading, the caller gets an empty list.
        var arrayList: ArrayList<QuestionModel> = ArrayList()
        try {
            if (cursor != null && cursor.moveToFirst()) {
                arrayList = ArrayList<QuestionModel>()
                try {
                    do {
                        val union = QuestionModel()

                        union.setId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")))
                        union.setSeenclientId(cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId")))
                        union.setFormTypeId(cursor.getInt(cursor.getColumnIndexOrThrow("FormTypeId")))
                        // Flags here are true only for values greater than zero. Later flags in
                        // this loop are converted through AppUtils.isNonZero.
                        var columnIndexOrThrow = cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayInDetail")) > 0
                        union.setIsDisplayInDetail(columnIndexOrThrow)
                        columnIndexOrThrow = cursor.getInt(cursor.getColumnIndexOrThrow("AllowMultipleSelection")) > 0
                        union.setAllowMultipleSelection(columnIndexOrThrow)
                        union.setContactQuestionId(cursor.getInt(cursor.getColumnIndexOrThrow("ContactQuestionId")))
                        union.setHint(cursor.getString(cursor.getColumnIndexOrThrow("Hint")))
                        columnIndexOrThrow = cursor.getInt(cursor.getColumnIndexOrThrow("IsGroupField")) > 0
                        union.setIsGroupField(columnIndexOrThrow)
                        columnIndexOrThrow = cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleBold")) > 0
                        union.setIsTitleBold(columnIndexOrThrow)
                        columnIndexOrThrow = cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleItalic")) > 0
                        union.setIsTitleItalic(columnIndexOrThrow)
                        columnIndexOrThrow = cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleUnderline")) > 0
                        union.setIsTitleUnderline(columnIndexOrThrow)
                        union.setMaxLength(cursor.getInt(cursor.getColumnIndexOrThrow("MaxLength")))
                        union.setOptionsDisplayType(cursor.getString(cursor.getColumnIndexOrThrow("OptionsDisplayType")))
                        union.setPosition(cursor.getInt(cursor.getColumnIndexOrThrow("Position")))
                        union.setChildPosition(cursor.getInt(cursor.getColumnIndexOrThrow("ChildPosition")))
                        union.setQuestionId(cursor.getInt(cursor.getColumnIndexOrThrow("QuestionId")))
                        union.setQuestionTitle(cursor.getString(cursor.getColumnIndexOrThrow("QuestionTitle")))
                        union.setQuestionTypeId(cursor.getInt(cursor.getColumnIndexOrThrow("QuestionTypeId")))
                        columnIndexOrThrow = cursor.getInt(cursor.getColumnIndexOrThrow("Required")) > 0
                        union.setRequired(columnIndexOrThrow)
                        union.setShortName(cursor.getString(cursor.getColumnIndexOrThrow("ShortName")))
                        union.setTitleTextColor(cursor.getString(cursor.getColumnIndexOrThrow("TitleTextColor")))
                        columnIndexOrThrow = cursor.getInt(cursor.getColumnIndexOrThrow("IsNumeric")) > 0
                        union.setIsNumeric(columnIndexOrThrow)
                        columnIndexOrThrow = cursor.getInt(cursor.getColumnIndexOrThrow("IsEmail")) > 0
                        union.setIsEmail(columnIndexOrThrow)
                        union.setImagePath(cursor.getString(cursor.getColumnIndexOrThrow("ImagePath")))
                        union.setFontSize(cursor.getInt(cursor.getColumnIndexOrThrow("FontSize")))
                        union.setMargin(cursor.getInt(cursor.getColumnIndexOrThrow("Margin")))
                        columnIndexOrThrow = cursor.getInt(cursor.getColumnIndexOrThrow("IsHasOptions")) > 0
                        union.setIsHasOptions(columnIndexOrThrow)
                        columnIndexOrThrow = cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayInList")) > 0
                        union.setIsDisplayInList(columnIndexOrThrow)
                        union.setIsCommentCompulsory(cursor.getInt(cursor.getColumnIndexOrThrow("IsCommentCompulsory")) > 0)
                        union.setQuestionnaireId(
                            cursor.getInt(
                                cursor.getColumnIndexOrThrow(
                                    "MasterQuestionnaireId"
                                )
                            )
                        )
                        // Options are looked up by the row Id, not by QuestionId, so setId must
                        // run before this line. Each row makes its own lookups while this cursor
                        // is still open.
                        union.setQuestionOptions(DatabaseQueries.getOptionsByFormOptionId(union.getId()))
                        // A question id of 0 marks a group header whose child questions are loaded separately.
                        if (union.getQuestionId() == 0) {
                            // The header's Position is the key for loading its child questions, so
                            // setPosition must run before this line.
                            union.setGroupQuestions(getGroupQuestions(formTypeId,activity,union.getPosition()))
                        }
                        // Conditions are keyed by QuestionId, so setQuestionId must run first. For
                        // a group header, the lookup uses id 0.
                        union.setCondition(LocalStore.getConditionsByQuestion(union.getQuestionId()))
                        columnIndexOrThrow = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitive")))
                        union.setIsRepetitive(columnIndexOrThrow)
                        columnIndexOrThrow = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsDecimal")))
                        union.setIsDecimal(columnIndexOrThrow)
                        union.setGroupId(cursor.getInt(cursor.getColumnIndexOrThrow("GroupId")))
                        union.setGroupName(cursor.getString(cursor.getColumnIndexOrThrow("GroupName")))
                        columnIndexOrThrow = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsSignature")))
                        union.setIsSignature(columnIndexOrThrow)
                        columnIndexOrThrow = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isOnlyCamera")))
                        union.setOnlyCamera(columnIndexOrThrow)
                        union.setImageHeight(cursor.getString(cursor.getColumnIndexOrThrow("ImageHeight")))
                        union.setImageWidth(cursor.getString(cursor.getColumnIndexOrThrow("ImageWidth")))
                        union.setImageAlign(cursor.getString(cursor.getColumnIndexOrThrow("ImageAlign")))

                        columnIndexOrThrow = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultDisplay")))
                        union.setIsDefaultDisplay(columnIndexOrThrow)
                        columnIndexOrThrow = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsSingleSelect")))
                        union.setIsSingleSelect(columnIndexOrThrow)
                        union.setControlStyleName(cursor.getString(cursor.getColumnIndexOrThrow("ControlStyleName")))

                        columnIndexOrThrow = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isQRType")))
                        union.setQRType(columnIndexOrThrow)
                        columnIndexOrThrow = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isAllowArithmeticOperation")))
                        union.setIsAllowArithmeticOperation(columnIndexOrThrow)
                        union.setArithmeticFormula(cursor.getString(cursor.getColumnIndexOrThrow("ArithmeticFormula")))
                        union.setIsRepetitiveGroupId(cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitiveGroupId")))
                        union.setIsAssign(cursor.getInt(cursor.getColumnIndexOrThrow("IsAssign")))
                        columnIndexOrThrow = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultValueForNumeric")))
                        union.setIsDefaultValueForNumeric(columnIndexOrThrow)
                        columnIndexOrThrow = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsActive")))
                        union.setIsActive(columnIndexOrThrow)
                        union.setAnswer(cursor.getString(cursor.getColumnIndexOrThrow("Answer")))
                        arrayList.add(union)
                    } while (cursor.moveToNext())
                } catch (e: IllegalStateException) {
                    // If the cursor fails partway through, reading stops here and the rows already
                    // added are kept. The caller may get a partial list.
                    e.printStackTrace()
                }
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            // The cursor is closed even when a nested lookup inside the loop throws.
            cursor?.close()
        }
        return arrayList
    }

    /**
     * Returns false and changes nothing when the factory gives no loader. ResourcesLoader and
     * addLoaders need API level 30 or higher.
     */
    @JvmStatic
    fun addResourcesLoader(context: Context, map: Map<*, *>): Boolean {
        val loader: ResourcesLoader? = ResourcesLoaderFactory.create(context, map)
        if (loader != null) {
            // The loader affects every lookup through this context's Resources, not just one view.
            context.resources.addLoaders(loader)
            return true
        }
        return false
    }

    @JvmStatic
    fun View.setBackPressedDispatcherOwner(onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
        setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
    }
}
