package app.feedback.handlers;

import android.content.Intent;
import android.os.Build;

import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.talvatec.mia.R;

import app.util.AppConstants;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles taps on a marker's info window on the feedback map. fragment is cast to FeedbackFragment
 * and outputObjects to ArrayList on every click, so both must have those types.
 */
public final class FeedbackMarkerClickListener implements GoogleMap.OnInfoWindowClickListener,
        com.otaliastudios.cameraview.FileCallback {
    public final Object fragment;
    public final Object outputObjects;

    public FeedbackMarkerClickListener(Object obj, Object obj2) {
        this.fragment = obj;
        this.outputObjects = obj2;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener
    public final void onInfoWindowClick(Marker it) {
        FeedbackFragment this$0 = (FeedbackFragment) this.fragment;
        ArrayList outputObjects = (ArrayList) this.outputObjects;
        int i = FeedbackFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        it.hideInfoWindow();
        // the marker's z-index holds the row position in the list
        int iIntValue = (int) it.getZIndex();
        Intent intent = new Intent(this$0.getActivity(), (Class<?>) FeedbackDetailActivity.class);
        // The z-index is cut to an int and used directly as a list index. A value outside the
        // list's range throws IndexOutOfBoundsException.
        intent.putExtra(AppConstants.EXTRA_REPORT_JSON, new Gson().toJson(outputObjects.get(iIntValue)));
        // The same position is sent under two keys, EXTRA_POSITION and EXTRA_INDEX.
        intent.putExtra(AppConstants.EXTRA_POSITION, iIntValue);
        intent.putExtra(AppConstants.EXTRA_INDEX, iIntValue);
        this$0.getActionLauncher().launch(intent);
        int i2 = Build.VERSION.SDK_INT;
        int i3 = R.anim.push_in_from_left;
        int i4 = R.anim.push_out_to_right;
        // API 34 and later use overrideActivityTransition with type 0, the open transition. Older
        // versions fall back to overridePendingTransition.
        if (i2 >= 34) {
            this$0.requireActivity().overrideActivityTransition(0, i3, i4);
        } else {
            this$0.requireActivity().overridePendingTransition(i3, i4);
        }
    }

    /**
     * Camera screen: fragment is the file the picture is written to and outputObjects the
     * CameraActivity. The written picture becomes the camera attachment (AppConstants.picturePath)
     * and is returned to the caller as its path, as the video is, with the request id it was
     * started with; a failed write closes the screen without a result.
     */
    @Override // com.otaliastudios.cameraview.FileCallback
    public final void onFileReady(java.io.File result) {
        com.app.magnitudegoldkotlin.utils.CameraActivity activity =
                (com.app.magnitudegoldkotlin.utils.CameraActivity) this.outputObjects;
        if (result == null) {
            activity.finish();
            return;
        }
        AppConstants.picturePath = result.getAbsolutePath();
        Intent intent = new Intent();
        intent.setData(android.net.Uri.parse(result.getAbsolutePath()));
        intent.putExtra(AppConstants.REQUEST_ID, activity.getIntent().getIntExtra(AppConstants.REQUEST_ID,
                com.app.magnitudegoldkotlin.utils.CameraActivity.DEFAULT_CODE));
        activity.setResult(android.app.Activity.RESULT_OK, intent);
        activity.finish();
    }
}
