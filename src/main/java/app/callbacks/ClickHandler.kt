/*
 * Runs one of nine click actions chosen by an integer case id fixed at construction, casting the
 * stored target to the type that case expects. A target of the wrong type throws
 * ClassCastException only when the click happens, not when the handler is built. Cases cover a
 * list row, the capture screen, contact creation, draft selection, two search boxes, a bottom
 * sheet and the camera. An id outside 0 to 8 makes a click do nothing, since the when has no else
 * branch.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.Toast
import app.capture.CaptureFragment
import app.contact.ContactListFragment
import app.databinding.CameraBinding
import app.databinding.MainBinding
import app.databinding.SearchListBinding
import app.databinding.SearchableListBinding
import app.draft.DraftFragment
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.app.magnitudegoldkotlin.ui.seenclient.MultiSelectionActivity
import com.app.magnitudegoldkotlin.utils.CameraActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvatec.mia.R
import com.otaliastudios.cameraview.controls.Mode
import java.io.File

/**
 * Shared click listener: [caseId] selects which action is run on [target].
 */
class ClickHandler : View.OnClickListener
{
    // Chooses the branch in onClick; it must pair with a target of the matching type.
    val caseId : Int;
    // Untyped so one class can serve many screens; each branch casts it to the type it needs.
    val target: Any;

    constructor(caseId : Int, target : Any)
    {
        this.caseId = caseId;
        this.target = target;
    }
    override fun onClick(v:View):Unit
    {
        when(caseId){
            // Forwards the click to the row's seventhImage view, so that view's own listener does
            // the work.
            0 -> { val vh = target as OutFormAdapter.RowViewHolder; vh.binding.seventhImage.performClick(); }
        1 -> {
            val This = target as CaptureMainActivity;
            // Saved before the branch, so it is stored whether the screen refreshes or closes.
            AppUtils.savePreference(This, AppConstants.PREF_CAPTURE_SHOWN, true);
            // Only an enabled check plus a CaptureFragment that is not in edit mode refreshes;
            // every other combination finishes the activity.
            if (AppConstants.CAPTURE_CHECK_ENABLED && This.currentFragment is CaptureFragment) {
                if (!(This.currentFragment as CaptureFragment).isEdit) {
                    (This.currentFragment as CaptureFragment).refreshSeenClient();
                }
                else AppUtils.finishWithSlideOut(This);
            }
            else AppUtils.finishWithSlideOut(This);
        }
            2 -> {
                val This = target as ContactListFragment;
                val b = This.binding;
                (b as MainBinding).fabMenu.collapse();
                // The fab menu is collapsed first, so it closes even when no network is available
                // and only the error dialog is shown.
                if (AppUtils.isNetworkAvailable(This.mContext)) {
                    val intent = Intent(
                        This.mContext,
                        AddContactActivity::class.java
                    )
                    intent.putExtra(AppConstants.EXTRA_SELECTED_ID, This.selectedId)
                    intent.putExtra(AppConstants.EXTRA_ESTABLISH_ID, This.establishId)
                    intent.putExtra(AppConstants.EXTRA_OPENED_FROM_SEEN, true)
                    // Launching through the fragment's launcher sends the result back to the
                    // callback that the fragment registered.
                    This.activityResultLauncher.launch(intent)
                } else {
                    AppUtils.showMessageOnUi(
                        AppConstants.DIALOG_ERROR, This.mContext as Activity, null,
                        This.resources.getString(R.string.app_name), This.resources.getString(R.string.msg_valid_crate_contact), false
                    );
                }
            }
            3 -> {
                val This = target as DraftFragment;
                // Reads the checkbox after the click has toggled it, so the new state is applied
                // to every item.
                This.selectAll((This.binding as SearchableListBinding).checkBox.isChecked);
            }
            4 -> {
                val This = target as FeedbackFragment;
                // Works in two steps: a click on a non-empty query clears the query and reloads
                // the data but leaves the view open, and the next click collapses it.
                if (This.searchView.query.isEmpty()) {
                    This.searchView.isIconified = true;
                } else {
                    This.searchView.setQuery("", false);
                    // The query is reset before it is copied into the filter, so refreshData2 runs
                    // with empty search text.
                    This.searchQuery = "";
                    This.modelAdvanceFilter.searchText = This.searchQuery;
                    This.refreshData2();
                    This.searchView.inputType = InputType.TYPE_CLASS_TEXT;
                }
            }
            5 -> { val This = target as BottomSheetDialog; This.dismiss(); }
            6 -> {
                val This = target as MultiSelectionActivity;
                if ((This.binding as SearchListBinding).searchView.query.isEmpty()) {
                    (This.binding as SearchListBinding).searchView.isIconified = true;
                } else {
                    (This.binding as SearchListBinding).searchView.setQuery("", false);
                    // setQuery with submit false does not fire a submit, so the empty search is
                    // run here directly.
                    This.performSearch("");
                }
            }
            7 -> {
                val _this = target as CameraActivity;
                // True takes the video start/stop path; false takes a single picture snapshot.
                if (_this.isFlashOn) {
                    // isMuted works as the recording toggle here: true means this click stops the
                    // video, and false means it starts one.
                    if (_this.isMuted) {
                        _this.isMuted = false
                        (_this.binding as CameraBinding).button1.setImageResource(R.drawable.stop)
                        (_this.binding as CameraBinding).textView1.visibility = View.INVISIBLE
                        (_this.binding as CameraBinding).camera.stopVideo()
                    } else {
                        _this.isMuted = true
                        (_this.binding as CameraBinding).textView1.visibility = View.VISIBLE
                        // Outside video mode only a toast is shown, yet isMuted is already true,
                        // so the next click takes the stop branch.
                        if ((_this.binding as CameraBinding).camera.mode != Mode.VIDEO) {
                            Toast.makeText(
                                _this, _this.getString(R.string.cant_record_video),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (!_this.isPaused && !_this.isRecording) {
                            // Set before the snapshot starts, which blocks a second start; this
                            // handler never clears it.
                            _this.isRecording = true
                            // The name holds the current millis, so a clock reading of 1234 gives
                            // video_1234.mp4 in the app's external files directory.
                            val saveDirectory =
                                File(_this.getExternalFilesDir(null).toString(), "video_" + System.currentTimeMillis() + ".mp4")
                            (_this.binding as CameraBinding).camera.takeVideoSnapshot(
                                saveDirectory
                            )
                        }
                    }
                } else {
                    // The flag is set once and never cleared here, so later clicks take no further
                    // snapshots.
                    if (!_this.isPaused) {
                        _this.isPaused = true
                        val startTime = System.currentTimeMillis()
                        val currentResolution = (_this.binding as CameraBinding).camera.pictureSize
                        (_this.binding as CameraBinding).camera.takePictureSnapshot()
                    }
                }
            }
            // Clears the text, then refocuses the field and opens the keyboard so typing can
            // resume at once.
            8 -> { val sv = target as com.google.android.material.search.SearchView; sv.clearText(); sv.requestFocusAndShowKeyboard() }
        }
    }
}
