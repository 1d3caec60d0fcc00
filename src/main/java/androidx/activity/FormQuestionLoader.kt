package androidx.activity

import android.content.ContentValues
import android.util.Log
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.QuestionModel
import app.database.DatabaseQueries
import app.database.LocalStore
import util.AppConstants

// Saves a list of form questions, with their options and conditions, into the local database.
class FormQuestionLoader {
    companion object {
        @JvmField
        val EMPTY_LONG_ARRAY = LongArray(0)

        @JvmStatic
        fun insertQuestions(arrListModel: ArrayList<QuestionModel>, formId: Int) {
            val db = TalvaTecApp.database
            // A single transaction covers the whole list. Every call goes through db?., so a null
            // database means nothing is written and nothing fails.
            db?.beginTransaction() // Iniciar la transacción

            // An empty list still opens and commits the transaction, with no rows written.
            for (questionModel in arrListModel) {
                val insertCQ = ContentValues()
                // SeenclientId is always 0 for rows written here.
                insertCQ.put("SeenclientId", 0)
                insertCQ.put("FormTypeId", formId)
                insertCQ.put("IsDisplayInDetail", questionModel.getIsDisplayInDetail())
                insertCQ.put("AllowMultipleSelection", questionModel.getAllowMultipleSelection())
                insertCQ.put("ContactQuestionId", questionModel.getContactQuestionId())
                insertCQ.put("Hint", questionModel.getHint())
                insertCQ.put("IsGroupField", questionModel.getIsGroupField())
                insertCQ.put("IsTitleBold", questionModel.getIsTitleBold())
                insertCQ.put("IsTitleItalic", questionModel.getIsTitleItalic())
                insertCQ.put("IsTitleUnderline", questionModel.getIsTitleUnderline())
                insertCQ.put("MaxLength", questionModel.getMaxLength())
                insertCQ.put("OptionsDisplayType", questionModel.getOptionsDisplayType())
                insertCQ.put("Position", questionModel.getPosition())
                insertCQ.put("ChildPosition", questionModel.getChildPosition())
                insertCQ.put("QuestionId", questionModel.getQuestionId())
                insertCQ.put("QuestionTitle", questionModel.getQuestionTitle())
                insertCQ.put("QuestionTypeId", questionModel.getQuestionTypeId())
                insertCQ.put("Required", questionModel.getRequired())
                insertCQ.put("ShortName", questionModel.getShortName())
                insertCQ.put("TitleTextColor", questionModel.getTitleTextColor())
                insertCQ.put("IsNumeric", questionModel.getIsNumeric())
                insertCQ.put("IsEmail", questionModel.getIsEmail())
                insertCQ.put("ImagePath", questionModel.getImagePath())
                insertCQ.put("FontSize", questionModel.getFontSize())
                insertCQ.put("Margin", questionModel.getMargin())
                insertCQ.put("IsDisplayInList", questionModel.getIsDisplayInList())
                insertCQ.put("IsCommentCompulsory", questionModel.getIsCommentCompulsory())
                insertCQ.put("MasterQuestionnaireId", questionModel.getQuestionnaireId())

                // These four flags are Booleans, so they are written explicitly as 1 or 0.
                insertCQ.put(
                    "IsRepetitive",
                    if (questionModel.getIsRepetitive()) 1 else 0
                )
                insertCQ.put(
                    "IsDecimal",
                    if (questionModel.getIsDecimal()) 1 else 0
                )
                insertCQ.put(
                    "IsSignature",
                    if (questionModel.getIsSignature()) 1 else 0
                )
                insertCQ.put(
                    "isOnlyCamera",
                    if (questionModel.isOnlyCamera()) 1 else 0
                )

                insertCQ.put("IsSingleSelect", questionModel.getIsSingleSelect())
                insertCQ.put(
                    "isAllowArithmeticOperation",
                    questionModel.getIsAllowArithmeticOperation()
                )
                insertCQ.put("ArithmeticFormula", questionModel.getArithmeticFormula())
                insertCQ.put("IsAssign", questionModel.getIsAssign())
                insertCQ.put("IsActive", questionModel.getIsActive())
                insertCQ.put(
                    "IsDefaultValueForNumeric",
                    questionModel.getIsDefaultValueForNumeric()
                )
                // A null answer is stored as an empty string, so the column always has a value.
                insertCQ.put("Answer", questionModel.getAnswer() ?: "")
                // A missing height defaults to the text "200". Width below uses the same default.
                if (questionModel.getImageHeight() != null) {
                    insertCQ.put("ImageHeight", questionModel.getImageHeight())
                } else {
                    insertCQ.put("ImageHeight", "200")
                }

                // Add null check for ImageWidth
                if (questionModel.getImageWidth() != null) {
                    insertCQ.put("ImageWidth", questionModel.getImageWidth())
                } else {
                    insertCQ.put("ImageWidth", "200")
                }

                // Add null check for ImageAlign
                if (questionModel.getImageAlign() != null) {
                    insertCQ.put("ImageAlign", questionModel.getImageAlign())
                } else {
                    insertCQ.put("ImageAlign", "")
                }

                // Add null check for ControlStyleName
                if (questionModel.getControlStyleName() != null) {
                    insertCQ.put("ControlStyleName", questionModel.getControlStyleName())
                } else {
                    insertCQ.put("ControlStyleName", "")
                }
                insertCQ.put("IsDefaultDisplay", questionModel.getIsDefaultDisplay())
                insertCQ.put("isQRType", questionModel.isQRType())

                // A null option list and an empty one are treated the same and both store 0. Only
                // a non-empty list stores AppConstants.hasOptions.
                if (questionModel.getQuestionOptions() != null &&
                    questionModel.getQuestionOptions().isNotEmpty() &&
                    questionModel.getQuestionOptions().isNotEmpty()
                ) {
                    insertCQ.put("IsHasOptions", AppConstants.hasOptions)
                } else {
                    insertCQ.put("IsHasOptions", 0)
                }

                // Insertar y obtener el Id de la pregunta
                val formQuestionId = db?.insert("FormQuestion", null, insertCQ)

                // Insertar las opciones de la pregunta si es necesario
                if (questionModel.getQuestionOptions() != null &&
                    questionModel.getQuestionOptions().isNotEmpty()
                ) {
                    if (questionModel.getQuestionOptions().isNotEmpty() && formQuestionId != null) {
                        // Runs before insertQuestionOptions for the same row id, so reloading a
                        // question replaces its option rows instead of adding to them.
                        DatabaseQueries.deleteOptionsByFormOptionId(formQuestionId)
                        DatabaseQueries.insertQuestionOptions(
                            questionModel.getQuestionOptions(),
                            formQuestionId
                        )
                    }
                }

                // Insertar las condiciones si es necesario
                if (questionModel.getCondition() != null &&
                    questionModel.getCondition().isNotEmpty()
                ) {
                    // Conditions are keyed by the QuestionId from the model, not the local row id.
                    // Existing rows for that id are deleted, then the new list is saved.
                    // questionId is an Int, so only digits are placed in the SQL text.
                    val questionId: Int = questionModel.getQuestionId()
                    val qf = "delete from Condition where QuestionId=$questionId"
                    Log.i("Query", qf)

                    TalvaTecApp.database?.execSQL(qf)
                    LocalStore.saveConditionList(
                        questionModel.getQuestionId(),
                        questionModel.getCondition()
                    )
                }
            }

            // Marks the transaction as successful so that endTransaction commits every question,
            // option and condition row written above. If this call is skipped, endTransaction
            // rolls all of them back.
            db?.setTransactionSuccessful() // Confirmar la transacción
            db?.endTransaction() // Finalizar la transacción
        }
    }
}
