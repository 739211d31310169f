/*
 * Fills the article detail screen from a filtered request. On success, the first record's title,
 * image URL, HTML content and file URL are read and pushed into the activity's views and fields.
 * On error, the message is shown as a toast and the activity is closed.
 */
package app.ui.listeners;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galvanix.tabaye.ui.activities.ArticleInfoActivity;
import com.misagh1999.tabaye.R;
import com.squareup.picasso.Picasso;

import app.network.callback.FilteredRequest;

import java.util.List;
import java.util.Map;

public class ArticleInfoCallback implements FilteredRequest.FilteredListener {
    public final ArticleInfoActivity activity;

    public ArticleInfoCallback(ArticleInfoActivity articleInfoActivity) {
        this.activity = articleInfoActivity;
    }

    @Override
    public void onError(String errMessage) {
        // The toast is created before finish(), so the message still appears while the screen
        // closes.
        Toast.makeText(activity, errMessage, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onListLoaded(List<Map> list) {
        // Only the first record is used, and an empty list throws IndexOutOfBoundsException here.
        Map article = list.get(0);

        String title = (String) article.get("title");
        String imageUrl = (String) article.get("image_url");
        String content = (String) article.get("content");
        // Stored on the activity and not displayed by this method.
        activity.articleUrl = (String) article.get("file_url");
        TextView titleView = (AppCompatTextView) activity.findViewById(R.id.activity_article_info_name);
        activity.contentText = (AppCompatTextView) activity.findViewById(R.id.activity_article_info_content);
        AppCompatImageView imageView = (AppCompatImageView) activity.findViewById(R.id.activity_article_info_image);
        Spanned spanned;
        // Android N added the fromHtml overload that takes a flags argument; older versions only
        // offer the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(content, 63);
        } else {
            spanned = Html.fromHtml(content);
        }
        activity.contentText.setText(spanned);
        // Without LinkMovementMethod, links in the rendered HTML would show but not respond to
        // taps.
        activity.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        titleView.setText(title);
        // Picasso loads asynchronously, so the image appears after this method returns; the null
        // callback means success or failure is not reported.
        Picasso.get().load(imageUrl).into(imageView, null);
    }
}
