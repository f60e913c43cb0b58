/*
 * Binds each letter request in a list to an expandable row that shows its subject, request date,
 * two colour-coded statuses, an HTML message and an optional attachment link. The adapter keeps
 * the caller's list and context. onCreateViewHolder inflates a row, and onBindViewHolder fills it
 * and wires two click listeners. The holder's static handlers then open the attachment or expand
 * and collapse the details. Whether a row is expanded is stored on the item through
 * setCollapseView, so a bind restores the same state after the row is recycled or scrolled back
 * into view.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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

import java.util.List;

import app.ui.binding.LetterStatusItemBinding;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.model.letterDashboard.MyLetterRequestData;

public final class LetterAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The constructor stores this list by reference. getItemCount and onBindViewHolder read it
     * directly, so a caller that changes it must also notify the adapter.
     */
    public final List<MyLetterRequestData> letters;

    /**
     * Holds one row's binding. The row's click listeners capture this holder and the bound item,
     * so the static handlers below can act on both.
     */
    public final class LetterViewHolder extends RecyclerView.ViewHolder {
        public final LetterStatusItemBinding binding;

        public LetterViewHolder(LetterStatusItemBinding letterStatusItemBinding) {
            super(letterStatusItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(letterStatusItemBinding, "binding");
            this.binding = letterStatusItemBinding;
        }

        /**
         * Opens the item's file URL with an ACTION_VIEW intent through the adapter's context. The
         * URL comes from getFileUrl, not from the attachment text the row displays. If no
         * installed app can handle the URI, startActivity throws ActivityNotFoundException.
         */
        public static final void onAttachmentClick(MyLetterRequestData myLetterRequestData, LetterAdapter letterAdapter, View view) {
            Intrinsics.checkNotNullParameter(myLetterRequestData, "$item");
            Intrinsics.checkNotNullParameter(letterAdapter, "this$0");
            String fileUrl = myLetterRequestData.getFileUrl();
            Uri parse = Uri.parse(fileUrl);
            letterAdapter.context.startActivity(new Intent(Intent.ACTION_VIEW, parse));
        }

        /**
         * Expands (true) or collapses (false) the detail section. It swaps the arrow icon, sets
         * profileLayout visibility, records the new state on the item with setCollapseView and
         * attaches a slide-down or slide-up animation. Writing the flag to the item is what lets
         * onBindViewHolder redraw the same state on a recycled row.
         */
        public final void toggleDetails(MyLetterRequestData myLetterRequestData, boolean expand) {
            Animation animation;
            String str;
            if (expand) {
                this.binding.iconImage.setImageDrawable(LetterAdapter.this.context.getResources().getDrawable(R.drawable.ic_arrow_up));
                this.binding.profileLayout.setVisibility(View.VISIBLE);
                myLetterRequestData.setCollapseView(false);
                animation = AnimationUtils.loadAnimation(LetterAdapter.this.context, R.anim.slide_down);
                str = "loadAnimation(context, R.anim.slide_down)";
            } else {
                this.binding.iconImage.setImageDrawable(LetterAdapter.this.context.getResources().getDrawable(R.drawable.ic_arrow_down));
                this.binding.profileLayout.setVisibility(View.GONE);
                myLetterRequestData.setCollapseView(true);
                animation = AnimationUtils.loadAnimation(LetterAdapter.this.context, R.anim.slide_up);
                str = "loadAnimation(context, R.anim.slide_up)";
            }
            Intrinsics.checkNotNullExpressionValue(animation, str);
            this.binding.profileLayout.setAnimation(animation);
        }

        /**
         * Picks the direction from what is on screen: a visible detail section collapses, and a
         * gone or invisible one expands. Because it reads the view rather than the item's flag,
         * the click always matches what the user sees.
         */
        public static final void onToggleClick(LetterViewHolder letterViewHolder, MyLetterRequestData myLetterRequestData, View view) {
            Intrinsics.checkNotNullParameter(letterViewHolder, "this$0");
            Intrinsics.checkNotNullParameter(myLetterRequestData, "$item");
            View detailView = letterViewHolder.binding.profileLayout;
            Intrinsics.checkNotNullExpressionValue(detailView, "binding.llDetailView");
            if (detailView.getVisibility() == View.VISIBLE) {
                letterViewHolder.toggleDetails(myLetterRequestData, false);
            } else {
                letterViewHolder.toggleDetails(myLetterRequestData, true);
            }
        }
    }

    /**
     * The context supplies resources, colours and animations, and it starts the attachment viewer.
     */
    public LetterAdapter(Context context, List<MyLetterRequestData> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "itemsList");
        this.context = context;
        this.letters = list;
    }

    @Override
    public int getItemCount() {
        return this.letters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LetterViewHolder letterViewHolder = (LetterViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(letterViewHolder, "holder");
        // If the request date, message or attachment is null, the checkNotNull calls below throw,
        // so every item needs all three set.
        MyLetterRequestData myLetterRequestData = this.letters.get(i);
        Intrinsics.checkNotNullParameter(myLetterRequestData, "item");
        String requestDate = myLetterRequestData.getRequestDate();
        Intrinsics.checkNotNull(requestDate);
        letterViewHolder.binding.documentText.setText(myLetterRequestData.getRequestSubject());
        letterViewHolder.binding.letterTypeText.setText(requestDate);
        TextView textView;
        Drawable drawable;
        // Status "0" maps to a yellow Pending label and "1" to a green Approved one. Any other
        // value, including null, falls through to a red Rejected label. Passing false makes
        // StringsKt.equals compare case-sensitively.
        if (StringsKt.equals(myLetterRequestData.getStatus(), "0", false)) {
            letterViewHolder.binding.detailsText.setText("Pending");
            textView = letterViewHolder.binding.detailsText;
            drawable = this.context.getResources().getDrawable(R.drawable.bg_round_corner_yellow);
        } else if (StringsKt.equals(myLetterRequestData.getStatus(), "1", false)) {
            letterViewHolder.binding.detailsText.setText("Approved");
            textView = letterViewHolder.binding.detailsText;
            drawable = this.context.getResources().getDrawable(R.drawable.bg_round_corner_green);
        } else {
            letterViewHolder.binding.detailsText.setText("Rejected");
            textView = letterViewHolder.binding.detailsText;
            drawable = this.context.getResources().getDrawable(R.drawable.bg_round_corner_red);
        }
        textView.setBackground(drawable);
        TextView textView2;
        Drawable drawable2;
        // The HR status uses the same mapping on its own label. For example, hrStatus "1" gives a
        // green Approved label even when status is "0".
        if (StringsKt.equals(myLetterRequestData.getHrStatus(), "0", false)) {
            letterViewHolder.binding.hrStatusText.setText("Pending");
            textView2 = letterViewHolder.binding.hrStatusText;
            drawable2 = this.context.getResources().getDrawable(R.drawable.bg_round_corner_yellow);
        } else if (StringsKt.equals(myLetterRequestData.getHrStatus(), "1", false)) {
            letterViewHolder.binding.hrStatusText.setText("Approved");
            textView2 = letterViewHolder.binding.hrStatusText;
            drawable2 = this.context.getResources().getDrawable(R.drawable.bg_round_corner_green);
        } else {
            letterViewHolder.binding.hrStatusText.setText("Rejected");
            textView2 = letterViewHolder.binding.hrStatusText;
            drawable2 = this.context.getResources().getDrawable(R.drawable.bg_round_corner_red);
        }
        textView2.setBackground(drawable2);
        TextView textView3 = letterViewHolder.binding.dateText;
        String message = myLetterRequestData.getMessage();
        Intrinsics.checkNotNull(message);
        Intrinsics.checkNotNullParameter(message, "html");
        Spanned spanned;
        // From API 24 the HTML is converted in legacy mode. Older releases use the
        // single-argument Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(message);
        }
        Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)");
        textView3.setText(spanned);
        String attachment = myLetterRequestData.getAttachment();
        Intrinsics.checkNotNull(attachment);
        TextView textView4 = letterViewHolder.binding.supervisorStatusText;
        // An empty attachment shows the no-attachment text in black and clears any click listener.
        if (attachment.length() == 0) {
            textView4.setText(R.string.no_attachment);
            textView4.setTextColor(ContextCompat.getColor(this.context, R.color.black));
            // A recycled row also drops the underline and background of an earlier item's link.
            textView4.setPaintFlags(textView4.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            textView4.setBackground(null);
            textView4.setOnClickListener(null);
        } else {
            // Shown as an underlined, clickable link that opens the file
            TypedValue typedValue = new TypedValue();
            // The link text is the attachment string itself.
            textView4.setText(myLetterRequestData.getAttachment());
            textView4.setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimary));
            // Sets the paint flags to the underline flag alone, replacing the previous flags
            // instead of adding to them.
            textView4.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            // Resolves the theme's selectableItemBackground so the link shows touch feedback.
            // Passing true makes resolveAttribute follow references through to the final resource
            // id.
            this.context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            textView4.setBackgroundResource(typedValue.resourceId);
            textView4.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    LetterAdapter.LetterViewHolder.onAttachmentClick(myLetterRequestData, LetterAdapter.this, view);
                }
            });
        }
        // Restores the stored expand state without animation, because a recycled holder may still
        // show the previous item's state.
        if (myLetterRequestData.getCollapseView()) {
            letterViewHolder.binding.profileLayout.setVisibility(View.GONE);
            letterViewHolder.binding.iconImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_arrow_down));
        } else {
            letterViewHolder.binding.profileLayout.setVisibility(View.VISIBLE);
            letterViewHolder.binding.iconImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_arrow_up));
        }
        // A new listener is set on every bind, so it always refers to the item this holder
        // currently shows.
        letterViewHolder.binding.statusLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                LetterAdapter.LetterViewHolder.onToggleClick(letterViewHolder, myLetterRequestData, view);
            }
        });
    }

    /**
     * The view type is ignored and every row uses the same layout. The row is inflated against the
     * parent without being attached, because RecyclerView adds it itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // letter_dashboard_item must inflate to a LetterStatusItemBinding, or the cast fails.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.letter_dashboard_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, R.layo…oard_item, parent, false)");
        LetterStatusItemBinding letterStatusItemBinding = (LetterStatusItemBinding) binding;
        return new LetterViewHolder(letterStatusItemBinding);
    }
}
