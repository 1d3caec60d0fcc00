/*
 * Reacts only when an activity row's box becomes checked while the adapter's multiSelect is on. In
 * that case it unchecks and redraws the previously selected item, records this row as selected,
 * and marks the model checked. Unchecking, or checking with multiSelect off, changes nothing.
 */
package app.notificationlist;

import android.widget.CompoundButton;

import com.talvatec.data.ActivityModel;

import kotlin.jvm.internal.Intrinsics;

	public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		public final ActivityAdapter adapter;
		public final int position;
		public final ActivityModel model;

		public CheckedChangeListener(ActivityAdapter activityAdapter, int i, ActivityModel activityModel) {
			this.adapter = activityAdapter;
			this.position = i;
			this.model = activityModel;
		}

		@Override
		public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
			ActivityAdapter this$0 = this.adapter;

			final int finalI = this.position;

			ActivityModel mList = this.model;

			Intrinsics.checkNotNullParameter(this$0, "this$0");
			Intrinsics.checkNotNullParameter(mList, "$mList");
			if (z) {
				if (this$0.multiSelect) {
					// A negative selectedPosition, such as -1, skips the clearing, so no earlier
					// item is touched.
					int i = this$0.selectedPosition;
					if (i >= 0) {
						this$0.items.get(i).setChecked(false);
						this$0.notifyItemChanged(this$0.selectedPosition);
					}

					this$0.selectedPosition = finalI;
					mList.setChecked(z);
				}
			}
		}
	}
