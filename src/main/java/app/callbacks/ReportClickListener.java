/*
 * Routes one click to one of four behaviours picked by an integer mode, with owner and payload
 * types depending on that mode. Mode 0 requests location access, then either asks the user to turn
 * on GPS or opens a centred status dialog listing the establishment's contacts or statuses. Mode 1
 * opens the action chat screen for a feedback row unless that row is syncing. Mode 2 runs a
 * submission limit, network, question count, release and expiry gate before opening the client
 * video screen. Any other mode closes a dialog and starts the camera screen for an attachment.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientActivity;
import com.app.magnitudegoldkotlin.ui.tellus.TellUsQuestionActivity;
import com.app.magnitudegoldkotlin.utils.CameraActivity;
import com.google.gson.Gson;
import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;

import java.util.ArrayList;

import app.util.AppConstants;
import app.util.AppUtils;
import app.data.ContactStore;
import app.databinding.DialogFeedbackstatusBinding;
import app.feedback.handlers.FeedbackListAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * All fields are fixed at construction. Position goes to FeedbackStatusAdapter in mode 0 and
 * indexes mList in mode 2. In the default mode it is the camera option. Mode 1 ignores it and
 * reads the holder's current layout position instead.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object payload;
    public final int position;

    /**
     * General constructor, taking position, mode, owner and payload in that order. The caller must
     * supply the owner and payload types that onClick casts for the chosen mode.
     */
    public ReportClickListener(int position, int mode, Object owner, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        int position = this.position;
        Object payload = this.payload;
        Object owner = this.owner;

        // Mode 0 expects OutDataModel and OutFormAdapter. Mode 1 expects FeedbackListAdapter and a
        // ViewHolder. Mode 2 expects OutDataModel and the feedback-detail OutFormAdapter. Any other value
        // expects TellUsQuestionActivity and a Dialog.
        switch (mode) {
            case 0:
                OutDataModel modelDetails = (OutDataModel) owner;
                OutFormAdapter outFormAdapter = (OutFormAdapter) payload;

                Intrinsics.checkNotNullParameter(modelDetails, "$modelDetails");
                Intrinsics.checkNotNullParameter(outFormAdapter, "this$0");
                androidx.activity.ActivityStore.getOfflineStatuses(modelDetails.getActivityId(), modelDetails.getReportId());
                // The permission request runs before the location-enabled check in the same click.
                outFormAdapter.getMActivity().requestLocationPermission();
                // When location services are off, a confirm dialog asks the user to turn on GPS,
                // and SwitchDialogClickListener in mode 0 handles its button. The status dialog is
                // not built in that case.
                if (!AppUtils.isLocationEnabled(outFormAdapter.getMActivity().getThisActivity())) {
                    ActionChatListActivity thisActivity = outFormAdapter.getMActivity().getThisActivity();
                    String gpsMessage = outFormAdapter.getMActivity().getString(R.string.msg_turn_on_gps);
                    Intrinsics.checkNotNullExpressionValue(gpsMessage, "getString(R.string.msg_turn_on_gps)");
                    AppUtils.showConfirmDialog(thisActivity, gpsMessage, new SwitchDialogClickListener(0, outFormAdapter.getMActivity()));
                } else {
                    outFormAdapter.getMActivity().location(false);
                    Dialog dialog = new Dialog(outFormAdapter.getMActivity().getThisActivity());
                    // Feature 1 is Window.FEATURE_NO_TITLE, which removes the title bar. It is
                    // requested before setContentView, which is the order the platform needs.
                    dialog.requestWindowFeature(1);
                    // The layout is inflated with attachToParent set to false, so the view joins
                    // the dialog only through setContentView below.
                    ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(outFormAdapter.getMActivity().getThisActivity()), R.layout.dialog_feedbackstatus, (ConstraintLayout) dialog.findViewById(R.id.statusDialog), false, null);
                    Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …, false\n                )");
                    DialogFeedbackstatusBinding dialogLayout = (DialogFeedbackstatusBinding) binding;
                    Window window = dialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    // Width -1 matches the parent and height -2 wraps the content, so the dialog
                    // spans the screen width and sizes to its list.
                    window.setLayout(-1, -2);
                    Window gravityWindow = dialog.getWindow();
                    Intrinsics.checkNotNull(gravityWindow);
                    gravityWindow.setGravity(Gravity.CENTER);
                    dialog.setContentView(dialogLayout.getRoot());
                    dialog.show();
                    // Locally stored contacts for the establishment come first. Only an empty
                    // result falls back to the statuses on the row model: for example, zero stored
                    // contacts means getEstablishmentStatus fills the list.
                    ArrayList list = ContactStore.getContactsByEstablishment(modelDetails.getEstablishmentId());
                    if (list.size() <= 0) {
                        list = modelDetails.getEstablishmentStatus();
                    }

                    // The adapter receives the dialog itself, along with the activity's
                    // outFormModel, the position and the activity.
                    FeedbackStatusAdapter adapter = new FeedbackStatusAdapter(list, outFormAdapter.getMActivity().outFormModel, position, dialog, outFormAdapter.getMActivity().getThisActivity());
                    dialogLayout.statuslistRecyclerview.setAdapter(adapter);


                    dialogLayout.closeIcon.setOnClickListener(new DismissClickListener(dialog, 0));

                }
                break;
            case 1:
                // The row is read at the holder's layout position at click time, not at the
                // position field, so it follows the row if the list has shifted.
                FeedbackListAdapter feedbackListAdapter = (FeedbackListAdapter) owner;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) payload;

                Intrinsics.checkNotNullParameter(feedbackListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                FeedbackListAdapter.FeedbackRowViewHolder mHolder = (FeedbackListAdapter.FeedbackRowViewHolder) holder;

                // A row that is still syncing only shows the sync message and opens nothing.
                if (feedbackListAdapter.mListFeedBack.get(mHolder.getLayoutPosition()).isInSync()) {
                    AppUtils.showSyncMessage(feedbackListAdapter.getActivity());
                } else {

                    // as the record is seen need to clean the bubble if it is visible.
                    feedbackListAdapter.mListFeedBack.get(mHolder.getLayoutPosition()).setUnreadAction(0);
                    if (feedbackListAdapter.mListFeedBack.get(mHolder.getLayoutPosition()).getUnreadAction() > 0) {
                        mHolder.getFeedBackListBinding().actionText.setText(String.valueOf(feedbackListAdapter.mListFeedBack.get(mHolder.getLayoutPosition()).getUnreadAction()));
                        mHolder.getFeedBackListBinding().actionText.setVisibility(View.VISIBLE);

                    } else {
                        mHolder.getFeedBackListBinding().actionText.setVisibility(View.INVISIBLE);
                    }

                    // The row is serialised to JSON with Gson for the extra, so the chat screen
                    // gets a copy of its data, not the list object. The layout position and the
                    // out flag travel as separate extras. Launching through the fragment's action
                    // launcher lets the fragment receive the result.
                    Intent intent = new Intent(feedbackListAdapter.getActivity(), ActionChatListActivity.class);
                    intent.putExtra(AppConstants.KEY_FEEDBACK_DATA, new Gson().toJson(feedbackListAdapter.mListFeedBack.get(mHolder.getLayoutPosition())));
                    intent.putExtra(AppConstants.KEY_POSITION, mHolder.getLayoutPosition());
                    intent.putExtra(AppConstants.KEY_IS_OUT, feedbackListAdapter.mListFeedBack.get(mHolder.getLayoutPosition()).getIsOut());
                    intent.putExtra(AppConstants.KEY_FROM_SCREEN, AppConstants.SCREEN_FEEDBACK_LIST);
                    feedbackListAdapter.feedbackFragment.getActionLauncher().launch(intent);
                }

                break;
            case 2:
                // This mode follows the same gate as the form list flow with two differences.
                // Offline rows with questions also go through the release check. The video screen
                // is started with startActivity, so no launcher receives a result.
                app.feedbackdetail.OutFormAdapter outForm = (app.feedbackdetail.OutFormAdapter) payload;
                OutDataModel modelDetailsnn = (OutDataModel) owner;
                Intrinsics.checkNotNullParameter(outForm, "this$0");
                Intrinsics.checkNotNullParameter(modelDetailsnn, "$modelDetails");
                // When the helper reports the limit as reached, this method does nothing more.
                if (!AppUtils.isSubmissionLimitReached(outForm.getActivity())) {
                    boolean isOffLine = !AppUtils.isNetworkAvailable(outForm.getActivity());
                    if (isOffLine) {
                        // Counts locally stored questions for the row's activity that carry IsMobi
                        // = 1. Only zero versus non-zero matters below.
                        String querynn = "select * from FormQuestion where ActivityID= " + outForm.mList.get(position).getActivityId() + " AND  IsMobi = 1";
                        int outcountnn = 0;
                        Cursor cursornn = null;
                        SQLiteDatabase database = TalvaTecApp.database;
                        // With no database the cursor stays null and the count stays 0, which
                        // leads to the msg_notopenhomescreen2 alert.
                        if (database != null) {
                            cursornn = database.rawQuery(querynn, null);
                        }
                        // Only getCount is guarded, so a failure in rawQuery itself is not caught.
                        // The cursor is closed in finally whether or not counting fails.
                        try {
                            outcountnn = cursornn != null ? cursornn.getCount() : 0;
                        } catch (SQLiteException e) {
                            e.printStackTrace();
                        } finally {
                            if (cursornn != null) cursornn.close();
                        }

                        if (outcountnn == 0) {
                            AppUtils.showMessageOnUi(AppConstants.ALERT_TYPE, outForm.getActivity(), null, outForm.getActivity().getResources().getString(R.string.app_name), outForm.getActivity().getString(R.string.msg_notopenhomescreen2), false);
                        } else {
                            // Offline with questions present, an unreleased row shows the release
                            // message and skips the expiry check. A released row shows the expiry
                            // message if expired, and otherwise opens the video screen.
                            if (outForm.mList.get(position).getIsReleased()) {
                                if (outForm.mList.get(position).getIsMobiExpired()) {
                                    String mobiexpiredvalidation = "";
                                    // Both branches overwrite the initial value. The row's message
                                    // wins when non-empty; a null or empty one falls back to the
                                    // mobi_expired string resource.
                                    if (outForm.mList.get(position).getMobiExpiredValidationMessage() == null || outForm.mList.get(position).getMobiExpiredValidationMessage().isEmpty()) {
                                        mobiexpiredvalidation = outForm.getActivity().getResources().getString(R.string.mobi_expired);
                                    } else {
                                        mobiexpiredvalidation = outForm.mList.get(position).getMobiExpiredValidationMessage();
                                    }
                                    AppUtils.showMessageOnUi(AppConstants.ALERT_TYPE, outForm.getActivity(), null, outForm.getActivity().getResources().getString(R.string.app_name), mobiexpiredvalidation, false);
                                } else {
                                    // The extras come from modelDetailsnn while the checks read
                                    // mList.get(position), so both must be the same row. The
                                    // establishment id is passed as a String, and startActivity
                                    // returns no result to this adapter.
                                    Intent videoIntent = new Intent(outForm.getActivity(), SeenClientActivity.class);
                                    videoIntent.putExtra(AppConstants.KEY_SEEN_CLIENT_MODE, true);
                                    videoIntent.putExtra(AppConstants.KEY_REPORT_ID, modelDetailsnn.getReportId());
                                    videoIntent.putExtra(AppConstants.KEY_CHILD_ID, modelDetailsnn.getChildId());
                                    videoIntent.putExtra(AppConstants.KEY_ESTABLISHMENT_ID, String.valueOf(modelDetailsnn.getEstablishmentId()));
                                    outForm.getActivity().startActivity(videoIntent);
                                }
                            } else {
                                String releasevalidation = "";
                                // A null or empty row message falls back to the release_date
                                // string resource.
                                if (outForm.mList.get(position).getReleaseDateValidationMessage() == null || outForm.mList.get(position).getReleaseDateValidationMessage().isEmpty()) {
                                    releasevalidation = outForm.getActivity().getResources().getString(R.string.release_date);
                                } else {
                                    releasevalidation = outForm.mList.get(position)
                                            .getReleaseDateValidationMessage();
                                }
                                AppUtils.showMessageOnUi(AppConstants.ALERT_TYPE, outForm.getActivity(), null, outForm.getActivity().getResources().getString(R.string.app_name), releasevalidation, false);
                            }
                        }
                    } else {
                        // Online, the question count is skipped and the checks go straight to the
                        // release flag, then expiry for released rows.
                        if (outForm.mList.get(position).getIsReleased()) {
                            if (outForm.mList.get(position).getIsMobiExpired()) {
                                String mobiexpiredvalidation = "";
                                if (outForm.mList.get(position).getMobiExpiredValidationMessage() == null || outForm.mList.get(position).getMobiExpiredValidationMessage().isEmpty()) {
                                    mobiexpiredvalidation = outForm.getActivity().getResources().getString(R.string.mobi_expired);
                                } else {
                                    mobiexpiredvalidation = outForm.mList.get(position).getMobiExpiredValidationMessage();
                                }
                                AppUtils.showMessageOnUi(AppConstants.ALERT_TYPE, outForm.getActivity(), null, outForm.getActivity().getResources().getString(R.string.app_name), mobiexpiredvalidation, false);
                            } else {
                                Intent videoIntent = new Intent(outForm.getActivity(), SeenClientActivity.class);
                                videoIntent.putExtra(AppConstants.KEY_SEEN_CLIENT_MODE, true);
                                videoIntent.putExtra(AppConstants.KEY_REPORT_ID, modelDetailsnn.getReportId());
                                videoIntent.putExtra(AppConstants.KEY_CHILD_ID, modelDetailsnn.getChildId());
                                videoIntent.putExtra(AppConstants.KEY_ESTABLISHMENT_ID, String.valueOf(modelDetailsnn.getEstablishmentId()));
                                outForm.getActivity().startActivity(videoIntent);
                            }

                        } else {
                            String releasevalidation = "";
                            // Same fallback as the offline path: a null or empty release message
                            // becomes the release_date string resource.
                            if (outForm.mList.get(position).getReleaseDateValidationMessage() == null || outForm.mList.get(position).getReleaseDateValidationMessage().isEmpty()) {
                                releasevalidation = outForm.getActivity().getResources().getString(R.string.release_date);
                            } else {
                                releasevalidation = outForm.mList.get(position)
                                        .getReleaseDateValidationMessage();
                            }
                            AppUtils.showMessageOnUi(AppConstants.ALERT_TYPE, outForm.getActivity(), null, outForm.getActivity().getResources().getString(R.string.app_name), releasevalidation, false);
                        }
                    }
                }
                break;
            default:
                // In this mode position is not a row index; it is forwarded as the camera option
                // extra.
                TellUsQuestionActivity tellUsQuestionActivity = (TellUsQuestionActivity) owner;
                Dialog dialog = (Dialog) payload;

                Intrinsics.checkNotNullParameter(tellUsQuestionActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The flag is set before the dialog closes and the camera screen starts. The
                // result comes back through audioLauncher.
                tellUsQuestionActivity.pendingAttach = true;
                dialog.dismiss();
                Intent videoIntent = new Intent(tellUsQuestionActivity.getMActivity(), CameraActivity.class);
                videoIntent.putExtra(AppConstants.KEY_CAMERA_OPTION, position);
                tellUsQuestionActivity.audioLauncher.launch(videoIntent);
        }
    }

    /**
     * Mode 2 constructor. It stores the feedback-detail adapter as payload and the row model as
     * owner, and takes them in that order with position between them.
     */
    public ReportClickListener(app.feedbackdetail.OutFormAdapter payload, int position, OutDataModel owner) {
        this.mode = 2;
        this.payload = payload;
        this.position = position;
        this.owner = owner;
    }
}
