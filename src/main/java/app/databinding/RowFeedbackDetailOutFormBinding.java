/*
 * Abstract binding for a feedback-detail row that shows an OutDataModel. It holds nine image
 * views, seven text views and a nested RecyclerView inside a constraint-layout root. The model is
 * kept in mOutData and replaced through the abstract setOutData, which a concrete subclass
 * implements. The static inflate creates the row from row_feedbackdetail_outform.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talvatec.data.OutDataModel;

public abstract class RowFeedbackDetailOutFormBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView1;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView2;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView3;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView4;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView5;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView6;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView7;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView8;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView9;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView1;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView2;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView3;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView4;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView5;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView6;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView7;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    /**
     * The row's model, which holds the Java default of null until something assigns it.
     */
    public OutDataModel mOutData;

    /**
     * root_ comes first among the view arguments but is stored last. The image views share one
     * type and the text views another, so callers must pass views in exactly this order. A swap
     * compiles but points fields at the wrong views.
     */
    public RowFeedbackDetailOutFormBinding(Object bindingComponent, View root
            , androidx.constraintlayout.widget.ConstraintLayout root_
            , androidx.appcompat.widget.AppCompatImageView imageView1
            , androidx.appcompat.widget.AppCompatImageView imageView2
            , androidx.appcompat.widget.AppCompatImageView imageView3
            , androidx.appcompat.widget.AppCompatImageView imageView4
            , androidx.appcompat.widget.AppCompatImageView imageView5
            , androidx.appcompat.widget.AppCompatImageView imageView6
            , androidx.appcompat.widget.AppCompatImageView imageView7
            , androidx.appcompat.widget.AppCompatImageView imageView8
            , androidx.appcompat.widget.AppCompatImageView imageView9
            , androidx.recyclerview.widget.RecyclerView list
            , androidx.appcompat.widget.AppCompatTextView textView1
            , androidx.appcompat.widget.AppCompatTextView textView2
            , androidx.appcompat.widget.AppCompatTextView textView3
            , androidx.appcompat.widget.AppCompatTextView textView4
            , androidx.appcompat.widget.AppCompatTextView textView5
            , androidx.appcompat.widget.AppCompatTextView textView6
            , androidx.appcompat.widget.AppCompatTextView textView7
            ) {
        // DEFAULT_INDEX is a compile-time constant, so using it before its declaration is legal
        // and passes 0.
        super(DEFAULT_INDEX, root, bindingComponent);
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        // list is a nested RecyclerView, so whoever binds this row must give it its own adapter
        // and layout manager before it shows items.
        this.list = list;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.root = root_;
    }

    public abstract void setOutData(OutDataModel outData);

    public static final int DEFAULT_INDEX = 0;

    /**
     * Inflates row_feedbackdetail_outform. Inside a RecyclerView adapter, pass the list as parent
     * with attachToParent false, because the RecyclerView adds item views itself.
     */
    public static RowFeedbackDetailOutFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_feedbackdetail_outform, parent,
                attachToParent, null);
    }
}
