/*
 * Shows dashboard tiles from a list of DashboardItem and forwards taps on them. Each bind sets the
 * tile's image, then its background and name color, falling back to bg_home_round_corners and
 * text_dark when the item gives 0. The item is then handed to the data binding and applied at
 * once. A tap passes the tapped DashboardItem to onItemClickListener if one is set; otherwise it
 * does nothing.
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

import app.ui.binding.DashboardItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.model.DashboardItem;

public final class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.DashboardViewHolder> {
    /**
     * Held by reference, and must not be null; the adapter is not told when it changes.
     */
    public final List<DashboardItem> items;
    public Function1<? super DashboardItem, Unit> onItemClickListener;

    public DashboardAdapter(List<DashboardItem> itemsList) {
        this.items = itemsList;
    }

    @NonNull
    @Override
    public DashboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.dashboard_item, parent, false);
        return new DashboardViewHolder((DashboardItemBinding) binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardViewHolder holder, int position) {
        DashboardItem dashboardItem = items.get(position);
        holder.binding.itemImage.setImageResource(dashboardItem.getDrawableId());
        // Zero means the item has no background of its own. The fallback still sets one, so a
        // recycled tile never keeps an earlier item's background.
        if (dashboardItem.getItemBackground()!= 0)
            holder.binding.itemLayout.setBackgroundResource(dashboardItem.getItemBackground());
        else
            holder.binding.itemLayout.setBackgroundResource(R.drawable.bg_home_round_corners);

        if (dashboardItem.getItemNameFontColor()!= 0)
            holder.binding.itemName.setTextColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), dashboardItem.getItemNameFontColor()));
        else
            holder.binding.itemName.setTextColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.text_dark));

        holder.binding.setItem(dashboardItem);
        // Applies the binding now rather than on the next frame, so the row is measured with this
        // item's data.
        holder.binding.executePendingBindings();
        holder.binding.itemLayout.setOnClickListener(v -> holder.onItemClick(v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class DashboardViewHolder extends RecyclerView.ViewHolder {
        public final DashboardItemBinding binding;

        public DashboardViewHolder(DashboardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The listener is read at tap time, so it can be assigned after binding. A position of
         * NO_POSITION would make items.get throw IndexOutOfBoundsException.
         */
        public void onItemClick(View view) {
            Function1<? super DashboardItem, Unit> listener = onItemClickListener;
            if (listener != null) {
                listener.invoke(items.get(getAdapterPosition()));
            }
        }
    }
}
