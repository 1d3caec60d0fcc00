/*
 * Binds a QuestionModel to a title text view and a content frame. setQuestion and invalidateAll
 * mark dirtyFlags and request a rebind. executeBindings then adds more flag bits of its own to
 * decide whether the title is shown plain or with the required marker, writes that text, and
 * applies font style and bottom margin from the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import com.google.android.material.chip.ChipGroup;
import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.mia.R;

public final class AdvanceOptionsBinding extends QuestionBinding3{
/**
 * Slots 2 to 5 are found by id. Slots 0 and 1, the content frame and the title text, are not
 * listed here, and their tags are cleared in the constructor.
 */
public static final SparseIntArray VIEW_IDS = new SparseIntArray();

static {
    VIEW_IDS.put(R.id.ct_18_adv_constLay, 2);
    VIEW_IDS.put(R.id.ct_18_adv_constEditText, 3);
    VIEW_IDS.put(R.id.multiOption, 4);
    VIEW_IDS.put(R.id.ct_18_adv_dropdown, 5);
}

    // bit 0: model changed, bit 2: everything invalidated; higher bits pick the branches in executeBindings()
    public long dirtyFlags = -1L;

    public final FrameLayout contentFrame;

    public AdvanceOptionsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private AdvanceOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
              (ConstraintLayout) bindings[3],
              (AppCompatImageView) bindings[5],
              (AppCompatTextView) bindings[1],
              (ChipGroup) bindings[4]);
        this.titleText.setTag(null);
        contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void setQuestion(@Nullable QuestionModel question) {
        // The model is stored before bit 0x1 is set, so the next pass recomputes the title and
        // restyles from it. A null question is accepted; it yields null title text and is passed
        // as null to the style helpers.
        this.mQuestion = question;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuestionModel question = this.mQuestion;
        boolean questionBoolRequired = false;
        String questionQuestionTitle = null;

        // Any of bits 0x1, 0x2 or 0x4 means the question must be rebound. safeUnbox of a null
        // Boolean yields false, so useShortName is false and bit 0x20 is added, which selects the
        // title path below.
        long dirtyQuestion = dirtyFlags & 0x7L;
        boolean useShortName;
        if (dirtyQuestion != 0L) {
            useShortName = ViewDataBinding.safeUnbox((Boolean) null);
            if (dirtyQuestion != 0L) {
                if (useShortName) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            useShortName = false;
        }

        String questionShortName;
        // Bit 0x20 reads required and adds 0x10 for a required question or 0x8 otherwise; bit 0x40
        // reads the short name.
        if ((dirtyFlags & 0x60L) != 0L) {
            long dirtyRequired = dirtyFlags & 0x20L;
            if (dirtyRequired != 0L) {
                if (question != null) {
                    // read question.required
                    questionBoolRequired = question.getRequired();
                }
                if (dirtyRequired != 0L) {
                    if (questionBoolRequired) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
            }
            if ((dirtyFlags & 0x40L) != 0L && question != null) {
                // read question.shortName
                questionShortName = question.getShortName();
            } else {
                questionShortName = null;
            }
        } else {
            questionShortName = null;
        }

        String stringBuildQuestionQuestionTitle;
        // Either 0x8 or 0x10 causes the title to be read, but only 0x10 also builds the marked
        // form.
        if ((dirtyFlags & 0x18L) != 0L) {
            if (question != null) {
                // read question.questionTitle
                questionQuestionTitle = question.getQuestionTitle();
            }
            if ((dirtyFlags & 0x10L) != 0L) {
                // required questions get a trailing '*'
                stringBuildQuestionQuestionTitle = androidx.activity.CommonHelpers.concat(questionQuestionTitle, '*');
            } else {
                stringBuildQuestionQuestionTitle = null;
            }
        } else {
            questionQuestionTitle = null;
            stringBuildQuestionQuestionTitle = null;
        }

        // Worked example: setQuestion on a required question titled Name gives flags 0x1, then
        // 0x21, then 0x31, so the marked form replaces the title. A question that is not required
        // reaches 0x29 and keeps Name unchanged.
        if ((dirtyFlags & 0x20L) != 0L) {
            if (questionBoolRequired) {
                questionQuestionTitle = stringBuildQuestionQuestionTitle;
            }
        } else {
            questionQuestionTitle = null;
        }

        // the shown text is the short name, or the (marked) title otherwise
        long dirtyText = dirtyFlags & 0x7L;
        // With useShortName false, the short-name variable is reused to carry the chosen title, so
        // the text set below is that title. A null question leaves it null.
        if (dirtyText != 0L) {
            if (!useShortName) {
                questionShortName = questionQuestionTitle;
            }
        } else {
            questionShortName = null;
        }
        if (dirtyText != 0L) {
            BindingAdapters.setTextIfChanged(this.titleText, questionShortName);
        }
        // Font style and bottom margin are taken from the whole model, so they rerun on bit 0x1
        // from setQuestion or on 0x4 from invalidateAll.
        if ((dirtyFlags & 0x5L) != 0) {
            MagnitudeModelsKt.setFontStyle(this.titleText, question);
            MagnitudeModelsKt.setBottomMargin(this.contentFrame, question);
        }
    }
}
