/*
 * Robolectric tests that drive the app's home screen, side menu, update dialog, about page, in-app
 * web page and push entry points through AppDriver, which signs a user in, launches from the
 * splash and waits on or idles the main looper. The backend's release reply is built from the
 * shared HomeRoutes.app map, which release() and some tests edit, so publishedRelease resets that
 * map and the app's reply caches around every test. Most tests click a view and then read the
 * Intent the activity started, or find the UpdateDialog or LogoutDialog fragment by type and read
 * its views. The drawer must be open and its user loaded before its items are read, which is what
 * menu() waits for.
 */
package com.galvanix.tabaye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.galvanix.tabaye.core.NotificationClick;
import com.galvanix.tabaye.core.firebase.MyFirebaseMessagingService;
import com.galvanix.tabaye.ui.activities.AboutUsActivity;
import com.galvanix.tabaye.ui.activities.AcademyActivity;
import com.galvanix.tabaye.ui.activities.BeautyConsultantActivity;
import com.galvanix.tabaye.ui.activities.ChangePasswordActivity;
import com.galvanix.tabaye.ui.activities.CookActivity;
import com.galvanix.tabaye.ui.activities.DiscountPanelActivity;
import com.galvanix.tabaye.ui.activities.DoctorsActivity;
import com.galvanix.tabaye.ui.activities.ExamsActivity;
import com.galvanix.tabaye.ui.activities.FinancialPanelActivity;
import com.galvanix.tabaye.ui.activities.FoodPropertiesActivity;
import com.galvanix.tabaye.ui.activities.HerbActivity;
import com.galvanix.tabaye.ui.activities.LibraryActivity;
import com.galvanix.tabaye.ui.activities.LoginActivity;
import com.galvanix.tabaye.ui.activities.MainActivity;
import com.galvanix.tabaye.ui.activities.MezajInformationActivity;
import com.galvanix.tabaye.ui.activities.NutritionConsultantActivity;
import com.galvanix.tabaye.ui.activities.PersonalInfoActivity;
import com.galvanix.tabaye.ui.activities.SplashActivity;
import com.galvanix.tabaye.ui.activities.VisitRoomActivity;
import com.galvanix.tabaye.ui.activities.WebViewActivity;
import com.misagh1999.tabaye.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.security.Permission;

import app.api.BaseApi;
import app.chat.dialog.LogoutDialog;
import app.chat.dialog.UpdateDialog;
import tabaye.backend.HomeRoutes;

