package app.feedbackdetail.observer

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import com.talvatec.mia.R
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * Base of the app's screens: holds the screen's data binding, set from its layout by
 * setContentLayout, and inflates through the view pump that TalvaTecApp sets up (app fonts).
 */
abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: T

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    fun setContentLayout(@LayoutRes layoutId: Int) {
        binding = DataBindingUtil.setContentView(this, layoutId)
    }

    /** Makes the toolbar the action bar with the back arrow, and shows the title in its header text. */
    fun setupToolbar(toolbar: Toolbar, title: String?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.findViewById<TextView>(R.id.txtHeader)?.text = title
    }
}
