/*
 * Payment dialog that shows a title and a price and takes a subject and an optional discount code;
 * it holds a PaymentCallback whose onSelected takes a subject and a discount code. onCreateView
 * inflates the layout and keeps the price views in public fields, so a discount callback such as
 * PaymentTicketDiscountCallback can rewrite them after a lookup. A price that parses to zero puts
 * the dialog in free mode, with the discount row and currency label hidden. onStart makes the
 * window full width, and onViewCreated removes the frame and background.
 */
package app.chat.dialog;

import android.graphics.Color;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import app.util.AppUtils;

public class PaymentTicketDialog extends DialogFragment {

    /**
     * Kept as fields rather than locals so the discount callback can restyle them after the view
     * exists; they are null until onCreateView runs.
     */
    public AppCompatTextView discountedPriceView, priceView, currencyLabel, buttonText, titleView;
    public View priceRedLine;
    public LinearLayout discountLayout;

    /**
     * Set only by the three-argument constructor; when it is null, onCreate dismisses the dialog
     * before any view is built.
     */
    public PaymentCallback callback;
    /**
     * price is both displayed as given and parsed with AppUtils.parseLocalizedInt, here for free
     * mode and in the discount callback for the reduced price; discountCode starts empty rather
     * than null.
     */
    public String price, title, discountCode = "";

    public interface PaymentCallback {
        void onSelected(String subject, String discountCode);
    }

    public PaymentTicketDialog(String title, String price, PaymentCallback callback) {
        this.price = price;
        this.title = title;
        this.callback = callback;
    }

    /**
     * Android's way back after the activity is recreated. The callback is gone with the old activity, so this dialog
     * closes and the user opens it again from the screen.
     */
    public PaymentTicketDialog() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (callback == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the DialogFragment adds the returned view to its own
        // window.
        View inflate = layoutInflater.inflate(com.misagh1999.tabaye.R.layout.dialog_payment_ticket, viewGroup, false);
        ImageView imageView = (AppCompatImageView) inflate.findViewById(com.misagh1999.tabaye.R.id.dialog_close_btn);
        AppCompatEditText discountCodeInput = (AppCompatEditText) inflate.findViewById(com.misagh1999.tabaye.R.id.dialog_payment_ticket_discount_code);
        CardView submitDiscountCode = inflate.findViewById(com.misagh1999.tabaye.R.id.dialog_payment_ticket_discount_btn);
        discountLayout = inflate.findViewById(com.misagh1999.tabaye.R.id.dialog_payment_ticket_discount_layout);
        priceRedLine = inflate.findViewById(com.misagh1999.tabaye.R.id.payment_ticket_price_red_line);
        discountedPriceView = inflate.findViewById(com.misagh1999.tabaye.R.id.payment_ticket_price_discounted);
        buttonText = inflate.findViewById(com.misagh1999.tabaye.R.id.payment_ticket_btn_text);
        LinearLayout buttonLayout = inflate.findViewById(com.misagh1999.tabaye.R.id.payment_ticket_btn);
        titleView = inflate.findViewById(com.misagh1999.tabaye.R.id.payment_ticket_title);
        priceView = inflate.findViewById(com.misagh1999.tabaye.R.id.payment_ticket_price);
        currencyLabel = inflate.findViewById(com.misagh1999.tabaye.R.id.payment_ticket_price_currency_label);

        // The subject field is handed to the pay button's listener rather than stored on the
        // dialog.
        AppCompatEditText subjectInput = inflate.findViewById(com.misagh1999.tabaye.R.id.dialog_payment_ticket_subject);

        buttonLayout.setOnClickListener(new ConsultationSendListener(this, subjectInput));
        // Shows the discount submit button only while the code field holds text: the first typed
        // character reveals it and clearing the field hides it again.
        discountCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                FrameLayout frameLayout;
                if (discountCodeInput.getText().toString().equals(""))
                    frameLayout = submitDiscountCode;
                else
                    frameLayout = submitDiscountCode;

                frameLayout.setVisibility(discountCodeInput.getText().toString().equals("") ? View.GONE : View.VISIBLE);
            }
        });
        // The submit listener gets the input view itself rather than a snapshot of its text.
        submitDiscountCode.setOnClickListener(new ConsultationSubmitListener(this, discountCodeInput));
        imageView.setOnClickListener(new PaymentTicketCloseClickListener(this));

        titleView.setText(title);

        // A price string that parseLocalizedInt reads as 0 selects free mode: no discount row, no
        // currency label, and fixed texts on the button and in the price slot in place of a
        // number.
        if (AppUtils.parseLocalizedInt(price) == 0) {
            discountLayout.setVisibility(View.GONE);
            buttonText.setText("شروع");
            currencyLabel.setVisibility(View.GONE);
            priceView.setText("رایگان");
        } else {
            discountLayout.setVisibility(View.VISIBLE);
            buttonText.setText("پرداخت");
            currencyLabel.setVisibility(View.VISIBLE);
            // Prices that are not free are shown exactly as the caller passed them, with no
            // reformatting.
            priceView.setText(price);
        }

        return inflate;
    }

    /**
     * Runs once the dialog window exists, so the size set here takes effect: full screen width,
     * with the height fitted to the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Turns off the title bar and makes the window background transparent so only the inflated
     * layout is drawn.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
    }
}