/** The home screen, the side menu, the update dialog, about us, the web page and push. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    @After   // other test classes share the app's statics: leave them the published release
    public void publishedRelease() {
        // Called for its effect only; the returned backend is not used here.
        AppDriver.backend();
        // release(), and the puts of message or direct_link_url, change HomeRoutes.app; resetting
        // it restores the release the other tests expect, where version 119 counts as up to date.
        HomeRoutes.reset();
        // the app keeps the first /api/v1/app reply for the whole process
        BaseApi.responseCache.clear();
        // Both cache layers are emptied, so the next launch fetches the release as this test set
        // it rather than a reply kept from an earlier test.
        BaseApi.jsonCache.clear();
    }

    /**
     * Fails at once if the stored session sent the launch to another screen, so later assertions
     * never run against the login screen.
     */
    private static MainActivity home(String mobile, String password) {
        AppDriver.signIn(mobile, password);
        Activity screen = AppDriver.launch();
        assertEquals(MainActivity.class, screen.getClass());
        return (MainActivity) screen;
    }

    /** Home with the side menu open and its user loaded. */
    private static MainActivity menu(String mobile, String password) {
        MainActivity home = home(mobile, password);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The menu button opens the drawer with a slide that only advances when something scrolls
        // it, hence the polling below.
        home.findViewById(R.id.main_menu).performClick();
        // The drawer counts as open only once it has fully slid in on the right edge; a half-open
        // drawer fails isDrawerOpen and keeps the loop going.
        AppDriver.waitFor(() -> {
            drawer.computeScroll();   // what each drawn frame does while the drawer slides
            return drawer.isDrawerOpen(Gravity.RIGHT);
        });
        // The user's name appears only after the profile reply arrives; waiting for it keeps tests
        // from reading the menu items before that reply has been applied.
        AppDriver.waitFor(() -> ((TextView) home.findViewById(R.id.drawer_name)).length() > 0);
        return home;
    }

    /** The next Intent the activity started. */
    private static Intent started(Activity activity) {
        // Robolectric hands out each started Intent once, so a loop that clicks and then calls
        // this reads one Intent per click; it returns null when nothing new was started, as after
        // the home item below.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * INVISIBLE and GONE both count as not shown; an id missing from the layout throws a
     * NullPointerException here.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the first fragment of the given type among those the activity's support fragment
     * manager holds, or null when none is attached, which is how tests check that a dialog closed.
     */
    private static <T extends Fragment> T dialog(AppCompatActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static UpdateDialog updateDialog(AppCompatActivity activity) {
        return dialog(activity, UpdateDialog.class);
    }

    /**
     * Callers wait for the dialog and its view first, since a null dialog or a view not yet
     * created would throw here.
     */
    private static View dialogView(AppCompatActivity activity, int id) {
        return updateDialog(activity).getView().findViewById(id);
    }

    /**
     * Only these two keys change; the message and store links keep whatever the map holds. For
     * example release(120, false) makes a newer release offered in the menu without a blocking
     * dialog, and release(121, true) one that opens the dialog over home.
     */
    private static void release(double version, boolean forced) {
        HomeRoutes.app.put("version", version);
        HomeRoutes.app.put("force_update", forced);
    }

    @Test
    public void aNewerVersionIsOfferedInTheMenu() {
        // Version 120 is above the published 119 but not forced.
        release(120, false);
        MainActivity home = menu("09120000001", "patient123");
        // Waiting for the item's click listener, not its visibility, gives the release reply time
        // to be applied before the item is checked.
        AppDriver.waitFor(() -> home.findViewById(R.id.drawer_update_app).hasOnClickListeners());
        assertTrue(shown(home, R.id.drawer_update_app));
        assertNull(updateDialog(home));   // not forced: home stays usable
    }

    @Test
    public void aForcedUpdateShowsTheUpdateDialogOnHome() {
        // A forced release opens the dialog on home itself, without the menu being opened.
        release(121, true);
        HomeRoutes.app.put("message", "نسخه ۱۲۱ منتشر شد");
        MainActivity home = home("09120000001", "patient123");
        // The dialog fragment can exist before its view is created, so both are awaited before any
        // of its views are read.
        AppDriver.waitFor(() -> updateDialog(home) != null && updateDialog(home).getView() != null);
        assertTrue(shown(home, R.id.main_content));
        assertEquals("نسخه ۱۲۱ منتشر شد", ((TextView) dialogView(home, R.id.dialog_update_title)).getText().toString());
        // The cancel label on a forced release differs from the one shown for an optional release
        // in updateItemShowsTheUpdateDialog.
        assertEquals("خروج", ((TextView) dialogView(home, R.id.dialog_update_cancel_text)).getText().toString());
    }

    @Test
    public void homeTilesOpenTheirSections() {
        MainActivity home = home("09120000001", "patient123");
        // tiles and screens are parallel arrays: tile i must start screens[i], so a new tile needs
        // an entry at the same index in both.
        int[] tiles = {R.id.main_exams, R.id.main_academy, R.id.main_cook, R.id.main_doctors, R.id.main_herb,
                R.id.main_library, R.id.main_food_properties, R.id.main_beauty_consultant, R.id.main_nutrition_consultant};
        Class<?>[] screens = {ExamsActivity.class, AcademyActivity.class, CookActivity.class, DoctorsActivity.class,
                HerbActivity.class, LibraryActivity.class, FoodPropertiesActivity.class, BeautyConsultantActivity.class,
                NutritionConsultantActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // Each click reads its own Intent, so a tile that starts nothing fails with a
            // NullPointerException rather than matching an older Intent.
            assertEquals(screens[i].getName(), started(home).getComponent().getClassName());
        }
    }

    @Test
    public void eachTemperamentGuideOpensWithItsCategory() {
        MainActivity home = home("09120000001", "patient123");
        int[] tiles = {R.id.main_mezaj_soda, R.id.main_mezaj_damavi, R.id.main_mezaj_balgham, R.id.main_mezaj_safra};
        String[] categories = {"سوداوی", "دموی", "بلغمی", "صفراوی"};
        // Tiles and categories pair by index, as in the tile test above; both extras must come
        // from the same category word.
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent intent = started(home);
            assertEquals(MezajInformationActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(categories[i], intent.getStringExtra("mezaj_info_category"));
            assertEquals("راهنمای مزاج " + categories[i], intent.getStringExtra("mezaj_info_toolbar_title"));
        }
    }

    @Test
    public void homeLinksOpenTheirPagesInTheBrowser() {
        MainActivity home = home("09120000001", "patient123");
        int[] tiles = {R.id.main_website, R.id.main_calendar, R.id.main_dictionary, R.id.main_book};
        String[] pages = {"https://portal.example", "https://health-portal.example/calender",
                "https://health-portal.example/dictionary", "https://books.example/book/"};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent intent = started(home);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pages[i], intent.getDataString());
        }
    }

    @Test
    public void patientMenuShowsProfileAndExamHistory() {
        // The patient account sees the exam history but neither panel; the consultant and
        // apothecary tests below check the other two roles on the same three items.
        MainActivity home = menu("09120000001", "patient123");
        assertTrue(shown(home, R.id.drawer_exam_history));
        assertFalse(shown(home, R.id.discount_panel));
        assertFalse(shown(home, R.id.financial_panel));
        // Waited on rather than asserted, because the item's visibility can change once the
        // release reply is applied after the menu opens.
        AppDriver.waitFor(() -> !shown(home, R.id.drawer_update_app));   // version 119 is up to date
    }

    @Test
    public void consultantMenuHasFinancesOnly() {
        MainActivity home = menu("09120000002", "consult123");
        assertFalse(shown(home, R.id.drawer_exam_history));
        assertFalse(shown(home, R.id.discount_panel));
        assertTrue(shown(home, R.id.financial_panel));
    }

    @Test
    public void apothecaryMenuHasDiscountsAndFinances() {
        MainActivity home = menu("09120000003", "apoth123");
        assertFalse(shown(home, R.id.drawer_exam_history));
        assertTrue(shown(home, R.id.discount_panel));
        assertTrue(shown(home, R.id.financial_panel));
    }

    @Test
    public void updateItemShowsTheUpdateDialog() {
        // Version 120 is newer than the published 119, so the menu item appears and opens the
        // dialog in its optional form.
        release(120, false);
        MainActivity home = menu("09120000001", "patient123");
        AppDriver.waitFor(() -> home.findViewById(R.id.drawer_update_app).hasOnClickListeners());
        home.findViewById(R.id.drawer_update_app).performClick();
        AppDriver.waitFor(() -> updateDialog(home) != null && updateDialog(home).getView() != null);
        // An optional release labels cancel differently from the forced one in
        // aForcedUpdateShowsTheUpdateDialogOnHome.
        assertEquals("انصراف", ((TextView) dialogView(home, R.id.dialog_update_cancel_text)).getText().toString());
        // the phone is turned with the dialog open, then with the logout question open: each closes
        MainActivity turned = turned(home);
        assertNull(updateDialog(turned));
        turned.findViewById(R.id.drawer_log_out).performClick();
        // Lets the fragment transaction that shows the logout dialog run before the activity is
        // recreated.
        AppDriver.idle(java.time.Duration.ZERO);
        // The inner turned() recreates the already turned activity a second time, this time with
        // the logout dialog open.
        assertNull(dialog(turned(turned), LogoutDialog.class));
    }

    private static MainActivity turned(MainActivity home) {
        // Recreation builds a new activity instance that loads its menu again, so the returned
        // screen is used only after its update item and user name are ready.
        MainActivity turned = (MainActivity) AppDriver.recreate(home);
        AppDriver.waitFor(() -> turned.findViewById(R.id.drawer_update_app).hasOnClickListeners()
                && ((TextView) turned.findViewById(R.id.drawer_name)).length() > 0);
        return turned;
    }

    @Test
    public void menuItemsOpenTheirScreensOverHome() {
        // The apothecary account is used because, of the three roles tested here, it alone has
        // both panels visible.
        MainActivity home = menu("09120000003", "apoth123");
        int[] items = {R.id.drawer_personal_info, R.id.drawer_reset_password, R.id.discount_panel,
                R.id.financial_panel, R.id.drawer_about_us};
        Class<?>[] screens = {PersonalInfoActivity.class, ChangePasswordActivity.class, DiscountPanelActivity.class,
                FinancialPanelActivity.class, AboutUsActivity.class};
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), started(home).getComponent().getClassName());
        }
        home.findViewById(R.id.drawer_home).performClick();   // home is already shown
        assertNull(started(home));
        assertFalse(home.isFinishing());
    }

    @Test
    public void supportDialsTheSupportNumber() {
        MainActivity home = menu("09120000001", "patient123");
        home.findViewById(R.id.drawer_support).performClick();
        Intent intent = started(home);
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        // Support uses ACTION_DIAL, which only fills in the dialer, so no call permission is
        // needed.
        assertEquals("tel:02155550100", intent.getDataString());
    }

    @Test
    public void logoutClearsTheSessionAndRestartsAtSplash() {
        MainActivity home = menu("09120000001", "patient123");
        home.findViewById(R.id.drawer_log_out).performClick();
        // Lets the logout dialog's fragment be added so its confirm button can be found.
        AppDriver.idle(java.time.Duration.ZERO);
        dialog(home, LogoutDialog.class).getView().findViewById(R.id.dialog_logout_exit_btn).performClick();
        // Confirming finishes home and removes token.txt; LaunchTest shows that without both token
        // files the splash goes to the login screen.
        assertTrue(home.isFinishing());
        assertFalse(new File(home.getFilesDir(), "token.txt").exists());
        Activity splash = AppDriver.next(home);
        assertEquals(SplashActivity.class, splash.getClass());
        // Three seconds of looper time pass so the splash's delayed routing can run, and with the
        // session gone it opens login.
        AppDriver.idle(java.time.Duration.ofSeconds(3));
        assertEquals(LoginActivity.class, AppDriver.next(splash).getClass());
    }

    @Test
    public void webPageKeepsItsOwnBackHistory() {
        String first = AppDriver.backend().url() + "/first", second = AppDriver.backend().url() + "/second";
        WebViewActivity page = (WebViewActivity) AppDriver.start(
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("link", first));
        WebView web = page.findViewById(R.id.web_view_activity_web_view);
        assertEquals(first, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Returning true means the page's own WebViewClient took the navigation; the next
        // assertion shows it loaded the URL in the same WebView, which gives the WebView a history
        // entry to go back to.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, second));
        assertEquals(second, shadowOf(web).getLastLoadedUrl());
        // The first back steps back in the WebView's history to the first page; only the second,
        // with no history left, closes the screen.
        page.onBackPressed();
        assertEquals(first, shadowOf(web).getLastLoadedUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aboutUsOpensFromTheMenuWithItsChannels() {
        MainActivity home = menu("09120000001", "patient123");
        home.findViewById(R.id.drawer_about_us).performClick();
        Activity about = AppDriver.next(home);
        assertTrue(AppDriver.texts(about.getWindow().getDecorView()).contains("v 1.2.2"));
        about.findViewById(R.id.about_us_telegram).performClick();
        assertEquals("https://t.me/sample_news_feed", started(about).getDataString());
        about.findViewById(R.id.about_us_instagram).performClick();
        // Only the action is checked for Instagram, not its address.
        assertEquals(Intent.ACTION_VIEW, started(about).getAction());
    }

    /** Opens the update dialog of a newer, not forced release from the menu. */
    private static MainActivity updateFromMenu() {
        // The same steps as updateItemShowsTheUpdateDialog, shared by the three dialog button
        // tests below.
        release(120, false);
        MainActivity home = menu("09120000001", "patient123");
        AppDriver.waitFor(() -> home.findViewById(R.id.drawer_update_app).hasOnClickListeners());
        home.findViewById(R.id.drawer_update_app).performClick();
        AppDriver.waitFor(() -> updateDialog(home) != null && updateDialog(home).getView() != null);
        return home;
    }

    @Test
    public void directDownloadThenInstall() {
        // Points the direct download at the test backend, so the DownloadManager request and its
        // URI can be checked against a known address.
        HomeRoutes.app.put("direct_link_url", AppDriver.backend().url() + "/download/app/tabaye.apk");
        MainActivity home = updateFromMenu();
        // as on a device, the public Downloads folder lies in the external storage the FileProvider shares
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // Grants storage permissions up front, so no permission request stands between the click
        // and the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialogView(home, R.id.dialog_update_direct).performClick();
        DownloadManager manager = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        // An empty Query matches every download; the one the click queued is read from the first
        // row.
        Cursor download = manager.query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        long id = download.getLong(download.getColumnIndex(DownloadManager.COLUMN_ID));
        assertEquals(AppDriver.backend().url() + "/download/app/tabaye.apk",
                download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));
        // Robolectric downloads nothing: the request is marked successful by hand and the
        // completion broadcast is sent with its id, as the system would after a real download.
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppDriver.idle(java.time.Duration.ZERO);
        // On completion the app starts the installer with a content URI from the FileProvider
        // rather than a file path.
        Intent install = started(home);
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void storeLinksOpenTheStores() {
        MainActivity home = updateFromMenu();
        int[] stores = {R.id.dialog_update_bazar, R.id.dialog_update_myket, R.id.dialog_update_google_play};
        // Store buttons and their HomeRoutes.app keys pair by index; each link is compared with
        // the value the release reply carried.
        String[] keys = {"cafe_bazar_url", "myket_url", "play_store_url"};
        for (int i = 0; i < stores.length; i++) {
            dialogView(home, stores[i]).performClick();
            assertEquals(HomeRoutes.app.get(keys[i]), started(home).getDataString());
        }
    }

    @Test
    public void cancelKeepsTheAppWhenTheUpdateIsNotForced() {
        MainActivity home = updateFromMenu();
        dialogView(home, R.id.dialog_update_cancel_btn).performClick();
        AppDriver.idle(java.time.Duration.ZERO);
        assertNull(updateDialog(home));
        // Unlike a forced release, cancelling here only closes the dialog and the app keeps
        // running.
        assertFalse(home.isFinishing());
    }

    @Test
    public void leavingAForcedUpdateEndsTheApp() {
        release(120, true);
        MainActivity home = home("09120000001", "patient123");
        AppDriver.waitFor(() -> updateDialog(home) != null && updateDialog(home).getView() != null);
        SecurityManager before = System.getSecurityManager();
        // A SecurityManager whose checkExit throws turns System.exit into a SecurityException
        // carrying the status, so the test can see the app ask to exit without the JVM stopping.
        System.setSecurityManager(new SecurityManager() {
            // Left empty so every other permission check passes, including setting the old manager
            // back in finally.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            View cancel = dialogView(home, R.id.dialog_update_cancel_btn);
            // On a forced release the click itself calls exit with status 0.
            assertEquals("exit 0", assertThrows(SecurityException.class, cancel::performClick).getMessage());
            try {
                AppDriver.idle(java.time.Duration.ZERO);   // the dismissal ends the app too
            } catch (SecurityException expected) {
            }
        } finally {
            // Restoring the previous manager lets later tests and the JVM exit normally.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void notificationTapOpensHomeThenTheVisitRoom() {
        Context app = RuntimeEnvironment.getApplication();
        // Sends the broadcast straight to NotificationClick, so no notification needs to be built.
        app.sendBroadcast(new Intent(app, NotificationClick.class));
        AppDriver.idle(java.time.Duration.ZERO);
        // The two reads are named for the order the test expects: the first Intent read is the
        // visit room, the second home.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(VisitRoomActivity.class.getName(), last.getComponent().getClassName());
        // Starting an activity from outside an activity needs FLAG_ACTIVITY_NEW_TASK, so the visit
        // room Intent must carry it.
        assertTrue((last.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aNewPushTokenIsLogged() {
        ShadowLog.clear();
        // setupService creates the service and runs its onCreate before onNewToken is called on
        // it.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        // Only the MyFirebase tag is searched, and the token need only appear within a message.
        assertTrue(ShadowLog.getLogsForTag("MyFirebase").stream().anyMatch(l -> l.msg.contains("token-1")));
    }
}
