/*
 * Shows Doctor objects as expandable consultant cards. onBindViewHolder fills the avatar, name,
 * degree, about text, response time and consultation count. It shows or removes the bottom bar by
 * the stored user role and computes the discounted price. Two listeners hold this adapter:
 * ConsultantInfoClickListener opens a payment dialog and casts this adapter's listener to
 * ConsultantsHolder, and ExpandToggleClickListener toggles the info panel and asks for a full
 * rebind so the arrow icon follows the panel.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;
import com.squareup.picasso.Picasso;

import app.health.questionnaire.Doctor;
import app.storage.AppUtil;
import app.util.AppUtils;
import app.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ConsultantAdapter extends RecyclerView.Adapter {

    public interface ConsultantAdapterListener {
    }

    public static class ConsultantViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView avatar;
        public final AppCompatTextView nameView;
        public final AppCompatTextView specialtyView;
        public final AppCompatTextView responseTimeView;
        public final AppCompatTextView consultsCountView;
        public final AppCompatTextView newPriceView;
        public final AppCompatImageView expandButton;
        public final AppCompatTextView infoView;
        public final ExpandableLayout expandLayout;
        public final LinearLayout bottomContainer;
        public final AppCompatTextView newPriceLabel;

        public ConsultantViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.item_consultant_image);
            nameView = view.findViewById(R.id.item_consultant_name);
            AppCompatTextView oldPriceView = view.findViewById(R.id.item_consultant_old_price);
            View priceSeparationLineView = view.findViewById(R.id.item_consultant_red_line);
            AppCompatTextView newPriceText = view.findViewById(R.id.item_consultant_new_price);
            AppCompatTextView tomanView = view.findViewById(R.id.item_consultant_toman);
            specialtyView = view.findViewById(R.id.item_consultant_specialty);
            responseTimeView = view.findViewById(R.id.item_consultant_time_to_answer);
            consultsCountView = view.findViewById(R.id.item_consultant_total_consults);
            CardView loadMoreView = view.findViewById(R.id.item_load_more);
            newPriceView = view.findViewById(R.id.item_consultant_new_price);
            expandButton = view.findViewById(R.id.expand_btn);
            infoView = view.findViewById(R.id.item_consultant_info);
            expandLayout = view.findViewById(R.id.expand_info_layout);
            bottomContainer = view.findViewById(R.id.bottom_container);
            newPriceLabel = view.findViewById(R.id.item_consultant_new_price_label);
        }
    }

    /**
     * Read by position on every bind, and its size is the item count.
     */
    public List<Doctor> consultants;
    /**
     * Supplies the application context for loading drawables and reading the stored role.
     */
    public Activity activity;
    public ConsultantAdapterListener listener;

    public ConsultantAdapter(Activity activity, List<Doctor> consultants, ConsultantAdapterListener listener) {
        this.activity = activity;
        this.consultants = consultants;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return consultants.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.item_consultant_detailed_list, parent, false);
        return new ConsultantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ConsultantViewHolder viewHolder = (ConsultantViewHolder) holder;
        Doctor consultant = consultants.get(position);

        // With no avatar URL the default user icon is set explicitly, so a recycled row does not
        // keep the previous consultant's picture.
        if (consultant.avatar != null)
            Picasso.get().load(consultant.avatar).into(viewHolder.avatar, null);
        else
            viewHolder.avatar.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_user_default));

        String name = StringUtils.concat(consultant.firstName, " ", consultant.lastName);
        viewHolder.nameView.setText(name);
        viewHolder.specialtyView.setText(consultant.degree);
        viewHolder.infoView.setText(consultant.about);


        // maxTime is turned into text here, and its digits are converted to Persian numerals when
        // it is shown below.
        String textResponse = String.valueOf(consultant.maxTime);
        textResponse.replaceAll("\\d+(?:[.,]\\d+)*\\s*", "");

        viewHolder.responseTimeView.setText(AppUtils.toPersianDigits(textResponse));
        viewHolder.consultsCountView.setText(AppUtils.toPersianDigits(consultant.completeConsultationCount));

        // Only a stored role equal to "patient" gets a bottom bar that starts the payment dialog.
        // Any other role removes the bar from the layout. getRole must not return null here, or
        // equals throws.
        if (AppUtil.getRole(activity.getApplicationContext()).equals("patient")){
            viewHolder.bottomContainer.setOnClickListener(new ConsultantInfoClickListener(this,consultant));
        } else {
            viewHolder.bottomContainer.setVisibility(View.GONE);
        }
        // The price after discount is cost minus discount percent of cost. For example, cost
        // 200000 with discount 25 gives 200000 - 0.25 * 200000 = 150000. Dividing by 100.0 keeps
        // the math in floating point, so 25/100 is not cut to 0. A result of exactly zero, as with
        // discount 100, hides the price label and shows the free text in place of a number.
        Boolean isFree = consultant.cost - consultant.discount / 100.0 * consultant.cost == 0;
        if (isFree) {
            viewHolder.newPriceLabel.setVisibility(View.GONE);
            viewHolder.newPriceView.setText("رایگان");
        } else {
            viewHolder.newPriceLabel.setVisibility(View.VISIBLE);
            viewHolder.newPriceView.setText(AppUtils.formatPersianNumber(consultant.cost - consultant.discount / 100.0 * consultant.cost));
        }


        // The toggle listener keeps this holder. The icon set below reflects the panel's current
        // state, and because the listener calls notifyDataSetChanged after toggling, this check
        // runs again and flips the arrow between up and down.
        viewHolder.expandButton.setOnClickListener(new ExpandToggleClickListener(this,viewHolder));
        if (viewHolder.expandLayout.isExpanded())
            viewHolder.expandButton.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_top_circle));
        else
            viewHolder.expandButton.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_bottom_circle));
    }

}
