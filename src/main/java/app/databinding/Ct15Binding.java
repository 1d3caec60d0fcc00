/*
 * Binds a question model onto a layout of a title label, a yes/no radio group and text fields. It
 * sets the label text, the label's font style and the outer frame's bottom margin. setQuestion and
 * invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings takes and clears
 * those bits under the object's lock and turns them into view updates. Bit 0x1 marks a new
 * question and 0x2 a full refresh, and executeBindings adds 0x4 or 0x8 for a plain or required
 * title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.mia.R;

import app.binding.BindingAdapters;

public final class Ct15Binding extends QuestionBinding {

	/**
	 * Slot numbers of id-mapped views in the 8-slot array from mapBindings; they must match the
	 * casts in the private constructor, which reads slots 0 to 7.
	 */
	public static final SparseIntArray viewIds;
	public long mDirtyFlags = -1L;
	public final FrameLayout frameContainer;
	static {
		viewIds = new SparseIntArray();
		viewIds.put( R.id.ct_15_constLay, 2);
		viewIds.put( R.id.ct_15_constEditText, 3);
		viewIds.put( R.id.ct_15_radioGroup, 4);
		viewIds.put( R.id.ct_15_radioBtn_Yes, 5);
		viewIds.put( R.id.ct_15_radioBtn_No, 6);
		viewIds.put( R.id.ct_15_edtText, 7);
	}


	public Ct15Binding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
	}

	private Ct15Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[2], (AppCompatEditText) bindings[7], (AppCompatRadioButton) bindings[6], (AppCompatRadioButton) bindings[5], (RadioGroup) bindings[4], (AppCompatTextView) bindings[1]);
		this.labelQuestion.setTag(null);
		frameContainer = (FrameLayout) bindings[0];
		frameContainer.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// Replaces the -1 start value with 0x2, so the first executeBindings reads the question
		// and writes every view.
		invalidateAll();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public final void setQuestion(QuestionModel Question) {
		this.mQuestion = Question;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyChange();
		requestRebind();
	}

	@Override
	 public final void executeBindings() {
		 long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		QuestionModel ce = mQuestion;
		boolean ceRequired = false;
		String ceQuestionTitle = null;
		String javaLangStringStarStringQuestionTitle = null;
		String javaLangStringStarStringQuestionTitleJavaLangChar42 = null;

		// 0x3 means a new question or a full refresh; with no question set, ceRequired stays false
		// and the plain-title bit 0x4 is chosen.
		if ((dirtyFlags & 0x3L) != 0) {


				if (ce != null) {
					// read question.required
					ceRequired = ce.getRequired();
				}
			if((dirtyFlags & 0x3L) != 0) {
				if(ceRequired) {
						dirtyFlags |= 0x8L;
				}
				else {
						dirtyFlags |= 0x4L;
				}
			}
		}

		// Example: after invalidateAll with a required question, flags go from 0x2 to 0xA, and 0xA
		// & 0xC is non-zero, so the title is read and the starred form is built.
		if ((dirtyFlags & 0xcL) != 0) {


				if (ce != null) {
					// read question.questionTitle
					ceQuestionTitle = ce.getQuestionTitle();
				}
			if ((dirtyFlags & 0x8L) != 0) {
				// required questions get a trailing '*'
				javaLangStringStarStringQuestionTitleJavaLangChar42 = androidx.activity.CommonHelpers.concat(ceQuestionTitle, '*');
			}
		}

			// Runs on every pass; when the 0x3 bits are clear, both candidates are still null and
			// the result is not used, because the view updates below are skipped.
			if (ceRequired) {
				javaLangStringStarStringQuestionTitle = javaLangStringStarStringQuestionTitleJavaLangChar42;
			} else {
				javaLangStringStarStringQuestionTitle = ceQuestionTitle;
			}

		if ((dirtyFlags & 0x3L) != 0) {
			BindingAdapters.setTextIfChanged(this.labelQuestion, javaLangStringStarStringQuestionTitle);
			MagnitudeModelsKt.setFontStyle(this.labelQuestion, ce);
			MagnitudeModelsKt.setBottomMargin(this.frameContainer, ce);
		}
	}
}
