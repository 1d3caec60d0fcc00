/*
 * Holds a title, a container and a RecyclerView, plus a detail model that the abstract setDetail
 * delivers. The subclass implements setDetail to store the model and update the views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.RepetitiveDetailModel;

public abstract class RepetitiveDetailBinding extends ViewDataBinding {

	public static final int ZERO;

	public final ConstraintLayout detailsContainer;

	public final RecyclerView detailsList;

	public final AppCompatTextView titleView;

	/**
	 * Holds the model that setDetail was given; it is null until then.
	 */
	public RepetitiveDetailModel detailModel;

	static {
		ZERO = 0;
	}

	 /**
	  * The argument order differs from the field order: the title comes first and the component
	  * comes last.
	  */
	 public RepetitiveDetailBinding(View root, AppCompatTextView titleView, ConstraintLayout detailsContainer, RecyclerView detailsList, Object component) {

		super( 0, root, component);
		this.detailsContainer = detailsContainer;

		this.detailsList = detailsList;

		this.titleView = titleView;
	}
	public abstract void setDetail(RepetitiveDetailModel $detail);

}
