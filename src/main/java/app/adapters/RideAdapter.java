/*
 * Lists available rides through a ListAdapter, which diffs submitted lists with DIFF_CALLBACK.
 * Each bound row fills ten text fields from the ride and shows "N/A" for any field that is null or
 * empty. Bind also sets a click listener that reports the row's position to onItemClick. All rows
 * share one lastClickTime on the adapter, so a click anywhere within a second of the last accepted
 * click is dropped.
 */
package app.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ui.binding.RideItemBinding;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.model.UserDetails;
import pk.valletia.gov.pitbemployee.model.availableRides.AvailableRide;

public final class RideAdapter extends ListAdapter<AvailableRide, RideAdapter.RideViewHolder> {
    /**
     * Rides with equal ids are the same item; its contents are the same only when every field is.
     */
    public static final DiffUtil.ItemCallback<AvailableRide> DIFF_CALLBACK = new DiffUtil.ItemCallback<AvailableRide>() {
        @Override
        public boolean areContentsTheSame(AvailableRide oldItem, AvailableRide newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(AvailableRide oldItem, AvailableRide newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Ids are compared ignoring case, and two null ids also count as the same item.
            return StringsKt.equals(oldItem.getId(), newItem.getId(), true);
        }
    };
    public final Context context;
    /**
     * Elapsed-realtime milliseconds of the last accepted click, shared by every row. It starts at
     * 0.
     */
    public long lastClickTime;
    /**
     * Optional. It receives the clicked row's adapter position, and while it is null an accepted
     * click only updates lastClickTime.
     */
    public Function1<? super Integer, Unit> onItemClick;

    public final class RideViewHolder extends RecyclerView.ViewHolder {
        public final RideItemBinding binding;

        public RideViewHolder(RideItemBinding rideItemBinding) {
            super(rideItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(rideItemBinding, "myRideListItemBinding");
            this.binding = rideItemBinding;
        }

        public static final void onRideClick(RideAdapter rideAdapter, RideViewHolder rideViewHolder, View view) {
            Intrinsics.checkNotNullParameter(rideAdapter, "this$0");
            Intrinsics.checkNotNullParameter(rideViewHolder, "this$1");
            // Ignore clicks that follow the previous one within a second
            if (SystemClock.elapsedRealtime() - rideAdapter.lastClickTime < 1000) {
                return;
            }
            rideAdapter.lastClickTime = SystemClock.elapsedRealtime();
            Function1<? super Integer, Unit> listener = rideAdapter.onItemClick;
            if (listener != null) {
                // The position is read at click time and may be RecyclerView.NO_POSITION (-1) for
                // a row that is being removed.
                listener.invoke(Integer.valueOf(rideViewHolder.getAdapterPosition()));
            }
        }
    }

    /**
     * Only the context is kept. It supplies the inflater and the subtitle string.
     */
    public RideAdapter(Context context, UserDetails userDetails) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userDetails, "userDetails");
        this.context = context;
    }

    @Override
    public RideViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The row is inflated through the generated binding without being attached to the parent,
        // because RecyclerView adds it itself.
        RideItemBinding inflate = RideItemBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay…          false\n        )");
        return new RideViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RideViewHolder rideViewHolder, int i) {
        Intrinsics.checkNotNullParameter(rideViewHolder, "holder");
        AvailableRide ride = getRide(i);
        Intrinsics.checkNotNullParameter(ride, "availableRide");
        String homeAddress = ride.getHomeAddress();
        // Every field below follows the same rule: null or empty shows "N/A", and otherwise the
        // getter is called again and its value is shown as is.
        if (homeAddress == null || homeAddress.length() == 0) {
            rideViewHolder.binding.statusText.setText("N/A");
        } else {
            rideViewHolder.binding.statusText.setText(ride.getHomeAddress());
        }
        // The subtitle is the same string resource for every ride.
        rideViewHolder.binding.subtitleText.setText(this.context.getString(R.string.astp));
        String tripType = ride.getTripType();
        if (tripType == null || tripType.length() == 0) {
            rideViewHolder.binding.routeText.setText("N/A");
        } else {
            rideViewHolder.binding.routeText.setText(ride.getTripType());
        }
        String vehicleType = ride.getVehicleType();
        if (vehicleType == null || vehicleType.length() == 0) {
            rideViewHolder.binding.etaText.setText("N/A");
        } else {
            rideViewHolder.binding.etaText.setText(ride.getVehicleType());
        }
        String passengerLimit = ride.getPassengerLimit();
        if (passengerLimit == null || passengerLimit.length() == 0) {
            rideViewHolder.binding.priceText.setText("N/A");
        } else {
            rideViewHolder.binding.priceText.setText(ride.getPassengerLimit());
        }
        // The title needs both dates. A start "A" and end "B" give "A to B", and if either is null
        // or empty the whole title is "N/A".
        String startDate = ride.getStartDate();
        if (startDate == null || startDate.length() == 0) {
            rideViewHolder.binding.titleText.setText("N/A");
        } else {
            String endDate = ride.getEndDate();
            if (endDate == null || endDate.length() == 0) {
                rideViewHolder.binding.titleText.setText("N/A");
            } else {
                rideViewHolder.binding.titleText.setText(ride.getStartDate() + " to " + ride.getEndDate());
            }
        }
        String time = ride.getTime();
        if (time == null || time.length() == 0) {
            rideViewHolder.binding.timeText.setText("N/A");
        } else {
            rideViewHolder.binding.timeText.setText(ride.getTime());
        }
        String dropTime = ride.getDropTime();
        if (dropTime == null || dropTime.length() == 0) {
            rideViewHolder.binding.fareText.setText("N/A");
        } else {
            rideViewHolder.binding.fareText.setText(ride.getDropTime());
        }
        String timeRelaxation = ride.getTimeRelaxation();
        if (timeRelaxation == null || timeRelaxation.length() == 0) {
            rideViewHolder.binding.durationText.setText("N/A");
        } else {
            rideViewHolder.binding.durationText.setText(ride.getTimeRelaxation());
        }
        String smoking = ride.getSmoking();
        if (smoking == null || smoking.length() == 0) {
            rideViewHolder.binding.distanceText.setText("N/A");
        } else {
            rideViewHolder.binding.distanceText.setText(ride.getSmoking());
        }
        String sameGander = ride.getSameGander();
        if (sameGander == null || sameGander.length() == 0) {
            rideViewHolder.binding.dateText.setText("N/A");
        } else {
            rideViewHolder.binding.dateText.setText(ride.getSameGander());
        }
        // The listener is passed as the row binding's itemClickListener variable, so the layout
        // decides which view receives it. A new listener is set on each bind.
        rideViewHolder.binding.setItemClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                RideAdapter.RideViewHolder.onRideClick(RideAdapter.this, rideViewHolder, view);
            }
        });
    }

    /**
     * The ride at position i; the check throws if getItem gives null.
     */
    public final AvailableRide getRide(int i) {
        AvailableRide item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        return item;
    }
}
