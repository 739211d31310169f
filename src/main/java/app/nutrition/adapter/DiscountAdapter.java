/*
 * Lists discount-code usage records. Each item map holds a nested "discount" map with the code and
 * percent, plus "number_of_usage" and "credit". onBindViewHolder shows the code, usage count and
 * percent in Persian digits, and the credit formatted with a toman suffix. The share card gets a
 * DiscountShareClickListener that carries the code and percent and casts this adapter's listener
 * to OptionHolder.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import app.util.AppUtils;
import app.util.StringUtils;

import java.util.List;
import java.util.Map;

public class DiscountAdapter extends RecyclerView.Adapter {

    public interface DiscountAdapterListener {
    }

    public static class DiscountViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView codeView;
        public final AppCompatTextView numberView;
        public final AppCompatTextView percentView;
        public final CardView shareCard;
        public final AppCompatTextView shareView;

        public DiscountViewHolder(View view) {
            super(view);
            codeView = view.findViewById(R.id.item_discount_code_title);
            numberView = view.findViewById(R.id.item_number);
            percentView =  view.findViewById(R.id.item_percent);
            shareCard = view.findViewById(R.id.share_btn);
            shareView =  view.findViewById(R.id.item_share);
        }
    }

    public List<Map> items;
    public DiscountAdapterListener listener;
    public DiscountAdapter(Activity activity, List<Map> items, DiscountAdapterListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.item_discount_usage, parent, false);
        return new DiscountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        DiscountViewHolder itemView = (DiscountViewHolder) holder;
        Map item = items.get(position);
        // The nested "discount" map must be present, because the next line reads from it without a
        // null check.
        Map discount = (Map) item.get("discount");
        String code = (String) discount.get("code");
        // Numbers in these maps are stored as Double, so each is unboxed to double and truncated
        // to int, and a missing key leaves 0. For example, a credit of 15000.0 shows as 15000, and
        // an absent number_of_usage shows 0.
        int numberOfUsage = 0;
        if (item.get("number_of_usage")!=null)
            numberOfUsage = (int) (double) item.get("number_of_usage");

        int percentOfDiscount = 0;
        if (discount.get("discount")!=null)
            percentOfDiscount = (int) (double) discount.get("discount");

        int incomeFromDiscount = 0;
        if (item.get("credit")!=null)
            incomeFromDiscount = (int) (double) item.get("credit");

        itemView.codeView.setText(code);
        itemView.numberView.setText(AppUtils.toPersianDigits(String.valueOf(numberOfUsage)));
        itemView.percentView.setText(AppUtils.toPersianDigits(String.valueOf(percentOfDiscount)));

        itemView.shareView.setText(AppUtils.formatPersianNumber(incomeFromDiscount)+ " تومان");

        // The listener gets the truncated int percent, so a stored 12.5 would be shared as 12.
        itemView.shareCard.setOnClickListener(new DiscountShareClickListener(this,code,percentOfDiscount));

    }
}
