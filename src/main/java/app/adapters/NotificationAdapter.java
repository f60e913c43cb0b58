/*
 * Shows push notifications through ListAdapter, which diffs each submitted list with DIFF_CALLBACK
 * and rebinds only the rows that changed. Each bound row shows a date and time derived from the
 * notification's dateTime, plus its message. A click on the row reports the notification type and
 * row position to onItemClick, which the owner sets after construction.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.binding.NotificationItemBaseBinding;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.model.NotificationModel;
import pk.valletia.gov.pitbemployee.model.UserDetails;

public final class NotificationAdapter extends ListAdapter<NotificationModel.PushNotification, NotificationAdapter.NotificationViewHolder> {
    /**
     * Two entries are the same item when their ids match ignoring case, and their contents match
     * when their titles match ignoring case. A change only to the message or dateTime of an entry
     * with the same id and title does not rebind its row.
     */
    public static final DiffUtil.ItemCallback<NotificationModel.PushNotification> DIFF_CALLBACK = new DiffUtil.ItemCallback<NotificationModel.PushNotification>() {
        @Override
        public boolean areContentsTheSame(NotificationModel.PushNotification oldItem, NotificationModel.PushNotification newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return StringsKt.equals(oldItem.getTitle(), newItem.getTitle(), true);
        }

        @Override
        public boolean areItemsTheSame(NotificationModel.PushNotification oldItem, NotificationModel.PushNotification newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return StringsKt.equals(oldItem.getId(), newItem.getId(), true);
        }
    };
    public final Context context;
    /**
     * Optional. While it is null, row clicks are ignored.
     */
    public Function2<? super String, ? super Integer, Unit> onItemClick;

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final NotificationItemBaseBinding binding;

        public NotificationViewHolder(NotificationItemBaseBinding notificationItemBaseBinding) {
            super(notificationItemBaseBinding.getRoot());
            Intrinsics.checkNotNullParameter(notificationItemBaseBinding, "notificationListItemBinding");
            this.binding = notificationItemBaseBinding;
        }

        /**
         * getAdapterPosition is read at click time, so it reflects moves made since binding. It is
         * RecyclerView.NO_POSITION (-1) while the row is being removed. A null notification type
         * makes checkNotNull throw.
         */
        public static final void onNotificationClick(NotificationAdapter notificationAdapter, NotificationModel.PushNotification pushNotification, NotificationViewHolder notificationViewHolder, View view) {
            Intrinsics.checkNotNullParameter(notificationAdapter, "this$0");
            Intrinsics.checkNotNullParameter(pushNotification, "$pushNotification");
            Intrinsics.checkNotNullParameter(notificationViewHolder, "this$1");
            Function2<? super String, ? super Integer, Unit> listener = notificationAdapter.onItemClick;
            if (listener != null) {
                String notificationType = pushNotification.getNotificationType();
                Intrinsics.checkNotNull(notificationType);
                listener.invoke(notificationType, Integer.valueOf(notificationViewHolder.getAdapterPosition()));
            }
        }
    }

    /**
     * ListAdapter uses the diff callback passed here for every submitList.
     */
    public NotificationAdapter(Context context, UserDetails userDetails) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userDetails, "userDetails");
        this.context = context;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The row is inflated with the adapter's context rather than the parent's, so it takes
        // that context's theme.
        NotificationItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.notification_list_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay…list_item, parent, false)");
        return new NotificationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder notificationViewHolder, int i) {
        Intrinsics.checkNotNullParameter(notificationViewHolder, "holder");
        NotificationModel.PushNotification pushNotification = getItem(i);
        Intrinsics.checkNotNullExpressionValue(pushNotification, "getItem(position)");
        Intrinsics.checkNotNullParameter(pushNotification, "pushNotification");
        // A null dateTime throws here. The value is parsed twice as yyyy-MM-dd HH:mm:ss in
        // Locale.US. The first pass formats the time as hh:mm a (14:05:00 becomes 02:05 PM), and
        // the second formats the date as dd-MMM-yyyy.
        String dateTime = pushNotification.getDateTime();
        Intrinsics.checkNotNull(dateTime);
        Intrinsics.checkNotNullParameter("hh:mm a", "dateFormat");
        String time = "";
        Intrinsics.checkNotNullParameter(dateTime, "date");
        // A parse failure is printed and leaves time as the empty string, so the row still binds.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm a", Locale.US);
            Date parse = simpleDateFormat.parse(dateTime);
            Intrinsics.checkNotNull(parse);
            time = simpleDateFormat2.format(parse);
            Intrinsics.checkNotNullExpressionValue(time, "{\n            val simple…         dateTo\n        }");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String dateTime2 = pushNotification.getDateTime();
        Intrinsics.checkNotNull(dateTime2);
        Intrinsics.checkNotNullParameter("dd-MMM-yyyy", "dateFormat");
        String date = "";
        Intrinsics.checkNotNullParameter(dateTime2, "date");
        // Fails the same way as the time parse. If both parses fail, the row text is just ", ".
        try {
            SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            Date parse2 = simpleDateFormat3.parse(dateTime2);
            Intrinsics.checkNotNull(parse2);
            date = simpleDateFormat4.format(parse2);
            Intrinsics.checkNotNullExpressionValue(date, "{\n            val simple…         dateTo\n        }");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Shown as "date, time"
        notificationViewHolder.binding.tvMessage.setText(date + ", " + time);
        // The notification's message text goes into tvDateTime.
        notificationViewHolder.binding.tvDateTime.setText(pushNotification.getMessage());
        // A new listener is set on each bind, capturing this holder and the current item.
        notificationViewHolder.binding.llProfile.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NotificationAdapter.NotificationViewHolder.onNotificationClick(NotificationAdapter.this, pushNotification, notificationViewHolder, view);
            }
        });
    }
}
