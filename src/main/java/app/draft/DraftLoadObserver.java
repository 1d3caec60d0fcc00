/*
 * Handles the server's draft-list response for a DraftFragment and decides whether drafts come
 * from the server or from the local store. A Fail status hides the loader, but processing
 * continues. A non-empty server result replaces the locally stored drafts through
 * storeServerDrafts and returns. Otherwise the loader is hidden and the fragment either shows its
 * empty state, when draftList is already empty, or reloads draftList from OfflineCaptureStore,
 * clears the adapter's filtered list and binds the reloaded rows. Every path except the
 * server-result one refreshes the activity's draft badge.
 */
package app.draft;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity;
import com.talvatec.data.DataWrapper;
import com.talvatec.data.DraftResponseModel;
import com.talvatec.data.OutDataModel;

import app.database.OfflineCaptureStore;
import app.databinding.SearchableListBinding;
import app.util.AppConstants;
import app.util.LoadingDialogManager;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer for the draft-list response. mode is kept for the creator; the drafts are stored by
 * DraftFragment.storeServerDrafts for the activity of seenClientId.
 */
public final class DraftLoadObserver implements Observer {
    /**
     * Fragment whose draftList, adapter, binding, activity and seenClientId onChanged reads and
     * overwrites.
     */
    public final DraftFragment fragment;
    public final int mode;

    public DraftLoadObserver(DraftFragment draftFragment, int mode) {
        this.fragment = draftFragment;
        this.mode = mode;
    }

