package app.chat.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.misagh1999.tabaye.R;

public class SuccessfulPaymentDialog extends g.m.a.c {

    public interface OkCallback {
        void onOk();
    }

    public OkCallback callback;

    @Override
    public void H() {
        super.H();
        Dialog dialog = this.d0_2;
        if (dialog != null) {
            dialog.getWindow().setLayout(-1, -2);
        }
    }

    @Override
    public void J(View view, Bundle bundle) {
        d0_2.requestWindowFeature(1);
        Window window = d0_2.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        c0(2, android.R.style.Theme);
    }

    @Override
    public View B(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_successful_payment, viewGroup, false);
        ConstraintLayout constraintLayout = inflate.findViewById(R.id.dialog_successful_payment_ok_btn);
        constraintLayout.setOnClickListener(new SuccessfulPaymentOkListener(this));
        return inflate;
    }
}
