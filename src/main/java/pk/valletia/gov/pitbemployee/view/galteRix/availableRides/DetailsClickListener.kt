/*
 * Called with a row position, it takes that row's ride from the fragment's adapter, stores it
 * under RIDE_KEY and navigates to the details screen, which reads the same key back. The adapter
 * must be non-null by then.
 */
package pk.valletia.gov.pitbemployee.view.galteRix.availableRides

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.view.galteRix.rideDetails.RideDetailsFragment

/**
 * The adapter's details callback (the user's own ride): opens the ride details screen with the
 * ride at the tapped row.
 */
class DetailsClickListener(private val fragment: AvailableRidesFragment) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val arguments = Bundle()
        arguments.putSerializable(RideDetailsFragment.RIDE_KEY, fragment.adapter!!.getRideAt(position))
        NavHostFragment.findNavController(fragment)
            .navigate(R.id.action_availableRidesFragment_to_rideDetailsFragment, arguments, null)
    }
}
