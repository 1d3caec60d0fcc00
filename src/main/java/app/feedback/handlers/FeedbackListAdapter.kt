/*
 * Renders a list of OutDataModel feedback entries in a RecyclerView: entries with ReportId 0 get
 * an empty footer-style holder, and every other entry gets a full row. getItemViewType picks the
 * holder type and onCreateViewHolder inflates the matching binding. onBindViewHolder fills a row
 * from the entry and from lookups in ActivityStore, ContactStore, DatabaseQueries,
 * FormQuestionLoader and the app database, then hands off to bindDisplayText, bindHeaderStyle,
 * bindSectionList and either expandRow or collapseRow. The fields contactSummary and inFormAdapter
 * are shared by all rows and are overwritten as rows bind. Expansion state is kept on each entry
 * (isRowExpanded), so it survives when holders are recycled and rebound.
 */
package app.feedback.handlers

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.FormQuestionLoader
import androidx.activity.ActivityStore
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickActionListener
import callbacks.ExpandTextClickListener
import app.callbacks.ReportClickListener
import app.callbacks.SwitchClickListener2
import app.callbacks.SwitchClickListener
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.bumptech.glide.Glide
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R
import androidx.core.content.ContextCompat
import app.data.ContactStore
import app.database.DatabaseQueries
import app.databinding.FooterBinding
import app.databinding.RowFeedbackListBinding
import app.ui.handlers.HolderClickListener
import app.home.ClickHandler
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import resources.ResourceColorHelper
import app.util.AppConstants
import app.util.AppUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * activity is nullable, but many bind paths dereference it with !!, so rows can only be created
 * and bound while it is non-null. mListFeedBack is read directly on every bind, so whoever changes
 * the list must notify the adapter for RecyclerView to stay consistent.
 */
