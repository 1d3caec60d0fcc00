/*
 * A Runnable with three behaviours picked by type, carrying its inputs in three untyped slots.
 * Types 0 and 1 expect a SeenClientFragment, a map entry and an Integer position. They recompute
 * the fragment's arithmetic answers, look up the adapter for the entry's key in one of
 * QuestionBinder's shared adapter caches, and refresh that single row. Any other type expects an
 * Executor and a Runnable and hands the runnable to the executor.
 */
package app.questions;

import androidx.recyclerview.widget.RecyclerView;

import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class PositionRunnable implements Runnable {
    // Selects which of the three tasks this runnable performs.
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The slot contents must match the type value, or the casts in run fail. The default type
     * leaves third unused.
     */
    public PositionRunnable(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int empty;
        int type = this.type;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                final SeenClientFragment fragment = (SeenClientFragment) first;
                final Map.Entry entry = (Map.Entry) second;
                final Integer position = (Integer) third;
                int marker = SeenClientFragment.COMPANION_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(entry, "$i");
                Intrinsics.checkNotNullParameter(position, "$position");
                fragment.calculateArithmeticAnswers();
                HashMap<String, QuestionAdapter> gridAdapters = QuestionBinder.entryCache;
                // A null or empty cache means no adapters are registered, so only the recompute
                // above takes effect.
                empty = !(gridAdapters != null && !gridAdapters.isEmpty()) ? 1 : 0;
                if (empty != 0) {
                    return;
                }
                fragment.calculateArithmeticAnswers();
                // Adapters are keyed by the entry's key, and an unregistered key refreshes
                // nothing. notifyItemChanged redraws only the row at position, so position 3
                // rebinds the fourth item.
                RecyclerView.Adapter adapter = (QuestionAdapter) gridAdapters.get(entry.getKey());
                if (adapter == null) {
                    return;
                }
                adapter.notifyItemChanged(position);
                return;
            case 1:
                final SeenClientFragment fragment2 = (SeenClientFragment) first;
                final Map.Entry entry2 = (Map.Entry) second;
                final Integer position2 = (Integer) third;
                int marker2 = SeenClientFragment.COMPANION_MARKER;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullParameter(entry2, "$i");
                Intrinsics.checkNotNullParameter(position2, "$position");
                fragment2.calculateArithmeticAnswers();
                // Same steps as type 0, but against the choice cache of SeenClientQuestionAdapter
                // instances.
                HashMap<String, SeenClientQuestionAdapter> listAdapters = QuestionBinder.choiceCache;
                empty = !(listAdapters != null && !listAdapters.isEmpty()) ? 1 : 0;
                if (empty != 0) {
                    return;
                }
                fragment2.calculateArithmeticAnswers();
                RecyclerView.Adapter adapter2 = (SeenClientQuestionAdapter) listAdapters.get(entry2.getKey());
                if (adapter2 == null) {
                    return;
                }
                adapter2.notifyItemChanged(position2);
                return;
            default:
                java.util.concurrent.Executor executorHolder = (java.util.concurrent.Executor) first;
                Runnable runnable = (Runnable) second;
                // Fails fast on a null holder, then runs the runnable on the holder's executor.
                Objects.requireNonNull(executorHolder);
                executorHolder.execute(runnable);
                return;
        }
    }
}
