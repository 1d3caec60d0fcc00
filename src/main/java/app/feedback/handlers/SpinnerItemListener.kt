package app.feedback.handlers

import android.view.View
import android.widget.AdapterView
import app.util.AppConstants
import com.talvatec.data.Model_AdvanceFilter

/**
 * Rewrites the advanced-filter dialog's advanceFilter model whenever a spinner item is selected.
 * Each selection resets the PI text and id to fixed constants, hides the max-price field, and maps
 * the position to a comparison id.
 */
class SpinnerItemListener(val parent: AdvanceFilterDialogFragment) : AdapterView.OnItemSelectedListener,
    AdapterView.OnItemClickListener
 {
    override fun onItemClick(
        adapterView: AdapterView<*>?, view: View?, i: Int,
        l: Long
    ) {
    }

    override fun onItemSelected(
        adapterView: AdapterView<*>?, view: View?, i: Int,
        l: Long
    ) {
        var x: Model_AdvanceFilter = parent.advanceFilter
        x.setPIIDText(AppConstants.ADVANCE_FILTER_PI_TEXT)
        x = parent.advanceFilter
        x.setPIId(AppConstants.ADVANCE_FILTER_PI_ID)
        parent.binding.maxPriceInput.visibility = View.GONE
        // The position is read from citySpinner, not from the adapterView passed in. Positions map
        // as 0 to 1, 1 to 2 and 2 to 7; only position 2 shows the max-price field. Any other
        // position maps to 0 and empties both compare values.
        if (parent.binding.citySpinner.getSelectedItemPosition() == 0) {
            x = parent.advanceFilter
            x.setComparedID(1)
        } else if (parent.binding.citySpinner.getSelectedItemPosition() == 1) {
            x = parent.advanceFilter
            x.setComparedID(2)
        } else if (parent.binding.citySpinner.getSelectedItemPosition() == 2) {
            x = parent.advanceFilter
            x.setComparedID(7)
            parent.binding.maxPriceInput.visibility = View.VISIBLE
        } else {
            x = parent.advanceFilter
            x.setComparedID(0)
            x = parent.advanceFilter
            x.setCompareValue1("")
            x = parent.advanceFilter
            x.setCompareValue2("")
        }
        val bind = parent.binding.mFilter!!
        // The bound mFilter takes the selected item's text as its PI text. advanceFilter keeps the
        // constant text set above.
        bind.setPIIDText(adapterView!!.getSelectedItem().toString())
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
        // Clearing the selection only zeroes the PI id. The comparison id and values stay as they
        // were.
        parent.advanceFilter.setPIId(0)
    }
}
