/*
 * Shows one report location on a Google map. onCreate inflates the layout and a reusable
 * info-window view, sets up the toolbar, and reads the latitude, longitude and report id from the
 * launching intent. It then asks the map fragment for the map asynchronously. onMapReady runs
 * later and uses those fields: it adds one marker titled with the report id, shows the marker's
 * details through the inflated view, and zooms the camera to the point. If either coordinate is
 * missing or empty, no marker, info-window adapter or camera move is set up.
 */
package com.app.magnitudegoldkotlin.ui.map

import analytics.Analytics
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import app.feedbackdetail.observer.BaseActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R
import app.databinding.ActivityMapDetailBinding
import app.util.AppConstants.LATITUDE_EXTRA
import app.util.AppConstants.LONGITUDE_EXTRA
import app.util.AppConstants.EXTRA_REPORT_ID
import app.util.AppConstants.ScreenName
import app.util.AppUtils.logItemNameEvent

/*
-----------------------------------
This class used to show map detail screen
-----------------------------------.
* */
class MapDetailActivity : BaseActivity<ActivityMapDetailBinding>(), OnMapReadyCallback {
    lateinit var mBinding : ActivityMapDetailBinding
    lateinit var  thisActivity : MapDetailActivity
    /**
     * Report id from the intent, shown in the marker title as "#<id>"; it stays 0 when the extra
     * is absent.
     */
    private var markerIndex = 0
    /**
     * Inflated once in onCreate and reused by the info-window adapter each time a marker's window
     * is shown.
     */
    private lateinit var infoWindow: ViewGroup

    private var outDataModel = OutDataModel()

    var latitudeText: String? = ""
    var longitudeText: String? = ""

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_map_detail)
        thisActivity = this
        // Inflated with no parent because the map lays the returned view out itself inside its own
        // info-window frame.
        infoWindow = layoutInflater.inflate(R.layout.custom_info_window, null) as ViewGroup

        // register action bar
        setSupportActionBar(mBinding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.show()
        title = ""
        Analytics.bindScreenHeader(thisActivity, mBinding.titleText,ScreenName.Map_Screen.value)

        // Coordinates arrive as text and stay nullable strings until onMapReady parses them.
        latitudeText = intent.getStringExtra(LATITUDE_EXTRA)
        longitudeText = intent.getStringExtra(LONGITUDE_EXTRA)
        markerIndex = intent.getIntExtra(EXTRA_REPORT_ID, 0)

        val supportMapFragment = supportFragmentManager.findFragmentById(R.id.mapDetailActivityMapView) as SupportMapFragment
        // onMapReady is invoked once the map is loaded, and it reads the fields set above, so they
        // must be filled before this call.
        supportMapFragment.getMapAsync(this)

        logItemNameEvent(this,"MapDetail Screen")
    }

    override fun onMapReady(googleMap: GoogleMap) {
        if (!latitudeText.isNullOrEmpty() && !longitudeText.isNullOrEmpty()) {
            var lat: String? = latitudeText
            var lng: String? = longitudeText
            if (lat!!.contains(",",false)) {
                lat=lat.replace(",",".")
            }
            if (lng!!.contains(",",false)) {
                lng=lng.replace(",",".")
            }
            // The snippet joins each label with the parsed double, and a newline separates the two
            // lines. The printed value comes from the double, not the input text, so "19.40" shows
            // as 19.4.
            val newMarker = MarkerOptions()
                .position(LatLng(lat.toDouble(), lng.toDouble()))
                .title("#$markerIndex").snippet(resources.getString(R.string.latitude)+lat.toDouble()+"\n"+resources.getString(R.string.longitude)+lng.toDouble())
            googleMap.addMarker(newMarker)

        googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
        // Fills the shared view with the marker's title and snippet. Because getInfoWindow returns
        // null, the map keeps its default frame and places this view inside it.
        override fun getInfoContents(marker: Marker): View? {
        infoWindow.findViewById<AppCompatTextView>(R.id.title).text = marker.title

        infoWindow.findViewById<AppCompatTextView>(R.id.snippet).text = marker.snippet

        return infoWindow
        }
        override fun getInfoWindow(marker: Marker): View? {
        return null
        }
        })

            // Zoom level 20 centres the camera closely on the marker's position.
            val cameraUpdate =
                CameraUpdateFactory.newLatLngZoom(LatLng(lat.toDouble(), lng.toDouble()), 20f)
            googleMap.moveCamera(cameraUpdate)
        }
    }

}
