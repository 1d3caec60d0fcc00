/*
 * Click listener that dismisses the dialog it was built with. kind selects one of three branches
 * (0, 1, anything else), which differ only in the constant each reads first. Each branch throws
 * NullPointerException on a null dialog before dismissing.
 */
package app.questions;

import android.app.Dialog;
import android.view.View;

import app.util.AppUtils;

import com.app.magnitudegoldkotlin.ui.seenclient.MultiSelectionActivity;
import com.app.magnitudegoldkotlin.ui.tellus.TellUsQuestionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
  public final int kind;

  public final Dialog dialog;

  public DialogDismissListener(Dialog dialog, int kind) {
    this.kind = kind;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    int payloadInt = kind;
    Dialog itemObj = dialog;
    int defaultOffset;
    int noval;
    // Any kind other than 0 or 1, including negative values, takes the default branch.
    switch (payloadInt) {
    case 0:
      defaultOffset = MultiSelectionActivity.DEFAULT_OFFSET;
      Intrinsics.checkNotNullParameter(itemObj, "$dialog");
      itemObj.dismiss();
      break;
    case 1:
      noval = TellUsQuestionActivity.NO_VALUE;
      Intrinsics.checkNotNullParameter(itemObj, "$dialog");
      itemObj.dismiss();
      break;
    default:
      final AppUtils appUtils = AppUtils.INSTANCE;
      Intrinsics.checkNotNullParameter(itemObj, "$dialog");
      itemObj.dismiss();
      break;
    }
  }
}
