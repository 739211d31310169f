/*
 * Shows one article by fetching it rather than reading it from the Intent. The api_url and id
 * extras build a FilteredRequest, and ArticleInfoCallback, given this activity, receives the
 * result through ListDataCallback.
 */
package com.galvanix.tabaye.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.misagh1999.tabaye.R;

import app.network.callback.FilteredRequest;
import app.network.callback.ListDataCallback;
import app.ui.listeners.ArticleBackClickListener;
import app.ui.listeners.ArticleInfoCallback;
import app.ui.listeners.ArticleLinkClickListener;

public class ArticleInfoActivity extends AppCompatActivity {

    public static final int defaultArticleId = 0;

    public AppCompatTextView contentText;
    /**
     * Not assigned in this class; the link button's listener receives the whole activity instead
     * of a URL.
     */
    public String articleUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_info);

        contentText = findViewById(R.id.activity_article_info_content);

        LinearLayout urlBtn = findViewById(R.id.activity_article_info_url_btn);

        AppCompatImageView goBack = findViewById(R.id.back);
        goBack.setOnClickListener(new ArticleBackClickListener(this));

        Intent intent = getIntent();
        String apiUrl = intent.getStringExtra("api_url");
        // A missing id extra reads as 1.
        int articleId = intent.getIntExtra("id",1);

        // Unlike the course screen's two-argument request, this one also carries the article id
        // along with the endpoint path.
        FilteredRequest request = new FilteredRequest(this,apiUrl,articleId);
        request.get(false,new ListDataCallback(request,new ArticleInfoCallback(this)));

        urlBtn.setOnClickListener(new ArticleLinkClickListener(this));

    }
}