    @Override
    public final void onChanged(Object value) {
        // The value is cast to DataWrapper without a check, so any other type throws
        // ClassCastException.
        DataWrapper dataWrapper = (DataWrapper) value;
        DraftFragment draftFragment = this.fragment;
        Intrinsics.checkNotNullParameter(draftFragment, "this$0");
        // Status is compared as text, so a null status becomes "null" and does not match. A Fail
        // only hides the loader; it does not return, and the result is still examined below.
        if (Intrinsics.areEqual(String.valueOf(dataWrapper.getStatus()), "Fail")) {
            CaptureMainActivity captureMainActivity = draftFragment.activity;
            if (captureMainActivity != null) {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                if (loadingDialogManager != null) {
                    loadingDialogManager.dismiss(captureMainActivity);
                }
            }
        }
        // A null data object or a null result list is treated like an empty result and falls
        // through to the local-store path.
        DraftResponseModel data = (DraftResponseModel) dataWrapper.getData();
        Collection result;
        if (data != null) {
            result = data.getResult();
        } else {
            result = null;
        }
        // The size and second emptiness checks repeat this one, so any non-empty server result
        // takes the storeServerDrafts path.
        if (result != null && !result.isEmpty()) {
            DraftResponseModel data2 = (DraftResponseModel) dataWrapper.getData();
            ArrayList<OutDataModel> result1;
            Integer size;
            if (data2 != null && (result1 = data2.getResult()) != null) {
                size = result1.size();
            } else {
                size = null;
            }
            Intrinsics.checkNotNull(size);
            if (size.intValue() > 0) {
                DraftResponseModel data3 = (DraftResponseModel) dataWrapper.getData();
                Collection result2;
                if (data3 != null) {
                    result2 = data3.getResult();
                } else {
                    result2 = null;
                }
                if (result2 != null && !result2.isEmpty()) {
                    SQLiteDatabase sQLiteDatabase = TalvaTecApp.database;
                    // Local drafts are dropped before storeServerDrafts rebuilds them from
                    // dataWrapper. With activeFlag 1 the query is "delete from OfflineCapture
                    // where isDraft=1 and IsDraftMode=0". The loader is not hidden on this path.
                    String query = "delete from OfflineCapture where isDraft=" + AppConstants.activeFlag + " and IsDraftMode=0";
                    if (sQLiteDatabase != null) {
                        sQLiteDatabase.execSQL(query);
                    }
                    draftFragment.storeServerDrafts(dataWrapper, draftFragment.seenClientId);
                }
                return;
            }
        }
        // From here the server supplied no drafts, so the loader is hidden before the local list
        // is shown.
        CaptureMainActivity captureMainActivity3 = draftFragment.activity;
        if (captureMainActivity3 != null) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = new LoadingDialogManager();
            }
            LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
            if (loadingDialogManager != null) {
                loadingDialogManager.dismiss(captureMainActivity3);
            }
        }
        // When draftList already holds nothing, the empty state is shown without consulting the
        // local store at all.
        if (draftFragment.draftList.size() <= 0) {
            SearchableListBinding searchableListBinding = (SearchableListBinding) draftFragment.getBinding();
            searchableListBinding.recyclerView.setVisibility(View.GONE);
            SearchableListBinding searchableListBinding2 = (SearchableListBinding) draftFragment.getBinding();
            searchableListBinding2.thirdText.setVisibility(View.VISIBLE);
            SearchableListBinding searchableListBinding3 = (SearchableListBinding) draftFragment.getBinding();
            searchableListBinding3.searchView.setVisibility(View.GONE);
            CaptureMainActivity captureMainActivity4 = draftFragment.activity;
            if (captureMainActivity4 != null) {
                captureMainActivity4.updateDraftBadge();
            }
            return;
        }
        // draftList is cleared first. It ends up holding the rows loaded with "1" when any exist,
        // and the rows loaded with "2" otherwise.
        draftFragment.draftList.clear();
        // The second argument selects which rows loadCaptureList returns. "1" is tried first, and
        // a null or empty result falls back to "2".
        ArrayList loadCaptureList = OfflineCaptureStore.loadCaptureList(draftFragment.seenClientId, "1");
        if (loadCaptureList != null && !loadCaptureList.isEmpty()) {
            draftFragment.draftList = loadCaptureList;
        } else {
            // A fresh list is assigned rather than reusing the cleared one. A null result from the
            // "2" load leaves it empty.
            draftFragment.draftList = new ArrayList();
            ArrayList loadCaptureList2 = OfflineCaptureStore.loadCaptureList(draftFragment.seenClientId, "2");
            if (loadCaptureList2 != null) {
                draftFragment.draftList.addAll(loadCaptureList2);
            }
        }
        DraftAdapter draftAdapter = draftFragment.adapter;
        if (draftAdapter != null) {
            // The filtered list is emptied and redrawn here, so no stale rows remain on screen
            // even when the reload turns out empty.
            draftAdapter.getMFilterList().clear();
            RecyclerView.Adapter adapter = draftFragment.adapter;
            Intrinsics.checkNotNull(adapter);
            adapter.notifyDataSetChanged();
        }
        // Rechecked after the reload. For example, draftList held 2 rows, but both loads returned
        // nothing, so the empty state is shown.
        if (draftFragment.draftList.size() <= 0) {
            SearchableListBinding searchableListBinding4 = (SearchableListBinding) draftFragment.getBinding();
            searchableListBinding4.recyclerView.setVisibility(View.GONE);
            SearchableListBinding searchableListBinding5 = (SearchableListBinding) draftFragment.getBinding();
            searchableListBinding5.thirdText.setVisibility(View.VISIBLE);
            SearchableListBinding searchableListBinding6 = (SearchableListBinding) draftFragment.getBinding();
            searchableListBinding6.searchView.setVisibility(View.GONE);
            CaptureMainActivity captureMainActivity5 = draftFragment.activity;
            if (captureMainActivity5 != null) {
                captureMainActivity5.updateDraftBadge();
            }
            return;
        }
        // Only a non-empty reloaded list reaches bindDraftList, followed by the badge refresh.
        draftFragment.bindDraftList(draftFragment.draftList);
        CaptureMainActivity captureMainActivity6 = draftFragment.activity;
        if (captureMainActivity6 != null) {
            captureMainActivity6.updateDraftBadge();
        }
    }
}
