/*
 * Scrolls footerScroll to a vertical target built by adding up the y positions of each view on the
 * path from the contact list down to a question's row. The sum starts from a reference at the
 * contact list, then adds the section row in recyclerView. For grouped questions it also adds
 * offsets inside nested RecyclerViews, picked by questionPosition, groupIndex and itemIndex. The
 * scroll is requested as a delta from the current position. A missing view along the path raises
 * an exception, which is printed and ends the run without scrolling.
 */
package app.questions

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.AppConstants
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import kotlin.math.roundToInt

/**
 * A Runnable task to scroll a parent NestedScrollView to a calculated child view position.
 */
class ScrollToQuestionRunnable(
    private val fragment: SeenClientFragment,
    private val questionType: AppConstants.QuestionType,
    private val sectionPosition: Int,
    private val questionPosition: Int,
    private val groupIndex: Int,
    private val itemIndex: Int
) : Runnable {

    override fun run() {
        // Vertical reference in pixels; every target below is built on top of it.
        var reference: Float = 0f
        try {
            // The contact info adapter may not be set up yet
            val contactAdapter = try {
                fragment.adapterSeenContactInfo
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            // With contacts, the reference is the list's y plus the top of its child at index
            // itemCount - 1; with no contacts or no children, it is just the list's y. If that
            // index has no child view, the outer catch ends the run and nothing scrolls.
            reference = if (contactAdapter != null && contactAdapter.itemCount > 0) {
                if (fragment.binding.listView.childCount > 0) {
                    fragment.binding.listView.y + fragment.binding.listView.getChildAt(
                        fragment.adapterSeenContactInfo.itemCount - 1
                    ).y
                } else {
                    fragment.binding.listView.y
                }
            } else {
                fragment.binding.listView.y
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // A normal question needs only its section row: target = reference + recyclerView.y + the
        // y of recyclerView's child at sectionPosition.
        if (questionType === AppConstants.QuestionType.NormalQuestion) {
            try {
                reference = reference +
                        fragment.binding.recyclerView.y +
                        fragment.binding.recyclerView.getChildAt(
                            sectionPosition
                        ).y
                val target = reference.roundToInt()
                // dx cancels any horizontal scroll and dy is the distance to the target, so the
                // view ends at x 0 and y target; for example, with scrollY 300 and target 1200 it
                // scrolls down by 900.
                fragment.binding.footerScroll.smoothScrollBy(
                    0 - fragment.binding.footerScroll.getScrollX(),
                    target - fragment.binding.footerScroll.getScrollY()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val parentView: LinearLayout
            val group: ViewGroup
            try {
                // The section must be bound as a RepetitiveViewHolder; a null holder or another
                // holder type throws, and the run ends.
                val holder = fragment.binding.recyclerView.findViewHolderForAdapterPosition(
                    sectionPosition
                ) as SeenClientQuestionAdapter.RepetitiveViewHolder
                parentView = holder.binding.rootLayout
                // The first child of the section's root layout holds the views scanned below.
                group = parentView.getChildAt(0) as ViewGroup
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

            var i = 0
            val len = group.childCount
            // The NormalGroup and default branches use only the first RecyclerView child of group
            // and return after scrolling; the SectionGroup branch does not return, so later
            // RecyclerView children are processed too.
            while (i < len) {
                try {
                    val childView = group.getChildAt(i)
                    if (childView is RecyclerView) {
                        if (questionType == AppConstants.QuestionType.SectionGroup) {
                            // SectionGroup goes one level deeper: first the question's holder in
                            // the nested list, then the child group at groupIndex in that holder's
                            // root, then the first RecyclerView in that group, whose row at
                            // itemIndex is the target.
                            val innerHolder = childView.findViewHolderForAdapterPosition(
                                questionPosition
                            ) as SeenClientQuestionAdapter.RepetitiveViewHolder
                            val childView2 = innerHolder.binding.rootLayout
                            val parentView2 = childView2.getChildAt(groupIndex) as ViewGroup
                            var j = 0
                            val len2 = parentView2.childCount
                            while (j < len2) {
                                val childView3 = parentView2.getChildAt(j)
                                if (childView3 is RecyclerView) {
                                    // Nine terms: the reference and recyclerView.y, then for each
                                    // level a view's y plus its chosen child's y, ending at the
                                    // item row.
                                    val offset = fragment.binding.recyclerView.y +
                                            reference +
                                            fragment.binding.recyclerView.getChildAt(
                                                sectionPosition
                                            ).y +
                                            childView.y +
                                            childView.getChildAt(questionPosition).y +
                                            childView2.y +
                                            childView2.getChildAt(groupIndex).y +
                                            childView3.y +
                                            childView3.getChildAt(itemIndex).y
                                    val target = offset.roundToInt()
                                    fragment.binding.footerScroll.smoothScrollBy(
                                        0 - fragment.binding.footerScroll.getScrollX(),
                                        target - fragment.binding.footerScroll.getScrollY()
                                    )
                                    // Leaves only the inner scan; the outer loop still continues
                                    // with i++.
                                    break
                                }
                                j++
                            }
                        } else if (questionType == AppConstants.QuestionType.NormalGroup) {
                            // NormalGroup measures the group level through parentView, the
                            // section's root layout, rather than through group.
                            val offset = reference +
                                    fragment.binding.recyclerView.y +
                                    fragment.binding.recyclerView.getChildAt(
                                        sectionPosition
                                    ).y +
                                    parentView.y +
                                    parentView.getChildAt(groupIndex).y +
                                    childView.y +
                                    childView.getChildAt(itemIndex).y
                            val target = offset.roundToInt()
                            fragment.binding.footerScroll.smoothScrollBy(
                                0 - fragment.binding.footerScroll.getScrollX(),
                                target - fragment.binding.footerScroll.getScrollY()
                            )
                            return
                        } else {
                            // Any other type skips the group level, and the item row is found
                            // directly in the first nested RecyclerView.
                            val offset = reference +
                                    fragment.binding.recyclerView.y +
                                    fragment.binding.recyclerView.getChildAt(
                                        sectionPosition
                                    ).y +
                                    childView.y +
                                    childView.getChildAt(itemIndex).y
                            val target = offset.roundToInt()
                            fragment.binding.footerScroll.smoothScrollBy(
                                0 - fragment.binding.footerScroll.getScrollX(),
                                target - fragment.binding.footerScroll.getScrollY()
                            )
                            return
                        }
                    }
                } catch (e: Exception) {
                    // A failure at any level, such as a bad cast or a missing child, stops the
                    // whole scan; a scroll already started by an earlier SectionGroup pass still
                    // runs.
                    e.printStackTrace()
                    return
                }
                i++
            }
        }
    }
}
