package app.questions;

import androidx.recyclerview.widget.RecyclerView;

import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;

import questions.OutFormAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * One Runnable for two deferred tasks. target, payload and extra are cast per type, so mismatched
 * arguments fail with ClassCastException when run.
 */
public final class DeferredTaskRunnable implements Runnable {
    // Selects which of the two tasks this instance runs.
    public final int type;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public DeferredTaskRunnable(Object target, Object payload, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;
        switch (type) {
            case 0:
                // Type 0: target is the fragment, payload is a map entry whose key names an
                // adapter in QuestionBinder.answerCache, and extra is the item position.
                SeenClientFragment seenClientFragment = (SeenClientFragment) target;
                Map.Entry entry = (Map.Entry) payload;
                Integer position = (Integer) extra;
                // refreshForm runs even when no adapters exist, and a second time before the
                // adapter lookup when they do.
                seenClientFragment.calculateArithmeticAnswers();
                HashMap<String, OutFormAdapter> adapters = QuestionBinder.answerCache;
                if (!(adapters == null || adapters.isEmpty())) {
                    seenClientFragment.calculateArithmeticAnswers();
                    RecyclerView.Adapter adapter = (OutFormAdapter) adapters.get(entry.getKey());
                    // A key with no registered adapter is skipped quietly. A null position would
                    // throw on intValue.
                    if (adapter != null) {
                        adapter.notifyItemChanged(position.intValue());
                        return;
                    }
                    return;
                }
                return;
            default:
                // Hands the runnable and its completion holder to the wrapped executor.
                java.util.concurrent.Executor service = (java.util.concurrent.Executor) target;
                Runnable runnable = (Runnable) payload;
                service.execute(runnable);
                return;
        }
    }
}
