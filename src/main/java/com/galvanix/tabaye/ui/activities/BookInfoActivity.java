/*
 * Shows one book's details. It reads an API URL and a book id from the launching intent and builds
 * a filtered request for them. The response goes through a list-data callback to a book-info
 * callback that holds this activity. The content text view is a public field so that callback can
 * fill it, and the back icon gets its own listener.
 */
package com.galvanix.tabaye.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.misagh1999.tabaye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.network.callback.FilteredRequest;
import app.network.callback.ListDataCallback;
import app.ui.listeners.BookInfoBackListener;
import app.ui.listeners.BookInfoCallback;

public class BookInfoActivity extends AppCompatActivity {
    public final static int defaultBookId=0;

    /**
     * Public so the book-info callback, which receives this activity, can set the fetched content
     * on it.
     */
    public AppCompatTextView contentText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_info);

        contentText = findViewById(R.id.activity_book_info_content);



        AppCompatImageView back = findViewById(R.id.back);
        back.setOnClickListener(new BookInfoBackListener(this));

        Intent intent = getIntent();
        /// extract params from intent
        String apiUrl = intent.getStringExtra("api_url");
        // A missing "id" extra falls back to 1, which is not the value of defaultBookId.
        int id = intent.getIntExtra("id",1);

        // create request
        FilteredRequest filteredRequest = new FilteredRequest(this,apiUrl,id);
        BookInfoCallback bookInfoCallback = new BookInfoCallback(this);
        // The request is handed to its own callback along with the handler that holds this
        // activity, and only then is get called on it.
        ListDataCallback listDataCallback = new ListDataCallback(filteredRequest, bookInfoCallback);
        filteredRequest.get(false, listDataCallback);

    }


}
