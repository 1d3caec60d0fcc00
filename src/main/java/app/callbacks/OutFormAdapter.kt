/*
 * Binds each entry of mList to a row_actionchat_outform row inside ActionChatListActivity.
 * onCreateViewHolder inflates an OutDataBinding and wraps it in a RowViewHolder. onBindViewHolder
 * then sets each image and text view from the OutDataModel at that position. It also uses activity
 * settings from FormQuestionLoader, establishment availability from ActivityUtils, contact emails
 * compared with the signed-in user's email, and mInFormList. Each row nests a
 * FeedbackQuestionAdapter for its form answers, and its image views get click listeners that
 * receive this adapter, the position and the row's model.
 */
package app.callbacks

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.ActivityUtils
import androidx.activity.FormQuestionLoader
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.data.ContactStore
import app.database.DatabaseQueries
import app.databinding.OutDataBinding
import app.image.engine.GlideCacheStrategy
import app.util.AppConstants
import app.util.AppUtils

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.bumptech.glide.Glide
import com.talvatec.data.ActivityModel
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R

import resources.ResourceColorHelper
import androidx.core.content.ContextCompat

import java.util.ArrayList
import java.util.Locale

/**
 * Adapter class to display the Out Form item data
 */
class OutFormAdapter(
    val mActivity: ActionChatListActivity,
    @JvmField val mList: ArrayList<OutDataModel>,
    val mInFormList: ArrayList<OutDataModel>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the binding from the most recent onCreateViewHolder call; each new row replaces it, so
     * it does not point to any particular bound row.
     */
    lateinit var rowBinding: OutDataBinding

    /**
     * Row count follows mList only; mInFormList is read during binding but never adds rows.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Only RowViewHolder instances are bound; any other holder type passes through the when
     * without changes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RowViewHolder -> {
                val binding = holder.binding
                val mActionData = mList[position]
                binding.setOutData(mActionData)
                // Stays false unless the entry has a positive establishmentId and ActivityUtils
                // reports that establishment as available; the thirdImage rules below depend on
                // it.
                var establishmentAvail = false
                val statusTime = mActionData.statusTime
                // The status icon and detail text appear only when a status time exists and
                // statusId is positive; for example, statusId 0 hides both even if a time is
                // present.
                if (!TextUtils.isEmpty(statusTime) && mActionData.statusId > 0) {
                    binding.seventhImage.visibility = View.VISIBLE
                    binding.detailText.visibility = View.VISIBLE
                    // The !! means a non-null ActivityModel is required for any entry that has a
                    // status; a null lookup throws NullPointerException during binding.
                    val activityModel: ActivityModel =
                        FormQuestionLoader.getActivityById(mActionData.activityId)!!
                    // A statusSettings value of 0 shows the status time converted from
                    // STATUS_DATE_FORMAT to DISPLAY_DATE_FORMAT. Any other value shows
                    // statusCounter instead.
                    if (activityModel.statusSettings == 0) {
                        if (mActionData.statusTime.isNotEmpty()) {
                            binding.detailText.text = AppUtils.reformatDate(
                                AppConstants.STATUS_DATE_FORMAT,
                                AppConstants.DISPLAY_DATE_FORMAT,
                                mActionData.statusTime
                            )
                        }
                    } else {
                        if (mActionData.statusCounter.isNotEmpty()) {
                            binding.detailText.setText(mActionData.statusCounter)
                        }
                    }
                } else {
                    binding.detailText.visibility = View.GONE
                    binding.seventhImage.visibility = View.GONE
                }
                // The status image is loaded even when seventhImage was just hidden; a load error
                // shows defaulticon.
                Glide.with(mActivity)
                    .load(mActionData.statusImage)
                    .error(R.drawable.defaulticon)
                    .diskCacheStrategy(GlideCacheStrategy.DEFAULT)
                    .into(binding.seventhImage)

                // Transfer notes use isTransfered, which is a different property from
                // isTransferred used for the background colour further down.
                if (mActionData.isTransfered) {
                    binding.noteText.visibility = View.VISIBLE
                    binding.footerText.visibility = View.VISIBLE
                    val transferedFrom: String =
                        mActivity.resources.getString(R.string.common_TransferredFrom)
                    val mNote: String = mActivity.resources
                        .getString(R.string.common_TransferredTo)

                    binding.noteText.text = "$transferedFrom " + mActionData.transferFrom
                    binding.footerText.text = "$mNote " + mActionData.transferTo
                } else {
                    binding.noteText.visibility = View.GONE
                    binding.footerText.visibility = View.GONE
                }
                // The status icon and detail text both receive listeners on every bind, whether or
                // not they are visible.
                binding.seventhImage.setOnClickListener(
                    ReportClickListener(
                        position,
                        0,
                        mActionData,
                        this
                    )
                )
                binding.detailText.setOnClickListener(ClickHandler(0, holder))

                // The position is stored as a boxed Integer tag on fourthImage alongside its
                // ClickDispatcher, which receives this adapter and the model.
                binding.fourthImage.tag = Integer.valueOf(position)
                binding.fourthImage.setOnClickListener(
                    ClickDispatcher(
                        1,
                        this,
                        mActionData
                    )
                )

                // sixthImage is always hidden and firstImage always made invisible. fourthImage is
                // sized to the _30sdp dimension by mutating its existing layout params in place.
                binding.sixthImage.visibility = View.GONE
                val size =
                    binding.fourthImage.resources.getDimensionPixelSize(R.dimen._30sdp)
                val layoutParams: ViewGroup.LayoutParams =
                    binding.fourthImage.layoutParams
                layoutParams.width = size
                layoutParams.height = size

                binding.firstImage.visibility = View.INVISIBLE

                // Maps smileType to a face and colour: SMILE_TYPE_GOOD gives happy on smily_good,
                // SMILE_TYPE_BAD gives unhappy on smily_bed, and any other value gives neutral on
                // smily_nocomments.
                val suggestions = mActionData.smileType == AppConstants.SMILE_TYPE_GOOD
                if (suggestions) {
                    binding.fifthImage.setBackgroundColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.smily_good
                        )
                    )
                    binding.fifthImage.setImageResource(R.drawable.happy)
                } else if (mActionData.smileType == AppConstants.SMILE_TYPE_BAD) {
                    binding.fifthImage.setBackgroundColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.smily_bed
                        )
                    )
                    binding.fifthImage.setImageResource(R.drawable.unhappy)
                } else {
                    binding.fifthImage.setBackgroundColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.smily_nocomments
                        )
                    )
                    binding.fifthImage.setImageResource(R.drawable.neutral)
                }
                if (mActionData.establishmentId > 0) {
                    establishmentAvail =
                        ActivityUtils.isEstablishmentAvailable(mActionData.establishmentId)

                }
                // With no mobiLink, thirdImage depends on the entry itself. With a mobiLink, it
                // depends on the adapter-wide mInFormList and establishment availability.
                if (TextUtils.isEmpty(mActionData.mobiLink)) {
                    // If the entry is out, has a mobilink and is in sync but the establishment is
                    // not available, no branch here assigns thirdImage visibility.
                    if (mActionData.isOut && mActionData.hasMobilink && mActionData.isInSync) {
                        if (establishmentAvail) {
                            // An empty or null inForm shows the action icon; any inForm entries
                            // hide it.
                            if (mActionData.inForm == null || mActionData.inForm.isEmpty()) {
                                binding.thirdImage.visibility = View.VISIBLE
                            } else {
                                if (mActionData.inForm.size > 0) {
                                    binding.thirdImage.visibility = View.GONE
                                } else {
                                    binding.thirdImage.visibility = View.VISIBLE
                                }
                            }
                        }
                    } else {
                        binding.thirdImage.visibility = View.INVISIBLE
                    }
                } else {
                    if (mInFormList == null || mInFormList.isEmpty()) {
                        binding.thirdImage.visibility = View.VISIBLE
                    } else {
                        // For example, a non-empty mInFormList with an available establishment
                        // makes the icon invisible; a non-empty list with no available
                        // establishment shows it.
                        if (mInFormList.size > 0 && establishmentAvail) {
                            binding.thirdImage.visibility = View.INVISIBLE
                        } else {
                            binding.thirdImage.visibility = View.VISIBLE
                        }
                    }
                }

                // A missing email entry leaves the click listener unset
                binding.thirdImage.setOnClickListener(null)
                // The labelled run block lets a null email end the contact check early with
                // return@contactCheck, skipping the listener assignment at its end.
                run contactCheck@{
                    // A non-empty group name means contact ids are looked up for the group, and
                    // each contact's emails are checked. Otherwise the contact master's email ids
                    // are checked directly.
                    if (!(mActionData.contactGropName == null || mActionData.contactGropName.isEmpty())) {
                        val contact_id = DatabaseQueries.getGroupContactIds(
                            mActionData.contactMasterId,
                            mActionData.isOfflineContact
                        )
                        if (contact_id.isNotEmpty()) {
                            val size2 = contact_id.size
                            for (i in 0 until size2) {
                                val user_id = ContactStore
                                    .getEmailsForContact(contact_id[i])
                                if (user_id.isNotEmpty()) {
                                    val size3 = user_id.size
                                    for (i2 in 0 until size3) {
                                        val email = user_id[i2] ?: return@contactCheck
                                        // Emails are trimmed and lowercased with Locale.ROOT on
                                        // both sides before comparing. In this group path a match
                                        // only sets VISIBLE; a mismatch leaves the earlier
                                        // visibility unchanged.
                                        if (email.toString().trim()
                                                .lowercase(Locale.ROOT).equals(
                                                    AppUtils.getUserEmail().trim()
                                                        .lowercase(Locale.ROOT), false
                                                )
                                        ) {
                                            binding.thirdImage.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        val user_id2 =
                            ContactStore
                                .getEmailIds(mActionData.contactMasterId)
                        if (user_id2.isNotEmpty()) {
                            val size4 = user_id2.size
                            // Every email overwrites the visibility, so the last email in the list
                            // decides. For example, [user's email, another] ends INVISIBLE, and
                            // [another, user's email] ends VISIBLE.
                            for (i3 in 0 until size4) {
                                val email = user_id2[i3] ?: return@contactCheck
                                if (email.toString().trim()
                                        .lowercase(Locale.ROOT) == AppUtils.getUserEmail().trim()
                                        .lowercase(Locale.ROOT)
                                ) {
                                    binding.thirdImage.visibility = View.VISIBLE
                                } else {
                                    binding.thirdImage.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                    // Reached only when no null email was found, so only then does thirdImage get
                    // an action listener instead of the null set above.
                    binding.thirdImage.setOnClickListener(
                        ActivityActionClickListener(
                            this,
                            position,
                            mActionData
                        )
                    )
                }
                // The flag icon uses INVISIBLE rather than GONE, so its space in the layout is
                // kept.
                if (mActionData.isFlag) {
                    binding.secondImage.visibility = View.VISIBLE
                } else {
                    binding.secondImage.visibility = View.INVISIBLE
                }
                // formDetailsv2 is preferred whenever it has entries, with formDetails used
                // otherwise. Nested scrolling is turned off on the inner list in both cases so
                // that scrolling is handled by the outer list.
                if (mActionData.formDetailsv2 == null || mActionData.formDetailsv2.isEmpty()) {
                    binding.recyclerList.adapter = FeedbackQuestionAdapter(
                        mActivity, mActionData.formDetails, false
                    )
                    binding.recyclerList.isNestedScrollingEnabled = false
                    ViewCompat.setNestedScrollingEnabled(
                        binding.recyclerList,
                        false
                    )
                } else {
                    binding.recyclerList.adapter = FeedbackQuestionAdapter(
                        mActivity,
                        mActionData.formDetailsv2, false
                    )
                    binding.recyclerList.isNestedScrollingEnabled = false
                    ViewCompat.setNestedScrollingEnabled(
                        binding.recyclerList,
                        false
                    )
                }
                // Background colours are chosen in priority order: disabled is red; answered or
                // completed is green; isTransferred is blue; actioned is yellow; otherwise grey.
                // For example, an entry that is both disabled and answered shows red.
                if (mActionData.isDisabled) {
                    binding.fourthImage.setBackgroundColor(
                        ResourceColorHelper.getColor(
                            mActivity.resources,
                            R.color.color_inoutmorebg_redbox
                        )
                    )
                } else if (mActionData.answerStatus == AppConstants.ANSWER_STATUS_ANSWERED ||
                    mActionData.answerStatus == AppConstants.ANSWER_STATUS_COMPLETED
                ) {
                    binding.fourthImage.setBackgroundColor(
                        ResourceColorHelper.getColor(
                            mActivity.resources,
                            R.color.color_inoutmorebg_greenbox
                        )
                    )
                } else if (mActionData.isTransferred) {
                    binding.fourthImage.setBackgroundColor(
                        ResourceColorHelper.getColor(
                            mActivity.resources,
                            R.color.color_inoutmorebg_bluebox
                        )
                    )
                } else if (mActionData.isActioned) {
                    binding.fourthImage.setBackgroundColor(
                        ResourceColorHelper.getColor(
                            mActivity.resources,
                            R.color.color_inoutmorebg_yellowbox
                        )
                    )
                } else {
                    binding.fourthImage.setBackgroundColor(
                        ResourceColorHelper.getColor(
                            mActivity.resources,
                            R.color.color_inoutmorebg_greybox
                        )
                    )
                }
            }
        }
    }

    /**
     * viewType is ignored; every row uses the same layout and is inflated unattached to the
     * parent, because the RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(
            mActivity
        )
        val defaultView: OutDataBinding = DataBindingUtil
            .inflate(
                layoutInflater,
                R.layout.row_actionchat_outform,
                parent,
                false
            )
        rowBinding = defaultView
        return RowViewHolder(rowBinding)
    }

    /**
     * Declared inner, so each holder keeps a reference to its enclosing adapter; binding exposes
     * the row's views to onBindViewHolder.
     */
    inner class RowViewHolder(val binding: OutDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}
