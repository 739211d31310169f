/*
 * Shows a user's medical profile for viewing and editing. onCreate binds the views, switches
 * resources to the Persian locale, wires the birth date, submit and drawer listeners, then calls
 * loadInfo. loadInfo hides the content behind a progress bar while UserRequest fetches. On success
 * it parses the data with UserProfile.fromMap, fills the five spinners through setupSpinner and
 * resets the inputs; on error it closes the screen. Each spinner pairs a LABELS array shown to the
 * user with a VALUES array at the same indices.
 */
package com.galvanix.tabaye.ui.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.galvanix.tabaye.ui.view.RightDrawer;
import com.misagh1999.tabaye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.api.UserRequest;
import app.api.UserResponseHandler;
import app.health.questionnaire.UserProfile;
import app.ui.listeners.MedicInfoClickListener;
import app.ui.listeners.MedicInfoDrawerListener;
import app.ui.listeners.MedicInfoMarriageSelector;
import app.ui.listeners.MedicInfoEduLevelSelector;
import app.ui.listeners.MedicInfoGenderSelector;
import app.ui.listeners.MedicInfoBloodTypeSelector;
import app.ui.listeners.MedicInfoWeatherSelector;
import app.ui.listeners.MedicInfoSubmitListener;

import java.util.Locale;
import java.util.Map;

public class MedicInfoActivity extends AppCompatActivity {

    public LinearLayout rootLayout;
    public Button editButton;
    public ProgressBar progressBar;

    /**
     * Labels and values are parallel by index, e.g. GENDER_LABELS[2] pairs with "woman". Index 0
     * here, as in marriage, blood type and education, is a placeholder label with an empty value.
     */
    public static final String[] GENDER_LABELS     = {"جنسیت",  "مذکر", "مونث"};
    public static final String[] GENDER_VALUES     = {"",       "man",  "woman"};

    public static final String[] MARRIAGE_LABELS   = {"وضعیت تاهل", "مجرد",  "متاهل"};
    public static final String[] MARRIAGE_VALUES   = {"",      "s",        "m"};

    public static final String[] BLOOD_TYPE_LABELS = {"گروه خونی", "A+", "A-", "B+", "B-", "AB+", "AB-", "O+", "O-"};
    public static final String[] BLOOD_TYPE_VALUES = {"",     "A+",   "A-",   "B+",   "B-",   "AB+",  "AB-",  "O+", "O-"};

    /**
     * Weather has no placeholder: index 0 is the real value "Normal", which is also where
     * indexOfValue falls back for an unknown value.
     */
    public static final String[] WEATHER_LABELS    = {"عادی", "گرم و خشک", "گرم و مرطوب", "سرد و خشک", "سرد و مرطوب"};
    public static final String[] WEATHER_VALUES    = {"Normal", "Warm and dry", "Sultry", "Cold and dry", "Cold and humid"};

    public static final String[] EDU_LEVEL_LABELS  = {"تحصیلات", "دیپلم", "فوق دیپلم", "کارشناسی", "کارشناسی ارشد", "دکترا", "دیگر"};
    public static final String[] EDU_LEVEL_VALUES  = {"",      "Diploma", "Associate Degree", "Bachelor", "Master", "P.H.D", "Other"};
    public Spinner genderSpinner;
    public Spinner bloodTypeSpinner;
    public EditText heightInput;
    public Spinner weatherSpinner;
    public Spinner marriageSpinner;
    public EditText weightInput;
    public TextView birthDateText;
    public Spinner eduLevelSpinner;
    public TextView bmiText;

