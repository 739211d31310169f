/*
 * Payment dialog used from the exams screen: it shows a title, a price and a discount code field,
 * and its pay button goes to ExamChoiceClickListener, which submits the exam described by the
 * callback. It uses the same layout as PaymentTicketDialog but hides the subject field and has no
 * free mode, so the price string is always shown as given. Its price views are public fields so
 * that SimplePaymentDiscountCallback can restyle them when a discount arrives. onStart and
 * onViewCreated size the window and remove its frame the same way the other dialogs do.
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

import com.misagh1999.tabaye.R;

public class PaymentTicketNoDiscountDialog extends DialogFragment {

    /**
     * These are null until onCreateView runs; SimplePaymentDiscountCallback writes to them after a
     * discount lookup.
     */
    public AppCompatTextView discountedPriceView, priceView, titleView;
    public View priceRedLine;
    public LinearLayout buttonLayout;

    /**
     * ExamChoiceClickListener casts this to ExamsDialogListener, so a callback of any other type
     * makes the pay click fail with a ClassCastException.
     */
    public PaymentTicketCallback callback;
    /**
     * discountCode starts empty and is passed unchanged to submitExam; nothing in this class
     * changes it.
     */
    public String price, title, discountCode = "";

    /**
     * Has no methods; the object's real type carries the exam data that the pay click reads.
     */
    public interface PaymentTicketCallback {
    }

    public PaymentTicketNoDiscountDialog(String title, String price, PaymentTicketCallback callback) {
        this.price = price;
        this.title = title;
        this.callback = callback;
    }

    /** Android rebuilds the dialog with this after the activity is recreated; without its callback it closes. */
    public PaymentTicketNoDiscountDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_payment_ticket, viewGroup, false);
        ImageView imageView = (AppCompatImageView) inflate.findViewById(R.id.dialog_close_btn);
        CardView discountCodeBtn = inflate.findViewById(R.id.dialog_payment_ticket_discount_btn);
        AppCompatEditText discountCodeInput = inflate.findViewById(R.id.dialog_payment_ticket_discount_code);
        priceRedLine = inflate.findViewById(R.id.payment_ticket_price_red_line);
        discountedPriceView = inflate.findViewById(R.id.payment_ticket_price_discounted);
        buttonLayout = inflate.findViewById(R.id.payment_ticket_btn);
        titleView = inflate.findViewById(R.id.payment_ticket_title);
        priceView = inflate.findViewById(R.id.payment_ticket_price);
        // The layout is shared with PaymentTicketDialog, so the subject field is present and has
        // to be hidden here.
        inflate.findViewById(R.id.dialog_payment_ticket_subject).setVisibility(View.GONE);

        // The pay button closes the dialog and submits the exam through ExamChoiceClickListener.
        buttonLayout.setOnClickListener(new ExamChoiceClickListener(this));
        // Ties the discount button to the field's content: it is visible while any text is typed
        // and gone once the field is empty.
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
                    frameLayout = discountCodeBtn;
                else
                    frameLayout = discountCodeBtn;

                frameLayout.setVisibility(discountCodeInput.getText().toString().equals("") ? View.GONE : View.VISIBLE);
            }
        });
        // TestSubmitListener gets the input view rather than a snapshot of its text.
        discountCodeBtn.setOnClickListener(new TestSubmitListener(this, discountCodeInput));
        imageView.setOnClickListener(new PaymentTicketCloseListener(this));

        titleView.setText(title);
        // Unlike PaymentTicketDialog, there is no free-price check here: a price of zero is still
        // shown as the number.
        priceView.setText(price);

        return inflate;
    }

    /**
     * The size is applied once the dialog window exists: full width, with the height wrapped to
     * the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Removes the title bar and makes the background transparent so only the inflated layout is
     * drawn.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
    }
}
