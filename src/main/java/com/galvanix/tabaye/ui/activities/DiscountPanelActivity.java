/*
 * Shows the user's discount data and lets them share a discount code. onCreate binds the views and
 * the back and request listeners, opens a loading dialog and sends UserDiscountRequest, whose
 * result goes to DiscountPanelScreen with this activity. shareDiscount reads the stored first and
 * last names from two text files in the app's files directory. It builds a message from the names,
 * the formatted discount amount, the code and the link followed by "=" and the code, then opens a
 * share chooser.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.api.UserDiscountCallback;
import app.api.UserDiscountRequest;
import app.ui.listeners.DiscountBackClickListener;
import app.ui.listeners.DiscountPanelScreen;
import app.ui.listeners.DiscountPanelOpenClickListener;
import app.util.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

// بخش مدیریت تخفیف
public class DiscountPanelActivity extends AppCompatActivity {

    public Dialog loadingDialog;
    public View emptyView;
    public RecyclerView discountList;
    public CardView shareButton, discountCard;
    public LinearLayout requestButton;
    public AppCompatTextView discountCodeText, usageNumberText, itemPercentText, sharePriceText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_panel);

        AppCompatImageView backButton = findViewById(R.id.back);

        // set listeners
        backButton.setOnClickListener(new DiscountBackClickListener(this));
        discountList = findViewById(R.id.activity_discount_list);
        emptyView = findViewById(R.id.discount_empty_layout);
        shareButton = findViewById(R.id.activity_discount_share_btn);
        discountCard = findViewById(R.id.one_discount_layout);
        requestButton = findViewById(R.id.activity_deposit_request_btn);
        discountCodeText = findViewById(R.id.discount_code);
        usageNumberText = findViewById(R.id.usage_number);
        itemPercentText = findViewById(R.id.item_percent);
        sharePriceText = findViewById(R.id.share_price);
        requestButton.setOnClickListener(new DiscountPanelOpenClickListener(this));
        // call backend API
        loadingDialog = AppUtils.createLoadingDialog(this);
        UserDiscountRequest userDiscountRequest = new UserDiscountRequest(this);
        userDiscountRequest.get(true, new UserDiscountCallback(userDiscountRequest, new DiscountPanelScreen(this)));
    }

    /**
     * discountCode appears twice in the message, once on its own line and once appended to the
     * link, and discountPrice is formatted by AppUtils.formatPersianNumber.
     */
    public static void shareDiscount(DiscountPanelActivity that, String link, String discountCode, int discountPrice) {
        String firstName;
        String lastName;
        // get first name and last name from internal storage
        File firstNameFile = new File(that.getFilesDir() + "/" + "firstName" + ".txt");

        try {
            FileInputStream firstNameFis = new FileInputStream(firstNameFile);
            InputStreamReader firstNameInputStreamReader = new InputStreamReader(firstNameFis);
            BufferedReader firstNameBufferedReader = new BufferedReader(firstNameInputStreamReader);
            StringBuilder firstNameStringBuilder = new StringBuilder();
            String line;
            while ((line = firstNameBufferedReader.readLine()) != null) {
                firstNameStringBuilder.append(line);
            }
            firstNameFis.close();
            firstName = firstNameStringBuilder.toString();
        } catch (FileNotFoundException e) {
            // A missing file gives an empty name in the message.
            firstName = "";
        } catch (IOException e) {
            // Any other read error is rethrown as an unchecked exception carrying only the
            // message, so no share happens.
            throw new RuntimeException(e.getMessage());
        }

        // The last name is read the same way; if both files are missing, only the separating
        // spaces remain where the names would be.
        File lastNameFile = new File(that.getFilesDir() + "/" + "lastName" + ".txt");

        try {
            FileInputStream lastNameFis = new FileInputStream(lastNameFile);
            InputStreamReader lastNameInputStreamReader = new InputStreamReader(lastNameFis);
            BufferedReader lastNameBufferedReader = new BufferedReader(lastNameInputStreamReader);
            StringBuilder lastNameStringBuilder = new StringBuilder();
            String line;
            while ((line = lastNameBufferedReader.readLine()) != null) {
                lastNameStringBuilder.append(line);
            }
            lastNameFis.close();
            lastName = lastNameStringBuilder.toString();
        } catch (FileNotFoundException e) {
            lastName = "";
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }

        // share intent
        String intentText = "\u0639\u0637\u0627\u0631\u06cc " + firstName + " " + lastName
                + " \u06a9\u062f \u062a\u062e\u0641\u06cc\u0641 " + AppUtils.formatPersianNumber(discountPrice)
                + " \u062f\u0631\u0635\u062f\u06cc \u0628\u0631\u0627\u06cc \u0634\u0631\u06a9\u062a \u062f\u0631 \u0622\u0632\u0645\u0648\u0646 \u067e\u06cc\u0634\u0631\u0641\u062a\u0647 \u0637\u0628\u0627\u06cc\u0639 \u0628\u0647 \u0634\u0645\u0627 \u0627\u062e\u062a\u0635\u0627\u0635 \u062f\u0627\u062f\u0647 \u0627\u0633\u062a."
                + "\n\n" + "\u06a9\u062f \u062a\u062e\u0641\u06cc\u0641:" + " " + discountCode + "\n"
                + "\u0644\u06cc\u0646\u06a9 \u0634\u0631\u06a9\u062a \u062f\u0631 \u0622\u0632\u0645\u0648\u0646: " + link
                + "=" + discountCode;

        // The link is followed by "=" and the code, so it has to end with a parameter name.
        ComponentName componentName = that.getComponentName();
        // The calling package and activity are stored under both the androidx and the
        // support-library extra keys, so a receiver reading either key finds them.
        Intent shareIntent = new Intent().setAction(Intent.ACTION_SEND);
        shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", that.getPackageName());
        shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", that.getPackageName());
        shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
        shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
        // FLAG_ACTIVITY_NEW_DOCUMENT opens the share target as its own document task.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, (CharSequence) intentText);
        if (Intent.ACTION_SEND_MULTIPLE.equals(shareIntent.getAction())) {
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.removeExtra(Intent.EXTRA_STREAM);
        }
        // The chooser asks the user to pick a target app each time, and its title is fixed.
        that.startActivity(Intent.createChooser(shareIntent, "اشتراک گذاری"));
    }
}
