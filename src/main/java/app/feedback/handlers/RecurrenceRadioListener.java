/*
 * Reacts to a change in a radio group in one of three ways, fixed by the constructor. Mode 0
 * stores the checked button and its text in shared Ref holders. Mode 2 copies the checked button's
 * text into two string holders. Mode 1 recalculates a recurrence dialog's end date from its start
 * date, using a number chosen by the checked button id. The three fields are untyped and are cast
 * back in onCheckedChanged, so each constructor's argument order must match the casts in its
 * branch.
 */
package app.feedback.handlers;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;
import com.talvatec.mia.R;

import app.databinding.QuestionRadioBinding2;
import app.databinding.QuestionInputBinding4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RecurrenceRadioListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Either 0, 1 or 2. Any value other than 0 or 2 falls through to the recurrence branch.
     */
    public final int mode;
    public final Object target;
    public final Object secondary;
    public final Object extra;

    /**
     * Mode 1 binds the recurrence dialog's fragment with its end-date and start-date views.
     */
    public RecurrenceRadioListener(SeenClientFragment fragment, AppCompatTextView endDateView, AppCompatTextView startDateView) {
        this.mode = 1;
        this.target = fragment;
        this.secondary = endDateView;
        this.extra = startDateView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (this.mode) {
            case 0:
                Ref.ObjectRef<View> buttonView = (Ref.ObjectRef) this.target;
                QuestionRadioBinding2 mBinding = (QuestionRadioBinding2) this.extra;
                Ref.ObjectRef<String> selectedItem = (Ref.ObjectRef) this.secondary;
                Intrinsics.checkNotNullParameter(buttonView, "$buttonView");
                Intrinsics.checkNotNullParameter(mBinding, "$mBinding");
                Intrinsics.checkNotNullParameter(selectedItem, "$selectedItem");
                // Finds the checked id through the binding's own group rather than the checkedId
                // argument. The result is cast to RadioButton on the next line, so the found view
                // must be one.
                buttonView.element = group.findViewById(mBinding.radioGroup.getCheckedRadioButtonId());
                selectedItem.element = ((RadioButton) buttonView.element).getText().toString();
                return;
            case 2: {
                // Yes/No row of the advance filter: both refs get the checked button's text, which
                // AnswerTextWatcher puts in front of the typed value.
                Ref.ObjectRef<String> selectedOption = (Ref.ObjectRef) this.target;
                QuestionInputBinding4 inputBinding = (QuestionInputBinding4) this.extra;
                Ref.ObjectRef<String> radioString = (Ref.ObjectRef) this.secondary;
                RadioButton checked = group.findViewById(inputBinding.radioGroup.getCheckedRadioButtonId());
                // A cleared group has no checked button, so the lookup yields null and both
                // holders keep their previous values.
                if (checked != null) {
                    selectedOption.element = checked.getText().toString();
                    radioString.element = selectedOption.element;
                }
                return;
            }
            default:
                SeenClientFragment fragment = (SeenClientFragment) this.target;
                AppCompatTextView endDateView = (AppCompatTextView) this.secondary;
                AppCompatTextView startDateView = (AppCompatTextView) this.extra;
                int tag = SeenClientFragment.TAG_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Each recurrence option passes the start-date text and a number to updateEndDate.
                // Day and week pass 1; every month, every 3 months and every 6 months pass 12;
                // year passes 120. Any other id leaves the end date unchanged.
                switch (checkedId) {
                    case R.id.dialogRruleRdoEvery3month:
                        Intrinsics.checkNotNullExpressionValue(endDateView, "txtEndDate");
                        SeenClientFragment.updateEndDate(endDateView, startDateView.getText().toString(), 12);
                        return;
                    case R.id.dialogRruleRdoEvery6month:
                        Intrinsics.checkNotNullExpressionValue(endDateView, "txtEndDate");
                        SeenClientFragment.updateEndDate(endDateView, startDateView.getText().toString(), 12);
                        return;
                    case R.id.dialogRruleRdoEveryDay:
                        Intrinsics.checkNotNullExpressionValue(endDateView, "txtEndDate");
                        SeenClientFragment.updateEndDate(endDateView, startDateView.getText().toString(), 1);
                        return;
                    case R.id.dialogRruleRdoEveryMonth:
                        Intrinsics.checkNotNullExpressionValue(endDateView, "txtEndDate");
                        SeenClientFragment.updateEndDate(endDateView, startDateView.getText().toString(), 12);
                        return;
                    case R.id.dialogRruleRdoEveryWeek:
                        Intrinsics.checkNotNullExpressionValue(endDateView, "txtEndDate");
                        SeenClientFragment.updateEndDate(endDateView, startDateView.getText().toString(), 1);
                        return;
                    case R.id.dialogRruleRdoEveryYear:
                        Intrinsics.checkNotNullExpressionValue(endDateView, "txtEndDate");
                        SeenClientFragment.updateEndDate(endDateView, startDateView.getText().toString(), 120);
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Mode 0 shares the view holder and the string holder with the caller, which reads them after
     * each change.
     */
    public RecurrenceRadioListener(Ref.ObjectRef<View> buttonView, QuestionRadioBinding2 mBinding, Ref.ObjectRef<String> selectedItem) {
        this.mode = 0;
        this.target = buttonView;
        this.extra = mBinding;
        this.secondary = selectedItem;
    }

    /** Mode 2: the Yes/No row of the advance filter (AdvanceFilterAdapter). */
    public RecurrenceRadioListener(Ref.ObjectRef<String> selectedOption, QuestionInputBinding4 binding, Ref.ObjectRef<String> radioString) {
        this.mode = 2;
        this.target = selectedOption;
        this.extra = binding;
        this.secondary = radioString;
    }
}
