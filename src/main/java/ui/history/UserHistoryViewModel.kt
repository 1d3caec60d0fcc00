/*
 * Keeps one FormQuestionLoader instance for as long as this ViewModel lives.
 */
package ui.history

import androidx.activity.FormQuestionLoader
import androidx.lifecycle.ViewModel

class UserHistoryViewModel : ViewModel() {

    @JvmField
    val savedStateHolder = FormQuestionLoader()
}
