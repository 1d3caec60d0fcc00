/*
 * Abstract binding for a feedback detail row with six icons, seven texts, two lists and a root
 * layout, plus an outData variable that subclasses set through setOutData. The static inflate
 * method creates the row from row_feedbackdetail_inform and returns it typed as this class, so
 * callers need not name the layout. The constructor only stores the views it receives, in the
 * order its parameters list them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.OutDataModel;

public abstract class OutDataBinding2 extends ViewDataBinding {

    // variables
    public OutDataModel outData;

    // views
    @NonNull
    public final AppCompatImageView iconOne;
    @NonNull
    public final AppCompatImageView iconTwo;
    @NonNull
    public final AppCompatImageView iconThree;
    @NonNull
    public final AppCompatImageView iconFour;
    @NonNull
    public final AppCompatImageView iconFive;
    @NonNull
    public final AppCompatImageView iconSix;
    @NonNull
    public final RecyclerView listOne;
    @NonNull
    public final RecyclerView listTwo;
    /**
     * The only view marked nullable; code that uses it must check for null.
     */
    @Nullable
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView textOne;
    @NonNull
    public final AppCompatTextView textTwo;
    @NonNull
    public final AppCompatTextView textThree;
    @NonNull
    public final AppCompatTextView textFour;
    @NonNull
    public final AppCompatTextView textFive;
    @NonNull
    public final AppCompatTextView textSix;
    @NonNull
    public final AppCompatTextView textSeven;

    // values
    public static final int DEFAULT_ID = 0;


    /**
     * Sixteen views follow the component and root: the root layout, six icons, two lists and seven
     * texts, in that order, since same-typed parameters are matched by position only.
     */
    public OutDataBinding2(@Nullable Object bindingComponent,
                           @NonNull View root,
                           ConstraintLayout rootLayout,
                           AppCompatImageView iconOne,
                           AppCompatImageView iconTwo,
                           AppCompatImageView iconThree,
                           AppCompatImageView iconFour,
                           AppCompatImageView iconFive,
                           AppCompatImageView iconSix,
                           RecyclerView listOne,
                           RecyclerView listTwo,
                           AppCompatTextView textOne,
                           AppCompatTextView textTwo,
                           AppCompatTextView textThree,
                           AppCompatTextView textFour,
                           AppCompatTextView textFive,
                           AppCompatTextView textSix,
                           AppCompatTextView textSeven) {
        // Passes 0; no included binding is held.
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
    }


    public abstract void setOutData(@Nullable OutDataModel outData);

    /**
     * With attachToParent true the row is added to parent; with false, parent only supplies layout
     * parameters. The trailing null means no binding component is used.
     */
    public static OutDataBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_feedbackdetail_inform, parent,
                attachToParent, null);
    }
}
