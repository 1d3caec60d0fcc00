/*
 * Binds one activity row. setActivityName and setOutData store their input, set a dirty bit under
 * the lock and request a rebind. executeBindings() later takes and clears those bits, then writes
 * texts and visibilities onto the establishment name, contact group and user name views. The
 * constructor maps 13 views out of the root, passes ten of them to the base class, tags the root
 * with this binding and calls invalidateAll() so the first pass binds every view. mDirtyFlags is
 * the only state shared between the setters, invalidateAll() and the binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.ViewHelpers;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;

public final class ActivityRowBinding2 extends ActivityRowBindingBase {
    /**
     * Maps layout ids to slots 4 to 12 of the array that mapBindings fills; slots 0 to 3 hold the
     * root and the three views whose tags the private constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.constLayout, 4);
        sViewsWithIds.put(R.id.rowTxtEdit, 5);
        sViewsWithIds.put(R.id.rowTxtDelete, 6);
        sViewsWithIds.put(R.id.rowView, 7);
        sViewsWithIds.put(R.id.rowTxtActivityName, 8);
        sViewsWithIds.put(R.id.rowTxtReferenceNO, 9);
        sViewsWithIds.put(R.id.rowTxtDisplay, 10);
        sViewsWithIds.put(R.id.rowTxtCaptureDate, 11);
        sViewsWithIds.put(R.id.rowRltvSyncProgress, 12);
    }

    public ActivityRowBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides which view lands in which field: 1 is the establishment name, 2 the
        // user name, 3 the contact group and 12 the sync progress layout.
        super(bindingComponent, root, (RelativeLayout) bindings[12], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[2]);
        ConstraintLayout constLayout = (ConstraintLayout) bindings[4];
        View rowView = (View) bindings[7];
        ((RelativeLayout) bindings[0]).setTag(null);
        this.rowTxtEstablishmentName.setTag(null);
        this.rowTxtContactGroup.setTag(null);
        this.rowTxtUserName.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the bits to 4, which lies inside both masks 6 and 7 below, so the first pass writes
        // every bound view.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the bits inside the lock means a setter that runs during this pass sets its
            // bit again and gets another pass instead of being dropped.
            this.mDirtyFlags = 0L;
        }

        String activity = this.activityName;
        OutDataModel model = this.outData;
        // holds the contact group visibility first, then the establishment name visibility
        int visibility = View.VISIBLE;
        // holds the contact group name first, then the establishment name
        String text = null;
        String userName;
        int userNameVisibility;
        String groupText;
        int groupVisibility;
        // Bit 1 comes from setActivityName, bit 2 from setOutData and bit 4 from invalidateAll(). Mask 7 is
        // any change; mask 6 is an outData change or a full rebind.
        if ((dirtyFlags & 7L) != 0L) {
            long outDataChanged = dirtyFlags & 6L;
            String establishmentName;
            int establishmentVisibility;
            // With only bit 1 set, the model's establishment and user names are not read and both
            // visibilities stay 0.
            if (outDataChanged != 0L) {
                if (model != null) {
                    establishmentName = model.getEstablishmentName();
                    userName = model.getUserName();
                } else {
                    establishmentName = null;
                    userName = null;
                }
                boolean establishmentEmpty;
                // A null name counts as not empty, so the view stays VISIBLE with null text; only
                // an empty string hides it with 8 (View.GONE).
                if (establishmentName != null) {
                    establishmentEmpty = establishmentName.isEmpty();
                } else {
                    establishmentEmpty = false;
                }
                if (outDataChanged != 0L) {
                    dirtyFlags |= establishmentEmpty ? 256L : 128L;
                }
                boolean userNameEmpty;
                if (userName != null) {
                    userNameEmpty = userName.isEmpty();
                } else {
                    userNameEmpty = false;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= userNameEmpty ? 16L : 8L;
                }
                if (establishmentEmpty) {
                    establishmentVisibility = 8;
                } else {
                    establishmentVisibility = 0;
                }
                // For example "" gives 8 and hides the user name, while "abc" or null gives 0.
                userNameVisibility = userNameEmpty ? 8 : 0;
            } else {
                userNameVisibility = 0;
                establishmentVisibility = 0;
                establishmentName = null;
                userName = null;
            }
            // The group name is read whenever a model is set, even if only the activity name
            // changed, since the contact group text below needs both inputs.
            if (model != null) {
                text = model.getContactGropName();
            }
            groupText = ViewHelpers.concat(activity, text);
            long groupChanged = dirtyFlags & 6L;
            // This mask equals the one at the top of this block, because the bits added above (8,
            // 16, 128, 256) all fall outside 6.
            if (groupChanged != 0L) {
                boolean groupEmpty;
                if (text != null) {
                    groupEmpty = text.isEmpty();
                } else {
                    groupEmpty = false;
                }
                if (groupChanged != 0L) {
                    dirtyFlags |= groupEmpty ? 64L : 32L;
                }
                if (groupEmpty) {
                    visibility = View.GONE;
                }
                // The locals are reused: after the group visibility is saved, text and visibility
                // switch to the establishment name and its visibility for the writes below.
                text = establishmentName;
                groupVisibility = visibility;
                visibility = establishmentVisibility;
            } else {
                // Reached only when bit 1 alone is set; these values are not written, since the
                // view block below needs mask 6.
                text = establishmentName;
                visibility = establishmentVisibility;
                groupVisibility = 0;
            }
        } else {
            groupVisibility = 0;
            userNameVisibility = 0;
            groupText = null;
            userName = null;
        }

        // Only a model change or a full rebind rewrites the establishment name, both visibilities
        // and the user name.
        if ((6L & dirtyFlags) != 0L) {
            BindingAdapters.setTextIfChanged(this.rowTxtEstablishmentName, text);
            this.rowTxtEstablishmentName.setVisibility(visibility);
            this.rowTxtContactGroup.setVisibility(groupVisibility);
            BindingAdapters.setTextIfChanged(this.rowTxtUserName, userName);
            this.rowTxtUserName.setVisibility(userNameVisibility);
        }

        // The contact group text depends on both inputs, so any of the three bits rewrites it.
        if ((dirtyFlags & 7L) != 0L) {
            BindingAdapters.setTextIfChanged(this.rowTxtContactGroup, groupText);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 4 alone already falls inside masks 6 and 7, so dropping
            // pending bits 1 and 2 loses nothing.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final void setActivityName(String activityName) {
        // The value is stored before bit 1 is set, so the next executeBindings() reads it.
        this.activityName = activityName;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setOutData(OutDataModel model) {
        // The model is stored before bit 2 is set, so the next executeBindings() reads it.
        this.outData = model;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyChange();
        this.requestRebind();
    }
}