    /**
     * Identifies the spinner by reference against the activity's fields, posts that field's
     * selector, then sets an adapter over the matching label array. Because the selector is posted
     * rather than run, it executes after setAdapter below, 200 ms later. The spinner must be one
     * of the five fields, or list is still null when the adapter is built.
     */
    public static void setupSpinner(MedicInfoActivity activity, Spinner spinner , String singleSelectValue) {
        String[] list = null;
        if (spinner == activity.genderSpinner){
            spinner.postDelayed(
                    new MedicInfoGenderSelector(activity, spinner, null), 200);
            list = GENDER_LABELS;
        } else if (spinner == activity.bloodTypeSpinner){
            spinner.postDelayed(
                    new MedicInfoBloodTypeSelector(activity, spinner, null), 200);
            list = BLOOD_TYPE_LABELS;
        }else if (spinner == activity.weatherSpinner){
            spinner.postDelayed(
                    new MedicInfoWeatherSelector(activity, spinner, null), 200);
            list = WEATHER_LABELS;
        } else if (spinner == activity.marriageSpinner){
            // Only the marriage branch logs. The second log passes null, which indexOfValue maps
            // to 0.
            Log.d("marrage:", String.valueOf(singleSelectValue));
            Log.d("marrage:", String.valueOf(activity.indexOfValue(MARRIAGE_VALUES, null)));
            spinner.postDelayed(
                    new MedicInfoMarriageSelector(activity, spinner, null), 200);
            list = MARRIAGE_LABELS;
        } else if (spinner == activity.eduLevelSpinner){
            spinner.postDelayed(
                    new MedicInfoEduLevelSelector(activity, spinner, null), 200);
            list = EDU_LEVEL_LABELS;
        }
        ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, list);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Linear search returning the first index whose entry equals value, or 0 when none does. For
     * example, indexOfValue(MARRIAGE_VALUES, "m") gives 2, while "x" or null gives 0. Calling
     * equals on the list entry keeps a null value from throwing.
     */
    public final int indexOfValue(String[] list, String value){
        for (int i = 0; i < list.length; i++){
            if (list[i].equals(value))  return i;
        }
        return 0;
    }

    /**
     * The form stays hidden behind the progress bar until the callback fills it, and an error ends
     * the activity with finish().
     */
    public final void loadInfo() {

        rootLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        UserRequest request = new UserRequest(this);
        UserRequest.UserCallback callback = new UserRequest.UserCallback() {
            @Override
            public void onSuccess(Map data) {
                rootLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                UserProfile.fromMap(data);
                // Relies on the spinner fields bound in onCreate before loadInfo is called.
                setupSpinner(MedicInfoActivity.this,  genderSpinner, null);
                setupSpinner(MedicInfoActivity.this, bloodTypeSpinner,  null);
                setupSpinner(MedicInfoActivity.this,  weatherSpinner,  null);
                setupSpinner(MedicInfoActivity.this, marriageSpinner, null);
                setupSpinner(MedicInfoActivity.this, eduLevelSpinner,  null);

                heightInput.setText(String.valueOf(0));
                weightInput.setText(String.valueOf(0));

                bmiText.setText("شاخص توده ی بدنی : " + null);
                birthDateText.setText(null);

            }

            @Override
            public void onError(String err) {
                finish();
            }
        };
        request.get(true, new UserResponseHandler(request, callback));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medic_info);

        ((TextView) findViewById(R.id.toolbar_title)).setText("اطلاعات پزشکی");

        rootLayout      = findViewById(R.id.activity_medic_info_root);
        editButton      = findViewById(R.id.activity_medic_info_edit_btn);
        progressBar     = findViewById(R.id.activity_medic_info_progress);
        genderSpinner   = findViewById(R.id.activity_medic_info_sex);
        bloodTypeSpinner= findViewById(R.id.activity_medic_info_blood_type);
        heightInput     = findViewById(R.id.activity_medic_info_height);
        weatherSpinner  = findViewById(R.id.activity_medic_info_weather);
        marriageSpinner = findViewById(R.id.activity_medic_info_marriage);
        weightInput     = findViewById(R.id.activity_medic_info_weight);
        birthDateText   = findViewById(R.id.activity_medic_info_birth_date);
        eduLevelSpinner = findViewById(R.id.activity_medic_info_edu_level);
        bmiText         = findViewById(R.id.activity_medic_info_bmi);

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        Configuration configuration = this.getResources().getConfiguration();
        // Switches the resources' locale to Persian ("fa"). The layout was already inflated above,
        // so this reaches only later resource lookups and formatting.
        configuration.setLocale(new Locale("fa"));
        this.getResources().updateConfiguration(configuration, displayMetrics);

        birthDateText.setOnClickListener(new MedicInfoClickListener(this));

        editButton.setOnClickListener(new MedicInfoSubmitListener(this));

        // Runs after every field its callback touches has been bound.
        loadInfo();

        ImageView back = findViewById(R.id.back);

        // Right drawer
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        RightDrawer rightDrawer = findViewById(R.id.right_drawer_view);
        // Marks medicInfo as the current drawer item, and the toolbar back icon gets the drawer
        // listener.
        rightDrawer.selectItem(RightDrawer.DrawerItem.medicInfo,drawer);
        back.setOnClickListener(new MedicInfoDrawerListener(drawer));
    }
}
