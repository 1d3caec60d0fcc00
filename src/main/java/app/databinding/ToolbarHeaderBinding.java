/*
 * Declares a screen with an included common toolbar above title, subtitle and message text views,
 * with no bindable variables.
 */
package app.databinding;

public abstract class ToolbarHeaderBinding extends androidx.databinding.ViewDataBinding {

    public final CommonToolbarBinding toolbar;
    public final androidx.appcompat.widget.AppCompatTextView messageText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    public ToolbarHeaderBinding(Object _bindingComponent, android.view.View _root
        , CommonToolbarBinding toolbar
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView messageText
        ) {
        // One observable local field slot is reserved here, while the sibling bindings that have
        // no included layout pass zero.
        super(_bindingComponent, _root, 1);
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
    }
}
