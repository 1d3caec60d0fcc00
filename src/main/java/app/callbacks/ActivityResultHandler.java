/*
 * Routes activity results back into an ActionChatListActivity, and the mode given at construction
 * chooses the branch. Mode 0 takes a picked template and adds it to the text already in the search
 * field. Any other mode reloads the chat list when the result carries data.
 */
package app.callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;

import app.databinding.SearchFormBinding;
import app.util.AppConstants;

public final class ActivityResultHandler implements androidx.activity.result.ActivityResultCallback {
    public final int mode;
    public final ActionChatListActivity activity;

    public ActivityResultHandler(ActionChatListActivity activityVar, int modeVal) {
        this.mode = modeVal;
        this.activity = activityVar;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int modeVal = this.mode;
        ActionChatListActivity activityVar = this.activity;
        switch (modeVal) {
            case 0:
                ActivityResult activityResultVal = (ActivityResult) obj;
                // -1 is the platform's RESULT_OK, so a cancelled or failed result leaves the form
                // untouched.
                if (activityResultVal.getResultCode() == -1) {
                    Intent intentVal = activityResultVal.getData();
                    if (intentVal != null) {
                        if (intentVal.hasExtra(AppConstants.TEMPLATE_TEXT_EXTRA)) {
                            String templateText = intentVal.getStringExtra(AppConstants.TEMPLATE_TEXT_EXTRA);
                            if (templateText != null) {
                                SearchFormBinding binding = (SearchFormBinding) activityVar.getBinding();
                                String existingText = binding.searchTextInput.getText().toString();

                                // The template is appended, not swapped in: with "Hi " in the
                                // field and template "there", the field becomes "Hi there"; the
                                // start date is then reset to empty.
                                activityVar.getBinding().setSearchText(existingText + templateText);
                                activityVar.getBinding().setStartDate("");
                            } else {
                                SearchFormBinding bindingvar = (SearchFormBinding) activityVar.getBinding();
                                String originalText = bindingvar.searchTextInput.getText().toString();

                                // When the extra key exists but holds no string, the current text
                                // is written back unchanged.
                                activityVar.getBinding().setSearchText(originalText);
                            }
                        }
                    }
                }
                return;
            default:
                ActivityResult result = (ActivityResult) obj;
                // Any non-null data triggers the reload, whatever the result code.
                if (result.getData() != null) {
                    activityVar.getActionChatList(true, true);
                }
                return;
        }
    }
}
