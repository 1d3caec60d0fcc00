/*
 * A vertical, non-reversed linear layout manager. After each completed layout pass, it logs the
 * first and last visible item positions and dismisses the loading dialog on the fragment's
 * activity, when that activity is non-null.
 */
package com.app.magnitudegoldkotlin.ui.seenclient

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.LoadingDialogManager

class SeenClientLayoutManager(
  val fragment: SeenClientFragment
) :
  LinearLayoutManager(fragment.requireContext(), VERTICAL, false) {

  /**
   * Always zero, since it is a val initialised to 0, so every log tag ends in "-0".
   */
  val position: Int = 0

  override fun onLayoutCompleted(state: RecyclerView.State?) {
    super.onLayoutCompleted(state)
    val firstPosition = findFirstVisibleItemPosition()
    val lastPosition = findLastVisibleItemPosition()
    Log.d("testPosition-$position", "$firstPosition <-> $lastPosition")
    fragment.mActivity?.let { LoadingDialogManager.instance.dismiss(it) }
  }
}
