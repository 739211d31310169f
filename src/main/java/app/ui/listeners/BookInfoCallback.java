/*
 * Fills the book info screen from the first item of a filtered list result. The title goes into
 * the name view, the HTML content into a text view with clickable links, and the image is loaded
 * with Picasso. On error the message is shown and the screen closes.
 */
package app.ui.listeners;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.galvanix.tabaye.ui.activities.BookInfoActivity;
import com.misagh1999.tabaye.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

import app.network.callback.FilteredRequest;

public class BookInfoCallback implements FilteredRequest.FilteredListener {
    public final BookInfoActivity activity;

    public BookInfoCallback(BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(List<Map> items) {
        // Only the first map is used, and an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        Map item = items.get(0);

        String title = (String) item.get("title");
        String imageUrl = (String) item.get("image_url");
        String content = (String) item.get("content");

        TextView nameView = activity.findViewById(R.id.activity_book_info_name);
        // The content view is assigned to an activity field rather than a local, so the activity
        // keeps a reference to it.
        activity.contentText = activity.findViewById(R.id.activity_book_info_content);
        AppCompatImageView image = activity.findViewById(R.id.activity_book_info_image);


        // The flags overload of Html.fromHtml exists only from API 24 (N), so older devices use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.contentText.setText(Html.fromHtml(content, 63));
        } else {
            activity.contentText.setText(Html.fromHtml(content));
        }

        // LinkMovementMethod makes links in the parsed HTML respond to taps.
        activity.contentText.setMovementMethod(LinkMovementMethod.getInstance());

        nameView.setText(title);
        Picasso.get().load(imageUrl).into(image, null);
    }

    @Override
    public void onError(String errorMsg) {
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
