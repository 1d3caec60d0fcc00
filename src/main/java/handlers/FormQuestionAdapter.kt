package handlers

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppConstants
import com.google.gson.Gson
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

/**
 * The questions of a form the advance search can filter on, one row each (short name, or the title
 * when there is none). Tapping a row returns that question as JSON under QUESTION_EXTRA with
 * RESULT_OK and closes the list.
 */
class FormQuestionAdapter(
    @JvmField val activity: Activity,
    @JvmField val questions: ArrayList<QuestionModel>
) : RecyclerView.Adapter<FormQuestionAdapter.QuestionViewHolder>() {

    class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: AppCompatTextView =
            view.findViewById(R.id.row_advance_search_form_question_contactinfo_txttitle)
    }

    override fun getItemCount(): Int = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.row_advance_search_form_question_list, parent, false)
        return QuestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val question = questions[position]
        holder.titleText.text =
            if (TextUtils.isEmpty(question.shortName)) question.questionTitle else question.shortName
        holder.itemView.setOnClickListener {
            val data = Intent()
            data.putExtra(AppConstants.QUESTION_EXTRA, Gson().toJson(question))
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }
}
