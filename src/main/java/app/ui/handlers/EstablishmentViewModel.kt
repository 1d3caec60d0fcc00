package app.ui.handlers

import app.repository.Objects

import androidx.lifecycle.ViewModel

/**
 * Stores UI-related data that isn't destroyed on UI changes.
 */
class EstablishmentViewModel : ViewModel() {


    /**
     * Held by the ViewModel so it survives configuration changes such as rotation.
     */
    val state: Objects = Objects()
}
