package app.chat.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.misagh1999.tabaye.R;
import com.ortiz.touchview.TouchImageView;

public class ShowImageDialog extends g.m.a.c {

    public String imageUrl;

    public ShowImageDialog(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public View B(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_show_image, viewGroup, false);
        TouchImageView touchImageView = inflate.findViewById(R.id.dialog_show_image_image);
        ImageView closeButton = inflate.findViewById(R.id.dialog_show_image_close);
        h.m.a.t.d().e(imageUrl).a(touchImageView, null);
        closeButton.setOnClickListener(new ShowImageCloseListener(this));
        return inflate;
    }

    @Override
    public void H() {
        super.H();
        Dialog dialog = this.d0_2;
        if (dialog != null) {
            dialog.getWindow().setLayout(-1, -1);
        }
    }

    @Override
    public void J(View view, Bundle bundle) {
        this.d0_2.requestWindowFeature(1);
        Window window = this.d0_2.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        c0(2, android.R.style.Theme);
    }
}
