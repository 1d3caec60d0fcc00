/*
 * Handles three activity results that bring an image or an edited question back to a
 * SeenClientFragment, picked by the constructor's type. Type 0 reads a picked image URI with its
 * position and target size. It then takes the Ron path (resize, show a robot animation dialog,
 * upload when online), resizes the image for overlay-image questions, or attaches it unchanged.
 * Type 1 attaches an image path returned by another screen, and any other type replaces a question
 * with one decoded from JSON. The whole switch sits in one try block so that checked I/O errors
 * from the file writes can leave through rethrow.
 */
package app.questions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;
import com.google.gson.Gson;
import com.talvatec.data.QuestionModel;
import com.talvatec.mia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.util.AppConstants;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerResultCallback implements androidx.activity.result.ActivityResultCallback {
    // Selects which result launcher this callback serves.
    public final int type;
    public final SeenClientFragment fragment;

    public ImagePickerResultCallback(SeenClientFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int type = this.type;
        SeenClientFragment fragment = this.fragment;
        try {
            switch (type) {
                case 0:
                    ActivityResult result = (ActivityResult) obj;
                    int marker = SeenClientFragment.COMPANION_MARKER;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(result, "result");
                    // Type 0 checks only that data is present, not the result code, so any result
                    // carrying an intent is processed.
                    Intent intent = result.getData();
                    if (intent != null) {
                        // The URI is stored in its string form and later used as a file path for
                        // decoding, overwriting and uploading.
                        fragment.mImagePath = String.valueOf(intent.getData());
                        String positionKey = AppConstants.EXTRA_IMAGE_POSITION;
                        int position;
                        // Position, Width and Height each default to 0 when their extra is absent.
                        if (intent.hasExtra(positionKey)) {
                            position = intent.getIntExtra(positionKey, 0);
                        } else {
                            position = 0;
                        }
                        int width;
                        if (intent.hasExtra("Width")) {
                            width = intent.getIntExtra("Width", 0);
                        } else {
                            width = 0;
                        }
                        int height;
                        if (intent.hasExtra("Height")) {
                            height = intent.getIntExtra("Height", 0);
                        } else {
                            height = 0;
                        }
                        // The Ron path runs only when Ron is enabled on the fragment and the
                        // attached question is flagged as Ron AI. In every other case control
                        // falls through to the general network check below.
                        if (fragment.mRonEnabled) {
                            QuestionModel questionModel = fragment.mAttachQuestionModel;
                            if (questionModel == null) {
                                // The attached question is a late-initialised field; reaching this
                                // point before it is set throws.
                                Intrinsics.throwUninitializedPropertyAccessException("mAttachQuestionModel");
                                throw null;
                            } else if (questionModel.getIsRonAI()) {
                                Activity activity = fragment.mActivity;
                                Intrinsics.checkNotNull(activity);
                                // Builds a dialog that shows only the ron_robot Lottie animation.
                                // Feature 1 is Window.FEATURE_NO_TITLE, the colour 0 gives a
                                // transparent window background, and the close button, background
                                // and four text views are hidden.
                                Dialog dialog = new Dialog(activity, R.style.feedback_detail_dialog);
                                dialog.requestWindowFeature(1);
                                Window window = dialog.getWindow();
                                Intrinsics.checkNotNull(window);
                                window.setGravity(Gravity.CENTER);
                                Window window2 = dialog.getWindow();
                                Intrinsics.checkNotNull(window2);
                                window2.setBackgroundDrawable(new ColorDrawable(0));
                                dialog.setContentView(R.layout.dialog_feedback_detail);
                                dialog.setCanceledOnTouchOutside(false);
                                // Neither the back key nor an outside touch can close the dialog,
                                // so it stays up until code dismisses it: in the branches below,
                                // or through the dialog handed to uploadRonImage.
                                dialog.setCancelable(false);
                                final ImageView imageView = (ImageView) dialog.findViewById(R.id.btnClose);
                                final ConstraintLayout constraintLayout = (ConstraintLayout) dialog.findViewById(R.id.constraintLayout);
                                final AppCompatTextView textView = (AppCompatTextView) dialog.findViewById(R.id.tv1);
                                final AppCompatTextView textView2 = (AppCompatTextView) dialog.findViewById(R.id.tv2);
                                final AppCompatTextView textView3 = (AppCompatTextView) dialog.findViewById(R.id.tv3);
                                final AppCompatTextView textView4 = (AppCompatTextView) dialog.findViewById(R.id.tv4);
                                imageView.setVisibility(View.GONE);
                                constraintLayout.setBackground(null);
                                textView.setVisibility(View.GONE);
                                textView2.setVisibility(View.GONE);
                                textView3.setVisibility(View.GONE);
                                textView4.setVisibility(View.GONE);
                                ((LottieAnimationView) dialog.findViewById(R.id.animation)).setAnimation(R.raw.ron_robot);
                                dialog.show();
                                // Scales the decoded image to the requested Width x Height and
                                // overwrites the same file as JPEG at quality 100. For example, a
                                // 4000x3000 photo with Width 800 and Height 600 is written back as
                                // 800x600. Width and Height must be positive and the file must be
                                // decodable for this step to succeed.
                                Bitmap createScaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(fragment.mImagePath), width, height, true);
                                if (createScaledBitmap != null) {
                                    File file = new File(fragment.mImagePath);
                                    // Writing to the same path replaces the picked file, so every
                                    // later read of mImagePath sees the resized image.
                                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                                    createScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                }
                                AppUtils appUtils = AppUtils.INSTANCE;
                                // Offline, the dialog is dismissed and an alert titled with the
                                // app name reports that the internet is unavailable; nothing is
                                // uploaded.
                                if (AppUtils.isNetworkAvailable(fragment.mActivity)) {
                                    String str = fragment.mImagePath;
                                    // The holder and the one-part list go to uploadRonImage. The
                                    // part uses the form field uploaded_image, the file's own
                                    // name, and the fragment's stored content type.
                                    kotlin.jvm.internal.Ref.ObjectRef<okhttp3.MultipartBody.Part> uploadResult = new kotlin.jvm.internal.Ref.ObjectRef<>();
                                    ArrayList<okhttp3.MultipartBody.Part> arrayList = new ArrayList<>();
                                    File file2 = new File(str.toString());
                                    jd.FileRequestBody requestBody = new jd.FileRequestBody(file2, fragment.mImageContentType);
                                    arrayList.add(okhttp3.MultipartBody.Part.createFormData("uploaded_image", file2.getName(), requestBody));
                                    QuestionModel questionModel2 = fragment.mAttachQuestionModel;
                                    if (questionModel2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mAttachQuestionModel");
                                        throw null;
                                    }
                                    String originalImagePath = questionModel2.getOriginalImagePath();
                                    // The Ron upload starts only when the attached question
                                    // has a non-empty original image path.
                                    if ((originalImagePath != null && originalImagePath.length() != 0 ? 0 : 1) == 0) {
                                        fragment.uploadRonImage(originalImagePath, uploadResult, arrayList, dialog);
                                    } else {
                                        // With no original image path there is nothing to send the
                                        // upload against, so the dialog is closed at once.
                                        dialog.dismiss();
                                    }
                                    // The Ron path returns here without calling attachImage.
                                    return;
                                } else {
                                    dialog.dismiss();
                                    Activity activity2 = fragment.mActivity;
                                    Intrinsics.checkNotNull(activity2);
                                    String title = fragment.getResources().getString(R.string.app_name);
                                    Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.app_name)");
                                    String message = fragment.getResources().getString(R.string.msg_internet_unavailable_msg);
                                    Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.st\u2026internet_unavailable_msg)");
                                    AppUtils.showMessageOnUi(AppConstants.ALERT_TYPE, activity2, null, title, message, false);
                                    return;
                                }
                            }
                        }
                        // Non-Ron cases: when online, overlay-image questions get the same
                        // resize-and-overwrite before attaching. When offline, or for any other
                        // question, the image is attached unchanged.
                        AppUtils appUtils = AppUtils.INSTANCE;
                        if (AppUtils.isNetworkAvailable(fragment.mActivity)) {
                            QuestionModel questionModel3 = fragment.mAttachQuestionModel;
                            if (questionModel3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mAttachQuestionModel");
                                throw null;
                            } else if (questionModel3.getIsOverlayImage()) {
                                Bitmap createScaledBitmap2 = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(fragment.mImagePath), width, height, true);
                                if (createScaledBitmap2 != null) {
                                    File file3 = new File(fragment.mImagePath);
                                    FileOutputStream fileOutputStream2 = new FileOutputStream(file3);
                                    createScaledBitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream2);
                                    fileOutputStream2.flush();
                                    fileOutputStream2.close();
                                }
                                // Attaching happens after the file is rewritten, so the stored
                                // image is the resized one.
                                fragment.attachImage(position, fragment.mImagePath);
                                return;
                            }
                        }
                        fragment.attachImage(position, fragment.mImagePath);
                    }
                    return;
                case 1:
                    ActivityResult result2 = (ActivityResult) obj;
                    int marker2 = SeenClientFragment.COMPANION_MARKER;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(result2, "result");
                    // Type 1 needs RESULT_OK (-1) and a data intent. The image path extra must be
                    // present or the not-null check throws, and the position defaults to 0.
                    if (result2.getResultCode() == -1) {
                        Intent intent2 = result2.getData();
                        if (intent2 != null) {
                            String stringExtra = intent2.getStringExtra(AppConstants.EXTRA_IMAGE_PATH);
                            Intrinsics.checkNotNull(stringExtra);
                            fragment.mImagePath = stringExtra;
                            fragment.attachImage(intent2.getIntExtra(AppConstants.EXTRA_IMAGE_POSITION, 0), fragment.mImagePath);
                            return;
                        }
                    }
                    return;
                default:
                    ActivityResult result3 = (ActivityResult) obj;
                    int marker3 = SeenClientFragment.COMPANION_MARKER;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(result3, "result");
                    if (result3.getResultCode() == -1) {
                        Intent intent3 = result3.getData();
                        if (intent3 != null) {
                            // The returned question arrives as JSON. Gson yields null for a
                            // missing extra, which fails the check below.
                            QuestionModel model = new Gson().fromJson(intent3.getStringExtra(AppConstants.EXTRA_RETURN_MODEL), QuestionModel.class);
                            Intrinsics.checkNotNullExpressionValue(model, "returnModel");
                            fragment.updateQuestionModel(model);
                            return;
                        }
                        return;
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes the undeclared IOException of the file writes on unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave a method that declares none. The
        // RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
