/*
 * Records selectedRideIndex before the screen changes, then opens the details for the same
 * position through a new DetailsClickListener.
 */
package pk.valletia.gov.pitbemployee.view.galteRix.availableRides

/**
 * The adapter's ride callback (another user's ride): the row becomes selectedRideIndex, the row a
 * request result removes, and the ride's details open as for the user's own ride.
 */
class RideClickListener(private val fragment: AvailableRidesFragment) : (Int) -> Unit {

    override fun invoke(position: Int) {
        fragment.selectedRideIndex = position
        DetailsClickListener(fragment).invoke(position)
    }
}
