package pk.valletia.gov.pitbemployee.view.galteRix.rideDetails

import android.app.Application
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel

/**
 * The ride details screen's view model; it adds nothing to BaseViewModel.
 */
class RideDetailsViewModel(application: Application) : BaseViewModel(application)
