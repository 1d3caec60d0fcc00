package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.concurrent.g_2$a;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;

import util.ActivityCallback;

import java.util.Date;
import java.util.Random;
import kotlin.jvm.internal.Intrinsics;

public final class p_2 implements Runnable {
    public final int j;
    public final Object k;
    public final Object l;

    public p_2(int kind, Object target, Object argument) {
        this.j = kind;
        this.k = target;
        this.l = argument;
    }

    @Override
    public final void run() {
        int kind = this.j;
        Object argument = this.l;
        Object target = this.k;

        switch (kind) {
            case 0:
                ComponentActivity componentActivity = (ComponentActivity) target;
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) argument;
                Intrinsics.checkNotNullParameter(componentActivity, "this$0");
                Intrinsics.checkNotNullParameter(dispatcher, "$dispatcher");
                int i = ComponentActivity.C;

                // Registers the ON_CREATE observer on componentActivity.j, which is what later
                // hands the back dispatcher its invoker.
                j_2 observer = new j_2(componentActivity, dispatcher);
                componentActivity.j.a(observer);
                return;
            case 1:
                final ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) target;
                final Context context = (Context) argument;
                profileInstallerInitializer.getClass();
                Handler handler;
                // API 28 and above get the handler from ProfileInstallerInitializer.b_2.a; older
                // releases use a plain main-looper Handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = ProfileInstallerInitializer.b_2.a(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }

                Random random = new Random();
                // Math.max(1000, 1) is always 1000, so the delay is 5000 to 5999 ms. The context
                // work is then handed to the single-thread pool in k_2 kind 4.
                handler.postDelayed(
                        new k_2(4, context),
                        random.nextInt(Math.max(1000, 1)) + 5000);

                return;
            case 2:
                ActivityCallback.handleActivity((ActivityCallback) target, (Activity) argument);
                return;
            case 3:
                com.google.android.material.datepicker.d dateInput = (com.google.android.material.datepicker.d) target;
                String pattern = (String) argument;
                TextInputLayout textInputLayout = dateInput.j;
                Context inputContext = textInputLayout.getContext();

                String invalidFormat = inputContext.getString(R.string.mtrl_picker_invalid_format);
                String useFormat = inputContext.getString(R.string.mtrl_picker_invalid_format_use);
                // Char 160 is the non-breaking space, so the pattern does not wrap at its spaces
                // inside the error text. The example line below is treated the same way.
                String formatHint = String.format(useFormat, new Object[]{pattern.replace(' ', (char) 160)});
                String exampleFormat = inputContext.getString(R.string.mtrl_picker_invalid_format_example);
                Object[] exampleArgs = new Object[1];
                exampleArgs[0] = dateInput.l.format(new Date(com.google.android.material.datepicker.o_2.h().getTimeInMillis())).replace(' ', (char) 160);
                String example = String.format(exampleFormat, exampleArgs);
                // Set error to the TextInputLayout
                textInputLayout.setError(
                        invalidFormat + "\n" + formatHint + "\n" + example
                );

                // a() runs only after the error text has been set on the layout.
                dateInput.a();
                return;
            case 4:
                ComponentRuntime.c((com.google.firebase.components.n_2) target, (Provider) argument);
                return;
            case 5:
                Runnable runnable = (Runnable) target;
                com.google.firebase.concurrent.g_2.b_2 errorHandler = (com.google.firebase.concurrent.g_2.b_2) argument;
                // Exceptions from the runnable go to errorHandler instead of leaving the thread.
                // Errors are not caught and still propagate.
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((g_2$a) errorHandler).a(e);
                    return;
                }
            default:

                FirebaseMessaging.i((FirebaseMessaging) target, (TaskCompletionSource) argument);
                return;

        }
    }
}
