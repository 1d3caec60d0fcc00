/*
 * Holds direct references to the views of one activity row: two images, five text views and the
 * row's constraint layout. A concrete subclass builds the row, passes each view into the
 * constructor and implements setActivity, the only declared way to supply the row's model.
 */
package app.databinding;

public abstract class ActivityItemBinding3 extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final androidx.appcompat.widget.AppCompatImageView actionImage;
    public final androidx.appcompat.widget.AppCompatTextView detailText;
    public final androidx.appcompat.widget.AppCompatTextView footerText;
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    /**
     * Public model slot that subclass binding code reads and writes.
     */
    public com.talvatec.data.ActivityModel mActivity;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments are positional, and their order differs from the field order, so a subclass must
     * pass the views exactly as listed here, with layout third and title last.
     */
    public ActivityItemBinding3(Object _bindingComponent, android.view.View _root
        , androidx.appcompat.widget.AppCompatImageView actionImage
        , androidx.appcompat.widget.AppCompatTextView detailText
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , androidx.appcompat.widget.AppCompatTextView footerText
        , androidx.appcompat.widget.AppCompatTextView statusText
        , androidx.appcompat.widget.AppCompatImageView iconImage
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView titleText
        ) {
        // Zero tells the binding base class that this layout watches no observable local fields.
        super(_bindingComponent, _root, 0);
        this.actionImage = actionImage;
        this.detailText = detailText;
        this.layout = layout;
        this.footerText = footerText;
        this.statusText = statusText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
    public abstract void setActivity(com.talvatec.data.ActivityModel Activity);
}
