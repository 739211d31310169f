/*
 * Full-screen viewer for one remote image: Picasso loads imageUrl into a zoomable TouchImageView,
 * and a close button dismisses the dialog. Unlike the payment dialogs, it is not dismissed when
 * the system recreates it, because onSaveInstanceState writes imageUrl under the "imageUrl" key
 * and onCreate reads it back before onCreateView needs it.
 */
package app.chat.dialog;

import android.graphics.Color;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.misagh1999.tabaye.R;
import com.ortiz.touchview.TouchImageView;
import com.squareup.picasso.Picasso;

public class ShowImageDialog extends DialogFragment {

    /**
     * Set by the constructor or restored from saved state; it is null only if the no-argument
     * constructor runs without saved state.
     */
    public String imageUrl;

    public ShowImageDialog(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** Android rebuilds the dialog with this after the activity is recreated, and it gets back its imageUrl. */
    public ShowImageDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on first creation, when the constructor has already set
        // imageUrl, so only a restore overwrites it.
        if (savedInstanceState != null) {
            imageUrl = savedInstanceState.getString("imageUrl");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageUrl", imageUrl);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_show_image, viewGroup, false);
        TouchImageView touchImageView = inflate.findViewById(R.id.dialog_show_image_image);
        ImageView closeButton = inflate.findViewById(R.id.dialog_show_image_close);
        // No Picasso Callback is passed, so neither success nor failure of the load is reported
        // back.
        Picasso.get().load(imageUrl).into(touchImageView, null);
        closeButton.setOnClickListener(new ShowImageCloseListener(this));
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Both dimensions fill the screen, unlike the payment dialogs, which wrap their
            // height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
    }
}
