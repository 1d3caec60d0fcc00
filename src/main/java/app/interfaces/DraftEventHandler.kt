package app.interfaces

import com.talvatec.data.OutDataModel

/**
 * Receives the draft a row asks to open (the draft list screen opens it in the capture form).
 */
interface DraftEventHandler {

    fun openDraft(model: OutDataModel)
}
