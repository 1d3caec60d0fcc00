/*
 * Handles a pick from the dialog that lists a question's PI value entries. The clicked view's id
 * is the index into QuestionDialogs.piValues. The chosen entry's text is shown in the question's
 * text view, and its id is written to the question's FormQuestion row in the app database. The two
 * input fields are then set up for either a single value or a range, depending on the question
 * type, and the dialog closes.
 */
package app.feedback.handlers;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.util.AppConstants;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.talvatec.data.QuestionModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class QuestionValueClickListener implements View.OnClickListener {
    /**
     * Stays hidden unless the chosen entry is the range entry.
     */
    public final AppCompatEditText secondValueField;
    public final String questionTypeId;
    public final AppCompatEditText firstValueField;
    public final AppCompatTextView valueText;
    public final QuestionModel question;
    public final Dialog dialog;

    public QuestionValueClickListener(AppCompatEditText appCompatEditText, String str, AppCompatEditText appCompatEditText2, AppCompatTextView appCompatTextView, QuestionModel questionModel, Dialog dialog2) {
        this.secondValueField = appCompatEditText;
        this.questionTypeId = str;
        this.firstValueField = appCompatEditText2;
        this.valueText = appCompatTextView;
        this.question = questionModel;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        AppCompatEditText appCompatEditText = this.secondValueField;
        Intrinsics.checkNotNullParameter(appCompatEditText, "$edtValue2");
        String str = this.questionTypeId;
        Intrinsics.checkNotNullParameter(str, "$questionTypeId");
        AppCompatEditText appCompatEditText2 = this.firstValueField;
        Intrinsics.checkNotNullParameter(appCompatEditText2, "$edtValue1");
        AppCompatTextView appCompatTextView = this.valueText;
        Intrinsics.checkNotNullParameter(appCompatTextView, "$txtView");
        QuestionModel questionModel = this.question;
        Intrinsics.checkNotNullParameter(questionModel, "$queModel");
        Dialog dialog2 = this.dialog;
        Intrinsics.checkNotNullParameter(dialog2, "$dialog");
        // The second field is hidden and a single-value hint set first. This way, picking another
        // entry after the range entry undoes the earlier range layout.
        appCompatEditText.setVisibility(View.GONE);
        // Type ids are compared ignoring case. A type not listed here keeps whatever hint it
        // already had.
        if (StringsKt.equals(str, "8", true)) {
            appCompatEditText2.setHint("Date");
        } else if (StringsKt.equals(str, "9", true)) {
            appCompatEditText2.setHint("Time");
        } else if (StringsKt.equals(str, "19", true)) {
            appCompatEditText2.setHint("Value");
        } else if (StringsKt.equals(str, "22", true)) {
            appCompatEditText2.setHint("Date & Time");
        } else if (StringsKt.equals(str, "1", true)) {
            appCompatEditText2.setHint("Value");
        }
        // view.getId() must be a valid index into piValues, or this lookup and the ones below
        // throw.
        appCompatTextView.setText(QuestionDialogs.piValues.get(view.getId()).getPI_Value());
        androidx.activity.CommonHelpers.tagWithId(QuestionDialogs.piValues.get(view.getId()), appCompatTextView);
        String valueOf = String.valueOf(QuestionDialogs.piValues.get(view.getId()).getId());
        int questionId = questionModel.getQuestionId();
        Intrinsics.checkNotNullParameter(valueOf, "value");
        SQLiteDatabase sQLiteDatabase = TalvaTecApp.database;
        // The entry id is written unquoted, as a number. The WHERE clause matches every
        // FormQuestion row that has this question id.
        StringBuilder sb = new StringBuilder("UPDATE FormQuestion SET PiValue = ");
        sb.append(valueOf);
        sb.append(" WHERE QuestionId = ");
        sb.append(questionId);
        String sb2 = sb.toString();
        // TalvaTecApp.database must be open by now. A null reference throws before the SQL runs,
        // and the dialog then stays open.
        Intrinsics.checkNotNull(sQLiteDatabase);
        sQLiteDatabase.execSQL(sb2);
        // Only an entry whose text equals PI_VALUE_RANGE shows the second field. For type "19" the
        // first field's hint becomes "min value" and the second's "max value".
        if (QuestionDialogs.piValues.get(view.getId()).getPI_Value().equals(AppConstants.PI_VALUE_RANGE)) {
            if (StringsKt.equals(str, "8", true)) {
                appCompatEditText2.setHint("Start date");
                appCompatEditText.setHint("End date");
            } else if (StringsKt.equals(str, "9", true)) {
                appCompatEditText2.setHint("Start time");
                appCompatEditText.setHint("End time");
            } else if (StringsKt.equals(str, "19", true)) {
                appCompatEditText2.setHint("min value");
                appCompatEditText.setHint("max value");
            } else if (StringsKt.equals(str, "22", true)) {
                appCompatEditText2.setHint("Start dateTime");
                appCompatEditText.setHint("End dateTime");
            } else if (StringsKt.equals(str, "1", true)) {
                appCompatEditText2.setHint("min value");
                appCompatEditText.setHint("max value");
            }
            appCompatEditText.setVisibility(View.VISIBLE);
        }
        // The dialog closes last, only after the text, tag, database write and hints are all done.
        dialog2.dismiss();
    }
}
