/*
 * Inflates the details layout in onCreateView and fills it in onViewCreated, once the view exists,
 * from the AvailableRide stored under RIDE_KEY. The list uses the same constant when it navigates
 * here. binding is lateinit and is set only in onCreateView, so it must not be read before then.
 */
package pk.valletia.gov.pitbemployee.view.galteRix.rideDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RideDetailsBinding
import com.bumptech.glide.Glide
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.model.availableRides.AvailableRide
import pk.valletia.gov.pitbemployee.view.BaseFragment

/**
 * Shows one ride, passed in the arguments under RIDE_KEY by the available rides list.
 */
class RideDetailsFragment : BaseFragment() {

    companion object {
        const val RIDE_KEY = "ride"
    }

    lateinit var binding: RideDetailsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RideDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The arguments are required: a missing bundle throws IllegalStateException, and a missing
        // or differently typed value fails the cast.
        val ride = requireArguments().getSerializable(RIDE_KEY) as AvailableRide
        binding.profileName.text = ride.empName
        binding.profileDesignation.text = ride.positionTitle
        // As in the list row: the icon is the placeholder, or the image itself when there is no URL.
        if (ride.userImage != null)
            Glide.with(this).load(ride.userImage).placeholder(R.drawable.profie_icon).into(binding.profileImage)
        else
            Glide.with(this).load(R.drawable.profie_icon).into(binding.profileImage)
        binding.pickLocation.text = ride.homeAddress
        // The route tags become one comma-separated line, so [A, B] shows as "A, B". With no tags
        // the text is set to null, which shows as empty.
        binding.dropLocation.text = ride.routeTags?.joinToString(", ")
        binding.tripType.text = ride.tripType
        binding.vehicleType.text = ride.vehicleType
        binding.seatsAvailable.text = ride.passengerLimit
        binding.dateRange.text = ride.startDate + " to " + ride.endDate
        binding.pickText.text = ride.time
        binding.dropText.text = ride.dropTime
        binding.timeRelaxation.text = ride.timeRelaxation
        binding.smoking.text = ride.smoking
        binding.gender.text = ride.sameGander
        binding.additionalInfo.text = ride.additionInfo
    }
}
