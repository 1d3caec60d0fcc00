package androidx.activity

import android.database.Cursor
import android.database.sqlite.SQLiteException
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import app.database.DatabaseQueries
import app.database.LocalStore
import util.AppConstants
import util.AppUtils

class d0_2 {

    companion object {
        @JvmField
        val e = intArrayOf(
            R.attr.fab_addButtonColorNormal
            , R.attr.fab_addButtonColorPressed
            , R.attr.fab_addButtonPlusIconColor
            , R.attr.fab_addButtonSize
            , R.attr.fab_addButtonStrokeVisible
            , R.attr.fab_expandDirection
            , R.attr.fab_labelStyle
            , R.attr.fab_labelsPosition
        )

        /**
         * Splits the id text on commas, trims each piece and keeps only pieces that parse as Long,
         * then rejoins them. For example, " 12, ,abc,7 " becomes "12,7". Only plain numbers reach
         * the NOT IN list, and an input with no numbers gives an empty string.
         */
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
        fun e(
            formTypeId: Int,
            seenClientId: Int,
            selectedQuestionIds: String
        ): java.util.ArrayList<QuestionModel>? {
            val database = TalvaTecApp.getDatabase()
            // The QuestionTypeId list limits the result to these question types. A type added to
            // one branch must also be added to the other for both form types to load it.
            val query = if (formTypeId == AppConstants.getHindiLocalizationFormTypeId()) {
                "Select * from FormQuestion where QuestionTypeId in " +
                        " (1,3,4,5,6,7,8,9,10,11,12,13,18,19,20,21,22,24,26) and " +
                        "FormTypeId=" + formTypeId +
                        " and SeenclientId=" + I(seenClientId) +
                        " and QuestionId not in (" + toIdList(selectedQuestionIds) + ")"
            } else {
                "Select * from FormQuestion where QuestionTypeId in " +
                        " (1,3,4,5,6,7,8,9,10,11,12,13,18,19,20,21,22,24,26) and " +
                        "FormTypeId=" + formTypeId +
                        " and SeenclientId=" + I(seenClientId) +
                        " and QuestionId not in (" + toIdList(selectedQuestionIds) + ")"
            }
            // This stays null unless a first row exists. If a SQLiteException is thrown partway
            // through the loop, the rows already added are still returned.
            var listData: java.util.ArrayList<QuestionModel>? = null
            var cursor: Cursor? = null
            // The database can be null. In that case the cursor stays null and the method returns
            // null without running any query.
            cursor = database?.rawQuery(query, null)
            try {
                // A query with no rows leaves listData null. Callers get null here, never an empty
                // list.
                if (cursor != null && cursor!!.moveToFirst()) {
                    listData = java.util.ArrayList()
                    do {
                        val questionModel = QuestionModel()
                        // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                        // missing. The catch below handles only SQLiteException, so that error
                        // reaches the caller after finally has closed the cursor.
                        questionModel.id = cursor!!.getInt(cursor!!.getColumnIndexOrThrow("Id"))
                        questionModel.seenclientId = cursor!!.getInt(
                            cursor!!.getColumnIndexOrThrow("SeenclientId")
                        )
                        questionModel.formTypeId = cursor!!.getInt(
                            cursor!!.getColumnIndexOrThrow("FormTypeId")
                        )
                        // Integer flag columns count as true only when greater than zero, so
                        // negative values read as false.
                        questionModel.setIsDisplayInDetail(
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsDisplayInDetail")) > 0
                        )
                        questionModel.allowMultipleSelection =
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("AllowMultipleSelection")) > 0
                        questionModel.contactQuestionId =
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("ContactQuestionId"))
                        // On a NULL column, getString returns null, while the getInt reads give 0
                        // and so turn flags false.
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
                        // The model's questionnaireId comes from the MasterQuestionnaireId column.
                        questionModel.questionnaireId = cursor!!.getInt(
                            cursor!!.getColumnIndexOrThrow("MasterQuestionnaireId")
                        )
                        // Options are looked up by the row's Id, while conditions just below use
                        // QuestionId. Both lookups run once per row while this cursor is still
                        // open.
                        val optionModels = DatabaseQueries.getOptionsByFormOptionId(
                            questionModel.id
                        )
                        questionModel.questionOptions = optionModels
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
                        questionModel.piValue = cursor!!.getInt(cursor!!.getColumnIndexOrThrow("PiValue"))
                        questionModel.setIsAllowArithmeticOperation(
                            AppUtils.isNonZero(
                                cursor!!.getInt(cursor!!.getColumnIndexOrThrow("isAllowArithmeticOperation"))
                            )
                        )
                        questionModel.arithmeticFormula =
                            cursor!!.getString(cursor!!.getColumnIndexOrThrow("ArithmeticFormula"))
                        questionModel.setIsRepetitiveGroupId(
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsRepetitiveGroupId"))
                        )
                        questionModel.setIsAssign(
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow("IsAssign"))
                        )
                        // Rows are added in the order the cursor returns them.
                        listData.add(questionModel)
                    } while (cursor!!.moveToNext())
                }
            } catch (e: SQLiteException) {
                // The SQLiteException is only logged. If it happens before the first row, callers
                // cannot tell it apart from a form type with no matching questions.
                e.printStackTrace()
            } finally {
                // This runs on every exit from the try, including exceptions that are not caught,
                // so the cursor is never left open by the loop.
                cursor?.close()
            }
            return listData
        }
    }
}
