/*
 * Shows available rides as cards in a ListAdapter, which diffs each submitted list through
 * diffCallback. Each bind styles the card by ownership. A ride whose custom employee code equals
 * the user's empCode gets a green card and sends taps to onDetailsClickListener. Any other ride
 * gets a white card with a blue button and sends taps to onRideClickListener. Both click paths
 * share one debounce timestamp, mLastClickTime. The nested SeatsAdapter fills a horizontal list
 * with one seat icon per unit of the ride's passengerLimit.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AvailableRideItemBinding;
import app.ui.binding.ItemRootBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.model.UserDetails;
import pk.valletia.gov.pitbemployee.model.availableRides.AvailableRide;

/**
 * Rides are matched by id, ignoring case, and compared field by field, through diffCallback.
 */
public final class AvailableRideAdapter extends ListAdapter<AvailableRide, AvailableRideAdapter.AvailableRideViewHolder> {

    /**
     * Used for view inflation, drawables, Glide requests and string lookups, so it must stay valid
     * for as long as the adapter is attached.
     */
    public final Context context;
    /**
     * Its getEmpCode is compared with each ride's custom employee code to choose the card style
     * and the click target.
     */
    public final UserDetails userDetails;
    public static final DiffUtil.ItemCallback<AvailableRide> diffCallback = new DiffUtil.ItemCallback<AvailableRide>() {
        @Override
        public boolean areItemsTheSame(@NonNull AvailableRide oldItem, @NonNull AvailableRide newItem) {
            // Kotlin's ignore-case equals treats two null ids as equal, so two rides without ids
            // count as the same item.
            return StringsKt.equals(oldItem.getId(), newItem.getId(), true);
        }

        @Override
        public boolean areContentsTheSame(@NonNull AvailableRide oldItem, @NonNull AvailableRide newItem) {
            // Contents count as equal only when every field is, so a ride that keeps its id but
            // changes other fields is rebound by a diff.
            return oldItem.equals(newItem);
        }
    };
    /**
     * Both listeners receive the holder's adapter position, not the ride itself. They are read
     * only when tapped and must be assigned by then, or Objects.requireNonNull throws
     * NullPointerException.
     */
    public Function1<? super Integer, Unit> onRideClickListener;
    public Function1<? super Integer, Unit> onDetailsClickListener;
    /**
     * One timestamp shared by every holder and by both click kinds. It starts at 0, so the first
     * tap always passes.
     */
    public long mLastClickTime;


    public AvailableRideAdapter(Context context, UserDetails userDetails) {
        super(diffCallback);
        this.context = context;
        this.userDetails = userDetails;
    }

