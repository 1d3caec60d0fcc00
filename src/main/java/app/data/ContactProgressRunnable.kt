package app.data

import app.util.AppConstants

/**
 * Shows on the download dialog that the contact at [index] of the current page is stored: the
 * progress bar, the percentage and "done/total". [kind] names the place it was posted from.
 */
class ContactProgressRunnable(
    private val index: Int,
    private val kind: Int,
    private val dialog: DownloadContactDialog
) : Runnable {
    override fun run() {
        if (!dialog.isAdded) return
        val done = dialog.pageIndex * AppConstants.CONTACT_PAGE_SIZE + index + 1
        val total = maxOf(dialog.totalCount, done)
        dialog.mBinding.progressBar.max = total
        dialog.mBinding.progressBar.progress = done
        dialog.mBinding.subtitleView.text = "${done * 100 / total}%"
        dialog.mBinding.messageView.text = "$done/$total"
    }
}
