/*
 * Holds an action button, a progress bar and four text views for a subclass to bind. The
 * constructor stores each reference in a final field, and the superclass gets zero observed
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressButtonBinding extends ViewDataBinding {

	public final AppCompatButton actionButton;

	public final ProgressBar progressBar;

	public final AppCompatTextView titleView;

	public final AppCompatTextView subtitleView;

	public final AppCompatTextView messageView;

	public final AppCompatTextView footerView;

	 /**
	  * The four AppCompatTextView parameters are positional, so swapping two of them compiles but
	  * binds the wrong text.
	  */
	 public ProgressButtonBinding(Object component, View root, AppCompatButton actionButton, ProgressBar progressBar, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView messageView, AppCompatTextView footerView) {

		super( 0, root, component);
		this.actionButton = actionButton;

		this.progressBar = progressBar;

		this.titleView = titleView;

		this.subtitleView = subtitleView;

		this.messageView = messageView;

		this.footerView = footerView;
	}
}
