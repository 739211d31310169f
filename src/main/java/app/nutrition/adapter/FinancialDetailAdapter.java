/*
 * Shows a list of financial records as cards with a title, a type label and an amount in Persian
 * digits. Each card's show button gets a FinancialDetailClickListener. That listener later casts
 * this adapter's listener to FinancialDetailListenerHolder to reach an activity, so the listener
 * passed in decides whether a tap works. The Activity constructor argument is not stored.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.misagh1999.tabaye.R;

import app.util.AppUtils;
import app.util.StringUtils;

import java.util.List;
import java.util.Map;

public class FinancialDetailAdapter extends RecyclerView.Adapter<FinancialDetailAdapter.FinancialDetailViewHolder> {

    /**
     * The caller's list is stored as given, not copied, so rows reflect whatever the caller later
     * puts into it.
     */
    public List<Map> items;
    public FinancialDetailListener listener;

    /**
     * An empty marker type that this adapter never calls; it only passes the listener on to the
     * click handler.
     */
    public interface FinancialDetailListener {
    }

    public FinancialDetailAdapter(Activity activity, List<Map> items, FinancialDetailListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FinancialDetailAdapter.FinancialDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.item_financial_detail, parent, false);
        return new FinancialDetailAdapter.FinancialDetailViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull FinancialDetailAdapter.FinancialDetailViewHolder holder, int position) {
        Map item = items.get(position);

        // Each row map must hold "title", "type" and "amount" as Strings, or the casts throw
        // ClassCastException.
        String title = (String) item.get("title");
        String type = (String) item.get("type");
        String amount = (String) item.get("amount");


        holder.title.setText(title);
        // Only "deposit" gets a label, so a row with "withdraw" shows an empty type. A missing
        // "type" throws NullPointerException on equals.
        holder.type.setText(type.equals("deposit") ? "واریز" : "");
        holder.amount.setText(AppUtils.toPersianDigits(amount));

        // The click listener captures the row map itself, not the position, so the dialog shows
        // the item bound at that moment.
        holder.showButton.setOnClickListener(new FinancialDetailClickListener(this, item));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class FinancialDetailViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView title;
        public final AppCompatTextView amount;
        public final AppCompatTextView type;
        public final MaterialCardView showButton;

        public FinancialDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.item_title);
            amount = itemView.findViewById(R.id.item_amount);
            type = itemView.findViewById(R.id.item_type);
            showButton = itemView.findViewById(R.id.item_show_btn);
        }
    }
}
