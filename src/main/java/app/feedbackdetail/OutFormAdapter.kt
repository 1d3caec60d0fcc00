/*
 * Binds each OutDataModel into a feedback detail row. Each row shows the status icon and time or
 * counter, transfer labels, the answer tick, the smile mood, the contact-type icon, a flag, a
 * nested form-details list, a coloured status box, the form-type icon and a failed-items badge.
 * Most views get a value on every branch, because rows are recycled and an earlier item's state
 * would otherwise remain. The visibility of imageView5 is settled in stages within one bind: first
 * from the mobile link and the establishment check, then possibly changed by matching contact
 * e-mails against AppUtils.getUserEmailAddress. Click listeners are rebuilt on each bind from the
 * current position and model.
 */
package app.feedbackdetail

import android.view.ViewGroup
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.FormQuestionLoader
import androidx.activity.ActivityStore
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionClickListener
import app.callbacks.ClickActionListener
import app.callbacks.ClickDispatcher
import app.callbacks.ReportClickListener
import contact.StatusClickListener
import app.data.ContactStore
import app.database.DatabaseQueries
import app.databinding.RowFeedbackDetailOutFormBinding
import app.home.ClickHandler
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.bumptech.glide.Glide
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R
import java.util.ArrayList

/**
 * mList supplies the rows and is exposed as a plain Java field. mInFormList only decides the
 * expand arrow and the first-pass imageView5 state. The activity supplies context for inflation,
 * colours, drawables and Glide.
 */
