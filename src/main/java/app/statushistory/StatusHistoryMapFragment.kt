/*
 * Draws the stored status history of the current activity as map markers whose icons are the
 * entries' status images. onViewCreated inflates the shared infoWindow and requests the child
 * SupportMapFragment's map; onMapReady then reads the entries for the activity id and filter from
 * LocalStore and starts one Glide bitmap load per entry with usable coordinates. Each finished
 * load adds one marker, installs MarkerInfoWindowAdapter (which reads infoWindow) and moves the
 * camera, so markers appear in the order loads complete, not list order.
 */
package app.statushistory

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.database.LocalStore
import app.util.AppConstants
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.talvatec.mia.R
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class StatusHistoryMapFragment(statusFilter : Int = 0) : Fragment(), OnMapReadyCallback {

    // statusFilter travels in the arguments, which the framework hands back to a re-created
    // fragment; the framework re-creates it through the no-argument constructor.
    init { arguments = Bundle().apply { putInt(AppConstants.EXTRA_HISTORY_ID, statusFilter) } }

    /**
     * Read from the arguments on each access; a missing key gives 0.
     */
    private val statusFilter get() = requireArguments().getInt(AppConstants.EXTRA_HISTORY_ID)

    /**
     * Set in onMapReady; reading it earlier throws because it is lateinit.
     */
    private lateinit var mMap: GoogleMap
    /**
     * Holds only the most recently loaded icon; each load overwrites it.
     */
    private lateinit var bitmap: Bitmap
    /**
     * Both lists grow in load-completion order, so an index in them does not match an index in the
     * history list.
     */
    private val markerOptions: ArrayList<MarkerOptions>? = ArrayList()
    private val markers: ArrayList<Marker>? = ArrayList()
    /**
     * Public so MarkerInfoWindowAdapter can fill it; inflated without a parent, so it is not
     * attached to this fragment's view tree.
     */
    lateinit var infoWindow: ViewGroup

    private val cache = LinkedHashMap<Any, Any>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_statushistory_map_view, container, false)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    /**
     * Suppresses the lint warning for the discarded return values of the requestOptions calls
     * below.
     */
    @SuppressLint("CheckResult")
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // The preference defaults to 0 when unset, and LocalStore is then queried with activity id
        // 0.
        val activityId = AppUtils.getPreference(activity, AppConstants.ACTIVITY_ID, 0) as Int
        val statusHistoryList = LocalStore.getStatusHistory(activityId, statusFilter)
        // With no stored entries the map keeps its default camera and shows no markers.
        if (statusHistoryList.isEmpty())
            return

        for (i in statusHistoryList.indices) {
            if (statusHistoryList[i].latitude.isNullOrEmpty() || statusHistoryList[i].longitude.isNullOrEmpty())
                continue
            if (statusHistoryList[i].latitude!!.isNotEmpty() && statusHistoryList[i].longitude!!.isNotEmpty() && statusHistoryList[i].latitude!!.toDouble() != 0.0 && statusHistoryList[i].longitude!!.toDouble() != 0.0) {

                val requestOptions = GlideRequestOptions()
                requestOptions.placeholder(R.drawable.defaulticon)
                requestOptions.error(R.drawable.defaulticon)
                // requireActivity throws if the fragment is no longer attached when the map
                // becomes ready.
                Glide.with(requireActivity())
                        .applyDefaultRequestOptions(requestOptions)
                        .asBitmap()
                        .load(statusHistoryList[i].statusImage)
                        .apply(GlideRequestOptions().override(80, 80).placeholder(R.drawable.defaulticon).error(R.drawable.defaulticon))
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onLoadCleared(placeholder: Drawable?) {}
                            // Glide calls this only on success; a failed load goes to
                            // onLoadFailed, which CustomTarget leaves empty, so an entry whose
                            // image cannot be loaded gets no marker. The captured i selects the
                            // entry this load belongs to.
                            override fun onResourceReady(resource: Bitmap, transitionObject: Transition<in Bitmap>?) {
                                val options: MarkerOptions
                                val placed: Marker?
                                try {
                                    bitmap = resource
                                    // The snippet holds name and date joined by " || ", then the
                                    // latitude and longitude labels with their values on separate
                                    // lines, which MarkerInfoWindowAdapter copies into the info
                                    // window.
                                    options = MarkerOptions()
                                            .position(LatLng(statusHistoryList[i].latitude!!.toDouble(), statusHistoryList[i].longitude!!.toDouble()))
                                            .title(statusHistoryList[i].statusName)
                                            .snippet(statusHistoryList[i].name + " || " + statusHistoryList[i].statusDateTime + "\n" +
                                                    resources.getString(R.string.latitude) + statusHistoryList[i].latitude
                                                    + "\n" + resources.getString(R.string.longitude) + statusHistoryList[i].longitude)
                                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))

                                    // addMarker may return null, so everything below treats the
                                    // placed marker as optional.
                                    placed = googleMap.addMarker(options)
                                    // Keeps the new marker's info window closed until the user
                                    // taps it.
                                    placed?.hideInfoWindow()
                                    // Runs once per marker; each call replaces the previous
                                    // adapter with a new one that uses the same infoWindow view.
                                    mMap.setInfoWindowAdapter(MarkerInfoWindowAdapter(this@StatusHistoryMapFragment))

                                } catch (e: Exception) {
                                    // Fragment resources throw if the fragment has detached before
                                    // the load finished; returning skips the bookkeeping for this
                                    // entry.
                                    e.printStackTrace()
                                    return
                                }

                                try {
                                    markerOptions!!.add(options)
                                    val marker = placed
                                    marker?.let { markers!!.add(it) }
                                    val builder = LatLngBounds.Builder()
                                    for (mk in markerOptions.indices) {
                                        builder.include(markerOptions[mk].position)
                                    }
                                    // The camera centres on the latest placed marker at zoom 30,
                                    // which the map clamps to its maximum, so the final view shows
                                    // whichever load finished last.
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(statusHistoryList[i].latitude!!.toDouble(), statusHistoryList[i].longitude!!.toDouble()), 30.0f))

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        })
            }
        }
    }

    /**
     * infoWindow is inflated before getMapAsync so it exists before any marker and its info window
     * adapter are created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the layout's map container holds anything other than a
        // SupportMapFragment.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        infoWindow = layoutInflater.inflate(R.layout.custom_info_window, null) as ViewGroup
        mapFragment.getMapAsync(this)
    }


}
