package com.galvanix.tabaye.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galvanix.tabaye.ui.view.RightDrawer;
import com.misagh1999.tabaye.R;

import app.api.AppInfoRequest;
import app.api.UpdateCheckCallback;
import app.ui.listeners.DrawerOpenClickListener;
import app.ui.listeners.MainAcademyClickListener;
import app.ui.listeners.MainCalendarClickListener;
import app.ui.listeners.MainCookClickListener;
import app.ui.listeners.MainDictionaryClickListener;
import app.ui.listeners.MainDoctorsClickListener;
import app.ui.listeners.MainEnableFlagRunnable;
import app.ui.listeners.MainExamsClickListener;
import app.ui.listeners.MainHerbClickListener;
import app.ui.listeners.MainLibraryClickListener;
import app.ui.listeners.MainMezajBalghamClickListener;
import app.ui.listeners.MainMezajDamaviClickListener;
import app.ui.listeners.MainMezajSafraClickListener;
import app.ui.listeners.MainMezajSodaClickListener;
import app.ui.listeners.MainStatusListener;
import app.ui.listeners.MainWebsiteClickListener;
import app.ui.listeners.OpenBookListener;
import app.ui.listeners.OpenFoodPropertiesListener;

/**
 * Home: the tiles that open the app's sections and outside pages, the side menu, and the app-status
 * check (GET /api/v1/app) that shows the update dialog when the server forces an update.
 */
public class MainActivity extends AppCompatActivity {
    /** Read by NotificationClick. */
    public static int state;

    /** False for a short while after the first back press: a second press then leaves the app. */
    public boolean enabled = true;
    /** The tiles, shown from the start; MainStatusListener shows them again with an update. */
    public View mainContent;
    /** -1 means no paid test is waiting (MainExamStartListener resets it). */
    public int pendingExamIndex = -1;
    /** -1 means no paid consultation is waiting (MainVisitListener resets it). */
    public int selectedTab = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainContent = findViewById(R.id.main_content);

        // Right drawer, with home as the current item
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        RightDrawer rightDrawer = findViewById(R.id.right_drawer_view);
        rightDrawer.selectItem(RightDrawer.DrawerItem.home, drawer);
        findViewById(R.id.main_menu).setOnClickListener(new DrawerOpenClickListener(drawer));

        // sections of the app
        findViewById(R.id.main_exams).setOnClickListener(new MainExamsClickListener(this));
        findViewById(R.id.main_academy).setOnClickListener(new MainAcademyClickListener(this));
        findViewById(R.id.main_cook).setOnClickListener(new MainCookClickListener(this));
        findViewById(R.id.main_doctors).setOnClickListener(new MainDoctorsClickListener(this));
        findViewById(R.id.main_herb).setOnClickListener(new MainHerbClickListener(this));
        findViewById(R.id.main_library).setOnClickListener(new MainLibraryClickListener(this));
        findViewById(R.id.main_food_properties).setOnClickListener(new OpenFoodPropertiesListener(this));
        findViewById(R.id.main_beauty_consultant).setOnClickListener(
                v -> startActivity(new Intent(this, BeautyConsultantActivity.class)));
        findViewById(R.id.main_nutrition_consultant).setOnClickListener(
                v -> startActivity(new Intent(this, NutritionConsultantActivity.class)
                        .putExtra("toolbar_title", getString(R.string.home_nutrition_consultant))
                        .putExtra("consultant_url", "/consultant/nutrition")));

        // the four temperament guides
        findViewById(R.id.main_mezaj_soda).setOnClickListener(new MainMezajSodaClickListener(this));
        findViewById(R.id.main_mezaj_damavi).setOnClickListener(new MainMezajDamaviClickListener(this));
        findViewById(R.id.main_mezaj_balgham).setOnClickListener(new MainMezajBalghamClickListener(this));
        findViewById(R.id.main_mezaj_safra).setOnClickListener(new MainMezajSafraClickListener(this));

        // pages outside the app
        findViewById(R.id.main_website).setOnClickListener(new MainWebsiteClickListener(this));
        findViewById(R.id.main_calendar).setOnClickListener(new MainCalendarClickListener(this));
        findViewById(R.id.main_dictionary).setOnClickListener(new MainDictionaryClickListener(this));
        findViewById(R.id.main_book).setOnClickListener(new OpenBookListener(this));

        // app status: a forced update shows the update dialog
        AppInfoRequest appInfoRequest = new AppInfoRequest(this);
        appInfoRequest.get(false, new UpdateCheckCallback(appInfoRequest, new MainStatusListener(this)));
    }

    @Override
    public void onBackPressed() {
        if (!enabled) {
            super.onBackPressed();
            return;
        }
        enabled = false;
        Toast.makeText(this, R.string.home_press_back_again, Toast.LENGTH_SHORT).show();
        new Handler(Looper.getMainLooper()).postDelayed(new MainEnableFlagRunnable(this), 2000);
    }
}
