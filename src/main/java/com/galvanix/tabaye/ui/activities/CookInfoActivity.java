/*
 * Loads one item from the api_url in the intent and shows its title, image and HTML content.
 * onCreate picks one of four FilteredRequest forms from the extras, each with its own listener,
 * and sets the toolbar title. showCookInfo fills the views from a result map holding title,
 * image_url and content.
 */
package com.galvanix.tabaye.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.misagh1999.tabaye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.network.callback.FilteredRequest;
import app.network.callback.ListDataCallback;
import app.ui.listeners.CookInfoBackListener;
import app.ui.listeners.CookInfoCallback;
import app.ui.listeners.CookInfoErrorListener;
import app.ui.listeners.CookInfoLoadCallback;
import app.ui.listeners.CookInfoLoadListener;
import com.squareup.picasso.Picasso;

import java.util.Map;

public class CookInfoActivity extends AppCompatActivity {

    public AppCompatTextView contentView;

    /**
     * CookActivity uses this id as its first selected category.
     */
    public static final int DEFAULT_ID = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cook_info);
        contentView = findViewById(R.id.activity_cook_info_content);
        AppCompatTextView title = findViewById(R.id.toolbar_title);
        AppCompatImageView backButton = findViewById(R.id.back);

        backButton.setOnClickListener(new CookInfoBackListener(this));

        Intent intent = getIntent();
        String toolbarTitle = intent.getStringExtra("toolbar_title");
        String url = intent.getStringExtra("api_url");
        String type = intent.getStringExtra("type");
        // When they are absent, id and category_id are -1, which is what the branches below test.
        int id = intent.getIntExtra("id", -1);
        int categoryId = intent.getIntExtra("category_id", -1);
        // Branch order is type, then category_id, then a missing id (url only), else url with id.
        // E.g. category_id 3 with id 7 uses the category form; only api_url uses the url-only
        // form.
        if (type != null && !type.isEmpty()) {
            FilteredRequest request = new FilteredRequest(this, url, type, id);
            request.get(false, new ListDataCallback(request, new CookInfoErrorListener(this)));
        } else if (categoryId != -1) {
            FilteredRequest request = new FilteredRequest(this, url, categoryId, id);
            request.get(false, new ListDataCallback(request, new CookInfoLoadListener(this)));
        } else if (id == -1) {
            FilteredRequest request = new FilteredRequest(this, url);
            request.get(false, new ListDataCallback(request, new CookInfoCallback(this)));
        } else {
            FilteredRequest request = new FilteredRequest(this, url, id);
            request.get(false, new ListDataCallback(request, new CookInfoLoadCallback(this)));
        }
        title.setText(toolbarTitle);

    }


    /**
     * The three values are cast to String; a map without content throws at the replaceAll below.
     */
    public static void showCookInfo(CookInfoActivity that, Map map) {
        String title = (String) map.get("title");
        String url = (String) map.get("image_url");
        String content = (String) map.get("content");

        // find views
        AppCompatTextView name = that.findViewById(R.id.activity_cook_info_name);
        // The content view is looked up again and stored back into the field that onCreate set.
        that.contentView = that.findViewById(R.id.activity_cook_info_content);
        AppCompatImageView imageView = that.findViewById(R.id.activity_cook_info_image);

        // set data on views
        String clearedContent = content.
                replaceAll("(\\[su_box(.*)\\[/su_box])|(\\[box(.*)\\[/box])|(\\[caption(.*)\\[/caption])|(\\[irp(.*)])", "");
        // The line above removes bracketed blocks such as [box ...[/box], [caption ...[/caption]
        // and [irp ...]. The greedy .* cuts from the first opening tag to the last closing tag on
        // one line, since . does not match line breaks. The log prints the raw content, not the
        // stripped text.
        Log.d("mezajxxx", content);
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT needs API 24 or later; older
        // versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            that.contentView.setText(Html.fromHtml(clearedContent, Html.FROM_HTML_MODE_COMPACT));
        } else {
            that.contentView.setText(Html.fromHtml(clearedContent));
        }
        // Links in the rendered HTML become clickable.
        that.contentView.setMovementMethod(LinkMovementMethod.getInstance());

        name.setText(title);
        // A null callback means a failed image load is not reported.
        Picasso.get().load(url).into(imageView, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
