/*
 * Binds a question row whose title sits above a flow layout. A QuestionModel and a nullable
 * Boolean requiredFlag choose the title text, and the question alone sets the title's font style
 * and the frame's bottom margin. Setters store the value, set a dirty bit under the lock and
 * request a rebind. executeBindings takes and clears the bits, derives bits 0x10 to 0x80 on a
 * local copy, picks the text and then runs the included row binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;

public final class Ct6Binding extends QuestionFlowBinding2 {

    /**
     * Five slots: the frame at 0, the root layout at 1, the title text at 2, the included row
     * binding at 3 and the flow layout at 4.
     */
    @Nullable
    public static final IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    // views
    @NonNull
    public final FrameLayout frame;

    // runtime
    public long dirtyFlags = -1L;

    public Ct6Binding(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // mapBindings fills the five slots described by INCLUDES and VIEWS_WITH_IDS before the
        // private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    // the views are mapped once and then handed to the superclass
    private Ct6Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageIconBinding) bindings[3],
                (ConstraintLayout) bindings[1],
                (FlowLayout) bindings[4],
                (AppCompatTextView) bindings[2]
        );
        // Links the included binding to this one, so its rebind requests pass through this
        // binding.
        ViewDataBinding binding = includedBinding;
        if (binding != null) {
            binding.mContainingBinding = this;
        }
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        // Lets DataBindingUtil.getBinding return this object for the root view.
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        // Replaces the all-ones starting value with 0x8, so the first pass computes every view.
        invalidateAll();
    }

    static {
        String[] includedLayouts = {"advance_ct_row_remove"};
        int[] includedIds = {com.talvatec.mia.R.layout.advance_ct_row_remove};

        INCLUDES = new IncludedLayouts(5);
        // Nests the advance_ct_row_remove layout inside the view at slot 1 and stores its binding
        // in slot 3.
        INCLUDES.setIncludes(1, includedLayouts, new int[]{3}, includedIds);
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.talvatec.mia.R.id.ct_6_flow_layout, 4);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        QuestionModel question = this.question;
        // A true requiredFlag makes the title show the short name. Whether '*' is added comes from
        // question.getRequired() instead.
        @Nullable Boolean required = this.requiredFlag;
        @Nullable String questionShortTitle = null;
        String strRequired1 = null;
        boolean strRequired = false;
        boolean androidRequiredBoolean = false;

        // 0xe = 0x2 (setQuestion) | 0x4 (setRequiredFlag) | 0x8 (initial value from invalidateAll). Any of
        // them recomputes the title.
        long flagBool = dirtyFlags & 0xeL;
        if (flagBool != 0L) {
            // A null requiredFlag unboxes to false, which takes the 0x40 path.
            androidRequiredBoolean = ViewDataBinding.safeUnbox(required);
            if (flagBool != 0L) {
                if (androidRequiredBoolean) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }

        long flag = dirtyFlags & 0xc0L;
        if (flag != 0) {
            long required1 = dirtyFlags & 0x40L;
            // The question's required value is read only on the 0x40 path. strRequired stays false
            // when the flag is true.
            if (required1 != 0) {
                if (question != null) {
                    strRequired = question.getRequired();
                }
                if (required1 != 0) {
                    if (strRequired) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            }

            if ((dirtyFlags & 0x80L) != 0L) {
                if (question != null) {
                    questionShortTitle = question.getShortName();
                }
            }
        }

        long flagRequired = 0x30L & dirtyFlags;
        // 0x30 is set only on the 0x40 path, so the full title is fetched only when the flag is
        // false.
        if (flagRequired != 0L)
            if (question != null) {
                strRequired1 = question.getQuestionTitle();
            }


        String requiredChar = null;
        long flagStar = 0x20L & dirtyFlags;
        // 0x20 was set only when question.getRequired() returned true, so the starred title is
        // built only for a required question.
        if (flagStar != 0L)
            requiredChar = androidx.activity.CommonHelpers.concat(strRequired1, '*');

        String mainTitle = null;
        long flagMain = dirtyFlags & 0x40L;
        if (flagMain != 0)
            if (strRequired) {
                mainTitle = requiredChar;
            } else {
                mainTitle = strRequired1;
            }

        long lastAndroidOptional = dirtyFlags & 0xeL;
        String androidOptional = null;
        // Example: flag false on a non-required question gives 0x8|0x40|0x10 = 0x58, so the plain
        // title is chosen. A true flag gives 0x88 and the short name.
        if (lastAndroidOptional != 0) {
            if (androidRequiredBoolean) {
                androidOptional = questionShortTitle;
            } else {
                androidOptional = mainTitle;
            }
        }

        if ((0xeL & dirtyFlags) != 0L)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidOptional);

        // 0xa is 0x2|0x8, so a change to the flag alone leaves font style and margin as they were.
        if ((dirtyFlags & 0xaL) != 0L) {
            MagnitudeModelsKt.setFontStyle(this.titleText, question);
            MagnitudeModelsKt.setBottomMargin(this.frame, question);
        }

        // Runs the included row's pending bindings after this row's views are set.
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        return this.includedBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8, which covers any earlier setter bits, because a full pass recomputes
            // every view.
            dirtyFlags = 0x8L;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setRequiredFlag(@Nullable Boolean requiredFlag) {
        this.requiredFlag = requiredFlag;
        synchronized (this) {
            // Bit 0x4 only recomputes the title text.
            dirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setQuestion(@Nullable QuestionModel question) {
        this.question = question;
        synchronized (this) {
            // Bit 0x2 recomputes the title text and reapplies font style and margin.
            dirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }
}
