/*
 * Binds a QuestionModel and a Boolean flag to a question row's left label and root frame. With the
 * flag true, the label shows the question's short name; otherwise it shows the title, with '*'
 * when required. setQuestion (0x1), setFlag (0x2) and invalidateAll (0x4) set bits in mDirtyFlags
 * and request a rebind. executeBindings turns those bits into branch bits, 0x40/0x20 for the flag
 * and 0x10/0x8 for required. The font style and bottom margin follow the question only.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.mia.R;

import app.binding.BindingAdapters;

public final class Ct26Binding extends QuestionStatusBinding {

	/**
	 * Lists the id-matched views and their slots in the 8-slot bindings array. Slot 0 (the root
	 * frame) and slot 1 (the left label) are not listed.
	 */
	public static final SparseIntArray viewIds;
	public long mDirtyFlags = -1L;
	public final FrameLayout frameContainer;
	static {
		viewIds = new SparseIntArray();
		viewIds.put( R.id.ct_26_constLay, 2);
		viewIds.put( R.id.ct_26_constEditText, 3);
		viewIds.put( R.id.ct_26_txtValue, 4);
		viewIds.put( R.id.ct_26_ivReload, 5);
		viewIds.put( R.id.ct_26_border, 6);
		viewIds.put( R.id.ct_26_ivClose, 7);
	}


	public Ct26Binding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
	}

	private Ct26Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Casts each slot to the type the base class expects: slot 6 as a plain View, and slots 7
		// and 5 as image views.
		super(bindingComponent, root, (View) bindings[6], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[4],
				(AppCompatImageView) bindings[7], (AppCompatImageView) bindings[5]);

		this.labelLeft.setTag(null);
		frameContainer = (FrameLayout) bindings[0];
		frameContainer.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			// Returns true while any bit set by a setter or by invalidateAll is still unconsumed.
			return mDirtyFlags != 0;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Bit 0x4 alone matches masks 0x7 and 0x5, so the next pass sets the text, style and
			// margin.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public final void setFlag(Boolean Flag) {
		this.mFlag = Flag;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyChange();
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
		Boolean flag = this.mFlag;
		boolean ceRequired = false;
		Boolean earlyFlag = false;
		boolean flagBoolean0FlagJavaLangBoolean2 = false;
		String javaLangStringStarStringCeQuestionTitle = null;
		String ceQuestionTitle = null;
		String ceShortName = null;
		String javaLangStringStarStringCeQuestionTitleJavaLangChar42 = null;

		// Any pending bit re-evaluates the flag. A null flag unboxes to false and picks the title
		// path 0x20.
		if ((dirtyFlags & 0x7L) != 0) {

					earlyFlag = flag;
				flagBoolean0FlagJavaLangBoolean2 = ViewDataBinding.safeUnbox(earlyFlag);
			if((dirtyFlags & 0x7L) != 0) {
				if(flagBoolean0FlagJavaLangBoolean2) {
						dirtyFlags |= 0x40L;
				}
				else {
						dirtyFlags |= 0x20L;
				}
			}
		}

		if ((dirtyFlags & 0x60L) != 0) {

			// The title path reads required and marks 0x10 for required or 0x8 for not required.
			// The short-name path reads shortName.
			if((dirtyFlags & 0x20L) != 0) {
				if (ce != null) {
					// read question.required
					ceRequired = ce.getRequired();
				}
				if(ceRequired) {
						dirtyFlags |= 0x10L;
				}
				else {
						dirtyFlags |= 0x8L;
				}
			}
			if((dirtyFlags & 0x40L) != 0) {
					if(ce != null) {
						// read question.shortName
						ceShortName = ce.getShortName();
					}
			}
		}

		// Either required bit loads the title, but only 0x10 builds the starred copy; for example,
		// "Weight" becomes "Weight*".
		if ((dirtyFlags & 0x18L) != 0) {


				if (ce != null) {
					// read question.questionTitle
					ceQuestionTitle = ce.getQuestionTitle();
				}
			if ((dirtyFlags & 0x10L) != 0) {
				// required questions get a trailing '*'
				javaLangStringStarStringCeQuestionTitleJavaLangChar42 = androidx.activity.CommonHelpers.concat(ceQuestionTitle, '*');
			}
		}

		if ((dirtyFlags & 0x20L) != 0) {


				if (ceRequired) {
					javaLangStringStarStringCeQuestionTitle = javaLangStringStarStringCeQuestionTitleJavaLangChar42;
				} else {
					javaLangStringStarStringCeQuestionTitle = ceQuestionTitle;
				}
		}

			// With the flag true, the short name replaces the title; for example, shortName "W"
			// shows as "W".
			if (flagBoolean0FlagJavaLangBoolean2) {
				javaLangStringStarStringCeQuestionTitle = ceShortName;
			}

		if ((dirtyFlags & 0x7L) != 0) {
			BindingAdapters.setTextIfChanged(this.labelLeft, javaLangStringStarStringCeQuestionTitle);
		}
		// Mask 0x5 matches a question change or a full rebind, so a flag-only change updates the
		// label text without restyling it or changing the margin.
		if ((dirtyFlags & 0x5L) != 0) {
			MagnitudeModelsKt.setFontStyle(this.labelLeft, ce);
			MagnitudeModelsKt.setBottomMargin(this.frameContainer, ce);
		}
	}
}
