/*
 * Binds a dialog layout made of a root ConstraintLayout, an included header layout and four more
 * views. The constructor maps the inflated tree into a six-slot array, hands the root and header
 * to the superclass, links the header back to this binding and tags the root. A 64-bit dirty mask
 * tracks pending work: invalidateAll sets it, hasPendingBindings reads it, and executeBindings
 * clears it. Each of these three steps also covers the header binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

public final class DialogGroupBinding extends DualSlotBinding {

	/**
	 * Six-slot table: the common_dialog_header include sits inside the view at slot 0, and its
	 * binding fills slot 1.
	 */
	public static final ViewDataBinding.IncludedLayouts headerInclude;
	/**
	 * Maps view ids to slots 2 to 5 of the array that the constructor casts from.
	 */
	public static final SparseIntArray viewIds;
	/**
	 * Starts with every bit set, so a new binding counts as pending until executeBindings clears
	 * it.
	 */
	public long mDirtyFlags = -1L;
	static {
		headerInclude = new ViewDataBinding.IncludedLayouts( 6);
		headerInclude.setIncludes(0, new String[]{ "common_dialog_header"}, new int[]{ 1 }, new int[]{ R.layout.common_dialog_header });
		viewIds = new SparseIntArray();
		viewIds.put( R.id.dialogdelaytime_linear, 2);
		viewIds.put( R.id.group_recyclerview, 3);
		viewIds.put( R.id.dialoggroupfields_btnAttach, 4);
		viewIds.put( R.id.dialogGroup_btnSubmit, 5);
	}


	public DialogGroupBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, headerInclude, viewIds));
	}

	private DialogGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0 is the root layout and slot 1 is the header binding built from the include table.
		super(bindingComponent, root, (ConstraintLayout) bindings[0], (HeaderBinding) bindings[1]);
		AppCompatButton dialogGroupBtnSubmit = (AppCompatButton) bindings[5];

		ConstraintLayout dialoggroupdelaytimeLinear = (ConstraintLayout) bindings[2];

		AppCompatButton dialoggroupfieldsBtnAttach = (AppCompatButton) bindings[4];

		RecyclerView groupRecyclerview = (RecyclerView) bindings[3];

		// links the included header back to this binding
		ViewDataBinding headerBinding = (HeaderBinding) this.secondView;
		if (headerBinding != null) {
			// With this link, a rebind the header requests is routed through this binding.
			headerBinding.mContainingBinding = this;
		}

		((ConstraintLayout) this.firstView).setTag(null);

		// The tag lets the binding be found again later from its root view.
		root.setTag(R.id.dataBinding, this);

		invalidateAll();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the header alone is enough to report the dialog as pending.
		if (((HeaderBinding) secondView).hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x2L;
		}

		((HeaderBinding) secondView).invalidateAll();

		requestRebind();
	}

	@Override
	 public final void executeBindings() {
		synchronized(this) {
			// The mask is cleared under the lock before the header runs, so an invalidation that
			// arrives during the header pass leaves a fresh bit.
			mDirtyFlags = 0;
		}

		// runs the included header's bindings as well
		executeBindingsOn((HeaderBinding) this.secondView);
	}

}
