/*
 * Binds a pager screen: a seven-slot array holds the root, an empty-state text, a ViewPager, two
 * arrow buttons, a TabLayout and a button. The superclass stores these views. The dirty mask only
 * records that a rebind is due, because executeBindings has no expressions to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talvatec.mia.R;

public final class PagerIndicatorBinding extends TabsBinding {

	/**
	 * Fills slots 1 to 6; slot 0 is the root.
	 */
	public static final SparseIntArray viewIds;
	public long mDirtyFlags = -1L;
	static {
		viewIds = new SparseIntArray();
		viewIds.put( R.id.tvNoRecordFound, 1);
		viewIds.put( R.id.viewpager, 2);
		viewIds.put( R.id.ivNext, 3);
		viewIds.put( R.id.ivPre, 4);
		viewIds.put( R.id.indicatorTblayout, 5);
		viewIds.put( R.id.btnNext, 6);
	}


	public PagerIndicatorBinding(DataBindingComponent bindingComponent, View root) {
		// Passes a null include table because this layout has no included layouts.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
	}

	private PagerIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The order of the arguments follows the superclass signature, not the slot numbers: 6, 5,
		// 3, 4, 0, 1, 2.
		super(bindingComponent, root, (AppCompatButton) bindings[6], (TabLayout) bindings[5], (AppCompatImageButton) bindings[3], (AppCompatImageButton) bindings[4], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1], (ViewPager) bindings[2]);
		this.layoutBottom.setTag(null);
		root.setTag(R.id.dataBinding, this);

		invalidateAll();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// A single bit is enough to mark the whole layout for rebinding.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	 public final void executeBindings() {
		synchronized(this) {
			// Clearing the mask is the whole pass, since nothing is bound to data here.
			mDirtyFlags = 0;
		}
	}

}
