/*
 * Renders a list of leave records as expandable RecyclerView rows built from the
 * leave_dashboard_item layout through data binding. onCreateViewHolder inflates a binding and
 * wraps it in a LeaveViewHolder. onBindViewHolder fills that row with the date range, leave name,
 * manager and HR status badges, leave count, HTML reason, attachment link and expand state. The
 * expand state lives on each MyLeavesData item as its collapse flag, so a recycled row shows the
 * right state. A tap on the status layout flips the state through toggleDetails.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui.binding.BaseLeaveSummaryBinding;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.model.leaveDashboard.MyLeavesData;

public final class LeaveAdapter extends RecyclerView.Adapter {
    /**
     * Used for drawables, colors, the theme attribute lookup, animations and starting the
     * attachment viewer.
     */
    public final Context context;
    /**
     * The caller's list itself, not a copy; rows are read from it by position, and its size is the
     * item count.
     */
    public final List<MyLeavesData> items;

    public LeaveAdapter(Context context, List<MyLeavesData> itemsList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(itemsList, "itemsList");
        this.context = context;
        this.items = itemsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row view itself; the cast needs
        // the layout to generate a BaseLeaveSummaryBinding.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.leave_dashboard_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(inflater, R.layo…oard_item, parent, false)");
        return new LeaveViewHolder((BaseLeaveSummaryBinding) viewDataBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vHolder, int position) {
        Intrinsics.checkNotNullParameter(vHolder, "holder");

        LeaveViewHolder holder = (LeaveViewHolder) vHolder;
        MyLeavesData item = items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");

        // Dates arrive as yyyy-MM-dd and are shown as dd-MMM-yyyy; an unparsable date shows as empty
        StringBuilder stringBuilder = new StringBuilder();
        String leaveStartDate = item.getLeaveStartDate();
        // A null start date throws here, before the try block, so the catch below does not handle
        // it.
        Intrinsics.checkNotNull(leaveStartDate);
        String startDateText;
        try {
            // Locale.US keeps the month abbreviation in English whatever the device locale is.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            Date date = inputFormat.parse(leaveStartDate);
            startDateText = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            startDateText = "";
        }
        stringBuilder.append(startDateText);
        stringBuilder.append(" - ");
        String leaveEndDate = item.getLeaveEndDate();
        // A null end date also throws outside the try block.
        Intrinsics.checkNotNull(leaveEndDate);
        // Starts empty, so a parse failure leaves the text as just the start date followed by " -
        // ".
        String endDateText = "";
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            Date date = inputFormat.parse(leaveEndDate);
            endDateText = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String str_leaveDateTxt = stringBuilder.append(endDateText).toString();
        // Despite their names, supervisorStatusText gets the leave name and leaveTypeText gets the
        // date range.
        holder.binding.supervisorStatusText.setText(item.getLeaveName());
        holder.binding.leaveTypeText.setText(str_leaveDateTxt);

        // This null-tolerant exact comparison maps "0" to a yellow Pending badge and "1" to a
        // green Approved one. Any other value, null included, shows a red Rejected badge.
        if (StringsKt.equals(item.getMangerStatus(), "0", false)) {
            holder.binding.reasonText.setText("Pending");
            holder.binding.reasonText.setBackground(context.getResources().getDrawable(R.drawable.bg_round_corner_yellow));

        } else {
            if (StringsKt.equals(item.getMangerStatus(), "1", false)) {
                holder.binding.reasonText.setText("Approved");
                holder.binding.reasonText.setBackground(context.getResources().getDrawable(R.drawable.bg_round_corner_green));

            } else {
                holder.binding.reasonText.setText("Rejected");
                holder.binding.reasonText.setBackground(context.getResources().getDrawable(R.drawable.bg_round_corner_red));

            }
        }
        // The HR badge uses the same mapping, independent of the manager status.
        if (StringsKt.equals(item.getHrStatus(), "0", false)) {
            holder.binding.hrStatusText.setText("Pending");
            holder.binding.hrStatusText.setBackground(context.getResources().getDrawable(R.drawable.bg_round_corner_yellow));

        } else {
            if (StringsKt.equals(item.getHrStatus(), "1", false)) {
                holder.binding.hrStatusText.setText("Approved");
                holder.binding.hrStatusText.setBackground(context.getResources().getDrawable(R.drawable.bg_round_corner_green));

            } else {
                holder.binding.hrStatusText.setText("Rejected");
                holder.binding.hrStatusText.setBackground(context.getResources().getDrawable(R.drawable.bg_round_corner_red));

            }
        }
        holder.binding.noLeavesText.setText(item.getNoOfLeaves());
        TextView textView = holder.binding.documentText;
        String leaveReason = item.getLeaveReason();
        // A null reason throws here; otherwise its HTML markup is rendered as styled text in
        // documentText.
        Intrinsics.checkNotNull(leaveReason);
        Intrinsics.checkNotNullParameter(leaveReason, "html");
        Spanned spanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? HtmlCompat.fromHtml(leaveReason, HtmlCompat.FROM_HTML_MODE_LEGACY) : Html.fromHtml(leaveReason);
        Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)");
        textView.setText(spanned);
        String attachment = item.getAttachment();
        Intrinsics.checkNotNull(attachment);
        // An empty attachment shows the no_attachment label in dateRangeText instead of a link.
        if (attachment.length() == 0) {
            holder.binding.dateRangeText.setText(R.string.no_attachment);
            holder.binding.dateRangeText.setTextColor(ContextCompat.getColor(context, R.color.black));
            // A recycled row drops the underline, background and tap of an earlier item's link.
            holder.binding.dateRangeText.setPaintFlags(holder.binding.dateRangeText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            holder.binding.dateRangeText.setBackground(null);
            holder.binding.dateRangeText.setOnClickListener(null);
        } else {
            TypedValue outValue = new TypedValue();
            // The row shows the attachment value, but a tap opens getFileUrl, a separate field.
            holder.binding.dateRangeText.setText(item.getAttachment());
            holder.binding.dateRangeText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.binding.dateRangeText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

            // Resolves the theme's selectableItemBackground so the link gives touch feedback; true
            // follows attribute references to a final resource id.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            holder.binding.dateRangeText.setBackgroundResource(outValue.resourceId);

            // ACTION_VIEW lets the system choose an app for the URL; startActivity throws
            // ActivityNotFoundException if no app handles it.
            holder.binding.dateRangeText.setOnClickListener(v -> {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getFileUrl()));
                context.startActivity(i);
            });

        }

        // Applied on every bind because holders are reused, so each row takes its state from its
        // own item.
        boolean collapseView = item.getCollapseView();
        if (collapseView) {
            holder.binding.detailLayout.setVisibility(View.GONE);
            holder.binding.expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_down));
        } else {
            holder.binding.detailLayout.setVisibility(View.VISIBLE);
            holder.binding.expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_up));
        }
        // The tap decides from the detail layout's current visibility rather than from the flag;
        // toggleDetails keeps the two in step.
        holder.binding.statusLayout.setOnClickListener(v -> {
            View rv = holder.binding.detailLayout;
            Intrinsics.checkNotNullExpressionValue(rv, "binding.llDetailView");
            boolean isVisible = rv.getVisibility() == View.VISIBLE;
            if (isVisible) {
                holder.toggleDetails(item, false);
            } else {
                holder.toggleDetails(item, true);
            }
        });
    } //end of BindViewHolder method


    @Override
    public int getItemCount() {
        return this.items.size();
    }


    /**
     * An inner class, so toggleDetails can reach the adapter's context.
     */
    public final class LeaveViewHolder extends RecyclerView.ViewHolder {
        public final BaseLeaveSummaryBinding binding;

        public LeaveViewHolder(BaseLeaveSummaryBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Sets the arrow icon and detail visibility, and stores the state in the item's collapse
         * flag so the next bind restores it. It then attaches a slide animation to the detail
         * layout.
         */
        public final void toggleDetails(MyLeavesData data, boolean show) {
            if (show) {
                binding.expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_up));
                binding.detailLayout.setVisibility(View.VISIBLE);
                data.setCollapseView(false);
                Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
                Intrinsics.checkNotNullExpressionValue(slideDown, "loadAnimation(context, R.anim.slide_down)");
                binding.detailLayout.setAnimation(slideDown);
            } else {
                binding.expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_down));
                binding.detailLayout.setVisibility(View.GONE);
                data.setCollapseView(true);
                Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up);
                Intrinsics.checkNotNullExpressionValue(slideUp, "loadAnimation(context, R.anim.slide_up)");
                binding.detailLayout.setAnimation(slideUp);
            }
        }
    }
}
