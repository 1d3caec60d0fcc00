package app.statushistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import app.database.LocalStore
import app.databinding.RecyclerContentBinding
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.statushistory.StatusHistoryActivity
import com.talvatec.mia.R

class StatusHistoryListFragment(statusFilter : Int = 0) : Fragment() {

    // statusFilter travels in the arguments, which the framework hands back to a re-created
    // fragment; the framework re-creates it through the no-argument constructor.
    init { arguments = Bundle().apply { putInt(AppConstants.EXTRA_HISTORY_ID, statusFilter) } }

    private val statusFilter get() = requireArguments().getInt(AppConstants.EXTRA_HISTORY_ID)

    private lateinit var bindingListFrag : RecyclerContentBinding

    private val cache = LinkedHashMap<Any, Any>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        bindingListFrag = DataBindingUtil.inflate(inflater, R.layout.fragment_statushistory_list_view,
                container, false)
        val view = bindingListFrag.root

        val layoutManager = LinearLayoutManager(activity)
        bindingListFrag.fragRecycleiview.layoutManager = layoutManager

        //add cell seperation lines
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        bindingListFrag.fragRecycleiview.addItemDecoration(dividerItemDecoration)

        // get statuHistoryList from local database
        val activityId = AppUtils.getPreference(activity, AppConstants.ACTIVITY_ID, 0) as Int
        // lets the activity load its status list when it is still empty
        (activity as StatusHistoryActivity?)!!.statusHistoryList
        // activityId is 0 when the preference is unset. This query decides whether an adapter is
        // set. The rows shown come from the activity's statusHistoryList, or from this query while
        // a re-created activity has not fetched its list yet.
        val statusHistoryList = LocalStore.getStatusHistory(activityId, statusFilter)

        // An empty result leaves the RecyclerView without an adapter, so no rows are drawn.
        if (statusHistoryList.isNotEmpty()){
            //set list view adapter
            val statusHistoryAdapter = StatusHistoryAdapter(activity, (activity as StatusHistoryActivity?)!!.statusHistoryList ?: statusHistoryList)
            bindingListFrag.fragRecycleiview.adapter = statusHistoryAdapter
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }
}
