/*
 * Shows one image full screen with pinch zoom. Picasso loads the Intent's data URI into a
 * TouchImageView.
 */
package com.galvanix.tabaye.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.misagh1999.tabaye.R;
import com.ortiz.touchview.TouchImageView;
import com.squareup.picasso.Picasso;

import app.ui.listeners.ImageViewCloseClickListener;

/**
 * Full-screen, zoomable view of the image the starting Intent's data names; the close button finishes it.
 */
public class ImageViewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        TouchImageView image = findViewById(R.id.activity_image_view_image);
        ImageView close = findViewById(R.id.activity_image_view_close);
        // Without a data URI the image is not loaded, and the screen shows only the close button.
        if (getIntent().getData() != null) {
            // Picasso loads in the background and fills the view once the image arrives.
            Picasso.get().load(getIntent().getData()).into(image);
        }
        close.setOnClickListener(new ImageViewCloseClickListener(this));
    }
}
