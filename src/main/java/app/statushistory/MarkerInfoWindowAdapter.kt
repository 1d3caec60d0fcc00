/*
 * Fills one shared view, the map fragment's infoWindow, with the tapped marker's title and
 * snippet; getInfoWindow returns null so the map keeps its default window frame and asks
 * getInfoContents only for the inside.
 */
package app.statushistory

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.firebase.R

class MarkerInfoWindowAdapter(private val fragment : StatusHistoryMapFragment) : GoogleMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: Marker): View? {
        return null
    }

    override fun getInfoContents(marker: Marker): View {

        // The same view serves every marker, so each call overwrites the texts left by the
        // previous one.
        val view: View = fragment.infoWindow
        val toolbarTitleView = view.findViewById<AppCompatTextView>(R.id.title)
        toolbarTitleView.text = marker.title
        val descriptionView = view.findViewById<AppCompatTextView>(com.talvatec.mia.R.id.snippet)
        descriptionView.text = marker.snippet

        return view
    }
}
