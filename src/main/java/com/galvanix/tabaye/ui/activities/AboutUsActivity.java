/*
 * Shows a fixed about screen: a toolbar with a back button, a version label, a long body text and
 * two tappable social rows. All text is hard-coded in onCreate rather than read from resources or
 * the network, so changing the wording or the version means editing this class. Each click
 * listener is given the activity itself, with nothing else passed to it.
 */
package com.galvanix.tabaye.ui.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.misagh1999.tabaye.R;

import app.ui.listeners.AboutUsBackClickListener;
import app.ui.listeners.AboutUsChannelClickListener;
import app.ui.listeners.AboutUsInstagramListener;

/**
 * Holds no fields; every view is looked up and wired once in onCreate, and all content is fixed,
 * so there is no screen state to save or restore.
 */
public class AboutUsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call must come before setContentView and findViewById, since AppCompat
        // sets up its window and delegate there.
        super.onCreate(savedInstanceState);
        // Inflating the layout must come before every findViewById below; a lookup returns null
        // until the layout supplies the id, and the later setText or setOnClickListener call would
        // then throw.
        setContentView(R.layout.activity_about_us);
        AppCompatImageView goBack = findViewById(R.id.back);
        // The listener holds a reference to this activity and is created in each onCreate, so a
        // recreated activity gets a fresh listener instead of one bound to the old instance.
        goBack.setOnClickListener(new AboutUsBackClickListener(this));

        ((AppCompatTextView) findViewById(R.id.drawer_version_name)).setText("v 1.2.2");

        // ENABLE SOCIAL NETWORK

        TextView titleText = findViewById(R.id.toolbar_title);
        // Looked up here but filled only after the long string is built, just before the title is
        // set.
        TextView aboutUsText = findViewById(R.id.about_us_text);

        // Both social entries are whole LinearLayout rows, so a tap anywhere in the row, not just
        // on its icon or label, fires the listener.
        LinearLayout telegramRoot = findViewById(R.id.about_us_telegram);
        LinearLayout instaRoot = findViewById(R.id.about_us_instagram);

        // Each row gets its own listener class, and both receive only the activity, with no link
        // or URL passed from here.
        telegramRoot.setOnClickListener(new AboutUsChannelClickListener(this));
        instaRoot.setOnClickListener(new AboutUsInstagramListener(this));

        // Each paragraph ends in a newline and a separate "\n" piece sits between paragraphs,
        // giving one blank line per gap. The text is written as Unicode escapes, so edits should
        // keep that form.
        String aboutUs =
                "\u0646\u0648\u0632\u06cc\u0633\u062a \u06cc\u06a9 \u0645\u062c\u0645\u0648\u0639\u0647 \u062e\u0635\u0648\u0635\u06cc \u0645\u06cc\u200c\u0628\u0627\u0634\u062f \u06a9\u0647 \u0646\u0632\u062f\u06cc\u06a9 \u0628\u0647 \u06cc\u06a9 \u062f\u0647\u0647 \u0627\u0633\u062a \u062f\u0631 \u0632\u0645\u06cc\u0646\u0647 \u0637\u0628 \u0633\u0646\u062a\u06cc \u0627\u06cc\u0631\u0627\u0646\u06cc \u0648 \u0633\u0628\u06a9 \u0632\u0646\u062f\u06af\u06cc \u0633\u0627\u0644\u0645 \u0641\u0639\u0627\u0644\u06cc\u062a \u0645\u06cc\u200c\u06a9\u0646\u062f.\n" +
                        "\n" +
                        "\u0631\u0633\u0627\u0644\u062a \u0645\u0627 \u0628\u0647 \u0639\u0646\u0648\u0627\u0646 \u0645\u0631\u062c\u0639 \u0633\u0631\u0648\u06cc\u0633\u200c\u0647\u0627\u06cc \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u06cc \u0637\u0628 \u0633\u0646\u062a\u06cc \u06a9\u0634\u0648\u0631\u060c \u0627\u0631\u0627\u0626\u0647 \u062c\u0627\u0645\u0639 \u062a\u0631\u06cc\u0646 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0648 \u06a9\u0627\u0645\u0644 \u062a\u0631\u06cc\u0646 \u062e\u062f\u0645\u0627\u062a \u0648 \u0647\u0645\u0686\u0646\u06cc\u0646 \u0627\u0641\u0632\u0627\u06cc\u0634 \u062f\u0627\u0646\u0634 \u0648 \u0622\u06af\u0627\u0647\u06cc\u200c \u0647\u0645\u0648\u0637\u0646\u0627\u0646 \u0639\u0632\u06cc\u0632 \u062f\u0631 \u062e\u0635\u0648\u0635 \u0645\u0648\u0636\u0648\u0639\u0627\u062a \u0645\u0631\u062a\u0628\u0637 \u0628\u0627 \u0637\u0628 \u0633\u0646\u062a\u06cc \u0627\u06cc\u0631\u0627\u0646\u060c \u0627\u0631\u0627\u0626\u0647 \u0622\u0632\u0645\u0648\u0646\u200c\u0647\u0627\u06cc \u0645\u0639\u062a\u0628\u0631 \u0645\u0632\u0627\u062c\u200c\u0634\u0646\u0627\u0633\u06cc\u060c \u0645\u0634\u0627\u0648\u0631\u0647\u200c\u0647\u0627\u06cc \u0622\u0646\u0644\u0627\u06cc\u0646 \u062a\u0648\u0633\u0637 \u067e\u0632\u0634\u06a9\u0627\u0646 \u0645\u062a\u062e\u0635\u0635 \u0648 \u0628\u0631\u06af\u0632\u0627\u0631\u06cc \u06a9\u0644\u0627\u0633\u200c\u0647\u0627 \u0648 \u062f\u0648\u0631\u0647\u200e\u0647\u0627\u06cc \u0622\u0645\u0648\u0632\u0634\u06cc \u0645\u0639\u062a\u0628\u0631 \u0645\u06cc\u200c\u0628\u0627\u0634\u062f.\n" +
                        "\n" +
                        "\u0646\u0648\u0632\u06cc\u0633\u062a \u0628\u0627 \u062a\u0645\u0627\u0645 \u062a\u0648\u0627\u0646 \u062f\u0631 \u062a\u0644\u0627\u0634 \u0627\u0633\u062a \u062a\u0627 \u062f\u0633\u062a\u0631\u0633\u06cc \u0645\u062e\u0627\u0637\u0628\u0627\u0646 \u062e\u0648\u062f \u0628\u0647 \u0645\u0646\u0627\u0628\u0639 \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u06cc \u0627\u0635\u06cc\u0644 \u0648 \u0645\u0639\u062a\u0628\u0631 \u0631\u0627 \u0641\u0631\u0627\u0647\u0645 \u0622\u0648\u0631\u062f \u0648 \u0627\u0645\u06cc\u062f \u0627\u0633\u062a \u062a\u0627 \u0628\u0647 \u0627\u06cc\u0646\u062c\u0627 \u0631\u0636\u0627\u06cc\u062a \u0634\u0645\u0627 \u0639\u0632\u06cc\u0632\u0627\u0646 \u0631\u0627 \u062c\u0644\u0628 \u06a9\u0631\u062f\u0647 \u0628\u0627\u0634\u062f.\n" +
                        "\n" +
                        "\u0647\u0645\u0631\u0627\u0647\u06cc \u0634\u0645\u0627 \u0628\u0631\u0627\u06cc \u0645\u0627 \u0627\u0641\u062a\u062e\u0627\u0631\u06cc\u200c\u0633\u062a \u06a9\u0647 \u0647\u06cc\u0686 \u0648\u0642\u062a \u0628\u0647 \u0645\u0627 \u0627\u062c\u0627\u0632\u0647 \u06a9\u0633\u0628 \u062f\u0631\u0622\u0645\u062f \u0627\u0632 \u0631\u0627\u0647 \u062a\u0628\u0644\u06cc\u063a\u0627\u062a \u0631\u0627 \u0646\u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0627\u06cc\u0646 \u0646\u06af\u0627\u0647 \u0645\u062a\u0642\u0627\u0628\u0644 \u0628\u0648\u062f\u0647 \u0648 \u0628\u0627\u0639\u062b \u0634\u062f\u0647 \u0627\u0633\u062a \u0647\u0645\u0631\u0627\u0647\u0627\u0646 \u0646\u0648\u0632\u06cc\u0633\u062a \u0628\u0647 \u0639\u0646\u0648\u0627\u0646 \u0633\u0641\u06cc\u0631\u0627\u0646 \u0633\u0644\u0627\u0645\u062a\u06cc \u0645\u0627 \u0631\u0627 \u0628\u0647 \u06cc\u06a9\u062f\u06cc\u06af\u0631 \u0645\u0639\u0631\u0641\u06cc \u06a9\u0646\u0646\u062f.\n" +
                        "\n" +
                        "\u0627\u0632 \u0627\u0639\u062a\u0645\u0627\u062f \u0634\u0645\u0627 \u0633\u067e\u0627\u0633\u06af\u0632\u0627\u0631\u06cc\u0645 \u0648 \u0627\u0645\u06cc\u062f\u0648\u0627\u0631\u06cc\u0645 \u0628\u062a\u0648\u0627\u0646\u06cc\u0645 \u0628\u0637\u0648\u0631 \u0634\u0627\u06cc\u0633\u062a\u0647 \u0627\u0646\u062a\u0638\u0627\u0631\u0627\u062a \u0634\u0645\u0627 \u0631\u0627 \u0628\u0631\u0622\u0648\u0631\u062f\u0647 \u0633\u0627\u0632\u06cc\u0645.";

        // Set once; nothing else in this class writes this view afterwards.
        aboutUsText.setText(aboutUs);
        // The toolbar title is a literal in the source, unlike the escaped body; the order of the
        // two setText calls does not matter because the views are independent.
        titleText.setText("درباره ی ما");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
