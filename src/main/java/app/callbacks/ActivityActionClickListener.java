/*
 * Routes one click to one of three behaviours picked by an integer mode, and the types of the
 * owner and payload objects depend on that mode. Mode 0 decides whether a form list row may open
 * the client video screen. It checks a submission limit, network state, a local question count and
 * the row's release and expiry flags, and shows an alert when a check fails. Mode 1 closes a
 * chooser dialog and starts the camera screen for a contact attachment, and any other mode toggles
 * a user's checked state in a history filter list and reports it. Owner and payload are cast only
 * inside onClick, so a mismatched pairing fails when the view is tapped, not when the listener is
 * built.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.view.View;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity;
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientActivity;
import com.app.magnitudegoldkotlin.utils.CameraActivity;
import com.talvatec.data.OutDataModel;
import com.talvatec.data.UserResult;
import com.talvatec.mia.R;

import app.util.AppConstants;
import app.util.AppUtils;
import ui.history.UserFilterHistoryAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * All four fields are fixed at construction. In mode 0 and the default mode, position indexes a
 * list; in mode 1 it is forwarded as the camera option extra.
 */
public final class ActivityActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object payload;
    public final int position;

    /**
     * General constructor, taking position, mode, owner and payload in that order. The caller must
     * pair the mode with matching types: for example, mode 1 needs an AddContactActivity owner and
     * a Dialog payload.
     */
    public ActivityActionClickListener(int position, int mode, Object owner, Object payload) {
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

        // Any mode other than 0 or 1 falls into the default branch, so a value such as 5 is
        // treated as the history filter toggle and casts its owner to UserResult.
        switch (mode) {
            case 0:
                OutFormAdapter outFormAdapter = (OutFormAdapter) owner;
                OutDataModel modelDetails = (OutDataModel) payload;

                // These checks throw at once when a cast owner or payload is null, so the branch
                // never runs with missing objects.
                Intrinsics.checkNotNullParameter(outFormAdapter, "this$0");
                Intrinsics.checkNotNullParameter(modelDetails, "$modelDetails");

                // When the helper reports the limit as reached, this method does nothing more.
                if (!AppUtils.isSubmissionLimitReached(outFormAdapter.getMActivity())) {
                    // Offline and online take different checks. Offline adds the local question
                    // count and checks only expiry. Online checks the release flag first and
                    // expiry only for released rows.
                    boolean isOffLine = !AppUtils.isNetworkAvailable(outFormAdapter.getMActivity());
                    if (isOffLine) {
                        // Counts locally stored questions for the row's activity that carry IsMobi
                        // = 1. Only whether the count is zero matters below.
                        String querynn = "select * from FormQuestion where ActivityID= " + outFormAdapter.mList.get(position).getActivityId() + " AND  IsMobi = 1";
                        int outcountnn = 0;
                        Cursor cursornn = null;
                        SQLiteDatabase database = TalvaTecApp.database;
                        // With no database the cursor stays null and the count stays 0, which
                        // leads to the msg_notopenhomescreen2 alert below.
                        if (database != null) {
                            cursornn = database.rawQuery(querynn, null);
                        }
                        // Only getCount is inside the try, so an exception from rawQuery itself is
                        // not caught here. The cursor is closed in finally whether or not counting
                        // fails.
                        try {
                            outcountnn = cursornn != null ? cursornn.getCount() : 0;
                        } catch (SQLiteException e) {
                            e.printStackTrace();
                        } finally {
                            if (cursornn != null) cursornn.close();
                        }
                        // A count of zero stops here with the msg_notopenhomescreen2 alert, and
                        // the video screen is not opened.
                        if (outcountnn == 0) {
                            AppUtils.showMessageOnUi(AppConstants.ALERT_TYPE, outFormAdapter.getMActivity(), null, androidx.activity.CommonHelpers.getResourceString(outFormAdapter.getMActivity(), R.string.app_name, "mActivity.resources\n    \u2026String(R.string.app_name)"), outFormAdapter.getMActivity().getString(R.string.msg_notopenhomescreen2), false);
                        } else if (outFormAdapter.mList.get(position).getIsMobiExpired()) {
                            String mobiexpiredvalidation;
                            // The row's own expiry message is used when it is non-empty. A null or
                            // empty message falls back to the mobi_expired string resource.
                            if (outFormAdapter.mList.get(position).getMobiExpiredValidationMessage() == null || outFormAdapter.mList.get(position).getMobiExpiredValidationMessage().isEmpty()) {
                                mobiexpiredvalidation = androidx.activity.CommonHelpers.getResourceString(outFormAdapter.getMActivity(), R.string.mobi_expired, "{\n                      \u2026ed)\n                    }");
                            } else {
                                mobiexpiredvalidation = outFormAdapter.mList.get(position).getMobiExpiredValidationMessage();
                            }
                            AppUtils.showMessageOnUi(AppConstants.ALERT_TYPE, outFormAdapter.getMActivity(), null, androidx.activity.CommonHelpers.getResourceString(outFormAdapter.getMActivity(), R.string.app_name, "mActivity.resources\n    \u2026String(R.string.app_name)"), mobiexpiredvalidation, false);
                        } else {
                            // The checks read mList.get(position) but the extras come from
                            // modelDetails, so both must describe the same row. The establishment
                            // id is sent as a String. Launching through the activity's video
                            // result launcher lets the activity receive the screen's result.
                            Intent videoIntent = new Intent(outFormAdapter.getMActivity(), SeenClientActivity.class);
                            videoIntent.putExtra(AppConstants.KEY_SEEN_CLIENT_MODE, true);
                            videoIntent.putExtra(AppConstants.KEY_REPORT_ID, modelDetails.getReportId());
                            videoIntent.putExtra(AppConstants.KEY_CHILD_ID, modelDetails.getChildId());
                            videoIntent.putExtra(AppConstants.KEY_ESTABLISHMENT_ID, String.valueOf(modelDetails.getEstablishmentId()));
                            outFormAdapter.getMActivity().getVideoResultLauncher().launch(videoIntent);
                        }
                    } else {
                        // Online, an unreleased row shows the release-date message and is never
                        // checked for expiry. A released row goes through the same expiry check as
                        // the offline path.
                        if (outFormAdapter.mList.get(position).getIsReleased()) {
                            if (outFormAdapter.mList.get(position).getIsMobiExpired()) {
                                String mobiexpiredvalidation;
                                if (outFormAdapter.mList.get(position).getMobiExpiredValidationMessage() == null || outFormAdapter.mList.get(position).getMobiExpiredValidationMessage().isEmpty()) {
                                    mobiexpiredvalidation = androidx.activity.CommonHelpers.getResourceString(outFormAdapter.getMActivity(), R.string.mobi_expired, "{\n                      \u2026ed)\n                    }");
                                } else {
                                    mobiexpiredvalidation = outFormAdapter.mList.get(position).getMobiExpiredValidationMessage();
                                }
                                AppUtils.showMessageOnUi(AppConstants.ALERT_TYPE, outFormAdapter.getMActivity(), null, androidx.activity.CommonHelpers.getResourceString(outFormAdapter.getMActivity(), R.string.app_name, "mActivity.resources\n    \u2026String(R.string.app_name)"), mobiexpiredvalidation, false);
                            } else {
                                Intent videoIntent = new Intent(outFormAdapter.getMActivity(), SeenClientActivity.class);
                                videoIntent.putExtra(AppConstants.KEY_SEEN_CLIENT_MODE, true);
                                videoIntent.putExtra(AppConstants.KEY_REPORT_ID, modelDetails.getReportId());
                                videoIntent.putExtra(AppConstants.KEY_CHILD_ID, modelDetails.getChildId());
                                videoIntent.putExtra(AppConstants.KEY_ESTABLISHMENT_ID, String.valueOf(modelDetails.getEstablishmentId()));
                                outFormAdapter.getMActivity().getVideoResultLauncher().launch(videoIntent);
                            }
                        } else {
                            String releasevalidation;
                            // Same fallback rule as for expiry: a null or empty row message is
                            // replaced by the release_date string resource.
                            if (outFormAdapter.mList.get(position).getReleaseDateValidationMessage() == null || outFormAdapter.mList.get(position).getReleaseDateValidationMessage().isEmpty()) {
                                releasevalidation = androidx.activity.CommonHelpers.getResourceString(outFormAdapter.getMActivity(), R.string.release_date, "{\n                      \u2026te)\n                    }");
                            } else {
                                releasevalidation = outFormAdapter.mList.get(position).getReleaseDateValidationMessage();
                            }
                            AppUtils.showMessageOnUi(AppConstants.ALERT_TYPE, outFormAdapter.getMActivity(), null, androidx.activity.CommonHelpers.getResourceString(outFormAdapter.getMActivity(), R.string.app_name, "mActivity.resources\n    \u2026String(R.string.app_name)"), releasevalidation, false);
                        }
                    }
                }
                break;
            case 1:

                AddContactActivity addContactActivity = (AddContactActivity) owner;
                Dialog dialog = (Dialog) payload;

                Intrinsics.checkNotNullParameter(addContactActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The flag is set before the dialog closes and the camera screen starts. The
                // camera result comes back through imagePickLauncher.
                addContactActivity.pickingAttachment = true;
                dialog.dismiss();
                Intent mediaIntent = new Intent(addContactActivity.mActivity, CameraActivity.class);
                mediaIntent.putExtra(AppConstants.KEY_CAMERA_OPTION, position);
                addContactActivity.imagePickLauncher.launch(mediaIntent);
                break;
            default:
                UserResult historyModel = (UserResult) owner;
                UserFilterHistoryAdapter userFilterHistoryAdapter = (UserFilterHistoryAdapter) payload;

                Intrinsics.checkNotNullParameter(historyModel, "$historyModel");
                Intrinsics.checkNotNullParameter(userFilterHistoryAdapter, "this$0");
                // Toggles the flag on the model object itself, then stores that same object back
                // at position in filteredUsers.
                historyModel.setIsChecked(!historyModel.getIsChecked());
                userFilterHistoryAdapter.filteredUsers.set(position, historyModel);
                // Redraws every row, not just the tapped one, before the selection callback
                // receives the toggled model.
                userFilterHistoryAdapter.notifyDataSetChanged();
                userFilterHistoryAdapter.onUserClick.onUserSelected(historyModel);
                break;
        }
    }

    /**
     * Convenience constructor for a form list row. It fixes mode 0, with the adapter as owner and
     * the row model as payload.
     */
    public ActivityActionClickListener(OutFormAdapter owner, int position, OutDataModel payload) {
        this.mode = 0;
        this.owner = owner;
        this.position = position;
        this.payload = payload;
    }
}
