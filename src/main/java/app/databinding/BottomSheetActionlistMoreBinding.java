/*
 * Binds the bottom-sheet action-list layout, which has no binding variables and no expressions.
 * The public constructor asks mapBindings to fill 25 slots from the view tree using the id-to-slot
 * table. The private constructor casts each slot to its view type and keeps the status-history,
 * reply and cancel texts as fields. Since nothing is bound, executeBindings only clears the dirty
 * flag, and hasPendingBindings reports on that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

public final class BottomSheetActionlistMoreBinding extends ContainerBinding {

	/**
	 * Gives each view id its slot in the array mapBindings returns. Slot 0 is not in the table; it
	 * holds the root, which goes to the superclass as a ConstraintLayout.
	 */
	public static final SparseIntArray viewIds;
	/**
	 * Starts with every bit set so the binding reports pending work from the moment it exists; the
	 * constructor's invalidateAll then narrows it to 0x1.
	 */
	public long mDirtyFlags = -1L;
	// The action list's options: status history, reply and cancel.
	public final AppCompatTextView txtStatusHistory;
	public final AppCompatTextView txtReply;
	public final AppCompatTextView txtCancel;
	static {
		viewIds = new SparseIntArray();
		viewIds.put( R.id.firstRow, 1);
		viewIds.put( R.id.bottomsheet_snapshot, 2);
		viewIds.put( R.id.bottomsheet_map, 3);
		viewIds.put( R.id.bottomsheet_transfer, 4);
		viewIds.put( R.id.bottomsheet_copy, 5);
		viewIds.put( R.id.bottomsheet_delete, 6);
		viewIds.put( R.id.dividerView1, 7);
		viewIds.put( R.id.row2, 8);
		viewIds.put( R.id.bottomsheet_mobilink, 9);
		viewIds.put( R.id.bottomsheet_edit, 10);
		viewIds.put( R.id.bottomsheet_resend, 11);
		viewIds.put( R.id.bottomsheet_flag, 12);
		viewIds.put( R.id.bottomsheet_recursion, 13);
		viewIds.put( R.id.bottomsheet_remove_statistics, 14);
		viewIds.put( R.id.dividerView2, 15);
		viewIds.put( R.id.row3, 16);
		viewIds.put( R.id.bottomsheet_edit_history, 17);
		viewIds.put( R.id.bottomsheet_history, 18);
		viewIds.put( R.id.bottomsheet_readHistory, 19);
		viewIds.put( R.id.bottomsheet_email_history, 20);
		viewIds.put( R.id.bottomsheet_btnCancel, 21);
		viewIds.put( R.id.txtStatusHistory, 22);
		viewIds.put( R.id.txtReply, 23);
		viewIds.put( R.id.txtCancel, 24);
	}


	public BottomSheetActionlistMoreBinding(DataBindingComponent bindingComponent, View root) {
		// The 25 slots are slot 0 plus the 24 ids. Any id added to viewIds needs a slot index
		// below this count.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, viewIds));
	}

	private BottomSheetActionlistMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (ConstraintLayout) bindings[0]);
		// Each cast throws ClassCastException if the inflated layout holds another view type in
		// that slot. Of the mapped views, only the three option texts are kept as fields.
		AppCompatButton bottomsheetBtnCancel = (AppCompatButton) bindings[21];
		this.txtStatusHistory = (AppCompatTextView) bindings[22];
		this.txtReply = (AppCompatTextView) bindings[23];
		this.txtCancel = (AppCompatTextView) bindings[24];

		AppCompatTextView bottomsheetCopy = (AppCompatTextView) bindings[5];

		AppCompatTextView bottomsheetDelete = (AppCompatTextView) bindings[6];

		AppCompatTextView bottomsheetEdit = (AppCompatTextView) bindings[10];

		AppCompatTextView bottomsheetEditHistory = (AppCompatTextView) bindings[17];

		AppCompatTextView bottomsheetEmailHistory = (AppCompatTextView) bindings[20];

		AppCompatTextView bottomsheetFlag = (AppCompatTextView) bindings[12];

		AppCompatTextView bottomsheetHistory = (AppCompatTextView) bindings[18];

		AppCompatTextView bottomsheetMap = (AppCompatTextView) bindings[3];

		AppCompatTextView bottomsheetMobilink = (AppCompatTextView) bindings[9];

		AppCompatTextView bottomsheetReadhistory = (AppCompatTextView) bindings[19];

		AppCompatTextView bottomsheetRecursion = (AppCompatTextView) bindings[13];

		AppCompatTextView bottomsheetRemoveStatistics = (AppCompatTextView) bindings[14];

		AppCompatTextView bottomsheetResend = (AppCompatTextView) bindings[11];

		AppCompatTextView bottomsheetSnapshot = (AppCompatTextView) bindings[2];

		AppCompatTextView bottomsheetTransfer = (AppCompatTextView) bindings[4];

		View dividerView1 = (View) bindings[7];

		View dividerView2 = (View) bindings[15];

		ConstraintLayout firstRow = (ConstraintLayout) bindings[1];

		ConstraintLayout row2 = (ConstraintLayout) bindings[8];

		ConstraintLayout row3 = (ConstraintLayout) bindings[16];

		// mapBindings has finished with the views, so the root layout's tag is cleared.
		this.layoutRoot.setTag(null);

		// Registering under R.id.dataBinding lets DataBindingUtil.getBinding(root) return this
		// binding for the root view.
		root.setTag(R.id.dataBinding, this);

		invalidateAll();
	}

	@Override
	public final boolean hasPendingBindings() {
		// The same lock guards every read and write of mDirtyFlags in this class.
		synchronized(this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// 0x1 is the only bit this class sets; requestRebind schedules executeBindings, which
			// clears it again.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	 public final void executeBindings() {
		synchronized(this) {
			// With no variables to bind, a binding pass only clears the flag, so
			// hasPendingBindings turns false after the first pass.
			mDirtyFlags = 0;
		}
	}
}