class FeedbackListAdapter(val activity: FragmentActivity?,
                          @JvmField val feedbackFragment: FeedbackFragment,
                          @JvmField val mListFeedBack: ArrayList<OutDataModel>,
                          val listStyle: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * View type for real rows; getItemViewType and onCreateViewHolder use 0 for the empty holder,
     * so the two values must stay different.
     */
    val rowViewType = 1
    /**
     * Replaced each time an expanded row binds, so it refers to the adapter of the most recently
     * bound expanded row, not to any particular row.
     */
    @JvmField var inFormAdapter: FeedbackInFormAdapter? = null
    /**
     * Scratch text shared by all rows and overwritten during a bind. The ContactData branch for
     * rows not in sync does not write it, so it can still hold the previous row's value there.
     */
    var contactSummary = ""

    /**
     * Exposes the binding so the click listeners and helper methods can reach the row's views
     * through the holder.
     */
    inner class FeedbackRowViewHolder(val feedBackListBinding: RowFeedbackListBinding):RecyclerView.ViewHolder(feedBackListBinding.root)
    /**
     * Inflated from FooterBinding; onBindViewHolder binds nothing into it.
     */
    inner class EmptyViewHolder(binding: FooterBinding):RecyclerView.ViewHolder(binding.root)

    /**
     * Counts every entry, including those with ReportId 0 that appear as empty holders.
     */
    override fun getItemCount(): Int {
        return mListFeedBack.size
    }

    /**
     * Any ReportId other than 0, negatives included, gives rowViewType; for example ReportId 0
     * maps to type 0 and ReportId 57 maps to 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when(mListFeedBack[position].ReportId) {
            0 -> 0
            else -> rowViewType
        }
    }
    /**
     * Binds every row view again on each call, including visibility, text and listeners, so a
     * recycled holder keeps nothing from its previous entry except where a branch leaves a view
     * untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FeedbackRowViewHolder) {
            val feedbackItem = mListFeedBack[position]
            // Defaults to false and is only looked up when EstablishmentId is nonzero.
            var isEstablishmentFeedback = false
            if (feedbackItem.EstablishmentId != 0) {
                isEstablishmentFeedback = ActivityStore.isEstablishmentFeedbackOnce(feedbackItem.EstablishmentId)
            }
            val binder = holder.feedBackListBinding
            // First pass at the left icon. An outgoing entry with a MobiLink hides the icon
            // (INVISIBLE) only when it is establishment feedback with in-forms. In this branch
            // INForm must be non-null because of the !!.
            if (feedbackItem.IsOut && !TextUtils.isEmpty(feedbackItem.MobiLink)) {
                if (feedbackItem.INForm!!.size > 0 && isEstablishmentFeedback) {
                    binder.leftIcon.visibility = View.INVISIBLE
                } else {
                    binder.leftIcon.visibility = View.VISIBLE
                }
            } else if (feedbackItem.IsOut && feedbackItem.HasMobilink && feedbackItem.isInSync) {
                if (isEstablishmentFeedback) {
                    if (!feedbackItem.INForm.isNullOrEmpty()) {
                        if (feedbackItem.INForm!!.size > 0) {
                            binder.leftIcon.visibility = View.GONE
                        } else {
                            binder.leftIcon.visibility = View.VISIBLE
                        }
                    } else {
                        binder.leftIcon.visibility = View.VISIBLE
                    }
                } else {
                    binder.leftIcon.visibility = View.VISIBLE
                }
            } else {
                // Incoming entries, and outgoing ones matching neither case, start hidden; the
                // contact check below can still make the icon visible.
                binder.leftIcon.visibility = View.INVISIBLE
            }
            // A missing e-mail entry ends the check and leaves the icon without a click listener.
            run contactCheck@{
                // A non-empty group name selects the group path, which matches by substring.
                // Otherwise the entry's single contact is matched by exact e-mail.
                if (feedbackItem.ContactGropName != "") {
                    // For groups, every e-mail of every member is tested, and a match can only
                    // make the icon visible, never hide it. For example, a group in which any
                    // member's address contains the user's address shows the icon.
                    val contactIds =
                        DatabaseQueries.getGroupContactIds(feedbackItem.ContactMasterId, feedbackItem.ISOfflineContact)
                    if (contactIds.isNotEmpty()) {

                        for (contId in contactIds) {
                            val mailIds = ContactStore.getContactEmails(contId)
                            if (mailIds.isNotEmpty()) {
                                for (eMaiId in mailIds) {
                                    if (eMaiId == null) {
                                        return@contactCheck
                                    }
                                    if (eMaiId.trim().lowercase(Locale.ROOT).contains(
                                            AppUtils.getUserEmailAddress().trim().lowercase(Locale.ROOT)
                                        )
                                    ) {
                                        binder.leftIcon.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                } else {

                    // Each e-mail sets the icon either way, so the last address in the list
                    // decides. For example, [user's address, other address] ends INVISIBLE.
                    val mailIds = ContactStore.getEmailsByContact(feedbackItem.ContactMasterId)
                    if (mailIds.isNotEmpty()) {
                        for (eMaiId in mailIds) {
                            if (eMaiId == null) {
                                return@contactCheck
                            }
                            if (eMaiId.trim().lowercase(Locale.ROOT) == AppUtils.getUserEmailAddress().trim().lowercase(
                                    Locale.ROOT
                                )
                            ) {
                                binder.leftIcon.visibility = View.VISIBLE
                            } else {
                                binder.leftIcon.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
                // The code 6 separates this listener from the ClickActionListener with code 5 that
                // is set on rightIcon below.
                binder.leftIcon.setOnClickListener(ClickActionListener(6, this, holder))
            }

            // Joins the two fields with no separator, and only when both are non-empty; otherwise
            // the "no action" text is shown.
            var chatText =
                if (feedbackItem.LastChatBy != "" && feedbackItem.LastChat != "") {
                    feedbackItem.LastChatBy + feedbackItem.LastChat
                } else {
                    ""
                }
            // Both branches set timeText in the same white color. Only the text differs: the
            // resource string when there is no chat, or the chat itself.
            chatText =
                if (TextUtils.isEmpty(chatText)) {
                    binder.timeText.text =
                        feedbackFragment.requireActivity().resources.getString(R.string.advancesearch_form_chat_noaction)
                            .trim { it <= ' ' }
                    binder.timeText.setTextColor(
                        ResourceColorHelper.getColor(
                            feedbackFragment.requireActivity().resources,
                            R.color.color_text_white
                        )
                    )
                    chatText
                } else {
                    // Turns the two-character sequence backslash-n into a real line break, so
                    // "hi\nthere" received as literal text shows on two lines. The trim { it <= '
                    // ' } then strips spaces and control characters from both ends.
                    chatText = chatText.replace("\\n", "\n")
                    binder.timeText.text = chatText.trim { it <= ' ' }
                    binder.timeText.setTextColor(
                        ResourceColorHelper.getColor(
                            feedbackFragment.requireActivity().resources,
                            R.color.color_text_white
                        )
                    )
                    chatText
                }


            // Reached for an entry with contact data and no group. Rows in sync get a built "X To
            // Y" summary; other rows show ContactData as stored.
            if (!TextUtils.isEmpty(feedbackItem.ContactData) && feedbackItem.ContactGropName.isNullOrEmpty()) {
                if (feedbackItem.isInSync) {
                            var contactData = feedbackItem.ContactData!!
                            // Only data without a space is cut, at the first "-", or failing that
                            // at the first ",". For example "Bob-1234" becomes "Bob" and "Bob,Ann"
                            // becomes "Bob", while "Bob Smith-12" is kept whole.
                            if (!feedbackItem.ContactData!!.contains(" ")) {
                                if (feedbackItem.ContactData!!.contains("-")) {
                                    contactData = feedbackItem.ContactData!!.split("-")[0]
                                } else if (feedbackItem.ContactData!!.contains(",")) {
                                    contactData = feedbackItem.ContactData!!.split(",")[0]
                                }
                            }

                            // When EstablishmentId is nonzero and ActivityStore.isInitiatorAsRespondent accepts it, the user name
                            // is repeated, e.g. "Ann To Bob and Ann"; otherwise "Ann To Bob".
                            contactSummary =
                                if (feedbackItem.EstablishmentId != 0
                                    && ActivityStore.isInitiatorAsRespondent(feedbackItem.EstablishmentId.toString())
                                ) {
                                    (feedbackItem.UserName + " To " + contactData
                                            + " and " + feedbackItem.UserName)
                                } else {
                                    feedbackItem.UserName + " To " + contactData
                                }

                    binder.hintText.text = contactSummary
                } else {
                    binder.hintText.text = feedbackItem.ContactData
                }
            } else {
                // The direction follows IsOut. With UserName "Ann" and group "Sales", an outgoing
                // entry reads "Ann To Sales" and an incoming one "Sales To Ann"; an empty UserName
                // gives just "Sales".
                if (!TextUtils.isEmpty(feedbackItem.ContactGropName)) {
                    contactSummary = feedbackItem.UserName
                    contactSummary =
                        if (!TextUtils.isEmpty(contactSummary)) {
                            if (feedbackItem.IsOut) {
                                contactSummary + " To " + feedbackItem.ContactGropName
                            } else {
                                feedbackItem.ContactGropName + " To " + contactSummary
                            }
                        } else {
                            feedbackItem.ContactGropName
                        }
                    binder.hintText.text = contactSummary
                } else {
                    // Reached only when both ContactData and ContactGropName are empty, so this
                    // yields UserName.
                    contactSummary =
                        if (!feedbackItem.ContactData.isNullOrEmpty()) {
                            feedbackItem.ContactData.toString()
                        } else {
                            feedbackItem.UserName
                        }
                    binder.hintText.text = contactSummary
                }
            }

            // The hint color is the same black for every branch above.
            binder.hintText.setTextColor(
                ResourceColorHelper.getColor(feedbackFragment.requireActivity().resources, R.color.color_text_black)
            )

            binder.amountText.visibility = View.VISIBLE
            // A non-negative PI shows as a percentage, for example 0.0 passes this test and is
            // formatted. A negative value equal to HIDDEN_PI_VALUE hides the field, and any other
            // negative value shows the "not available" string.
            if (0.0f <= feedbackItem.PI) {
                binder.amountText.text = AppUtils.formatPercent(feedbackItem.PI.toString())
            } else if (java.lang.Float.valueOf(feedbackItem.PI) == AppConstants.HIDDEN_PI_VALUE) {
                binder.amountText.visibility = View.GONE
            } else {
                binder.amountText.text = activity!!.resources.getString(R.string.feedback_adapter_pi_na)
            }
            // The unread badge appears only for a count above zero; INVISIBLE keeps its space in
            // the layout.
            if (feedbackItem.UnreadAction > 0) {
                binder.actionText.text = feedbackItem.UnreadAction.toString()
                binder.actionText.visibility = View.VISIBLE
            } else {
                binder.actionText.visibility = View.INVISIBLE
            }
            // The smile type selects both the image and the background. Any value other than the
            // happy and unhappy constants falls back to neutral.
            if (mListFeedBack[holder.layoutPosition].SmileType == AppConstants.SMILE_TYPE_HAPPY) {
                binder.footerCheck.setImageResource(R.drawable.happy)
                binder.footerCheck.setBackgroundColor(
                    ResourceColorHelper.getColor(
                        feedbackFragment.requireActivity().resources,
                        R.color.smily_good
                    )
                )
            } else if (mListFeedBack[holder.layoutPosition].SmileType == AppConstants.SMILE_TYPE_UNHAPPY) {
                binder.footerCheck.setBackgroundColor(
                    ResourceColorHelper.getColor(
                        feedbackFragment.requireActivity().resources,
                        R.color.smily_bed
                    )
                )
                binder.footerCheck.setImageResource(R.drawable.unhappy)
            } else {
                binder.footerCheck.setBackgroundColor(
                    ResourceColorHelper.getColor(
                        feedbackFragment.requireActivity().resources,
                        R.color.smily_nocomments
                    )
                )
                binder.footerCheck.setImageResource(R.drawable.neutral)
            }

            // Outgoing and incoming entries get different footer icons. With a null activity the
            // drawable is null, which clears the image.
            if (mListFeedBack[holder.layoutPosition].IsOut) {
                var drawable = activity?.resources?.let {
                    ResourceColorHelper.DrawableLoader.load(
                        it,
                        R.drawable.outformicnsm,
                        null
                    )
                }
                binder.footerIcon.setImageDrawable(drawable)
            } else {
                var drawable = activity?.resources?.let {
                    ResourceColorHelper.DrawableLoader.load(
                        it,
                        R.drawable.informicnsm,
                        null
                    )
                }
                binder.footerIcon.setImageDrawable(drawable)
            }
            // Resolved or closed takes precedence over outstanding. For example, a closed entry
            // that is also outstanding shows the green tick.
            if (mListFeedBack[holder.layoutPosition].AnswerStatus == AppConstants.ANSWER_STATUS_RESOLVED || mListFeedBack[holder.layoutPosition].AnswerStatus ==
                    AppConstants.ANSWER_STATUS_CLOSED) {
                binder.statusIcon.setImageResource(R.drawable.greentick)
            } else if (mListFeedBack[holder.layoutPosition].IsOutStanding) {
                binder.statusIcon.setImageResource(R.drawable.single_tick_grey)
            } else {
                binder.statusIcon.setImageResource(R.drawable.graytick)
            }
            if (mListFeedBack[holder.layoutPosition].IsFlag) {
                binder.footerExtraIcon.visibility = View.VISIBLE
            } else {
                binder.footerExtraIcon.visibility = View.GONE
            }
            // The placeholder and error image are set as defaults on the request manager obtained
            // for the fragment's activity, not on this one request.
            if (mListFeedBack[holder.layoutPosition].StatusImage != "") {
                val options = GlideRequestOptions()
                options.placeholder(R.drawable.defaulticon)
                options.error(R.drawable.defaulticon)
                val requestManager = Glide.with(feedbackFragment.requireActivity())
                requestManager.applyDefaultRequestOptions(options)
                requestManager
                    .load(mListFeedBack[holder.layoutPosition].StatusImage)
                    .into(binder.actionIcon)
            } else {
                // Clearing the view's Glide request stops an earlier load for a recycled holder
                // from finishing into this row after the default icon is set.
                Glide.with(feedbackFragment.requireActivity()).clear(binder.actionIcon)
                binder.actionIcon.setImageResource(R.drawable.defaulticon)
            }

            // The footer shows only when TotalFailed is positive, but dateText gets the count in
            // either case.
            if (mListFeedBack[holder.layoutPosition].TotalFailed > 0) {
                binder.footerLayout.visibility = View.VISIBLE
            } else {
                binder.footerLayout.visibility = View.GONE
            }
            binder.dateText.text = mListFeedBack[holder.layoutPosition].TotalFailed.toString()
            // Runs before the date block; it only touches labelText and statusText.
            bindDisplayText(holder.layoutPosition, holder)
            // Stays empty unless formatting the current time succeeds for an in-sync row; it
            // decides what showDateToast receives below.
            var valueText = ""
            // Holds the shifted capture date in SERVER_DATE_FORMAT, in UTC. The subtitle reuses it
            // later when no OfflineCapture row exists.
            var formattedDate_date1 = ""

            // For in-sync rows both the current time and CaptureDate are moved forward by ActivityStore.getEstablishmentTimeOffset
            // days when it is nonzero and formatted in UTC; rows not in sync show CaptureDate
            // unchanged.
            if (mListFeedBack[holder.layoutPosition].isInSync) {
                // A day count; 0 leaves both dates unchanged. For example, an offset of 2 turns a
                // capture on the 10th into the 12th.
                val unsyncedTimeValue =
                    ActivityStore.getEstablishmentTimeOffset(mListFeedBack[holder.layoutPosition].EstablishmentId)
                val dateTime = Calendar.getInstance().time
                val outputFormat = SimpleDateFormat(AppConstants.DATE_TIME_FORMAT, Locale.US)
                try {
                    val outFormat = SimpleDateFormat(AppConstants.DISPLAY_DATE_FORMAT, Locale.US)
                    outFormat.timeZone = TimeZone.getTimeZone("UTC")
                    val newDateTime_od = if (unsyncedTimeValue != 0)
                        ContactStore.addDays(
                            dateTime,
                            unsyncedTimeValue
                        )
                    else
                        dateTime
                    valueText = outFormat.format(newDateTime_od)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                outputFormat.timeZone = TimeZone.getTimeZone("UTC")
                // Has no explicit time zone, so it parses in the device's zone, while serverFormat
                // writes UTC. The shown time can therefore differ from the stored text by the
                // device's UTC offset.
                val inputFormat_date1 = SimpleDateFormat(AppConstants.SERVER_DATE_FORMAT, Locale.US)
                val calendar_date = Date()
                try {
                    var dateTime_date: Date =
                        inputFormat_date1.parse(mListFeedBack[position].CaptureDate)
                    println(dateTime_date)
                    val outputFormat_date1 =
                        SimpleDateFormat(AppConstants.DATE_TIME_FORMAT, Locale.US)
                    val serverFormat = SimpleDateFormat(AppConstants.SERVER_DATE_FORMAT, Locale.US)
                    serverFormat.timeZone = TimeZone.getTimeZone("UTC")
                    val newDateTime_date = if (unsyncedTimeValue != 0)
                        ContactStore.addDays(dateTime_date, unsyncedTimeValue)
                    else
                        dateTime_date
                    outputFormat_date1.timeZone = TimeZone.getTimeZone("UTC")
                    formattedDate_date1 = serverFormat.format(newDateTime_date)
                    binder.valueText.text = AppUtils.reformatDate(
                        AppConstants.SERVER_DATE_FORMAT,
                        AppConstants.DISPLAY_DATE_FORMAT,
                        formattedDate_date1
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            } else {
                // Rows not in sync show the stored capture text with no reformatting or shift.
                binder.valueText.text = mListFeedBack[holder.layoutPosition].CaptureDate
            }

            // Called on every bind, so each bound row triggers showDateToast. It uses the shifted
            // current time when available, otherwise the raw CaptureDate.
            if (valueText.isNotEmpty()) {
                feedbackFragment.showDateToast(valueText)
            } else {
                feedbackFragment.showDateToast(mListFeedBack[position].CaptureDate)
            }

            // Runs after the contact and chat text are set; it changes typefaces and the title
            // text and color.
            bindHeaderStyle(position, holder)

            // The stored preference must be an Int, or the cast throws, and ActivityStore.takeIfNotFinishing must return a
            // model for that id, because of the !! below.
            val activityId: Int = AppUtils.getPreference(
                activity,
                AppConstants.PREF_ACTIVITY_ID,
                0
            ) as Int
            // A null result throws at the !! on the next line.
            val model = FormQuestionLoader.getActivityById(activityId)
            // For activities of type ACTIVITY_TYPE_WITHOUT_CONTACT the contact summary built above
            // is not shown.
            if (model!!.activityType == AppConstants.ACTIVITY_TYPE_WITHOUT_CONTACT) {
                binder.hintText.visibility = View.GONE
            } else {
                binder.hintText.visibility = View.VISIBLE
            }
            // Captures the adapter position at bind time; the listener keeps that value until the
            // row is bound again.
            val itemClickListener = ReportClickListener(position, 1, this, holder)
            binder.itemLayout.setOnClickListener(itemClickListener)
            binder.statusIcon.setOnClickListener(ClickHandler(4, holder, this))
            if (mListFeedBack[position].EstablishmentId != 0) {
                ActivityStore.readEstablishmentStatusIcon(mListFeedBack[position].EstablishmentId)
            }
            // Read again for a second lookup, getActivityWithDraftCount, whose statusSettings
            // chooses between a date and StatusCounter in the subtitle.
            val activityId1: Int = AppUtils.getPreference(
                activity,
                AppConstants.PREF_ACTIVITY_ID,
                0
            ) as Int
            val model1 = FormQuestionLoader.getActivityWithDraftCount(activityId1)
            // The subtitle and action icon show only when both StatusTime and StatusId are set.
            // INVISIBLE in the else branch keeps their space in the layout.
            if (mListFeedBack[position].StatusTime != "" && mListFeedBack[position].StatusId != 0) {
                binder.subtitleText.visibility = View.VISIBLE
                binder.actionIcon.visibility = View.VISIBLE
                if (model1!!.statusSettings == 0) {
                    if (mListFeedBack[position].StatusTime != "") {
                        if (mListFeedBack[position].isInSync) {
                            var count = 0

                            // Only the number of matching rows is used, to tell whether this
                            // report has an initial status row in OfflineCapture.
                            val sql =
                                ("SELECT  * FROM OfflineCapture"
                                        + " WHERE StatusInital = 1 and SeenClientAnswerMasterId = "
                                        + mListFeedBack[position].ReportId)

                            // With no database the cursor is null, count stays 0, and the subtitle
                            // falls back to the shifted capture date.
                            val sd: SQLiteDatabase? =
                                TalvaTecApp.database
                            val statusCursor: Cursor? = sd?.rawQuery(sql, null)
                            try {
                                if (statusCursor != null) count = statusCursor.count
                            } catch (e: SQLiteException) {
                                e.printStackTrace()
                            } finally {
                                // Closed in finally, so the cursor is released even if reading the
                                // count throws.
                                statusCursor?.close()
                            }
                            // With no OfflineCapture row the subtitle shows the capture date
                            // shifted by ActivityStore.getEstablishmentTimeOffset days; otherwise it shows StatusTime. If the
                            // capture date failed to parse, formattedDate_date1 is still "" here.
                            if (count == 0) {
                                binder.subtitleText.text = AppUtils.reformatDate(
                                    AppConstants.SERVER_DATE_FORMAT,
                                    AppConstants.DISPLAY_DATE_FORMAT,
                                    formattedDate_date1
                                )
                            } else {
                                binder.subtitleText.text = AppUtils.reformatDate(
                                    AppConstants.SERVER_DATE_FORMAT,
                                    AppConstants.DISPLAY_DATE_FORMAT,
                                    mListFeedBack[position].StatusTime
                                )
                            }
                        } else {
                            // Rows not in sync show StatusTime exactly as stored.
                            binder.subtitleText.text = mListFeedBack[position].StatusTime
                        }
                    }
                } else {
                    // Any nonzero statusSettings shows the counter text instead of a time.
                    binder.subtitleText.text = mListFeedBack[position].StatusCounter
                }
            } else {
                binder.subtitleText.visibility = View.INVISIBLE
                binder.actionIcon.visibility = View.INVISIBLE
            }

            // The mode 0 instance goes on the whole item container; closeButton below gets mode 1
            // of the same listener class.
            val footerListener = FeedbackRowClickListener(this, holder, 0)
            binder.itemContainer.setOnClickListener(footerListener)

            val statusDrawableListener = SwitchClickListener(1, this, holder)
            binder.labelText.setOnClickListener(statusDrawableListener)

            val model6 = mListFeedBack[position]
            // Checked in priority order: disabled (red), resolved or closed (green), transferred
            // (blue), actioned (yellow), otherwise grey. For example, an entry that is both
            // transferred and actioned is blue.
            if (model6.IsDisable) {
                binder.rightIcon.setBackgroundColor(
                    ResourceColorHelper.getColor(
                        activity!!.resources,
                        R.color.color_inoutmorebg_redbox
                    )
                )
            } else if (model6.AnswerStatus == AppConstants.ANSWER_STATUS_RESOLVED || model6.AnswerStatus ==
                    AppConstants.ANSWER_STATUS_CLOSED
            ) {
                binder.rightIcon.setBackgroundColor(
                    ResourceColorHelper.getColor(
                        activity!!.resources,
                        R.color.color_inoutmorebg_greenbox
                    )
                )
            } else if (model6.IsTransferred) {
                binder.rightIcon.setBackgroundColor(
                    ResourceColorHelper.getColor(
                        activity!!.resources,
                        R.color.color_inoutmorebg_bluebox
                    )
                )
            } else if (model6.IsActioned) {
                binder.rightIcon.setBackgroundColor(
                    ResourceColorHelper.getColor(
                        activity!!.resources,
                        R.color.color_inoutmorebg_yellowbox
                    )
                )
            } else {
                binder.rightIcon.setBackgroundColor(
                    ResourceColorHelper.getColor(
                        activity!!.resources,
                        R.color.color_inoutmorebg_greybox
                    )
                )
            }
            // rightIcon, actionIcon and subtitleText each get their own listener, each holding a
            // reference to the holder.
            binder.rightIcon.setOnClickListener(ClickActionListener(5, this, holder))
            binder.actionIcon.setOnClickListener(SwitchClickListener2(2, this, holder))
            binder.subtitleText.setOnClickListener(HolderClickListener(holder, 1))
            // Runs for every row; it builds a new section adapter when SectionList has entries and
            // hides the list otherwise.
            bindSectionList(position, holder)

            // Expansion is only possible when the entry has in-forms.
            if (mListFeedBack[position].INForm != null && mListFeedBack[position].INForm!!.size > 0) {
                binder.closeButton.visibility = View.VISIBLE
                binder.closeButton.setOnClickListener(FeedbackRowClickListener(this, holder, 1))
            } else {
                // Clearing the flag here means an entry without in-forms can never bind as
                // expanded, even if it was marked expanded earlier.
                mListFeedBack[position].isRowExpanded = false
                binder.closeButton.visibility = View.INVISIBLE
            }

            if (mListFeedBack[position].isRowExpanded) {
                // A new adapter is built on every bind of an expanded row. The cast requires
                // INForm to be an ArrayList at runtime.
                inFormAdapter = FeedbackInFormAdapter(
                    position,
                    activity!!,
                    feedbackFragment, mListFeedBack[position],
                    mListFeedBack[position].INForm as ArrayList<OutDataModel>
                )
                binder.recyclerView.adapter = inFormAdapter
                // Shows the body and marks the entry's in-forms. It runs after the adapter is
                // attached, so the in-form list is already in place when the body appears.
                expandRow(position, holder)
            } else {
                collapseRow(holder)
            }
        } else if (holder is EmptyViewHolder) {

        }
    }

    /**
     * Sets the fonts, the report id text and the title color. Outstanding entries use the typeface
     * named by R.string.font_seg_uib and pass true to setReportIdText; all others use font_seg_ui
     * and false. The local named feedbackFragment actually holds the activity and must be
     * non-null. A typeface is created from assets on every call.
     */
    fun bindHeaderStyle(position: Int, holder: FeedbackRowViewHolder) {
        val model = mListFeedBack[position]
        val feedbackFragment = activity
        val binding = holder.feedBackListBinding
        val labelTypeFace: Typeface

        if (model.IsOutStanding) {
            labelTypeFace = Typeface.createFromAsset(
                feedbackFragment!!.assets,
                feedbackFragment.resources.getString(R.string.font_seg_uib)
            )
            binding.labelText.typeface = labelTypeFace
            binding.amountText.typeface = labelTypeFace
            binding.hintText.typeface = labelTypeFace

            AppUtils.setReportIdText(feedbackFragment, binding.titleText, mListFeedBack[position].ReportId.toString(), true, mListFeedBack[position].isInSync)
            if (mListFeedBack[position].isInSync) {
                // In both style branches the title is black for rows in sync and uses the tab
                // color otherwise.
                binding.titleText.setTextColor(Color.BLACK)
            } else {
                binding.titleText.setTextColor(
                    ContextCompat.getColor(
                        feedbackFragment,
                        R.color.tablayout_tab_color
                    )
                )
            }
        } else {
            labelTypeFace = Typeface.createFromAsset(
                feedbackFragment!!.assets,
                feedbackFragment.resources.getString(R.string.font_seg_ui)
            )
            binding.labelText.typeface = labelTypeFace
            binding.amountText.typeface = labelTypeFace
            binding.hintText.typeface = labelTypeFace

            AppUtils.setReportIdText(feedbackFragment, binding.titleText, mListFeedBack[position].ReportId.toString(), false, mListFeedBack[position].isInSync)
            if(mListFeedBack[position].isInSync){
                binding.titleText.setTextColor(Color.BLACK)
            } else {
                binding.titleText.setTextColor(
                    ContextCompat.getColor(feedbackFragment, R.color.tablayout_tab_color))
            }
        }
    }
    /**
     * Type 1 inflates a full row and type 0 the footer binding. Any other view type leaves holder
     * null and the !! throws; getItemViewType only ever returns these two values.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(activity!!)
        var holder: RecyclerView.ViewHolder? = null
        if(viewType == rowViewType){
            val feedbackRowView = RowFeedbackListBinding.inflate(layoutInflater, parent, false)
            holder = FeedbackRowViewHolder(feedbackRowView)
        } else if(viewType == 0){
            val emptyView = FooterBinding.inflate(layoutInflater, parent, false)
            holder = EmptyViewHolder(emptyView)
        }
        return holder!!
    }
    /**
     * Counterpart of expandRow. It shows the summary item, hides the body and sets the double
     * right-arrow, without changing isRowExpanded.
     */
    fun collapseRow(holder: FeedbackRowViewHolder) {
        val binding = holder.feedBackListBinding
        binding.bodyLayout.visibility = View.GONE
        binding.closeButton.setImageDrawable(
            ResourceColorHelper.DrawableLoader.load(
                activity!!.resources,
                R.drawable.rightarw_double,
                null
            )
        )
        binding.itemLayout.visibility = View.VISIBLE
    }
    /**
     * Sets labelText to the text before the first "*" in DisplayText. It also shows statusText as
     * an expander when that text runs past three lines and labelText is still limited to three. An
     * empty DisplayText leaves both views unchanged.
     */
    fun bindDisplayText(position: Int, holder: FeedbackRowViewHolder) {
        val binder = holder.feedBackListBinding
        if (!mListFeedBack[position].DisplayText.isNullOrEmpty()) {
            val customerDisplayText =
                mListFeedBack[position].DisplayText.replace("\\r\\n", "\n").replace("\\r", "\n").replace("\\n", "\n")
            val displayText =
                customerDisplayText.replace("\\r\\n", "\n").replace("\\r", "\n")
            // Splitting on "*" keeps only the first segment; dropLastWhile removes trailing empty
            // parts. For example "Q1*Q2" gives "Q1", while "*Q2" gives an empty first segment.
            val splitString = displayText.split(Regex("\\*")).dropLastWhile { it.isEmpty() }.toTypedArray()
            val getString = splitString.firstOrNull() ?: ""
            // Literal "\r\n" and "\r" are turned into breaks before literal "\n", so a literal
            // "a\r\nb" becomes "a", break, "b", which counts as 2 lines; the label further down
            // uses customerDisplayText with the same conversions.
            val splitString2 = customerDisplayText.split(Regex("\\*")).dropLastWhile { it.isEmpty() }.toTypedArray()
            val getString2 = splitString2.firstOrNull() ?: ""
            // Brackets are stripped before lines are counted, so the count is taken on the same
            // text the label shows.
            val mailBodyForStopSignal: String = AppUtils.stripBrackets(getString)
            val tempdisplayText = mailBodyForStopSignal.split("\n")

            // For example, four lines with maxLines 3 shows statusText. Once labelText.maxLines is
            // anything other than 3, the expander is hidden.
            if (tempdisplayText.size > 3) {
                if (binder.labelText.maxLines == 3) {
                    binder.statusText.visibility = View.VISIBLE
                } else {
                    binder.statusText.visibility = View.GONE
                }
            } else {
                binder.statusText.visibility = View.GONE
            }
            binder.statusText.setOnClickListener(ExpandTextClickListener(2, holder))

            // Trimmed before brackets are stripped, so whitespace left inside after stripping
            // stays.
            var trimmed = getString2.trim()
            trimmed = AppUtils.stripBrackets(trimmed)
            binder.labelText.text = trimmed
        }
    }
    /**
     * Shows the body, hides the summary item, sets the double down-arrow, and flags every in-form
     * entry with inWithinOut. INForm must be non-null because of the !!.
     */
    fun expandRow(position: Int, holder: FeedbackRowViewHolder) {
        val binding = holder.feedBackListBinding
        binding.closeButton.setImageDrawable(
            ResourceColorHelper.DrawableLoader.load(
                activity!!.resources,
                R.drawable.downarw_double,
                null
            )
        )
        binding.itemLayout.visibility = View.GONE
        binding.bodyLayout.visibility = View.VISIBLE
        for (f in mListFeedBack[position].INForm!!) {
            f.inWithinOut = true
        }
    }
    /**
     * A null or empty SectionList hides the list. Otherwise a new FeedbackSectionAdapter is
     * attached on each bind, replacing any earlier one on a recycled holder.
     */
    fun bindSectionList(position: Int, holder: FeedbackRowViewHolder) {
        val empty = mListFeedBack[position].SectionList.isNullOrEmpty()
        val binder = holder.feedBackListBinding
        if (!empty) {
            binder.listRecyclerView.visibility = View.VISIBLE
            val sectionList = mListFeedBack[position].SectionList
            val sectionAdapter = FeedbackSectionAdapter(activity!!,feedbackFragment, mListFeedBack[position],sectionList)
            binder.listRecyclerView.adapter = sectionAdapter
        } else {
            binder.listRecyclerView.visibility = View.GONE
        }
    }
}
