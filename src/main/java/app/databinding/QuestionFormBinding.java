/*
 * Typed references for a question form layout made of several parts. These are an included
 * image-icon header binding, a title and subtitle, an answer input with a clear icon, an options
 * list, a footer area, and a set of action, hint, counter and label texts. Two layout variables
 * sit beside the views, the question model and a Boolean expanded flag, and each has an abstract
 * setter for a layout-specific subclass to implement. The static inflate method creates the
 * binding from the ct_4 layout through the data-binding runtime.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionFormBinding extends ViewDataBinding {

    public final ImageIconBinding header;
    public final AppCompatTextView titleText;
    public final ConstraintLayout containerTop;
    public final AppCompatTextView subtitleText;
    public final AppCompatEditText answerInput;
    public final AppCompatImageView clearIcon;
    public final ConstraintLayout answerContainer;
    public final LinearLayout optionsList;
    public final AppCompatTextView optionLabel;
    public final AppCompatImageView optionIcon;
    public final ConstraintLayout optionContainer;
    public final ConstraintLayout footerContainer;
    public final AppCompatTextView hintText;
    public final AppCompatTextView helperText;
    public final AppCompatTextView counterText;
    public final AppCompatTextView actionLeft;
    public final AppCompatTextView actionRight;
    public final AppCompatTextView actionCenter;
    public final AppCompatTextView footerText;
    public final AppCompatTextView badgeText;
    public final AppCompatTextView labelText;

    /**
     * Null until assigned from outside this class.
     */
    public QuestionModel mQuestion;

    /**
     * Boxed Boolean, so besides true and false it can be null, which is its value until something
     * assigns it.
     */
    public Boolean mExpanded;

    /**
     * Twenty views and the header binding arrive positionally and many share a type, so reordering
     * arguments of the same type still compiles but stores the wrong view in a field.
     */
    public QuestionFormBinding(Object bindingComponent, View root,
                               ImageIconBinding header, AppCompatTextView titleText, ConstraintLayout containerTop, AppCompatTextView subtitleText, AppCompatEditText answerInput, AppCompatImageView clearIcon, ConstraintLayout answerContainer,
                               LinearLayout optionsList, AppCompatTextView optionLabel, AppCompatImageView optionIcon, ConstraintLayout optionContainer, ConstraintLayout footerContainer, AppCompatTextView hintText, AppCompatTextView helperText, AppCompatTextView counterText, AppCompatTextView actionLeft, AppCompatTextView actionRight, AppCompatTextView actionCenter, AppCompatTextView footerText, AppCompatTextView badgeText, AppCompatTextView labelText) {

        // Passes 1, matching the single included binding, header.
        super(1, root, bindingComponent);
        this.header = header;
        this.titleText = titleText;
        this.containerTop = containerTop;
        this.subtitleText = subtitleText;
        this.answerInput = answerInput;
        this.clearIcon = clearIcon;
        this.answerContainer = answerContainer;
        this.optionsList = optionsList;
        this.optionLabel = optionLabel;
        this.optionIcon = optionIcon;
        this.optionContainer = optionContainer;
        this.footerContainer = footerContainer;
        this.hintText = hintText;
        this.helperText = helperText;
        this.counterText = counterText;
        this.actionLeft = actionLeft;
        this.actionRight = actionRight;
        this.actionCenter = actionCenter;
        this.footerText = footerText;
        this.badgeText = badgeText;
        this.labelText = labelText;
    }

    public abstract void setQuestion(QuestionModel question);

    public abstract void setExpanded(Boolean expanded);

    /**
     * Passing the parent lets its layout params apply to the form's root; attachToParent decides
     * whether the form is also added to it.
     */
    public static QuestionFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_4, parent,
                attachToParent, null);
    }
}
