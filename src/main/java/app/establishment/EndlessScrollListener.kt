/*
 * On every scroll event, this listener checks that the network is available and that the
 * fragment's page is below its pageSize. It then looks for the last fully visible row being the
 * final entry of the adapter's visible list. When it is, and a freshly built ActivityEstablishment
 * has a user or name set, that object is appended as a new row. The fragment is then asked to load
 * establishments, with no loading indicator.
 */
package app.establishment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.talvatec.data.ActivityEstablishment

internal class EndlessScrollListener(private val fragment: EstablishmentFragment) : RecyclerView.OnScrollListener(){
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (AppUtils.isNetworkAvailable(fragment.activity) && fragment.page < fragment.pageSize) {
            // For a visible list of 20 rows, this passes only when position 19 is completely on
            // screen.
            if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == fragment.adapterEstablishmentList!!.visibleEstablishments.size - 1) {
                val place = ActivityEstablishment()
                if(place.activityEstablishmentUser  != null || place.establishmentName != null) {
                    fragment.adapterEstablishmentList!!.visibleEstablishments.add(place)
                    fragment.adapterEstablishmentList!!.notifyItemInserted(fragment.adapterEstablishmentList!!.visibleEstablishments.size - 1)
                    fragment.loadEstablishments(showLoading = false, isLoadMore = false)
                }
            }
        }
    }
}
