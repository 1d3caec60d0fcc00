package androidx.activity

import android.database.Cursor
import android.database.sqlite.SQLiteException
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ActivityModel
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import app.data.ContactStore
import app.database.DatabaseQueries
import app.database.LocalStore
import util.AppConstants
import util.AppUtils

object FormQuestionLoader {
    // Styleable attributes of the floating actions menu
    @JvmField
    val floatingActionsMenuAttrs = intArrayOf(
        R.attr.fab_addButtonColorNormal, R.attr.fab_addButtonColorPressed,
        R.attr.fab_addButtonPlusIconColor, R.attr.fab_addButtonSize, R.attr.fab_addButtonStrokeVisible,
        R.attr.fab_expandDirection, R.attr.fab_labelStyle, R.attr.fab_labelsPosition
    )

    // Styleable attributes of the expandable layout
    @JvmField
    val expandableLayoutAttrs = intArrayOf(
        android.R.attr.orientation, R.attr.el_duration, R.attr.el_expanded,
        R.attr.el_parallax
    )

    @JvmStatic
    fun loadActivities(): ArrayList<ActivityModel?>? {
        val db = TalvaTecApp.database
        var cursor: Cursor? = null
        var activityList: ArrayList<ActivityModel?>? = null
        // Sequence=0 evaluates to 1 for zero rows and 0 otherwise, so unsequenced rows sort last
        // and the rest ascend. For example, sequences 0, 3, 1 come out as 1, 3, 0.
        val query = "Select * from Activity where ActivityType=? order by Sequence=0,Sequence"

        if (db != null) {
            // With no database the cursor stays null and the method returns null. rawQuery runs
            // before the try, so only errors while reading rows are caught below.
            cursor = db.rawQuery(query, arrayOf(AppConstants.selectedActivityType.toString()))
        }

        try {
            // An empty result also returns null rather than an empty list. Callers must handle
            // null both for no database and for no rows.
            if (cursor != null && cursor.moveToFirst()) {
                activityList = ArrayList<ActivityModel?>()
                do {
                    val activity = ActivityModel()
                    activity.id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                    activity.activityId = cursor.getInt(cursor.getColumnIndexOrThrow("ActivityId"))
                    activity.activityName = cursor.getString(cursor.getColumnIndexOrThrow("ActivityName"))
                    activity.activityType = cursor.getString(cursor.getColumnIndexOrThrow("ActivityType"))
                    // Flags in this loop are stored as integers. Any value above zero reads as
                    // true, so zero and negative values read as false.
                    activity.setSeenClientId(cursor.getInt(cursor.getColumnIndexOrThrow("SeenClientId")))
                    activity.setQuestionnaireId(cursor.getInt(cursor.getColumnIndexOrThrow("QuestionnaireId")))
                    activity.setIsAllowToChangeDelayTime(
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsAllowToChangeDelayTime")) > 0
                    )
                    activity.setIsAllowedRecurring(
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsAllowedRecurring")) > 0
                    )
                    activity.isIsTellUsSubmitted = cursor.getInt(
                        cursor.getColumnIndexOrThrow("IsTellUsSubmitted")
                    ) > 0
                    activity.setIsNotificationOn(
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsNotificationOn")) > 0
                    )
                    activity.setDelayTime(cursor.getString(cursor.getColumnIndexOrThrow("DelayTime")))
                    activity.setHowItWorks(cursor.getString(cursor.getColumnIndexOrThrow("HowItWorks")))
                    activity.createdOn = cursor.getString(cursor.getColumnIndexOrThrow("CreatedOn"))
                    activity.setUpdatedOn(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedOn")))
                    activity.setActionLastUpdateDate(
                        cursor.getString(cursor.getColumnIndexOrThrow("ActionLastUpdateDate"))
                    )
                    activity.setSeen_client_questionnaire(
                        cursor.getString(cursor.getColumnIndexOrThrow("seen_client_questionnaire"))
                    )
                    activity.setTellus_questionnaire(
                        cursor.getString(cursor.getColumnIndexOrThrow("tellus_questionnaire"))
                    )
                    activity.setSmileType(cursor.getString(cursor.getColumnIndexOrThrow("SmileType")))
                    activity.setContactQuestionID(
                        cursor.getString(cursor.getColumnIndexOrThrow("ContactQuestionID"))
                    )
                    activity.setIsDisplayForCapture(
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayForCapture")) > 0
                    )
                    activity.setIsPaging(
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsPaging")) > 0
                    )
                    activity.setMasterQuestionnaireId(
                        cursor.getInt(cursor.getColumnIndexOrThrow("MasterQuestionnaireId"))
                    )
                    activity.captureChartType = cursor.getString(
                        cursor.getColumnIndexOrThrow("CaptureChartType")
                    )
                    activity.feedbackChartType = cursor.getString(
                        cursor.getColumnIndexOrThrow("FeedbackChartType")
                    )
                    activity.setQuestionsLastUpdatedDate(
                        cursor.getString(cursor.getColumnIndexOrThrow("QuestionsLastUpdatedDate"))
                    )
                    activity.alertAppUserLastUpdateDate = cursor.getString(
                        cursor.getColumnIndexOrThrow("AlertAppUserLastUpdateDate")
                    )
                    activity.setDefaultContactId(
                        cursor.getInt(cursor.getColumnIndexOrThrow("ContactId"))
                    )
                    activity.setIsGroup(
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsGroup")) > 0
                    )
                    // This reads the default contact id and group flag set just above, so it must
                    // stay after both setters.
                    activity.setContactDetail(
                        ContactStore.getContactDetail(activity.getDefaultContactId(), activity.getIsGroup())
                    )

                    activity.setBadgeCount(
                        cursor.getInt(cursor.getColumnIndexOrThrow("UnreadChatCount"))
                    )
                    activity.setUnresolved(
                        cursor.getInt(cursor.getColumnIndexOrThrow("Unresolved"))
                    )
                    activity.setOUTCount(
                        cursor.getInt(cursor.getColumnIndexOrThrow("OutCount"))
                    )
                    activity.inCount = cursor.getInt(cursor.getColumnIndexOrThrow("InCount"))
                    activity.responseCount = cursor.getInt(
                        cursor.getColumnIndexOrThrow("ResponseCount")
                    )
                    activity.setLastDays(cursor.getInt(cursor.getColumnIndexOrThrow("LastDay")))
                    activity.sequence = cursor.getInt(cursor.getColumnIndexOrThrow("Sequence"))
                    activity.activityImagePath = cursor.getString(
                        cursor.getColumnIndexOrThrow("ActivityImagePath")
                    )
                    activity.isInFormRefNumber = cursor.getInt(
                        cursor.getColumnIndexOrThrow("InFormRefNumber")
                    ) > 0
                    activity.setStatusSettings(
                        cursor.getInt(cursor.getColumnIndexOrThrow("StatusSettings"))
                    )
                    activity.setDefaultContactName(
                        cursor.getString(cursor.getColumnIndexOrThrow("DefaultContactName"))
                    )


                    activityList.add(activity)
                } while (cursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            // After an SQLiteException mid-loop, the list built so far is returned. A missing
            // column throws IllegalArgumentException instead, which is not caught here.
            e.printStackTrace()
        } finally {
            // The cursor is closed on every path, including after an exception while reading rows.
            if (cursor != null) cursor.close()
        }
        return activityList
    }

    @JvmStatic
    fun loadQuestions(formTypeId: Int, activityId: Int): ArrayList<QuestionModel?> {
        val helper = TalvaTecApp.helper
        val db = TalvaTecApp.DatabaseAccess.getDatabase()
        // The list is never null. It is empty when there is no database or no matching row, and it
        // is replaced by a fresh list once the first row is read.
        var questionList = ArrayList<QuestionModel?>()
        try {
            // Only rows with GroupId -1 are read here. The other rows are appended afterwards by
            // loadGroupQuestions. Both ids are Int, so the concatenated text holds only digits and
            // a minus sign.
            val sQuery = ("Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" + activityId
                    + " and fq.SeenclientId = a.SeenclientId and fq.FormTypeId=" + formTypeId
                    + " and fq.GroupId=-1")
            var cursor: Cursor? = null
            if (db != null) {
                cursor = db.rawQuery(sQuery, null)
            }
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    questionList = ArrayList<QuestionModel?>()
                    do {
                        val question = QuestionModel()
                        question.id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                        question.seenclientId = cursor.getInt(
                            cursor.getColumnIndexOrThrow("SeenclientId")
                        )
                        question.formTypeId = cursor.getInt(
                            cursor.getColumnIndexOrThrow("FormTypeId")
                        )
                        question.setIsDisplayInDetail(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayInDetail")) > 0
                        )
                        question.setAllowMultipleSelection(
                            cursor.getInt(cursor.getColumnIndexOrThrow("AllowMultipleSelection")) > 0
                        )
                        question.contactQuestionId = cursor.getInt(
                            cursor.getColumnIndexOrThrow("ContactQuestionId")
                        )
                        // Hint is set only when the column is non-null, so a null leaves the
                        // model's own value in place. The column is read twice.
                        if (cursor.getString(cursor.getColumnIndexOrThrow("Hint")) != null) {
                            question.setHint(
                                cursor.getString(cursor.getColumnIndexOrThrow("Hint"))
                            )
                        }
                        question.setIsGroupField(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsGroupField")) > 0
                        )
                        question.setIsTitleBold(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleBold")) > 0
                        )
                        question.setIsTitleItalic(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleItalic")) > 0
                        )
                        question.setIsTitleUnderline(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleUnderline")) > 0
                        )
                        question.maxLength = cursor.getInt(
                            cursor.getColumnIndexOrThrow("MaxLength")
                        )
                        question.optionsDisplayType = cursor.getString(
                            cursor.getColumnIndexOrThrow("OptionsDisplayType")
                        )
                        question.position = cursor.getInt(
                            cursor.getColumnIndexOrThrow("Position")
                        )
                        question.questionId = cursor.getInt(
                            cursor.getColumnIndexOrThrow("QuestionId")
                        )
                        question.questionTitle = cursor.getString(
                            cursor.getColumnIndexOrThrow("QuestionTitle")
                        )
                        question.questionTypeId = cursor.getInt(
                            cursor.getColumnIndexOrThrow("QuestionTypeId")
                        )
                        question.isRequired = cursor.getInt(
                            cursor.getColumnIndexOrThrow("Required")
                        ) > 0
                        question.shortName = cursor.getString(
                            cursor.getColumnIndexOrThrow("ShortName")
                        )
                        question.titleTextColor = cursor.getString(
                            cursor.getColumnIndexOrThrow("TitleTextColor")
                        )
                        question.setIsNumeric(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsNumeric")) > 0
                        )
                        question.setIsEmail(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsEmail")) > 0
                        )
                        question.imagePath = cursor.getString(
                            cursor.getColumnIndexOrThrow("ImagePath")
                        )
                        question.fontSize = cursor.getInt(
                            cursor.getColumnIndexOrThrow("FontSize")
                        )
                        question.margin = cursor.getInt(
                            cursor.getColumnIndexOrThrow("Margin")
                        )
                        question.setIsHasOptions(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsHasOptions")) > 0
                        )
                        question.setIsDisplayInList(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayInList")) > 0
                        )
                        question.setIsCommentCompulsory(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsCommentCompulsory")) > 0
                        )
                        // The MasterQuestionnaireId column feeds the questionnaire id of the
                        // question.
                        question.setQuestionnaireId(
                            cursor.getInt(cursor.getColumnIndexOrThrow("MasterQuestionnaireId"))
                        )


                        // Options are looked up by the row Id, while conditions use questionId.
                        // These two different keys add two further lookups for every question row.
                        question.questionOptions = DatabaseQueries.getOptionsByFormOptionId(question.id)

                        question.condition = LocalStore.getConditionsByQuestion(question.questionId)

                        question.setIsRepetitive(
                            AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitive")))
                        )
                        question.setIsDecimal(
                            AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsDecimal")))
                        )
                        question.setGroupId(
                            cursor.getInt(cursor.getColumnIndexOrThrow("GroupId"))
                        )
                        question.setGroupName(
                            cursor.getString(cursor.getColumnIndexOrThrow("GroupName"))
                        )
                        question.setIsSignature(
                            AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsSignature")))
                        )
                        question.isOnlyCamera = AppUtils.isNonZero(
                            cursor.getInt(cursor.getColumnIndexOrThrow("isOnlyCamera"))
                        )
                        question.imageHeight = cursor.getString(
                            cursor.getColumnIndexOrThrow("ImageHeight")
                        )
                        question.imageWidth = cursor.getString(
                            cursor.getColumnIndexOrThrow("ImageWidth")
                        )
                        question.imageAlign = cursor.getString(
                            cursor.getColumnIndexOrThrow("ImageAlign")
                        )
                        question.setIsDefaultDisplay(
                            AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultDisplay")))
                        )
                        question.setIsSingleSelect(
                            AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsSingleSelect")))
                        )
                        question.controlStyleName = cursor.getString(
                            cursor.getColumnIndexOrThrow("ControlStyleName")
                        )
                        question.isQRType = AppUtils.isNonZero(
                            cursor.getInt(cursor.getColumnIndexOrThrow("isQRType"))
                        )
                        question.setAnswer(
                            cursor.getString(cursor.getColumnIndexOrThrow("Answer"))
                        )
                        question.setIsAllowArithmeticOperation(
                            AppUtils.isNonZero(
                                cursor.getInt(cursor.getColumnIndexOrThrow("isAllowArithmeticOperation"))
                            )
                        )
                        question.arithmeticFormula = cursor.getString(
                            cursor.getColumnIndexOrThrow("ArithmeticFormula")
                        )
                        question.setIsRepetitiveGroupId(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitiveGroupId"))
                        )
                        question.setIsAssign(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsAssign"))
                        )
                        question.setIsActive(
                            AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsActive")))
                        )
                        question.setIsDefaultValueForNumeric(
                            AppUtils.isNonZero(
                                cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultValueForNumeric"))
                            )
                        )

                        questionList!!.add(question)
                    } while (cursor.moveToNext())
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                // The cursor is closed whether reading finished, stopped on an SQLiteException, or
                // left through the outer catch.
                if (cursor != null) {
                    cursor.close()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return questionList
        }
        try {
            // Grouped questions always come after the ungrouped ones. A failure here is only
            // logged, and the ungrouped list is still returned.
            questionList!!.addAll(loadGroupQuestions(formTypeId, activityId, ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return questionList
    }
}