    @NonNull
    @Override
    public AvailableRideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AvailableRideItemBinding itemView = AvailableRideItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new AvailableRideViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AvailableRideViewHolder holder, int position) {
        AvailableRide availableRide = getRideAt(position);

        // Objects.equals also matches two nulls, so a ride with no custom employee code gets the
        // green style when the user has no empCode.
        if (Objects.equals(availableRide.getCustomEmpCode(), userDetails.getEmpCode())) {
            holder.binding.layoutContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_corner_green_stroke));
            holder.binding.titleText.setBackground(ContextCompat.getDrawable(holder.binding.titleText.getContext(), R.drawable.bg_selector_round_corner_green));
            holder.binding.titleText.setText(holder.binding.titleText.getContext().getText(R.string.details));
            // The listener is replaced on every bind, so a recycled card sends taps for the ride
            // it now shows. Both branches set the same details text.
            holder.binding.titleText.setOnClickListener(v -> holder.onDetailsClick(v));
        } else {
            holder.binding.layoutContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_corner_white));
            holder.binding.titleText.setBackground(ContextCompat.getDrawable(holder.binding.titleText.getContext(), R.drawable.bg_selector_round_corner_blue));
            holder.binding.titleText.setText(holder.binding.titleText.getContext().getText(R.string.details));
            holder.binding.titleText.setOnClickListener(v->holder.onRideClick(v));
        }

        RequestBuilder<Drawable> rb;
        // With an image URL, profie_icon is shown as a placeholder while loading. Without one, the
        // icon itself is loaded through Glide, so the same request path replaces whatever an
        // earlier ride put into this view.
        if (availableRide.getUserImage() != null) {
            rb = Glide.with(context)
                    .load(availableRide.getUserImage())
                    .placeholder(R.drawable.profie_icon);
        } else {
            rb = Glide.with(context)
                    .load(R.drawable.profie_icon);
        }
        rb.into(holder.binding.avatarImage);

        // The employee name goes into etaText and the position title into timeText; each shows
        // "N/A" when null.
        if (availableRide.getEmpName() != null)
            holder.binding.etaText.setText(availableRide.getEmpName());
        else
            holder.binding.etaText.setText("N/A");


        if (availableRide.getPositionTitle() != null)
            holder.binding.timeText.setText(availableRide.getPositionTitle());
        else
            holder.binding.timeText.setText("N/A");

        if (availableRide.getHomeAddress() != null) {
            holder.binding.statusText.setText(availableRide.getHomeAddress());
        } else {
            holder.binding.statusText.setText("N/A");
        }
        // Every card shows the same fixed string here, whatever the ride.
        holder.binding.dateText.setText(context.getString(R.string.astp));
        String passengerLimit = availableRide.getPassengerLimit();
        if (passengerLimit != null) {
            // Integer.parseInt throws NumberFormatException for non-numeric text, and nothing here
            // catches it. A limit of "3" gives three seat icons and passes "3" into the
            // str_available_rides_count text. A new SeatsAdapter and layout manager are created on
            // every bind.
            SeatsAdapter seatsAdapter = new SeatsAdapter(Integer.parseInt(passengerLimit));
            RecyclerView rvSeats = holder.binding.recyclerView;
            rvSeats.setLayoutManager(new LinearLayoutManager(rvSeats.getContext(), LinearLayoutManager.HORIZONTAL, false));

            rvSeats.setAdapter(seatsAdapter);
            holder.binding.fareText.setText(context.getString(R.string.str_available_rides_count, passengerLimit));
        } else {
            // No seats or count, not those of the ride this holder showed before.
            holder.binding.recyclerView.setAdapter(null);
            holder.binding.fareText.setText("");
        }
    }

    /**
     * Indexes the list most recently submitted to the ListAdapter, so the position must come from
     * that list.
     */
    public final AvailableRide getRideAt(int position) {
        return getItem(position);
    }

    public final class AvailableRideViewHolder extends RecyclerView.ViewHolder {
        public final AvailableRideItemBinding binding;

        public AvailableRideViewHolder(AvailableRideItemBinding availableRideListItemBinding) {
            super(availableRideListItemBinding.getRoot());
            binding = availableRideListItemBinding;
        }

        /**
         * Ignores taps within 1000 ms of the last accepted tap on any card. With a tap accepted at
         * 5000 ms, a tap at 5600 ms gives 600, which is dropped; a tap at 6100 ms gives 1100,
         * which passes. getAdapterPosition can be RecyclerView.NO_POSITION while the item is being
         * removed, and that value is passed on as is.
         */
        public void onDetailsClick(View view) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Objects.requireNonNull(onDetailsClickListener).invoke(getAdapterPosition());
        }
        /**
         * Same debounce and timestamp as onDetailsClick, so a details tap also blocks a ride tap
         * for the next second.
         */
        public void onRideClick(View view) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Objects.requireNonNull(onRideClickListener).invoke(getAdapterPosition());
        }
    }

    /**
     * Inner, not static, so it inflates with the outer adapter's context. It shows seatCount
     * identical rows.
     */
    public final class SeatsAdapter extends RecyclerView.Adapter<SeatsAdapter.SeatViewHolder> {
        public final int seatCount;

        public SeatsAdapter(int seatCount) {
            this.seatCount = seatCount;
        }

        @NonNull
        @Override
        public SeatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // The binding is assembled by hand. A missing iv_seats throws NullPointerException
            // naming the resource. A layout root that is not a ConstraintLayout throws
            // ClassCastException at the cast below.
            View itemView = LayoutInflater.from(context).inflate(R.layout.available_seats_item, parent, false);

            ImageView ivSeats = itemView.findViewById(R.id.iv_seats);
            if (ivSeats == null) {
                String resourceName = itemView.getResources().getResourceName(R.id.iv_seats);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            ItemRootBinding availableRideListItemBinding = new ItemRootBinding((ConstraintLayout) itemView, ivSeats);
            return new SeatViewHolder(availableRideListItemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull SeatViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // Zero gives an empty seat list.
            return seatCount;
        }

        public final class SeatViewHolder extends RecyclerView.ViewHolder {

            public SeatViewHolder(ItemRootBinding availableSeatsItemBinding) {
                super(availableSeatsItemBinding.getRoot());
            }
        }
    }
}
