/*
 * Opens the URL passed in the "link" intent extra in a WebView with JavaScript and automatic image
 * loading on, and keeps its own stack of visited URLs. UrlClient pushes each link the page
 * navigates to and loads it itself, and back pops that stack and reloads the previous entry until
 * only the first remains.
 */
package com.galvanix.tabaye.ui.activities;

import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.misagh1999.tabaye.R;

import java.util.ArrayList;
import java.util.List;

public class WebViewActivity extends AppCompatActivity{

    public WebView webView;
    public List<String> history = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // After onCreate, history holds at least the start link; with [a, b, c], back drops c and
        // loads b, and with only [a] the activity closes normally.
        if (history.size() == 1)
            super.onBackPressed();
        else {
            history.remove(history.size()-1);
            webView.loadUrl(history.get(history.size() - 1));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        String link = getIntent().getStringExtra("link");
        webView = findViewById(R.id.web_view_activity_web_view);
        Log.d("webview activity",link);
        webView.setWebViewClient(new UrlClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(link);
        history.add(link);
    }

    public class UrlClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            history.add(url);
            view.loadUrl(url);
            // Returning true tells the WebView the app handled the URL, so only the loadUrl above
            // runs.
            return true;
        }
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // cancel() stops the page load on any certificate error instead of proceeding.
            handler.cancel();
        }
    }

}
