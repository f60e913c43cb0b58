package app.profile

import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel

/**
 * Suspend function to load religions through the repository.
 */
internal suspend fun BaseViewModel.getReligions() {

    // --- Load religions into the religions live data ---
    repository.getReligionDB(religions)
}
