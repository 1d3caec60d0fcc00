/*
 * Binds a ModelMobiList to a list row: the capture date and the gettPi value go to two text views,
 * and the model itself is handed to MagnitudeModelsKt helpers that set an icon image and a badge
 * background. setModel ORs in bit 0x01 and invalidateAll sets 0x02. executeBindings consumes the
 * mask under the lock and refreshes all four targets whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.ModelMobiList;
import com.talvatec.mia.R;

public final class MobiListItemBinding2 extends MobiListItemBinding {

    /**
     * Ids 5 to 11 map views without bound expressions. Slots 1 to 4 hold the bound views whose
     * tags the constructor clears.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.mobilist_txt_ReferenceNO, 5);
        viewIds.put(R.id.mobilist_txt_Count, 6);
        viewIds.put(R.id.mobi_View, 7);
        viewIds.put(R.id.mobi_constrain2, 8);
        viewIds.put(R.id.mobilist_imgInOut, 9);
        viewIds.put(R.id.tv_mobi_username, 10);
        viewIds.put(R.id.tv_mobi_detail, 11);
    }

    public long dirtyFlags = -1L;

    public MobiListItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, viewIds));
    }

    private MobiListItemBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view,
                (AppCompatImageView) objects[4],
                (AppCompatTextView) objects[3],
                (ConstraintLayout) objects[0],
                (AppCompatImageView) objects[1],
                (AppCompatTextView) objects[6],
                (AppCompatTextView) objects[5],
                (AppCompatTextView) objects[11],
                (AppCompatTextView) objects[2],
                (AppCompatTextView) objects[10]);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.badgeView.setTag(null);
        this.statusView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once into a local so that the pass works on one model, even if setModel runs
        // concurrently.
        ModelMobiList model = this.model;
        String dataVal1 = null;
        String dataVal2 = null;

        long dataFlag0 = dirtyFlags & 0x03L;
        // The getters run only for a non-null model. Otherwise both texts stay null, and the two
        // text views are set to null.
        if ((dataFlag0 != 0) && (model != null)
        ) {
            dataVal1 = model.getCaptureDate();
            dataVal2 = model.gettPi();
        }

        // Example: setModel on a fresh row gives 0x01, and a full invalidation gives 0x02. Both
        // match the 0x03 mask, so any pending change redraws every bound view.
        if ((dataFlag0 != 0)
        ) {
            // The model is passed even when it is null, so these helpers receive null after
            // setModel(null).
            MagnitudeModelsKt.smileyImage(this.iconView, model);
            BindingAdapters.setTextIfChanged(this.titleView, dataVal1);
            MagnitudeModelsKt.setInOutFormMoreButtonBackGround(this.badgeView, model);
            BindingAdapters.setTextIfChanged(this.statusView, dataVal2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x02L;
        }
        requestRebind();
    }

    @Override
    public final void setModel(ModelMobiList model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x01L;
        }
        notifyChange();
        requestRebind();
    }

}
