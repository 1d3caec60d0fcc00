package androidx.activity;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;


import java.util.Random;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredSetupRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredSetupRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;

        switch (kind) {
            case 0:
                ComponentActivity componentActivity = (ComponentActivity) target;
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) argument;
                Intrinsics.checkNotNullParameter(componentActivity, "this$0");
                Intrinsics.checkNotNullParameter(dispatcher, "$dispatcher");
                // Registers the ON_CREATE observer on componentActivity's lifecycle, which is what later
                // hands the back dispatcher its invoker.
                BackInvokerObserver observer = new BackInvokerObserver(componentActivity, dispatcher);
                componentActivity.getLifecycle().addObserver(observer);
                return;
            case 1:
                final ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) target;
                final Context context = (Context) argument;
                profileInstallerInitializer.getClass();
                Handler handler;
                // API 28 and above get an asynchronous main-looper Handler; older
                // releases use a plain main-looper Handler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = Handler.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }

                Random random = new Random();
                // Math.max(1000, 1) is always 1000, so the delay is 5000 to 5999 ms. The context
                // work is then handed to the single-thread pool in PostedTaskRunnable kind 4.
                handler.postDelayed(
                        new PostedTaskRunnable(4, context),
                        random.nextInt(Math.max(1000, 1)) + 5000);

                return;

        }
    }
}
