/*
 * On a dialog click, clears the force-update-shown preference, then either runs the fragment's
 * rating flow or opens this app's store listing by package name. The store-app URL is tried first,
 * and if no activity can handle it the web URL is opened instead.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.util.AppConstants;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity;

public final class StoreRedirectListener implements DialogInterface.OnClickListener {

    public final ActivityListFragment owner;
    /**
     * When true, the click runs handleRating instead of opening a store URL.
     */
    public final boolean promptFirst;

    public StoreRedirectListener(ActivityListFragment owner, boolean promptFirst) {
        this.owner = owner;
        this.promptFirst = promptFirst;
    }

    @Override
    public final void onClick(DialogInterface mDialogInterface, int mI) {
        ActivityListFragment owner = this.owner;
        HomeScreenActivity activity = owner.mActivity;
        AppUtils.savePreference(activity, AppConstants.PREF_FORCE_UPDATE_SHOWN, Boolean.FALSE);
        Context context = owner.mActivity;
        // The package name is appended to each URL prefix, so the page opened is this app's
        // listing.
        String packageName = context.getPackageName();
        boolean prompt = promptFirst;
        try {
            if (prompt) {
                owner.handleRating();
            } else {
                Context storeContext = owner.mActivity;
                storeContext.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(AppConstants.PLAY_STORE_APP_URL + packageName)));
            }
        } catch (ActivityNotFoundException e) {
            // No store app installed: fall back to the web page
            if (prompt) {
                // In prompt mode the fallback calls handleRating again, outside any try, so an
                // ActivityNotFoundException raised there escapes from onClick.
                owner.handleRating();
            } else {
                Context storeContext = owner.mActivity;
                // This start also has no try around it, so a device with neither handler throws
                // from here.
                storeContext.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(AppConstants.PLAY_STORE_WEB_URL + packageName)));
            }
        }
    }
}
