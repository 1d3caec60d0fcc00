/*
 * Holds final references to twenty-five views of a profile screen: fourteen row containers, three
 * toggles, three icons and five text views. A concrete subclass passes the views to the
 * constructor, which stores each one unchanged. No variables are observed, so the class is only
 * typed access to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileRowsBinding extends ViewDataBinding {

	/**
	 * The three image views are iconImage, iconFirst and iconSecond; any of them is reached only
	 * through these fields.
	 */
	public final AppCompatImageView iconImage;

	public final ConstraintLayout rowFirst;

	public final ConstraintLayout rowSecond;

	public final ConstraintLayout rowThird;

	public final ConstraintLayout rowFourth;

	public final ConstraintLayout rowFifth;

	/**
	 * Three ToggleButtons share a type, so code that reads their state must pick the field that
	 * matches the layout id.
	 */
	public final ToggleButton toggleFirst;

	public final ToggleButton toggleSecond;

	public final AppCompatTextView titleText;

	public final ConstraintLayout rowSixth;

	public final ConstraintLayout rowSeventh;

	public final ConstraintLayout rowEighth;

	public final ConstraintLayout rowNinth;

	public final ConstraintLayout rowTenth;

	public final ConstraintLayout rowEleventh;

	public final ConstraintLayout rowTwelfth;

	public final ConstraintLayout rowThirteenth;

	public final AppCompatTextView labelFirst;

	public final AppCompatTextView labelSecond;

	public final ConstraintLayout rowFourteenth;

	public final AppCompatImageView iconFirst;

	public final AppCompatImageView iconSecond;

	/**
	 * This field is a plain TextView, not an AppCompat widget, so code that needs AppCompat-only
	 * calls must not assume it.
	 */
	public final TextView hintText;

	public final ToggleButton toggleThird;

	public final AppCompatTextView valueText;

	 /**
	  * Parameters are taken by position. Fourteen ConstraintLayouts and three ToggleButtons share
	  * types, so swapping two of them still compiles but binds the wrong view.
	  */
	 public ProfileRowsBinding(Object component, View root, AppCompatImageView iconImage, ConstraintLayout rowFirst, ConstraintLayout rowSecond, ConstraintLayout rowThird, ConstraintLayout rowFourth, ConstraintLayout rowFifth, ToggleButton toggleFirst, ToggleButton toggleSecond, AppCompatTextView titleText, ConstraintLayout rowSixth, ConstraintLayout rowSeventh, ConstraintLayout rowEighth, ConstraintLayout rowNinth, ConstraintLayout rowTenth, ConstraintLayout rowEleventh, ConstraintLayout rowTwelfth, ConstraintLayout rowThirteenth, AppCompatTextView labelFirst, AppCompatTextView labelSecond, ConstraintLayout rowFourteenth, AppCompatImageView iconFirst, AppCompatImageView iconSecond, TextView hintText, ToggleButton toggleThird, AppCompatTextView valueText) {

		// The zero tells the base class there are no observable fields to track.
		super( 0, root, component);
		this.iconImage = iconImage;

		this.rowFirst = rowFirst;

		this.rowSecond = rowSecond;

		this.rowThird = rowThird;

		this.rowFourth = rowFourth;

		this.rowFifth = rowFifth;

		this.toggleFirst = toggleFirst;

		this.toggleSecond = toggleSecond;

		this.titleText = titleText;

		this.rowSixth = rowSixth;

		this.rowSeventh = rowSeventh;

		this.rowEighth = rowEighth;

		this.rowNinth = rowNinth;

		this.rowTenth = rowTenth;

		this.rowEleventh = rowEleventh;

		this.rowTwelfth = rowTwelfth;

		this.rowThirteenth = rowThirteenth;

		this.labelFirst = labelFirst;

		this.labelSecond = labelSecond;

		this.rowFourteenth = rowFourteenth;

		this.iconFirst = iconFirst;

		this.iconSecond = iconSecond;

		this.hintText = hintText;

		this.toggleThird = toggleThird;

		this.valueText = valueText;
	}
}
