package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import d.k.f_2;
import d.y.e.q;

import i.i_2;
import i.k.i.d_2;
import i.m.a.p;
import i.m.b.g_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.binding.RideItemBaseBinding;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.model.NotificationModel;
import pk.valletia.gov.pitbemployee.model.UserDetails;

/**
 * Lists push notifications. Each row shows a formatted date and time plus the message, and a click
 * reports the notification type and position.
 */
public final class NotificationAdapter extends d.y.e.y {
    /**
     * One callback compares titles and the other compares ids. Both compare with the same call and
     * flag.
     */
    public static final q.d_2<NotificationModel.PushNotification> DIFF_CALLBACK = new q.d_2<NotificationModel.PushNotification>() {
        @Override
        public boolean a(NotificationModel.PushNotification pushNotification, NotificationModel.PushNotification newItem) {
            NotificationModel.PushNotification oldItem = pushNotification;
            g_2.e(oldItem, "oldItem");
            g_2.e(newItem, "newItem");
            String title = oldItem.getTitle();
            String title2 = newItem.getTitle();
            return d_2.k(title, title2, true);
        }

        @Override
        public boolean b(NotificationModel.PushNotification pushNotification, NotificationModel.PushNotification pushNotification2) {
            NotificationModel.PushNotification oldItem = pushNotification;
            NotificationModel.PushNotification newItem = pushNotification2;
            g_2.e(oldItem, "oldItem");
            g_2.e(newItem, "newItem");
            String id = oldItem.getId();
            String id2 = newItem.getId();
            return d_2.k(id, id2, true);
        }
    };
    public final Context context;
    /**
     * Called with the notification type and the row position. When it is null, rows ignore clicks.
     */
    public p<? super String, ? super Integer, i_2> onItemClick;

    public final class NotificationViewHolder extends RecyclerView.b0 {
        public final RideItemBaseBinding binding;

        public NotificationViewHolder(RideItemBaseBinding rideItemBaseBinding) {
            super(rideItemBaseBinding.f);
            g_2.e(rideItemBaseBinding, "notificationListItemBinding");
            this.binding = rideItemBaseBinding;
        }

        public static final void onNotificationClick(NotificationAdapter notificationAdapter, NotificationModel.PushNotification pushNotification, NotificationViewHolder notificationViewHolder, View view) {
            g_2.e(notificationAdapter, "this$0");
            g_2.e(pushNotification, "$pushNotification");
            g_2.e(notificationViewHolder, "this$1");
            p<? super String, ? super Integer, i_2> listener = notificationAdapter.onItemClick;
            if (listener != null) {
                String notificationType = pushNotification.getNotificationType();
                g_2.c(notificationType);
                listener.i(notificationType, Integer.valueOf(notificationViewHolder.e()));
            }
        }
    }

    public NotificationAdapter(Context context, UserDetails userDetails) {
        super(DIFF_CALLBACK);
        g_2.e(context, "context");
        g_2.e(userDetails, "userDetails");
        this.context = context;
    }

    @Override
    public NotificationViewHolder f(ViewGroup viewGroup, int i) {
        g_2.e(viewGroup, "parent");
        ViewDataBinding binding = f_2.d(LayoutInflater.from(this.context), R.layout.notification_list_item, viewGroup, false);
        g_2.d(binding, "inflate(\n            Lay…list_item, parent, false)");
        RideItemBaseBinding rideItemBaseBinding = (RideItemBaseBinding) binding;
        return new NotificationViewHolder(rideItemBaseBinding);
    }

    @Override
    public void e(RecyclerView.b0 viewHolder, int i) {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) viewHolder;
        g_2.e(notificationViewHolder, "holder");
        // Every item must be a PushNotification, or the cast throws.
        Object item = g.f.get(i);
        g_2.d(item, "getItem(position)");
        NotificationModel.PushNotification pushNotification = (NotificationModel.PushNotification) item;
        g_2.e(pushNotification, "pushNotification");
        String dateTime = pushNotification.getDateTime();
        g_2.c(dateTime);
        g_2.e("hh:mm a", "dateFormat");
        // If parsing fails, the time part stays empty and the error is only logged. When both
        // parses fail, the row shows just ", ".
        String str = "";
        g_2.e(dateTime, "date");
        try {
            // The input must match "yyyy-MM-dd HH:mm:ss". A value ending in 14:05:00 becomes
            // "02:05 PM". Locale.US keeps AM/PM and month names in English on any device.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm a", Locale.US);
            Date parse = simpleDateFormat.parse(dateTime);
            g_2.c(parse);
            str = simpleDateFormat2.format(parse);
            g_2.d(str, "{\n            val simple…         dateTo\n        }");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same string is parsed a second time for the date part, which shows the day, a
        // three-letter month and a four-digit year.
        String dateTime2 = pushNotification.getDateTime();
        g_2.c(dateTime2);
        g_2.e("dd-MMM-yyyy", "dateFormat");
        String str2 = "";
        g_2.e(dateTime2, "date");
        try {
            SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            Date parse2 = simpleDateFormat3.parse(dateTime2);
            g_2.c(parse2);
            str2 = simpleDateFormat4.format(parse2);
            g_2.d(str2, "{\n            val simple…         dateTo\n        }");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Shown as "date, time"
        notificationViewHolder.binding.tvMessage.setText(str2 + ", " + str);
        notificationViewHolder.binding.tvDateTime.setText(pushNotification.getMessage());
        // The listener captures this notification, so it is replaced on every bind.
        notificationViewHolder.binding.llProfile.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NotificationAdapter.NotificationViewHolder.onNotificationClick(NotificationAdapter.this, pushNotification, notificationViewHolder, view);
            }
        });
    }
}
