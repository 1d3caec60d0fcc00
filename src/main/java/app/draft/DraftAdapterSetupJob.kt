/*
 * Rebinds and redraws the fragment's draft list, refreshes the draft badge, then dismisses the
 * loading dialog; returns null when no activity is attached.
 */
package app.draft

import app.util.LoadingDialogManager

class DraftAdapterSetupJob(private val fragment: DraftFragment) {

    fun invoke(): Unit? {
        fragment.bindDraftList(fragment.draftList)
        fragment.adapter!!.notifyDataSetChanged()
        fragment.captureActivity?.updateDraftBadge()
        return fragment.activity?.let { LoadingDialogManager.instance?.dismiss(it) }
    }
}
