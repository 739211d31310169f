/*
 * Robolectric tests that drive the content screens as a signed-in patient. Each test taps a
 * home-screen tile, or starts an activity directly, and waits for the list or detail content
 * served by AppDriver's backend. It then checks the shown texts, adapter counts, started intents
 * and dialog fragments. The helpers chain together: openFromHome signs in and follows a tile to
 * the next activity, loaded waits for laid-out rows, shown(View) flattens visible texts into one
 * pipe-joined string, and detail waits for a detail screen's name to fill. Tests that turn the
 * phone use AppDriver.recreate and must read the rebuilt activity, not the old one.
 */
package com.galvanix.tabaye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.tabaye.ui.activities.ArticleInfoActivity;
import com.galvanix.tabaye.ui.activities.BookInfoActivity;
import com.galvanix.tabaye.ui.activities.ClinicsActivity;
import com.galvanix.tabaye.ui.activities.CookInfoActivity;
import com.galvanix.tabaye.ui.activities.DoctorInfoActivity;
import com.misagh1999.tabaye.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.chat.dialog.CityPickerBottomSheet;
import app.chat.dialog.ShowImageDialog;

/** Content screens: academy, library, recipes, foods, herbs, temperament guides, articles, doctors, clinics. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /** The home screen of a signed-in patient, then the screen its tile opens. */
    private static Activity openFromHome(int tile) {
        // A fixed patient account is signed in before the launch, so every screen opened through
        // this helper sees the same session.
        AppDriver.signIn("09120000001", "patient123");
        Activity home = AppDriver.launch();
        // The click must come before next(home), because next returns the activity that this click
        // started.
        home.findViewById(tile).performClick();
        return AppDriver.next(home);
    }

    /** The list once its rows are laid out. */
    private static RecyclerView loaded(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Both conditions are needed: the adapter is set once data arrives, while the child count
        // is above zero only after layout. Callers can therefore use getChildAt(0) at once.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** Every shown text under the view, joined. */
    private static String shown(View view) {
        // The pipe separator keeps neighbouring texts apart, so a row's title and subtitle read as
        // "title|subtitle". The equals and startsWith checks in the tests depend on that order.
        return String.join("|", AppDriver.texts(view));
    }

    /**
     * The cast is unchecked, so the id must name a TextView or a subclass of it.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity a row tap (or button) started, once its content has arrived. */
    private static Activity detail(Activity from, int nameId) {
        Activity next = AppDriver.next(from);
        // A detail screen fills its name only after its content loads. Waiting for a non-empty
        // name keeps the later text assertions from reading an empty view.
        AppDriver.waitFor(() -> text(next, nameId).length() > 0);
        return next;
    }

    private static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        // The looper is idled first, so fragments added by a click just before are committed
        // before the manager is searched.
        AppDriver.idle(java.time.Duration.ZERO);
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // The first fragment of the requested type is returned. Null means none is attached,
            // which the tests use to assert that a dialog closed.
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void browseCourses() {
        Activity academy = openFromHome(R.id.main_academy);
        RecyclerView list = loaded(academy, R.id.activity_academy_list);
        String texts = shown(list);
        // The "|بله|" entry is wrapped in pipes so that it matches the whole text of one view, not
        // a fragment of a longer text.
        for (String shownText : List.of("دوره مقدماتی طب سنتی", "دکتر حسین مرادی", "۱,۲۰۰,۰۰۰ تومان", "|بله|", "آشنایی با مزاج‌ها و اصول حفظ سلامت")) {
            assertTrue(texts, texts.contains(shownText));
        }
        // the last course has no picture: its row shows none, and a tap there opens none
        ImageView first = list.getChildAt(0).findViewById(R.id.item_academy_image);
        // Waiting on the first row's image shows that pictures do load. A null drawable on the
        // last row then means that row has no picture, rather than a slow load.
        AppDriver.waitFor(() -> first.getDrawable() != null);
        // Scrolling far past the end lands on the final rows. The one-second idle lets the
        // recycled rows rebind before they are read.
        list.scrollBy(0, 100000);
        AppDriver.idle(java.time.Duration.ofSeconds(1));
        // The course name checked here shows that the scroll reached the final course.
        assertTrue(shown(list), shown(list).contains("نبض‌شناسی"));
        ImageView last = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.item_academy_image);
        // The click comes before both null checks, so they show that tapping a picture-less row
        // neither sets an image nor opens the zoom dialog.
        last.performClick();
        assertEquals(null, last.getDrawable());
        assertEquals(null, shown(academy, ShowImageDialog.class));
    }

    @Test
    public void zoomACourseImage() {
        Activity academy = openFromHome(R.id.main_academy);
        loaded(academy, R.id.activity_academy_list).getChildAt(0).findViewById(R.id.item_academy_image).performClick();
        ShowImageDialog dialog = shown(academy, ShowImageDialog.class);
        // The expected URL is the backend's reported base URL plus the media path, so it follows
        // whatever base the test backend uses.
        assertEquals(AppDriver.backend.url() + "/media/course-1.png", dialog.imageUrl);
        ImageView image = dialog.getView().findViewById(R.id.dialog_show_image_image);
        AppDriver.waitFor(() -> image.getDrawable() != null);
        dialog.getView().findViewById(R.id.dialog_show_image_close).performClick();
        assertEquals(null, shown(academy, ShowImageDialog.class));
        // the phone is turned while the picture shows: the rebuilt screen shows it again
        loaded(academy, R.id.activity_academy_list).getChildAt(0).findViewById(R.id.item_academy_image).performClick();
        // recreate returns a new activity; the fragment lookup below must use it, not the old
        // instance.
        Activity turned = AppDriver.recreate(academy);
        // The rebuilt list is awaited first, so the screen has finished rebuilding before the
        // restored dialog is searched for.
        loaded(turned, R.id.activity_academy_list);
        assertEquals(AppDriver.backend.url() + "/media/course-1.png", shown(turned, ShowImageDialog.class).imageUrl);
    }

    @Test
    public void courseDetailsAndRegistration() {
        Activity academy = openFromHome(R.id.main_academy);
        loaded(academy, R.id.activity_academy_list).getChildAt(0).performClick();
        // Unlike detail(), this uses next directly, so the texts are asserted as soon as the
        // activity exists.
        Activity info = AppDriver.next(academy);
        assertEquals("دوره مقدماتی طب سنتی", text(info, R.id.activity_academy_info_name));
        assertEquals("دکتر حسین مرادی", text(info, R.id.activity_academy_info_teacher));
        assertEquals("بله", text(info, R.id.activity_academy_info_is_licensed));
        assertEquals("در این دوره با چهار مزاج و سته ضروریه آشنا می‌شوید.", text(info, R.id.activity_academy_info_content).trim());
        info.findViewById(R.id.activity_academy_info_url_btn).performClick();
        // getNextStartedActivity consumes the intent recorded for the register button. The link is
        // therefore checked as a view intent, and no browser runs.
        Intent browser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://academy.example/register/1", browser.getDataString());
    }

    @Test
    public void browseLibraryBooksAndSearch() {
        Activity library = openFromHome(R.id.main_library);
        RecyclerView list = loaded(library, R.id.activity_library_list);
        // The assertions after each setText have no wait, so the library's filtering must change
        // the adapter count synchronously with the input.
        assertEquals(3, list.getAdapter().getItemCount());
        library.findViewById(R.id.activity_library_search_btn).performClick();
        assertEquals(View.VISIBLE, library.findViewById(R.id.activity_library_toolbar_search).getVisibility());
        ((EditText) library.findViewById(R.id.activity_library_search_input)).setText("ذخیره");
        assertEquals(1, list.getAdapter().getItemCount());
        // Clearing brings back all three rows and swaps the search toolbar back for the main one.
        library.findViewById(R.id.activity_library_clear_search).performClick();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, library.findViewById(R.id.activity_library_toolbar_main).getVisibility());
    }

    @Test
    public void readABook() {
        Activity library = openFromHome(R.id.main_library);
        ((EditText) library.findViewById(R.id.activity_library_search_input)).setText("تحفه");
        // Here a wait is needed, because the list may still be loading when the filter is applied.
        AppDriver.waitFor(() -> ((RecyclerView) library.findViewById(R.id.activity_library_list)).getChildCount() == 1);
        ((RecyclerView) library.findViewById(R.id.activity_library_list)).getChildAt(0).performClick();
        Activity book = detail(library, R.id.activity_book_info_name);
        assertEquals(BookInfoActivity.class, book.getClass());
        assertEquals("تحفه حکیم مؤمن", text(book, R.id.activity_book_info_name));
        assertEquals("شرح داروهای ساده و مرکب.", text(book, R.id.activity_book_info_content).trim());
    }

    @Test
    public void browseRecipesByCategory() {
        Activity cook = openFromHome(R.id.main_cook);
        // Category tabs and recipe rows load separately, so each list is awaited on its own.
        RecyclerView tabs = loaded(cook, R.id.activity_cook_tab_list);
        RecyclerView list = loaded(cook, R.id.activity_cook_main_list);
        assertTrue(shown(list), shown(list).contains("آش جو") && shown(list).contains("خورش به"));
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(1).performClick();   // a second tap before the list has come: each loading dialog goes
        // Three conditions must hold together: the second category's single row, an item count of
        // one, and no dialog still showing. The last catches a loading dialog left open by the
        // first tap.
        AppDriver.waitFor(() -> shown(list).startsWith("فرنی|دسر سبک") && list.getAdapter().getItemCount() == 1
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void readARecipeFoundBySearch() {
        Activity cook = openFromHome(R.id.main_cook);
        RecyclerView list = loaded(cook, R.id.activity_cook_main_list);
        cook.findViewById(R.id.activity_cook_search_btn).performClick();
        ((EditText) cook.findViewById(R.id.activity_cook_search_input)).setText("خورش");
        // Recipe search is awaited, unlike the library's, before the single row is tapped.
        AppDriver.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();   // the one match, second in the category
        Activity recipe = detail(cook, R.id.activity_cook_info_name);
        assertEquals("خورش به", text(recipe, R.id.activity_cook_info_name));
        // The toolbar title is checked as well, since other content screens below reuse this
        // detail layout.
        assertEquals("آموزش آشپزی سنتی", text(recipe, R.id.toolbar_title));
    }

    @Test
    public void recipeShortcodesAreStripped() {
        Activity cook = openFromHome(R.id.main_cook);
        loaded(cook, R.id.activity_cook_main_list).getChildAt(0).performClick();
        Activity recipe = detail(cook, R.id.activity_cook_info_name);
        String content = text(recipe, R.id.activity_cook_info_content);
        assertTrue(content, content.contains("جو را از شب قبل خیس کنید.") && content.contains("با سبزی معطر سرو کنید."));
        // The shortcode's name and a phrase that must not survive are both absent, while the
        // ordinary sentences checked above remain.
        assertFalse(content, content.contains("su_box") || content.contains("دیده نمی‌شود"));
    }

    @Test
    public void browseFoodPropertiesAndReadOne() {
        Activity foods = openFromHome(R.id.main_food_properties);
        RecyclerView list = loaded(foods, R.id.activity_food_properties_main_list);
        RecyclerView tabs = loaded(foods, R.id.activity_food_properties_tab_list);
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(1).performClick();   // twice, as in the recipes
        // The first row's text must begin with the second category's first food, and no loading
        // dialog may remain from the double tap.
        AppDriver.waitFor(() -> shown(list).startsWith("کاهو|") && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        list.getChildAt(0).performClick();
        Activity food = detail(foods, R.id.activity_cook_info_name);
        // Food details reuse CookInfoActivity and its view ids, which this class check confirms.
        assertEquals(CookInfoActivity.class, food.getClass());
        assertEquals("کاهو", text(food, R.id.activity_cook_info_name));
        assertEquals("کاهو خواب‌آور است.", text(food, R.id.activity_cook_info_content).trim());
    }

    @Test
    public void browseHerbsSearchAndReadOne() {
        Activity herbs = openFromHome(R.id.main_herb);
        RecyclerView list = loaded(herbs, R.id.activity_herb_list);
        herbs.findViewById(R.id.activity_herb_search_btn).performClick();
        ((EditText) herbs.findViewById(R.id.activity_herb_search_input)).setText("آویشن");
        // equals, not contains, proves the filter left exactly one row, showing name then
        // subtitle.
        AppDriver.waitFor(() -> shown(list).equals("آویشن|ضد سرفه"));
        list.getChildAt(0).performClick();
        Activity herb = detail(herbs, R.id.activity_cook_info_name);
        // Herb details also use the cook-info ids; only the toolbar title tells the screens apart.
        assertEquals("خواص گیاهان دارویی", text(herb, R.id.toolbar_title));
        assertEquals("آویشن برای سرماخوردگی مفید است.", text(herb, R.id.activity_cook_info_content).trim());
    }

    @Test
    public void herbSearchWithNoMatchShowsNoRows() {
        Activity herbs = openFromHome(R.id.main_herb);
        RecyclerView list = loaded(herbs, R.id.activity_herb_list);
        ((EditText) herbs.findViewById(R.id.activity_herb_search_input)).setText("زعفران");
        // This count is read without waiting, so a search with no match must empty the adapter at
        // once.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void temperamentGuideListAndPost() {
        Activity guide = openFromHome(R.id.main_mezaj_safra);
        // The title is asserted before the list loads, so it is set from the tile choice rather
        // than from the fetched posts.
        assertEquals("راهنمای مزاج صفراوی", text(guide, R.id.toolbar_title));
        RecyclerView list = loaded(guide, R.id.activity_mezaj_information_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shown(list), shown(list).contains("غذاهای سرد و تر بخورید"));
        // The second post is opened, so the checks below show that the detail screen follows the
        // tapped row, not the first one.
        list.getChildAt(1).performClick();
        Activity post = detail(guide, R.id.activity_cook_info_name);
        assertEquals("خواب در مزاج صفراوی", text(post, R.id.activity_cook_info_name));
        // The detail screen keeps the guide's title, which it receives from the list screen.
        assertEquals("راهنمای مزاج صفراوی", text(post, R.id.toolbar_title));
    }

    @Test
    public void temperamentGuideRowsShowTheirOwnPictures() {
        Activity guide = openFromHome(R.id.main_mezaj_balgham);
        RecyclerView list = loaded(guide, R.id.activity_mezaj_information_list);
        list.scrollBy(0, 100000);   // the last posts, each with a picture, reuse the rows of posts without one
        AppDriver.idle(java.time.Duration.ZERO);
        assertTrue(shown(list), shown(list).contains("حمام در مزاج بلغمی"));
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every laid-out row is checked, so a recycled row that kept a hidden image from an
            // earlier picture-less post would fail here.
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.item_article_image).getVisibility());
        }
    }

    @Test
    public void temperamentWithoutPostsShowsAnEmptyList() {
        Activity guide = openFromHome(R.id.main_mezaj_soda);
        RecyclerView list = guide.findViewById(R.id.activity_mezaj_information_list);
        // Only the adapter is awaited, because a temperament with no posts never lays out a row.
        AppDriver.waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        // An empty result leaves the screen open instead of finishing it.
        assertFalse(guide.isFinishing());
    }

    @Test
    public void readAnArticleAndOpenItsFile() {
        // The backend is set up before the activity is started directly, without sign-in or the
        // home screen.
        AppDriver.backend();
        // The api_url extra names the list endpoint and id picks an entry. Here the second library
        // book is opened through the article screen.
        Activity article = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ArticleInfoActivity.class)
                .putExtra("api_url", "/api/v1/library/book").putExtra("id", 2));
        AppDriver.waitFor(() -> text(article, R.id.activity_article_info_name).length() > 0);
        assertEquals("ذخیره خوارزمشاهی", text(article, R.id.activity_article_info_name));
        article.findViewById(R.id.activity_article_info_url_btn).performClick();
        Intent browser = shadowOf(article).getNextStartedActivity();
        // The file button opens the book's media file on the test backend.
        assertEquals(AppDriver.backend.url() + "/media/book-2.pdf", browser.getDataString());
    }

    @Test
    public void findADoctorByCity() {
        Activity doctors = openFromHome(R.id.main_doctors);
        RecyclerView list = loaded(doctors, R.id.doctors_activity_list);
        assertEquals(5, list.getAdapter().getItemCount());   // the second has no city
        doctors.findViewById(R.id.activity_doctors_filter_btn).performClick();
        CityPickerBottomSheet sheet = shown(doctors, CityPickerBottomSheet.class);
        // The city list starts with an all-cities entry and then holds each city once. The doctor
        // without a city adds no entry.
        assertEquals(List.of("همه", "تهران", "اصفهان", "شیراز"), sheet.cities);
        RecyclerView cities = sheet.getView().findViewById(R.id.city_bottom_sheet_list);
        // The sheet's rows are laid out asynchronously, so all four must be awaited before one is
        // tapped.
        AppDriver.waitFor(() -> cities.getChildCount() == 4);
        // Position 1 is the first real city. Choosing it closes the sheet and leaves two doctors.
        cities.getChildAt(1).performClick();
        assertEquals(null, shown(doctors, CityPickerBottomSheet.class));
        assertEquals(2, list.getAdapter().getItemCount());
        doctors.findViewById(R.id.activity_doctors_search_btn).performClick();
        ((EditText) doctors.findViewById(R.id.activity_doctors_search_input)).setText("نوری");
        // The name search runs within the chosen city, leaving one doctor row shown as name then
        // specialty.
        AppDriver.waitFor(() -> shown(list).equals("دکتر محمد نوری|متخصص طب سنتی"));
        ((EditText) doctors.findViewById(R.id.activity_doctors_search_input)).setText("");   // the city stays chosen
        // Clearing the search goes back to the city's two doctors, not all five.
        assertEquals(2, list.getAdapter().getItemCount());
        doctors.findViewById(R.id.activity_doctors_filter_btn).performClick();
        Activity turned = AppDriver.recreate(doctors);   // the phone is turned while the cities show: they close
        loaded(turned, R.id.doctors_activity_list);
        assertEquals(null, shown(turned, CityPickerBottomSheet.class));
    }

    @Test
    public void doctorProfile() {
        Activity doctors = openFromHome(R.id.main_doctors);
        loaded(doctors, R.id.doctors_activity_list).getChildAt(0).performClick();
        Activity profile = AppDriver.next(doctors);
        assertEquals(DoctorInfoActivity.class, profile.getClass());
        assertEquals("دکتر علی رضوی", text(profile, R.id.activity_doctor_info_name));
        assertEquals("متخصص طب سنتی", text(profile, R.id.activity_doctor_info_specialty));
        // The profile's content view shows the address, compared after trimming whitespace.
        assertEquals("تهران، خیابان ولیعصر، پلاک ۱۰", text(profile, R.id.activity_doctor_info_content).trim());
        // the phone's tel: link can be tapped
        assertTrue(((TextView) profile.findViewById(R.id.activity_doctor_info_phone)).getMovementMethod() instanceof LinkMovementMethod);
        profile.findViewById(R.id.activity_doctor_info_url_btn).performClick();
        // The profile button opens the doctor's portal page as a view intent.
        assertEquals("https://portal.example/doctor/1", shadowOf(profile).getNextStartedActivity().getDataString());
    }

    @Test
    public void browseClinicsByCity() {
        AppDriver.backend();
        // The cast is needed to read the activity's detailParent field below.
        ClinicsActivity clinics = (ClinicsActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ClinicsActivity.class));
        ListView list = clinics.findViewById(R.id.activity_clinics_list);
        // All three conditions must hold before the spinner is used: the adapter exists, it holds
        // all four clinics, and a row is laid out.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4 && list.getChildCount() > 0);   // the second has no city
        Spinner city = clinics.findViewById(R.id.activity_clinics_city);
        city.setSelection(2);   // همه, تهران, اصفهان
        // The list is filtered to the chosen city's single clinic before the row is clicked.
        AppDriver.waitFor(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        // performItemClick with position 0 opens the clinic's detail panel inside the same
        // activity.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(View.VISIBLE, clinics.detailParent.getVisibility());
        assertEquals("کلینیک ابن‌سینا", text(clinics, R.id.activity_clinics_detail_title));
        // With the detail panel open, back hides the panel and keeps the activity, as the
        // isFinishing check confirms.
        clinics.onBackPressed();
        assertEquals(View.GONE, clinics.detailParent.getVisibility());
        assertFalse(clinics.isFinishing());
    }
}
