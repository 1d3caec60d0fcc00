package app.feedbackdetail

import androidx.lifecycle.ViewModel

class FeedbackViewModel : ViewModel() {
    /**
     * Created with the ViewModel, so it survives configuration changes.
     */
    val data: a0.b_2 = a0.b_2()
}
