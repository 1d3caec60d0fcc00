package androidx.activity;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Lifecycle;

import app.feedbackdetail.observer.BaseActivity;

import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity;
import com.app.magnitudegoldkotlin.ui.establishmentuser.EstablishmentUserActivity;
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.journeyapps.barcodescanner.a_2$c;
import com.talvatec.mia.R;
import com.yubico.yubikit.android.ui.OtpActivity;
import com.yubico.yubikit.android.ui.YubiKeyPromptActivity;

import app.databinding.BottomNavExpandableBinding;

import app.util.AppConstants;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind j decides which type target k is cast to. If a kind is paired with a target of another
 * type, the cast throws ClassCastException.
 */
public final class k_2 implements Runnable {
    public final int j;
    public final Object k;

    public k_2(int kind, Object target) {
        this.j = kind;
        this.k = target;
    }

    @Override
    public final void run() {
        int kind = this.j;
        Object target = this.k;
        switch (kind) {
            case 0:
                ComponentActivity.d executor = (ComponentActivity.d) target;
                Intrinsics.checkNotNullParameter(executor, "this$0");
                // The pending runnable runs at most once. It is cleared only after it returns, so
                // if it throws, k stays set.
                Runnable runnable = executor.k;
                if (runnable != null) {
                    runnable.run();
                    executor.k = null;
                    return;
                }
                return;
            case 1:
                q_2.a((q_2) target);
                return;
            case 2:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) target;
                int i = ContentLoadingProgressBar.l;
                contentLoadingProgressBar.getClass();
                System.currentTimeMillis();
                // 0 is View.VISIBLE.
                contentLoadingProgressBar.setVisibility(0);
                return;
            case 3:
                androidx.lifecycle.u_2 instance = androidx.lifecycle.u_2.r;
                androidx.lifecycle.u_2 owner = (androidx.lifecycle.u_2) target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // ON_PAUSE is sent when k is zero. ON_STOP is sent only when j is also zero and l
                // has been set, so a stop is always preceded by a pause.
                if (owner.k == 0) {
                    owner.l = true;
                    owner.o.f(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.j == 0 && owner.l) {
                    owner.o.f(Lifecycle.Event.ON_STOP);
                    owner.m = true;
                    return;
                }
                return;
            case 4:
                final Context context = (Context) target;
                // With a core size of 0, a maximum of 1 and a 0 ms keep-alive, one worker runs the
                // queued task and then ends as soon as it is idle.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new androidx.appcompat.app.o_2(context, 1));
                return;
            case 5:
                BaseActivity baseActivity = (CaptureMainActivity) target;
                int captureDefault = CaptureMainActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                ((BottomNavExpandableBinding) baseActivity.getBinding()).navView.a(true);
                return;
            case 6:
                EstablishmentUserActivity establishmentUserActivity = (EstablishmentUserActivity) target;
                int establishmentDefault = EstablishmentUserActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(establishmentUserActivity, "this$0");
                // This stores the four-character text "null", not a null reference.
                establishmentUserActivity.selectedUserIds = "null";
                return;
            case 7:
                SeenClientFragment seenClientFragment = (SeenClientFragment) target;
                int seenClientDefault = SeenClientFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(seenClientFragment, "this$0");
                if (!AppConstants.progressHidden) {
                    // Integer division truncates, so 3 done out of 8 gives 37. A totalCount of 0
                    // throws ArithmeticException.
                    int percent = (seenClientFragment.doneCount * 100) / seenClientFragment.totalCount;
                    TextView textView = seenClientFragment.progressText;
                    if (textView != null) {
                        textView.setText(percent + "%");
                    }
                    ProgressBar progressBar = seenClientFragment.progressBar;
                    if (progressBar != null) {
                        progressBar.setProgress(percent);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                BottomAppBar.a((View) target);
                return;
            case 9:
                com.google.android.material.carousel.CarouselLayoutManager.b((CarouselLayoutManager) target);
                return;
            case 10:
                FirebaseMessaging.b((FirebaseMessaging) target);
                return;
            case 11:
                com.journeyapps.barcodescanner.a_2.a(((a_2$c) target).this$0);
                return;
            case 12:
                OtpActivity otpActivity = (OtpActivity) target;
                int otpValue = OtpActivity.x;
                otpActivity.r.setText(R.string.yubikit_otp_touch);
                return;
            default:
                YubiKeyPromptActivity yubiKeyPromptActivity = (YubiKeyPromptActivity) target;
                boolean canTap = false;
                TextView promptText = yubiKeyPromptActivity.r;
                // The tap wording is used only when m is set; otherwise the prompt asks only to
                // plug in.
                if (yubiKeyPromptActivity.m) {
                    canTap = true;
                }
                promptText.setText(canTap ? R.string.yubikit_prompt_plug_in_or_tap : R.string.yubikit_prompt_plug_in);
                return;
        }

    }
}