class OutFormAdapter(
    val activity: FeedbackDetailActivity,
    @JvmField val mList: ArrayList<OutDataModel>,
    private val mInFormList: ArrayList<OutDataModel>,
    val feedbackDetailFragment: FeedbackDetailFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the only view type, and getItemViewType returns it for every position, so
     * onCreateViewHolder ignores viewType.
     */
    private val VIEW_TYPE_ITEM: Int = 1
    /**
     * Reassigned on every inflation, so it holds only the most recently created row binding; bind
     * code reads holder.binding instead.
     */
    lateinit var rowBinding: RowFeedbackDetailOutFormBinding


    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_ITEM
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OutFormViewHolder) {
            // The data-binding variable is set before the views below are adjusted by hand.
            holder.binding.setOutData(mList[position])
            val outDataModel = mList[position]

            // The establishment status lookup runs only for a positive id.
            if (outDataModel.getEstablishmentId() > 0) {
                ActivityStore.readEstablishmentStatusIcon(outDataModel.getEstablishmentId()!!)
            }

            // The status icon and text appear only when statusTime is non-empty and statusId is
            // positive. When an activity is found and its statusSettings is 0, the text is
            // statusTime. Otherwise, including when no activity is found, the text is
            // statusCounter if that is non-empty, e.g. statusSettings 1 with statusCounter "2/5"
            // shows "2/5".
            if (!outDataModel.statusTime.isNullOrEmpty() && outDataModel.statusId > 0) {
                holder.binding.imageView9.visibility = View.VISIBLE
                holder.binding.textView4.visibility = View.VISIBLE
                val activityModel = FormQuestionLoader.getActivityById(outDataModel.activityId)
                if (activityModel != null && activityModel.statusSettings == 0) {
                    if (outDataModel.statusTime.isNotEmpty()) {
                        holder.binding.textView4.setText(outDataModel.statusTime)
                    }
                } else if (outDataModel.statusCounter.isNotEmpty()) {
                    holder.binding.textView4.setText(outDataModel.statusCounter)
                }
            } else {
                holder.binding.textView4.visibility = View.GONE
                holder.binding.imageView9.visibility = View.GONE
            }

            // The status image loads into imageView9 even when that view is hidden. The default
            // icon shows until it arrives, no transform is applied, and DiskCacheStrategy.ALL
            // caches both the source and the decoded result.
            Glide.with(activity)
                .load(outDataModel.statusImage)
                .placeholder(R.drawable.defaulticon)
                .dontTransform()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(holder.binding.imageView9)

            // The transfer lines read isTransfered and show each localized label, a space and then
            // the transferFrom or transferTo value.
            if (outDataModel.isTransfered) {
                holder.binding.textView5.visibility = View.VISIBLE
                holder.binding.textView6.visibility = View.VISIBLE
                val transferredFrom =
                    activity.getResources().getString(R.string.common_TransferredFrom)
                val transferredTo = activity.getResources().getString(R.string.common_TransferredTo)
                holder.binding.textView5.setText(
                    (transferredFrom + " ") + outDataModel.getTransferFrom()
                )
                holder.binding.textView6.setText(
                    "" + (transferredTo + " ") + outDataModel.getTransferTo()
                )
            } else {
                holder.binding.textView5.visibility = View.GONE
                holder.binding.textView6.visibility = View.GONE
            }
            // Listeners are replaced on every bind so a recycled row does not act on the previous
            // item's position or model.
            holder.binding.imageView9.setOnClickListener(
                StatusClickListener(
                    position,
                    1,
                    outDataModel,
                    this@OutFormAdapter
                )
            )
            holder.binding.textView4.setOnClickListener(ActionClickListener(4, holder))
            // The tag carries the bind-time position alongside the listener.
            holder.binding.imageView8.setTag(position)
            holder.binding.imageView8.setOnClickListener(
                ClickActionListener(
                    10,
                    this@OutFormAdapter,
                    outDataModel
                )
            )
            holder.binding.imageView5.setOnClickListener(
                ReportClickListener(
                    this@OutFormAdapter,
                    position,
                    outDataModel
                )
            )
            holder.binding.imageView1.setOnClickListener(ClickHandler(6, this@OutFormAdapter, holder))
            holder.binding.imageView6.setTag(position)
            holder.binding.imageView6.setOnClickListener(ClickDispatcher(4, this, outDataModel))
            val tick = holder.binding.imageView8
            // Answered or completed gives the green tick; otherwise an outstanding item gets the
            // single grey tick and any other item the grey tick.
            if (outDataModel.getAnswerStatus() == AppConstants.ANSWER_STATUS_ANSWERED || outDataModel.getAnswerStatus() == AppConstants.ANSWER_STATUS_COMPLETED) {
                tick.setImageResource(R.drawable.greentick)
            } else {
                if (outDataModel.isOutStanding) {
                    tick.setImageResource(R.drawable.single_tick_grey)
                } else {
                    tick.setImageResource(R.drawable.graytick)
                }
            }
            val image = holder.binding.imageView7
            // The good and bad smile types get their own colour and face; any other value falls to
            // the neutral face and the no-comments colour.
            val isSmilyGoodNotBed = outDataModel.getSmileType() == AppConstants.SMILE_TYPE_GOOD
            if (isSmilyGoodNotBed) {
                image.setBackgroundColor(ContextCompat.getColor(activity, R.color.smily_good))
                image.setImageResource(R.drawable.happy)
            } else if (outDataModel.getSmileType() == AppConstants.SMILE_TYPE_BAD) {
                image.setBackgroundColor(ContextCompat.getColor(activity, R.color.smily_bed))
                image.setImageResource(R.drawable.unhappy)
            } else {
                image.setBackgroundColor(ContextCompat.getColor(activity, R.color.smily_nocomments))
                image.setImageResource(R.drawable.neutral)
            }
            // ActivityStore.isEstablishmentFeedbackOnce is only called for a positive establishment id; otherwise the flag is false.
            val showEstablismentIcn =
                if (outDataModel.getEstablishmentId() > 0) ActivityStore.isEstablishmentFeedbackOnce(
                    outDataModel.getEstablishmentId()!!
                ) else false
            // First pass at imageView5: it is hidden without a mobile link, and also hidden when
            // in-form entries exist and the establishment flag is set. The e-mail checks below run
            // afterwards and may change this.
            if (!TextUtils.isEmpty(outDataModel.getMobiLink())) {
                if (!mInFormList.isEmpty() && mInFormList.size > 0 && showEstablismentIcn) {
                    holder.binding.imageView5.visibility = View.INVISIBLE
                } else {
                    holder.binding.imageView5.visibility = View.VISIBLE
                }
            } else {
                holder.binding.imageView5.visibility = View.INVISIBLE
            }

            // An empty contactGropName marks a single contact. Each non-null e-mail before the
            // first match hides the icon, and a match shows it and ends the loop. With user
            // "Me@x " and e-mails ["me@x", "a@x"], the icon ends up VISIBLE.
            if (outDataModel.contactGropName.equals("")) {
                val emails =
                    ContactStore.getEmailsByMasterId(
                        outDataModel.contactMasterId
                    )
                // An empty e-mail list leaves the first-pass visibility unchanged; a null entry
                // stops the search, keeping whatever the previous entry set.
                if (!emails.isEmpty()) {
                    var i = 0
                    val size = emails.size
                    while (i < size) {
                        if (emails.get(i) == null) {
                            break
                        }
                        if (emails.get(i)!!.trim().lowercase()
                            == AppUtils.getUserEmailAddress().trim().lowercase()
                        ) {
                            holder.binding.imageView5.visibility = View.VISIBLE
                            break
                        } else {
                            holder.binding.imageView5.visibility = View.INVISIBLE
                        }
                        i++
                    }
                }
            } else {
                val contactIds =
                    DatabaseQueries.getGroupContactIds(
                        outDataModel.getContactMasterId(), outDataModel.getISOfflineContact()
                    )
                if (!contactIds.isEmpty()) {
                    var k = 0
                    val size3 = contactIds.size
                    outer@ while (k < size3) {
                        val emails =
                            ContactStore.getContactEmails(contactIds.get(k))
                        if (!emails.isEmpty()) {
                            var j = 0
                            val size2 = emails.size
                            while (j < size2) {
                                // a missing e-mail stops the search over all group contacts
                                if (emails.get(j) == null) {
                                    break@outer
                                }
                                if (emails.get(j)!!.trim().lowercase()
                                        .contains(AppUtils.getUserEmailAddress().trim().lowercase(), false)
                                ) {
                                    holder.binding.imageView5.visibility = View.VISIBLE
                                }
                                j++
                            }
                        }
                        k++
                    }
                }
            }
            // The double-arrow icon appears only when there are in-form entries.
            if (!mInFormList.isEmpty() && mInFormList.size > 0) {
                holder.binding.imageView1.visibility = View.VISIBLE
                holder.binding.imageView1.setImageResource(R.drawable.downarw_double)
            } else {
                holder.binding.imageView1.visibility = View.INVISIBLE
            }
            val contactIcon = holder.binding.imageView3
            // The contact icon is always shown. A non-empty contactGropName picks the group icon,
            // which is the same test that chose the group branch above.
            if (outDataModel.contactGropName.length > 0) {
                contactIcon.visibility = View.VISIBLE
                contactIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(activity.resources, R.drawable.groupicon, null)
                )
            } else {
                contactIcon.visibility = View.VISIBLE
                contactIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(activity.resources, R.drawable.singlecontact, null)
                )
            }
            // The flag uses INVISIBLE rather than GONE, so its space in the row stays reserved
            // either way.
            val flag = holder.binding.imageView2
            if (outDataModel.isFlag) {
                flag.visibility = View.VISIBLE
            } else {
                flag.visibility = View.INVISIBLE
            }

            // formDetailsv1 wins when non-empty, and formDetailsv2 is the fallback. With both null
            // or empty, the adapter is cleared so no stale questions remain. Nested scrolling is
            // turned off so the inner list does not scroll on its own within the outer one.
            if (outDataModel.getFormDetailsv1() == null || outDataModel.getFormDetailsv1()!!
                    .isEmpty()
            ) {
                if (outDataModel.getFormDetailsv2() != null && !outDataModel.getFormDetailsv2()!!
                        .isEmpty()
                ) {
                    val feedbackDetailAdapter = FeedbackDetailAdapter4(
                        activity,
                        outDataModel.getFormDetailsv2()!!,
                        false
                    )
                    holder.binding.list.setAdapter(feedbackDetailAdapter)
                    holder.binding.list.setNestedScrollingEnabled(false)
                    ViewCompat.setNestedScrollingEnabled(
                        holder.binding.list,
                        false
                    )
                } else {
                    holder.binding.list.setAdapter(null)
                }
            } else {
                val feedbackDetailAdapter2 =
                    FeedbackDetailAdapter4(
                        activity,
                        outDataModel.getFormDetailsv1()!!,
                        false
                    )
                holder.binding.list.setAdapter(feedbackDetailAdapter2)
                holder.binding.list.setNestedScrollingEnabled(false)
                ViewCompat.setNestedScrollingEnabled(holder.binding.list, false)
            }
            // The status box colour goes by priority: disabled is red, then answered or completed
            // is green, then isTransferred is blue, then isActioned is yellow, and anything else
            // is grey. A disabled item that is also answered stays red.
            if (outDataModel.isDisabled) {
                holder.binding.imageView6.setBackgroundColor(
                    ResourcesCompat.getColor(
                        activity.getResources(), R.color.color_inoutmorebg_redbox, null
                    )
                )
            } else if (outDataModel.getAnswerStatus() == AppConstants.ANSWER_STATUS_ANSWERED || outDataModel.getAnswerStatus() == AppConstants.ANSWER_STATUS_COMPLETED) {
                holder.binding.imageView6.setBackgroundColor(
                    ResourcesCompat.getColor(
                        activity.getResources(), R.color.color_inoutmorebg_greenbox, null
                    )
                )
            } else if (outDataModel.isTransferred) {
                holder.binding.imageView6.setBackgroundColor(
                    ResourcesCompat.getColor(
                        activity.getResources(), R.color.color_inoutmorebg_bluebox, null
                    )
                )
            } else if (outDataModel.isActioned) {
                holder.binding.imageView6.setBackgroundColor(
                    ResourcesCompat.getColor(
                        activity.getResources(), R.color.color_inoutmorebg_yellowbox, null
                    )
                )
            } else {
                holder.binding.imageView6.setBackgroundColor(
                    ResourcesCompat.getColor(
                        activity.getResources(), R.color.color_inoutmorebg_greybox, null
                    )
                )
            }
            // The in-form check uses the first item's activityId for every row, so it gives one
            // result for the whole list; mList is non-empty whenever a row is bound. When the
            // check is false, each row falls back to its own isOut: false gets the out-form icon
            // and true gets the in-form icon.
            val informReusable = FormQuestionLoader.isActivityInForm(mList[0].activityId)
            val formTypeImage = holder.binding.imageView4
            if (informReusable) {
                formTypeImage.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        activity.getResources(),
                        R.drawable.informicnsm,
                        null
                    )
                )
            } else if (!mList[position].isOut) {
                formTypeImage.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        activity.getResources(),
                        R.drawable.outformicnsm,
                        null
                    )
                )
            } else {
                formTypeImage.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        activity.getResources(),
                        R.drawable.informicnsm,
                        null
                    )
                )
            }
            // The binding's root field is the failed-items badge (label and count), not the row
            // view. GONE frees the badge's space. The count text is set even when the badge is
            // hidden, e.g. totalFailed 3 gives "3".
            if (mList[position].totalFailed > 0) {
                holder.binding.root.visibility = View.VISIBLE
            } else {
                holder.binding.root.visibility = View.GONE
            }
            holder.binding.textView7.setText(mList[position].totalFailed.toString() + "")
        }
    }


    /**
     * The inflater comes from the activity, and attachToRoot is false because RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(activity)
        rowBinding =
            RowFeedbackDetailOutFormBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        return OutFormViewHolder(rowBinding)
    }

    inner class OutFormViewHolder(val binding: RowFeedbackDetailOutFormBinding) :
        RecyclerView.ViewHolder(binding.getRoot())
}
