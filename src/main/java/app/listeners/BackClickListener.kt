package app.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Callback of the app's message and confirm dialogs. When a dialog button is pressed the dialog
 * passes the pressed view and its two buttons (either may be null: OK-only dialogs pass the OK view
 * and null, cancel paths pass null and the cancel view); the receiver compares them to learn which
 * button it was.
 *
 * The screens name this one callback differently ([onClick], [onBackClick], [onDialogAction],
 * [onActionClick], ...), and the dialogs call it under different names too. Every name is declared
 * here with a default body, and calling any of them runs the one the receiver overrides, so a
 * dialog reaches the receiver whichever name either side uses.
 */
interface BackClickListener {

    fun onClick(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) =
        dispatch(view, positive, negative)

    fun onBackClick(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) =
        dispatch(view, positive, negative)

    fun onDialogAction(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) =
        dispatch(view, positive, negative)

    fun onDialogButton(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) =
        dispatch(view, positive, negative)

    fun onDialogClick(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) =
        dispatch(view, positive, negative)

    fun onDialogConfirm(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) =
        dispatch(view, positive, negative)

    fun onActionClick(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) =
        dispatch(view, positive, negative)

    fun onAction(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) =
        dispatch(view, positive, negative)

    fun onConfirm(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) =
        dispatch(view, positive, negative)

    fun onDeleteClick(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) =
        dispatch(view, positive, negative)

    fun onButtonClick(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) =
        dispatch(view, positive, negative)

    fun onItemClick(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) =
        dispatch(view, positive, negative)

    fun onViewClick(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) =
        dispatch(view, positive, negative)

    fun onRemoveConfirmed(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) =
        dispatch(view, positive, negative)

    fun onDoneClicked(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) =
        dispatch(view, positive, negative)

    fun onTextViewsReady(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) =
        dispatch(view, positive, negative)

    fun submit(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) =
        dispatch(view, positive, negative)

    /** Receivers that only act on a pressed positive button take it as non-null. */
    fun handleViewClick(view: View, positive: AppCompatTextView, negative: AppCompatTextView?) =
        dispatch(view, positive, negative)

    /**
     * Runs every name once while this receiver is being dispatched; inside that pass the default
     * bodies return at once, so only the names the receiver overrides do anything.
     */
    private fun dispatch(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) {
        val active = dispatching.get()!!
        if (!active.add(this)) return
        try {
            onClick(view, positive, negative)
            onBackClick(view, positive, negative)
            onDialogAction(view, positive, negative)
            onDialogButton(view, positive, negative)
            onDialogClick(view, positive, negative)
            onDialogConfirm(view, positive, negative)
            onActionClick(view, positive, negative)
            onAction(view, positive, negative)
            onConfirm(view, positive, negative)
            onDeleteClick(view, positive, negative)
            onButtonClick(view, positive, negative)
            onItemClick(view, positive, negative)
            onViewClick(view, positive, negative)
            onRemoveConfirmed(view, positive, negative)
            onDoneClicked(view, positive, negative)
            onTextViewsReady(view, positive, negative)
            submit(view, positive, negative)
            if (positive != null) handleViewClick(view, positive, negative)
        } finally {
            active.remove(this)
        }
    }
}

/** The receivers being dispatched on this thread, compared by identity. */
private val dispatching: ThreadLocal<MutableSet<BackClickListener>> = ThreadLocal.withInitial {
    Collections.newSetFromMap(IdentityHashMap())
}
