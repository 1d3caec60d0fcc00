/*
 * Reacts to the result of a draft-capture deletion for a DraftFragment. Each call hides the shared
 * loading dialog. When deleteFlag is nonzero, it also removes the capture's rows from three
 * offline tables and drops the entry at position from the adapter's filtered list. It then
 * switches the fragment to its empty-state views if that list is now empty, refreshes the
 * activity's draft badge and redraws the adapter. The observed value is never read; every input
 * comes from the constructor fields.
 */
package app.draft;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity;
import com.talvatec.data.OutDataModel;

import app.databinding.SearchableListBinding;
import app.util.LoadingDialogManager;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class CaptureDeleteObserver implements Observer {
    public final DraftFragment fragment;
    /**
     * Nonzero enables the local deletion and the list removal. Zero only refreshes the views, the
     * badge and the adapter.
     */
    public final int deleteFlag;
    /**
     * Id of the OfflineCapture row, and also the CaptureId key in the detail and
     * contact-assignment tables.
     */
    public final int captureId;
    /**
     * Index into the adapter's filtered list. It is removed only when it is below that list's
     * size.
     */
    public final int position;

    public CaptureDeleteObserver(DraftFragment draftFragment, int deleteFlag, int captureId, int position) {
        this.fragment = draftFragment;
        this.deleteFlag = deleteFlag;
        this.captureId = captureId;
        this.position = position;
    }

    @Override
    public final void onChanged(Object value) {
        ArrayList<OutDataModel> filteredList;
        DraftFragment draftFragment = this.fragment;
        Intrinsics.checkNotNullParameter(draftFragment, "this$0");
        CaptureMainActivity captureMainActivity = draftFragment.activity;
        if (captureMainActivity != null) {
            // The shared LoadingDialogManager.instance is created on first use, so dismiss always
            // has an instance to act on.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = new LoadingDialogManager();
            }
            LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
            if (loadingDialogManager != null) {
                loadingDialogManager.dismiss(captureMainActivity);
            }
        }
        if (this.deleteFlag != 0) {
            SQLiteDatabase sQLiteDatabase = TalvaTecApp.database;
            int id = this.captureId;
            if (sQLiteDatabase != null) {
                // The three deletes run in order: the capture row, its detail rows, then its
                // contact assignments, all keyed by the same id. With a null database none of them
                // run, but the list entry is still removed below.
                sQLiteDatabase.execSQL("delete from OfflineCapture where Id=" + id);
            }
            if (sQLiteDatabase != null) {
                sQLiteDatabase.execSQL("delete from OfflineCaptureDetails where CaptureId=" + id);
            }
            if (sQLiteDatabase != null) {
                sQLiteDatabase.execSQL("delete from OfflineAssignContactDetails where CaptureId=" + id);
            }
            DraftAdapter draftAdapter = draftFragment.adapter;
            // If the adapter or its filtered list is null, size stays null and the checkNotNull
            // below throws.
            Integer size = (draftAdapter == null || (filteredList = draftAdapter.getMFilterList()) == null) ? null : Integer.valueOf(filteredList.size());
            Intrinsics.checkNotNull(size);
            // With 3 items in the list, position 2 is removed, while position 3 leaves the list
            // unchanged.
            if (size.intValue() > this.position) {
                DraftAdapter draftAdapter2 = draftFragment.adapter;
                if (draftAdapter2 != null) {
                    ArrayList<OutDataModel> arrayList = draftAdapter2.getMFilterList();
                    if (arrayList != null) {
                        arrayList.remove(this.position);
                    }
                }
            }
        }
        DraftAdapter draftAdapter3 = draftFragment.adapter;
        // Counted again after any removal, so the empty-state check sees the list as it now
        // stands. Adapter and filtered list must exist here even when deleteFlag is 0.
        Integer remaining = (draftAdapter3 == null || (filteredList = draftAdapter3.getMFilterList()) == null) ? null : Integer.valueOf(filteredList.size());
        Intrinsics.checkNotNull(remaining);
        if (remaining.intValue() <= 0) {
            // For an empty list, the recycler and the search box are hidden and thirdText is shown
            // in their place.
            SearchableListBinding searchableListBinding = (SearchableListBinding) draftFragment.getBinding();
            searchableListBinding.recyclerView.setVisibility(View.GONE);
            SearchableListBinding searchableListBinding2 = (SearchableListBinding) draftFragment.getBinding();
            searchableListBinding2.thirdText.setVisibility(View.VISIBLE);
            SearchableListBinding searchableListBinding3 = (SearchableListBinding) draftFragment.getBinding();
            searchableListBinding3.searchView.setVisibility(View.GONE);
        }
        CaptureMainActivity captureMainActivity2 = draftFragment.activity;
        if (captureMainActivity2 != null) {
            captureMainActivity2.updateDraftBadge();
        }
        RecyclerView.Adapter adapter = draftFragment.adapter;
        Intrinsics.checkNotNull(adapter);
        // The adapter must be non-null. The full redraw covers both the removal and the unchanged
        // case.
        adapter.notifyDataSetChanged();
    }
}
