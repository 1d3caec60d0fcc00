package androidx.activity

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import app.database.DatabaseQueries
import app.database.LocalStore
import util.AppUtils.isNonZero
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.QuestionModel
import com.talvatec.data.SectionGroupQuestion
import com.talvatec.mia.R

class d0_2 {
	companion object {
		@JvmField
		val e = intArrayOf(
			R.attr.fab_addButtonColorNormal, R.attr.fab_addButtonColorPressed,
			R.attr.fab_addButtonPlusIconColor, R.attr.fab_addButtonSize, R.attr.fab_addButtonStrokeVisible,
			R.attr.fab_expandDirection, R.attr.fab_labelStyle, R.attr.fab_labelsPosition
		)

		// Loads the question groups of a section, each wrapped in its own section model.
		@JvmStatic
		fun d0(formTypeId: Int, activityId: Int, sectionNo: Int):
				ArrayList<QuestionModel> {
			val mDb: SQLiteDatabase? = TalvaTecApp.getDatabase()

			val secModelList: ArrayList<QuestionModel> = ArrayList<QuestionModel>()
			var cursor: Cursor? = null

			// GROUP BY fq.GroupId gives one row per group, and only rows with GroupId of zero or
			// more are included. The other columns read from that row (Position, GroupName,
			// SeenclientId and the rest) come from one of the group's question rows.
			var query =
				"Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" + activityId +
					" and fq.SeenclientId = a.SeenclientId  and fq.FormTypeId=" + formTypeId + " and fq.SectionNo=" + sectionNo + " and fq.GroupId>=0 group by fq.GroupId"

			// With no database the safe call yields null, so the method returns an empty list and
			// runs no query.
			cursor = mDb?.rawQuery(query, null)

			if (cursor == null) {
				return secModelList
			}

			// getColumnIndexOrThrow throws IllegalArgumentException for a missing column. That is
			// not a SQLiteException, so it leaves the method, though finally still closes the
			// cursor.
			try {
				if (cursor.moveToFirst()) {
					do {
						val secGrpQuesList: ArrayList<SectionGroupQuestion> =
							ArrayList<SectionGroupQuestion>()
						val mSecGrpModel: SectionGroupQuestion = SectionGroupQuestion()
						mSecGrpModel.setGroupId(cursor.getInt(cursor.getColumnIndexOrThrow("GroupId")))
						mSecGrpModel.setGroupName(cursor.getString(cursor.getColumnIndexOrThrow("GroupName")))
						mSecGrpModel.setPosition(cursor.getInt(cursor.getColumnIndexOrThrow("Position")))
						// Every group model loaded here is marked repetitive, whatever the row
						// holds.
						mSecGrpModel.setIsRepetitive(true)

						val seenclientId: Int = cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId"))
						// Group conditions depend on the group, the form type and the SeenclientId
						// of the grouped row.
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

						// This query matches on GroupId alone, with no SectionNo or GroupId>=0
						// filter. Every question of the group for the activity's SeenclientId and
						// form type is loaded.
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
										// A value above zero reads as true, so zero and negative
										// values both read as false.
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

										// Options are looked up by the row Id, while conditions
										// below are looked up by QuestionId.
										secQuestion.setQuestionOptions(DatabaseQueries.getOptionsByFormOptionId(secQuestion.id))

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

										// The answer comes from the stored FormQuestion row, so a
										// saved value is loaded along with the question.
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

										// The raw integer is passed on here, not converted to a
										// flag.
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
								// A failure while reading questions is logged only. The questions
								// read before it are kept, and the group is still added if any
								// were read.
								e.printStackTrace()
							} finally {
								// Closed in finally so the cursor is released even when an
								// exception leaves the loop.
								subCursor.close()
							}
						}

						// Groups that yield no questions are dropped. Each kept group becomes its
						// own QuestionModel holding exactly one SectionGroupQuestion, because
						// secGrpQuesList is rebuilt for every outer row.
						if (secQuesList.size > 0) {
							mSecGrpModel.setQuestions(secQuesList)
							secGrpQuesList.add(mSecGrpModel)

							val masterSectionModel = QuestionModel()
							// Position, GroupId and GroupName are read again from the outer row,
							// so the wrapper mirrors its group model.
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
							// The wrapper is marked repetitive as well, matching its single group.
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
				// Groups completed before the failure stay in the returned list.
				e.printStackTrace()
			} finally {
				cursor.close()
			}

			return secModelList
		}
	}
}
