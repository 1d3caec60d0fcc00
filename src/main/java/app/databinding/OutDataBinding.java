/*
 * Typed references for a layout with seven image views, a list and seven text views, plus the
 * model it displays. The constructor only stores each view in its field, in parameter order, and
 * passes 0 to the base class because there is no included binding. Because setOutData is abstract,
 * a layout-specific subclass decides how the model reaches these views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.OutDataModel;

public abstract class OutDataBinding extends ViewDataBinding {

    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView thirdImage;
    public final AppCompatImageView fourthImage;
    public final AppCompatImageView fifthImage;
    public final AppCompatImageView sixthImage;
    public final AppCompatImageView seventhImage;
    public final RecyclerView recyclerList;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView noteText;
    public final AppCompatTextView footerText;
    public final AppCompatTextView actionText;

    /**
     * Null until assigned from outside this class; the constructor does not touch it.
     */
    public OutDataModel mOutData;

    /**
     * Fifteen views arrive as positional parameters of repeating types, so swapping two arguments
     * of the same type still compiles but stores the wrong view in a field.
     */
    public OutDataBinding(Object bindingComponent, View root,
                          AppCompatImageView firstImage, AppCompatImageView secondImage, AppCompatImageView thirdImage, AppCompatImageView fourthImage, AppCompatImageView fifthImage, AppCompatImageView sixthImage, AppCompatImageView seventhImage,
                          RecyclerView recyclerList, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView valueText, AppCompatTextView detailText, AppCompatTextView noteText, AppCompatTextView footerText, AppCompatTextView actionText) {

        super(0, root, bindingComponent);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.seventhImage = seventhImage;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.footerText = footerText;
        this.actionText = actionText;
    }

    public abstract void setOutData(OutDataModel outData);

    public static final int DEFAULT_INDEX = 0;
}
