package androidx.activity

import android.database.Cursor
import android.database.sqlite.SQLiteException
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.QuestionModel
import com.talvatec.data.SectionQuestion
import com.talvatec.mia.R
import app.database.DatabaseQueries
import util.AppUtils
import kotlin.math.pow

/**
 * Stateless helper object. Every call to loadFormSections runs fresh queries and keeps no cache
 * between calls.
 */
object FormQuestionLoader {

    @JvmField
    val ATTRS_PLUS_ICON = intArrayOf(
        R.attr.fab_plusIconColor
    )

    @JvmField
    val ATTRIBUTES = intArrayOf(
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
     * Returns one QuestionModel per section that ends up with at least one question. If the
     * database is null, the result is empty. An SQLiteException stops the load and returns
     * whatever sections were already added. A missing column makes getColumnIndexOrThrow throw
     * IllegalArgumentException, which is not caught here and aborts the whole call.
     */
    @JvmStatic
    fun loadFormSections(formTypeId: Int, activityId: Int, establishmentId: String): ArrayList<QuestionModel> {
        val mDatabase = TalvaTecApp.DatabaseAccess.getDatabase()
        val sectionList: ArrayList<QuestionModel> = ArrayList()

        // The ids are Ints, so they are concatenated into the SQL text. GROUP BY SectionNo yields
        // one row per section number. For the non-grouped columns, SQLite picks one row of the
        // group, so SectionName and Position come from that row. There is no ORDER BY, so section
        // order follows whatever order SQLite returns.
        val sectionQuery = ("Select fq.* from FormQuestion fq, Activity a where a.ActivityId="
                + activityId + " and fq.SeenclientId = a.SeenclientId " + " and fq.FormTypeId=" +
                formTypeId + " and fq.IsSection=1 and fq.SectionNo>0" + " group by fq.SectionNo")
        val sectionCursor: Cursor? = mDatabase?.rawQuery(sectionQuery, null)
        try {
            if (sectionCursor != null && sectionCursor.moveToFirst()) {
                do {
                    // A new list is built for each section, so each sectionModel below ends up
                    // holding exactly this one SectionQuestion.
                    val sectionQuestionList: ArrayList<SectionQuestion> = ArrayList()
                    val section = SectionQuestion()
                    section.sectionNo =
                        sectionCursor.getInt(sectionCursor.getColumnIndexOrThrow("SectionNo"))
                    section.sectionName =
                        sectionCursor.getString(sectionCursor.getColumnIndexOrThrow("SectionName"))

                    section.position = sectionCursor.getInt(sectionCursor.getColumnIndexOrThrow("Position"))
                    section.setIsSection(
                        AppUtils.isNonZero(sectionCursor.getInt(sectionCursor.getColumnIndexOrThrow("IsSection")))
                    )

                    // GroupId=-1 selects only the questions outside any group. The grouped
                    // questions are appended afterwards by queryFormQuestionGroups. With no ORDER
                    // BY, the ungrouped questions come back in the order SQLite returns them.
                    val questionQuery = ("Select fq.* from FormQuestion fq, Activity a where a.ActivityId="
                            + activityId + " and fq.SeenclientId = a.SeenclientId " +
                            " and fq.FormTypeId=" + formTypeId + " and fq.SectionNo=" +
                            section.sectionNo + " and fq.GroupId=-1")
                    val queryQuestionList: ArrayList<QuestionModel> = ArrayList()
                    // This is a second cursor opened while sectionCursor is still positioned on
                    // the current section row. sectionCursor is read again at the
                    // IsRepetitiveGroupId step and after this loop, so it must stay open until the
                    // outer loop ends.
                    val cursor: Cursor? = mDatabase?.rawQuery(questionQuery, null)
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            var question: QuestionModel
                            do {
                                question = QuestionModel()
                                question.setId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")))
                                question.setSeenclientId(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId"))
                                )
                                question.setFormTypeId(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("FormTypeId"))
                                )
                                // Integer flag columns read through "> 0" treat negative values as
                                // false. The ones read through AppUtils.isNonZero depend on that
                                // helper instead.
                                question.setIsDisplayInDetail(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayInDetail")) > 0
                                )
                                question.setAllowMultipleSelection(
                                    cursor.getInt(
                                        cursor.getColumnIndexOrThrow("AllowMultipleSelection")
                                    ) > 0
                                )
                                question.setContactQuestionId(
                                    cursor.getInt(
                                        cursor.getColumnIndexOrThrow("ContactQuestionId")
                                    )
                                )
                                question.setHint(
                                    cursor.getString(cursor.getColumnIndexOrThrow("Hint"))
                                )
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
                                question.setMaxLength(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("MaxLength"))
                                )
                                question.setOptionsDisplayType(
                                    cursor.getString(cursor.getColumnIndexOrThrow("OptionsDisplayType"))
                                )
                                question.setPosition(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("Position"))
                                )
                                question.setQuestionId(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("QuestionId"))
                                )
                                question.setQuestionTitle(
                                    cursor.getString(cursor.getColumnIndexOrThrow("QuestionTitle"))
                                )
                                question.setQuestionTypeId(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("QuestionTypeId"))
                                )
                                question.setRequired(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("Required")) > 0
                                )
                                question.setShortName(
                                    cursor.getString(cursor.getColumnIndexOrThrow("ShortName"))
                                )
                                question.setTitleTextColor(
                                    cursor.getString(cursor.getColumnIndexOrThrow("TitleTextColor"))
                                )
                                question.setIsNumeric(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("IsNumeric")) > 0
                                )
                                question.setIsEmail(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("IsEmail")) > 0
                                )
                                question.setImagePath(
                                    cursor.getString(cursor.getColumnIndexOrThrow("ImagePath"))
                                )
                                question.setFontSize(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("FontSize"))
                                )
                                question.setMargin(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("Margin"))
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
                                question.setQuestionnaireId(
                                    cursor.getInt(
                                        cursor.getColumnIndexOrThrow("MasterQuestionnaireId")
                                    )
                                )
                                // This runs one extra query per question row, so the load cost
                                // grows with the number of questions in a section.
                                question.lstOptions = DatabaseQueries.getOptionsByFormOptionId(question.id)
                                question.childPosition =
                                    cursor.getInt(cursor.getColumnIndexOrThrow("ChildPosition"))
                                question.setIsRepetitive(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitive"))
                                    )
                                )
                                question.setIsDecimal(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("IsDecimal"))
                                    )
                                )
                                question.setIsSignature(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("IsSignature"))
                                    )
                                )
                                question.setOnlyCamera(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("isOnlyCamera"))
                                    )
                                )
                                question.setImageHeight(
                                    cursor.getString(cursor.getColumnIndexOrThrow("ImageHeight"))
                                )
                                question.setImageWidth(
                                    cursor.getString(cursor.getColumnIndexOrThrow("ImageWidth"))
                                )
                                question.setImageAlign(
                                    cursor.getString(cursor.getColumnIndexOrThrow("ImageAlign"))
                                )
                                question.setIsDefaultDisplay(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultDisplay"))
                                    )
                                )
                                question.setIsSingleSelect(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("IsSingleSelect"))
                                    )
                                )
                                question.setControlStyleName(
                                    cursor.getString(
                                        cursor.getColumnIndexOrThrow("ControlStyleName")
                                    )
                                )
                                question.setQRType(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("isQRType"))
                                    )
                                )
                                question.setAnswer(
                                    cursor.getString(cursor.getColumnIndexOrThrow("Answer"))
                                )
                                question.setIsAllowArithmeticOperation(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("isAllowArithmeticOperation"))
                                    )
                                )
                                question.setArithmeticFormula(
                                    cursor.getString(cursor.getColumnIndexOrThrow("ArithmeticFormula"))
                                )
                                question.setIsRepetitiveGroupId(
                                    sectionCursor.getInt(sectionCursor.getColumnIndexOrThrow("IsRepetitiveGroupId"))
                                )
                                question.setIsAssign(cursor.getInt(cursor.getColumnIndexOrThrow("IsAssign")))
                                question.setIsUsingasDR(isUsingDr(establishmentId))
                                question.setIsActive(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("IsActive"))
                                    )
                                )
                                question.setIsDefaultValueForNumeric(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultValueForNumeric"))
                                    )
                                )
                                // A question is added only after every column read succeeds. If an
                                // exception occurs partway through a row, that row is dropped.
                                queryQuestionList.add(question)
                            } while (cursor.moveToNext())
                        }
                    } catch (e: SQLiteException) {
                        e.printStackTrace()
                    } finally {
                        // The cursor is closed in finally, so it is released on success, on
                        // SQLiteException and on any other exception thrown while reading.
                        cursor?.close()
                    }
                    // Grouped questions are appended even if the ungrouped query failed or
                    // returned nothing. A section therefore survives the size check with group
                    // questions alone.
                    queryQuestionList.addAll(queryFormQuestionGroups(formTypeId, activityId, section.sectionNo))

                    // don't add section if there is no question in it.
                    if (queryQuestionList.size > 0) {
                        section.lstQuestions = queryQuestionList
                        sectionQuestionList.add(section)
                        val sectionModel = QuestionModel()
                        // These values are read again from the same sectionCursor row, so they
                        // match the ones already set on section.
                        sectionModel.position = sectionCursor.getInt(sectionCursor.getColumnIndexOrThrow("Position"))
                        sectionModel.sectionNo =
                            sectionCursor.getInt(sectionCursor.getColumnIndexOrThrow("SectionNo"))
                        sectionModel.sectionName =
                            sectionCursor.getString(sectionCursor.getColumnIndexOrThrow("SectionName"))
                        sectionModel.setIsSection(true)
                        sectionModel.sectionQuestions.addAll(sectionQuestionList)
                        sectionList.add(sectionModel)
                    }
                } while (sectionCursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            // Closed in finally, so an exception from the inner loop does not leave the section
            // cursor open.
            sectionCursor?.close()
        }
        return sectionList
    }

    // sRGB transfer function: encodes a linear channel value.
    @JvmStatic
    fun encodeSrgb(f: Float): Float {
        // The exponent 0.41666666 is 1/2.4. The two branches meet at f = 0.0031308, where 12.92 *
        // f is about 0.04045. For example, f = 0.5 gives 1.055 * 0.7492 - 0.055 ≈ 0.735, f = 0.002
        // gives 0.02584, and f = 1 gives 1.0. There is no clamping: negative input takes the
        // linear branch and stays negative, and input above 1 yields a result above 1.
        return if (f <= 0.0031308f) f * 12.92f else (1.055f * f.toDouble().pow(0.41666666f.toDouble()) - 0.055f).toFloat()
    }
}
