/*
 * Binds DashboardItem tiles into help_buddy_item rows and forwards taps on them. It works the same
 * way as DashboardAdapter, except that it has no fallback. When an item's background or name color
 * is 0, this bind leaves that property as the layout or an earlier bind set it. A tap passes the
 * tapped DashboardItem to onItemClickListener when one is set.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DashboardItemAltBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.model.DashboardItem;

public final class GalteRixAdapter extends RecyclerView.Adapter<GalteRixAdapter.GalteRixViewHolder> {
    /**
     * Held by reference and must not be null; getItemCount reads it directly.
     */
    public final List<DashboardItem> items;
    public Function1<? super DashboardItem, Unit> onItemClickListener;

    public GalteRixAdapter(List<DashboardItem> itemsList) {
        this.items = itemsList;
    }


    @NonNull
    @Override
    public GalteRixViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast needs help_buddy_item's generated binding class to be DashboardItemAltBinding,
        // or it throws ClassCastException.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.help_buddy_item, parent, false);
        return new GalteRixViewHolder((DashboardItemAltBinding) binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GalteRixViewHolder holder, int position) {
        DashboardItem dashboardItem = items.get(position);
        holder.binding.itemImage.setImageResource(dashboardItem.getDrawableId());
        // Zero skips the call, so a recycled row keeps whatever background it already had. The
        // name color below works the same way.
        if (dashboardItem.getItemBackground()!= 0)
            holder.binding.itemLayout.setBackgroundResource(dashboardItem.getItemBackground());

        if (dashboardItem.getItemNameFontColor()!= 0)
            holder.binding.itemName.setTextColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), dashboardItem.getItemNameFontColor()));

        holder.binding.setItem(dashboardItem);
        // Applies the item to the views at once, so the row is drawn with this item on its first
        // layout.
        holder.binding.executePendingBindings();
        holder.binding.itemLayout.setOnClickListener(v -> holder.onItemClick(v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class GalteRixViewHolder extends RecyclerView.ViewHolder {
        public final DashboardItemAltBinding binding;

        public GalteRixViewHolder(DashboardItemAltBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Reads the listener at tap time; with none set, the tap is ignored. A NO_POSITION value
         * would make items.get throw IndexOutOfBoundsException.
         */
        public void onItemClick(View view) {
            Function1<? super DashboardItem, Unit> listener = onItemClickListener;
            if (listener != null) {
                listener.invoke(items.get(getAdapterPosition()));
            }
        }
    }
}
