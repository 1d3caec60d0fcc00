/*
 * Binds the seen-client screen, which has no bound variables. The constructor asks mapBindings for
 * 24 slots, using viewIds to place views found by id. It then casts sixteen of them to their
 * widget types and passes them to BaseContentBinding in the order that constructor expects.
 * Afterwards it clears the header's tag, registers itself on the root and schedules a first pass.
 * That pass, like every later one, only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class SeenClientBinding extends BaseContentBinding {
    public static final SparseIntArray viewIds;

    public long dirtyFlags = -1;

    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the
        // root, so ids start at 1, and 24 slots cover the top index, 23.
        viewIds = new SparseIntArray();
        viewIds.put(com.talvatec.mia.R.id.expandable_layout_0, 1);
        viewIds.put(com.talvatec.mia.R.id.topScroll, 2);
        viewIds.put(com.talvatec.mia.R.id.container3, 3);
        viewIds.put(com.talvatec.mia.R.id.card_contact_info, 4);
        viewIds.put(com.talvatec.mia.R.id.contactNestedScroll, 5);
        viewIds.put(com.talvatec.mia.R.id.constLayContactInfo, 6);
        viewIds.put(com.talvatec.mia.R.id.conLayContactHeader, 7);
        viewIds.put(com.talvatec.mia.R.id.seenclient_txtContactInfo, 8);
        viewIds.put(com.talvatec.mia.R.id.seenclient_imgAddContact, 9);
        viewIds.put(com.talvatec.mia.R.id.seenclient_imgAddMoreContact, 10);
        viewIds.put(com.talvatec.mia.R.id.seenclient_imgChangeEstablishment, 11);
        viewIds.put(com.talvatec.mia.R.id.contactInfo_recyclerview, 12);
        viewIds.put(com.talvatec.mia.R.id.seenclient_txtPreviousform, 13);
        viewIds.put(com.talvatec.mia.R.id.container2, 14);
        viewIds.put(com.talvatec.mia.R.id.conLayCaptureHeader, 15);
        viewIds.put(com.talvatec.mia.R.id.capturenew_header, 16);
        viewIds.put(com.talvatec.mia.R.id.seenclient_txtIntroMessage, 17);
        viewIds.put(com.talvatec.mia.R.id.seenClient_recyclerview, 18);
        viewIds.put(com.talvatec.mia.R.id.expandable_layout_1, 19);
        viewIds.put(com.talvatec.mia.R.id.linear_seenClient_buttons, 20);
        viewIds.put(com.talvatec.mia.R.id.seenclient_btndraft, 21);
        viewIds.put(com.talvatec.mia.R.id.seenclient_btnSubmitNotify, 22);
        viewIds.put(com.talvatec.mia.R.id.seenclient_btnSubmitnotNotify, 23);
    }

    public SeenClientBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewIds));
    }

    /**
     * Worked example: seenclient_btndraft is mapped to 21, so os[21] is cast to AppCompatButton
     * and passed as the ninth view argument, after the submit buttons at 22 and 23. A cast to the
     * wrong type fails with a ClassCastException at construction. Changing a view's class in the
     * layout therefore means changing its cast here.
     */
    private SeenClientBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, (AppCompatTextView) os[16], (RecyclerView) os[12], (NestedScrollView) os[5],
                (RelativeLayout) os[0], (ExpandableLayout) os[19], (RecyclerView) os[18], (AppCompatButton) os[22],
                (AppCompatButton) os[23], (AppCompatButton) os[21], (AppCompatImageView) os[9],
                (AppCompatImageView) os[10], (AppCompatImageView) os[11], (AppCompatTextView) os[8], (WebView) os[17],
                (AppCompatTextView) os[13], (NestedScrollView) os[2]);
        // headerLayout is inherited, so its tag can only be cleared after the super call has run.
        headerLayout.setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The single bit makes hasPendingBindings report true until executeBindings next
                // runs.
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
