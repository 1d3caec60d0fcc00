/*
 * Binds feedback sections, each row showing a section and a nested QuestionAdapter list of its
 * questions. isExpanded is fixed per adapter and is passed down to each QuestionAdapter. In blur
 * mode it also chooses whether every subtitle is blurred or cleared. Tapping a row's content
 * toggles its question list open or closed.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import state.AnswerState
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.talvatec.data.SectionQuestion
import com.talvatec.mia.R
import app.databinding.SectionQuestionBinding5
import app.util.AppConstants
import app.util.AppUtils

class FeedbackSectionAdapter(
    private val mActivity :ActionChatListActivity,
    private val mList: ArrayList<SectionQuestion>,
    private val isExpanded: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
/**
 * Holds only the binding most recently made in onCreateViewHolder, while binding work goes through
 * each holder's own mBinding.
 */
private lateinit var mBinding: SectionQuestionBinding5
override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionViewHolder) {
            holder.mBinding.setSection(mList[position])
            // Safely check if AnswerState.mode is not null before comparing
            if (AnswerState.mode != null && AnswerState.mode == AppConstants.BLUR_MODE) {
                // Outside blur mode neither call runs, so the subtitle keeps whatever effect it
                // had before.
                if (isExpanded) {
                    AppUtils.applyBlurEffect(holder.mBinding.subtitleView)
                } else {
                    AppUtils.clearBlurEffect(holder.mBinding.subtitleView)
                }
            }
            // The title shows only for a positive fail count; zero hides it.
            if(mList[position].noofQuestionFail>0){
                holder.mBinding.titleView.visibility = View.VISIBLE
            }else{
                holder.mBinding.titleView.visibility = View.GONE
            }
            // A new QuestionAdapter is built on every bind. A null or empty list clears
            // questionList's adapter.
            if (mList[position].lstQuestions?.isNotEmpty() == true) {
                val adapter = QuestionAdapter(mActivity,mList[position].lstQuestions,isExpanded)
                    holder.mBinding.questionList.adapter = adapter
                // Nested scrolling is turned off so the inner list does not scroll on its own
                // inside the outer one.
                holder.mBinding.questionList.isNestedScrollingEnabled = false
                ViewCompat.setNestedScrollingEnabled(holder.mBinding.questionList, false)
            } else {
                holder.mBinding.questionList.adapter = null
            }
            // The open or closed state lives only on the view, so it is not restored from mList
            // when a holder is rebound.
            holder.mBinding.contentLayout.setOnClickListener {
                holder.mBinding.questionList.visibility =
                    if (holder.mBinding.questionList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }

   override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(mActivity)
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.row_feedbackdetail_section, parent, false)
        return SectionViewHolder(mBinding)
    }
    /**
     * An inner class, so each holder keeps a reference to this adapter.
     */
    inner class SectionViewHolder(val mBinding: SectionQuestionBinding5) : RecyclerView.ViewHolder(mBinding.root)
}
