package template

import androidx.lifecycle.ViewModel

/**
 * View model of the template picker; the templates are read from the local database by the
 * screen itself, so it holds no state.
 */
class TemplateViewModel : ViewModel()
