/*
 * Applies a discount lookup result to an open PaymentTicketDialog: a non-zero percent shows the
 * reduced price next to the original, which is dimmed, set in the bakh_medium font and shown with
 * its priceRedLine view; an error becomes a short toast.
 */
package app.chat.dialog;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.misagh1999.tabaye.R;

import app.api.DiscountRequest;
import app.util.AppUtils;

public class PaymentTicketDiscountCallback implements DiscountRequest.DiscountListener {

    public final PaymentTicketDialog dialog;

    public PaymentTicketDiscountCallback(PaymentTicketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDiscountFetched(int percent) {
        // A zero percent leaves the dialog untouched, so only the plain price stays visible.
        if (percent != 0) {
            int basePrice = AppUtils.parseLocalizedInt(dialog.price);
            // The new price is the base minus percent of the base, in doubles; for example, base
            // 200000 at 15 percent gives 200000 - 30000 = 170000.0 before formatPersianNumber
            // turns it into text.
            String newPrice = AppUtils.formatPersianNumber(((double) basePrice) - ((double) percent / 100.0 * (double) basePrice));
            Typeface font = ResourcesCompat.getFont(dialog.getActivity().getApplicationContext(), R.font.bakh_medium);
            dialog.discountedPriceView.setVisibility(View.VISIBLE);
            dialog.priceRedLine.setVisibility(View.VISIBLE);
            dialog.priceView.setAlpha(0.5f);
            dialog.priceView.setTypeface(font);
            dialog.discountedPriceView.setText(newPrice);
            dialog.priceView.setText(dialog.price);
        }
    }

    @Override
    public void onError(String err) {
        Toast.makeText(dialog.getContext(), err, Toast.LENGTH_SHORT).show();
    }
}
