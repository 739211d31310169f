/*
 * Robolectric tests for the personal info screen, the medical record list and its questionnaire,
 * the health form with its Jalali date picker, and the discount and financial panels. Each test
 * makes its own user on the in-process backend with newUser, then reaches a screen through the
 * side menu (fromMenu), by starting it with the Intent it reads (medicDocs, medicInfo), or by
 * following the Intent another screen started. Most checks go two ways: the screen's fields and
 * views after AppDriver waits for a reply, and the backend's user record, including its extra map,
 * after the app saves. Toasts are read as the latest one shown, so each wait compares the exact
 * message expected.
 */
package com.galvanix.tabaye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.dialog.DatePickerDialog;

import com.galvanix.tabaye.ui.activities.DiscountPanelActivity;
import com.galvanix.tabaye.ui.activities.FinancialPanelActivity;
import com.galvanix.tabaye.ui.activities.MedicInfoActivity;
import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity;
import com.galvanix.tabaye.ui.activities.MedicDocsActivity;
import com.galvanix.tabaye.ui.activities.PersonalInfoActivity;
import com.ali.uneversaldatetools.datePicker.UDatePicker;
import com.misagh1999.tabaye.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import tabaye.backend.Backend;
import tabaye.backend.ChatRoutes;
import tabaye.backend.ProfileRoutes;

/** Profile, medical record, discount codes and finances. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Shared by every test in the JVM; each call hands out the next number, so newUser builds
     * mobiles like 09130000001, then 09130000002, and the new mobile in editingTheProfileSavesIt
     * cannot collide with an existing user.
     */
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    /** A user of its own for each test: the backend lives as long as the JVM. */
    private static Backend.User newUser(String role) {
        // %07d pads the counter to seven digits, so each mobile has eleven digits; every new user
        // gets the password secret1.
        Backend.User user = AppDriver.backend().addUser(String.format("0913%07d", NEXT.getAndIncrement()), "secret1", role);
        user.firstName = "نرگس";
        user.lastName = "محمدی";
        // The id keeps each email distinct across users.
        user.email = "u" + user.id + "@example.com";
        return user;
    }

    /** Signs the user in, starts the app, opens the side menu and one of its items. */
    private static Activity fromMenu(Backend.User user, int item) {
        return fromMenu(user, "secret1", item);
    }

    /**
     * Takes a password for seeded accounts, like the consultant signed in with consult123 below.
     */
    private static Activity fromMenu(Backend.User user, String password, int item) {
        AppDriver.signIn(user.mobile, password);
        Activity main = AppDriver.launch();
        main.findViewById(R.id.main_menu).performClick();
        View entry = main.findViewById(item);
        // The item is clicked only once enabled and visible, since menu entries depend on the
        // signed-in user's role and settle after the drawer opens.
        AppDriver.waitFor(() -> entry.isEnabled() && entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        // Returns the activity the click started, not the main screen.
        return AppDriver.next(main);
    }

    /** Starts the app signed in, then the medical record as its starters (visit room, chat) open it. */
    private static MedicDocsActivity medicDocs(Backend.User user, Integer patientId) {
        AppDriver.signIn(user.mobile, "secret1");
        Activity main = AppDriver.launch();
        Intent intent = new Intent(main, MedicDocsActivity.class);
        // With a patient id the screen opens as a consultant reading that patient's record; with
        // null the user's own record opens. The cast selects putExtra's int overload for the
        // unboxed id.
        if (patientId != null) intent.putExtra("patient_id", (int) patientId).putExtra("is_consultant", true);
        return (MedicDocsActivity) AppDriver.start(intent);
    }

    /** The questionnaire the screen opened, once its questions and the patient's info have loaded. */
    private static MedicDocQuestionsActivity questions(Activity from) {
        MedicDocQuestionsActivity q = (MedicDocQuestionsActivity) AppDriver.next(from);
        // Both the question list and the patient's info have arrived once questions is set and the
        // loading dialog is hidden.
        AppDriver.waitFor(() -> q.questions != null && !q.loadingDialog.isShowing());
        return q;
    }

    /** The answers the record's list binds (its rows beyond the screen are not laid out). */
    private static List<Object> answers(MedicDocsActivity screen) {
        List<Object> out = new java.util.ArrayList<>();
        // Reads the adapter's backing rows instead of the RecyclerView's children, which cover
        // only laid-out rows; a row without "answer" adds null.
        for (Map<?, ?> row : screen.docs) out.add(row.get("answer"));
        return out;
    }

    private static String toast() {
        // Only the most recent toast is returned, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // A zero-length idle runs work already posted to the main looper, such as the step change
        // a click schedules.
        AppDriver.idle(Duration.ZERO);
    }

    @Test
    public void profileShowsTheSignedInUser() {
        Backend.User user = newUser("patient");
        PersonalInfoActivity screen = (PersonalInfoActivity) fromMenu(user, R.id.drawer_personal_info);
        // The fields are filled only after the profile reply sets screen.user.
        AppDriver.waitFor(() -> screen.user != null);
        assertEquals("نرگس", screen.nameEdit.getText().toString());
        assertEquals("محمدی", screen.lastNameEdit.getText().toString());
        assertEquals(user.mobile, screen.phoneEdit.getText().toString());
        assertEquals(user.email, screen.emailEdit.getText().toString());
    }

    @Test
    public void editingTheProfileSavesIt() {
        Backend.User user = newUser("patient");
        PersonalInfoActivity screen = (PersonalInfoActivity) fromMenu(user, R.id.drawer_personal_info);
        AppDriver.waitFor(() -> screen.user != null);
        // A fresh number from NEXT, so the mobile change cannot clash with another user.
        String mobile = String.format("0913%07d", NEXT.getAndIncrement());
        screen.nameEdit.setText("لیلا");
        screen.melliCodeEdit.setText("0010350829");
        screen.phoneEdit.setText(mobile);
        screen.editButton.performClick();
        // The toast confirms the save; the backend user object is then checked directly, with no
        // new request.
        AppDriver.waitFor(() -> "تغییرات ثبت شد".equals(toast()));
        assertEquals("لیلا", user.firstName);
        assertEquals("0010350829", user.nationalId);
        assertEquals(mobile, user.mobile);
        // the next call, under the token taken before the new mobile, still names this user
        AppDriver.waitFor(() -> "0010350829".equals(screen.user.nationalId));
        assertEquals("لیلا", screen.nameEdit.getText().toString());
    }

    @Test
    public void anInvalidNationalCodeIsShownAndNotSent() {
        Backend.User user = newUser("patient");
        PersonalInfoActivity screen = (PersonalInfoActivity) fromMenu(user, R.id.drawer_personal_info);
        AppDriver.waitFor(() -> screen.user != null);
        screen.nameEdit.setText("لیلا");
        // The national code 1234567890 fails the screen's check, so the edit stops before any
        // request.
        screen.melliCodeEdit.setText("1234567890");
        screen.editButton.performClick();
        // Half a second lets a request run if one were sent, so the unchanged first name below
        // shows nothing reached the backend.
        AppDriver.idle(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, screen.melliCodeError.getVisibility());
        assertEquals("کد ملی وارد شده صحیح نمی\u200cباشد", screen.melliCodeError.getText().toString());
        assertEquals("نرگس", user.firstName);
        screen.melliCodeEdit.setText("0010350829");
        // The error hides as soon as the field changes to a valid code, without pressing edit
        // again.
        assertEquals(View.GONE, screen.melliCodeError.getVisibility());
    }

    @Test
    public void aPickedAvatarIsUploadedAndShown() throws IOException {
        Backend.User user = newUser("patient");
        PersonalInfoActivity screen = (PersonalInfoActivity) fromMenu(user, R.id.drawer_personal_info);
        AppDriver.waitFor(() -> screen.user != null);
        // Registers the png and jpg types so the picked file's type can be resolved from its
        // extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");

        // a device with primary storage, whose all-files access the user grants in its settings screen
        ShadowEnvironment.addExternalDir("primary");
        AppOpsManager appOps = screen.getSystemService(AppOpsManager.class);
        // MODE_ERRORED denies all-files access, so the avatar tap first starts the settings screen
        // for a result rather than the picker.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, screen.getApplicationInfo().uid, screen.getPackageName(), AppOpsManager.MODE_ERRORED);
        screen.profileImage.performClick();
        Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Access is granted before the settings screen returns; the app then checks again and
        // opens the picker.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, screen.getApplicationInfo().uid, screen.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);   // that screen reports no other result
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        File photo = new File(screen.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 800x1000 photo, larger than the 612x816 limit in both directions.
            android.graphics.Bitmap.createBitmap(800, 1000, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits until the backend has stored an avatar and the screen's user shows a path ending
        // with the stored one.
        AppDriver.waitFor(() -> user.avatar != null && screen.user.avatar != null && screen.user.avatar.endsWith(user.avatar));
        // stored within 612x816 at the photo's own ratio
        byte[] stored = AppDriver.backend.files.get(user.avatar);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(stored, 0, stored.length, size);
        // The width limit binds: 612/800 = 0.765 and 1000 * 0.765 = 765, which fits under 816;
        // scaling by height instead gives 816/1000 = 0.816 and a width of 653, over 612.
        assertEquals("612x765", size.outWidth + "x" + size.outHeight);
    }

    @Test
    public void myRecordListsMyInfoAndAnswers() {
        Backend.User user = newUser("patient");
        // A complete record is the starting point; removing marriage below leaves one answer
        // missing.
        ProfileRoutes.completeMedicalRecord(user);
        ((Map<?, ?>) user.extra.get("patientInfo")).remove("marriage");   // not filled in yet
        MedicDocsActivity screen = medicDocs(user, null);
        AppDriver.waitFor(() -> screen.docAdapter != null);
        assertEquals(View.VISIBLE, screen.availableLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.editBtn.getVisibility());
        // texts reads laid-out rows, so only answers in the visible rows can be checked this way;
        // the rest go through answers().
        assertTrue(AppDriver.texts(screen.answeredList).contains("زن"));
        List<Object> answers = answers(screen);
        assertTrue(answers.toString(), answers.contains("1370-05-12") && answers.contains("بله"));
        // A missing answer shows as an empty string at index 4, not as a dropped row: the list
        // still has 9 rows.
        assertEquals("", answers.get(4));   // marriage
        assertEquals(9, screen.docAdapter.getItemCount());
    }

    @Test
    public void withoutARecordTheEmptyStateLeadsToTheQuestions() {
        Backend.User user = newUser("patient");
        MedicDocsActivity screen = medicDocs(user, null);
        // The empty layout turning visible is the signal that the record reply came back empty.
        AppDriver.waitFor(() -> screen.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals("شما هنوز پرونده پزشکی خود را تکمیل نکرده اید.", screen.emptyText.getText().toString());
        screen.addDocCard.performClick();
        assertEquals(MedicDocQuestionsActivity.class, questions(screen).getClass());
    }

    @Test
    public void aConsultantReadsHisPatientsRecordOnly() {
        Backend.User patient = newUser("patient");
        ProfileRoutes.completeMedicalRecord(patient);
        Backend.User consultant = newUser("consultant");
        // The open chat links the consultant to this patient; the stranger below has none.
        ChatRoutes.openChat(AppDriver.backend, patient, consultant, 1, "nutrition");
        MedicDocsActivity screen = medicDocs(consultant, patient.id);
        AppDriver.waitFor(() -> screen.docAdapter != null);
        // The edit button stays hidden for a consultant, who only reads.
        assertEquals(View.GONE, screen.editBtn.getVisibility());
        assertTrue(answers(screen).contains("بله"));

        Backend.User stranger = newUser("patient");
        ProfileRoutes.completeMedicalRecord(stranger);
        MedicDocsActivity other = medicDocs(consultant, stranger.id);
        // For a patient without a chat the record is refused: a toast shows and the adapter is
        // never set.
        AppDriver.waitFor(() -> "دسترسی به این پرونده ممکن نیست".equals(toast()));
        assertNull(other.docAdapter);
    }

    @Test
    public void tappingARowEditsThatStep() {
        Backend.User user = newUser("patient");
        ProfileRoutes.completeMedicalRecord(user);
        MedicDocsActivity screen = medicDocs(user, null);
        AppDriver.waitFor(() -> screen.docAdapter != null);
        RecyclerView list = screen.answeredList;
        // getChildAt(2) is the third laid-out row, and the started Intent carries that same
        // position as custom_edit_index.
        list.getChildAt(2).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(2, edit.getIntExtra("custom_edit_index", -1));
        // The edit Intent is started directly, as the record screen would, so the questionnaire
        // opens on that step.
        MedicDocQuestionsActivity questions = (MedicDocQuestionsActivity) AppDriver.start(edit);
        AppDriver.waitFor(() -> questions.heightBox.getVisibility() == View.VISIBLE);
        // 165 is the height completeMedicalRecord stored; the step shows it before it is changed
        // to 171.
        assertEquals("165", questions.heightInput.getText().toString());
        questions.heightInput.setText("171");
        click(questions, R.id.medic_doc_custom_finish_btn);
        AppDriver.waitFor(() -> "اطلاعات شما با موفقیت ثبت شد".equals(toast()));
        // The backend keeps the height under the key "hight" as a double, so 171 typed as text
        // arrives as 171.0.
        assertEquals(171.0, ((Map<?, ?>) user.extra.get("patientInfo")).get("hight"));
        assertTrue(questions.isFinishing());
    }

    /** The six profile steps, then one choice per question; previous goes back a step. */
    @Test
    public void fillingInAndSavingTheQuestionnaire() {
        Backend.User user = newUser("patient");
        MedicDocsActivity docs = medicDocs(user, null);
        AppDriver.waitFor(() -> docs.emptyLayout.getVisibility() == View.VISIBLE);
        docs.addDocCard.performClick();
        MedicDocQuestionsActivity q = questions(docs);

        ((Spinner) q.findViewById(R.id.layout_medic_gender_input)).setSelection(1);
        // Gender index 1, picked above, is stored as "female".
        click(q, R.id.medic_doc_next_btn);
        assertEquals("شماره سوال : ۲ از ۹", q.questionCountText.getText().toString());
        ((Spinner) q.findViewById(R.id.layout_medic_blood_type_input)).setSelection(2);
        // Blood type index 2, picked above, is stored as "A+".
        click(q, R.id.medic_doc_next_btn);
        // Next with the height empty shows a toast and stays on the step instead of advancing.
        click(q, R.id.medic_doc_next_btn);
        assertEquals("قد خود را وارد کنید", toast());
        ((EditText) q.findViewById(R.id.layout_medic_height_input)).setText("168");
        click(q, R.id.medic_doc_next_btn);
        // The previous button returns to the height step, which the visible height box confirms,
        // before moving on again.
        click(q, R.id.medic_doc_last_btn);
        assertEquals(View.VISIBLE, q.heightBox.getVisibility());
        click(q, R.id.medic_doc_next_btn);
        ((EditText) q.findViewById(R.id.layout_medic_weight_input)).setText("58");
        click(q, R.id.medic_doc_next_btn);
        // This step is passed with whatever it already holds, leaving the birth date as the sixth
        // profile step.
        click(q, R.id.medic_doc_next_btn);
        ((EditText) q.findViewById(R.id.layout_medic_birth_date_year_input)).setText("1372");
        ((EditText) q.findViewById(R.id.layout_medic_birth_date_month_input)).setText("04");
        ((EditText) q.findViewById(R.id.layout_medic_birth_date_day_input)).setText("21");
        click(q, R.id.medic_doc_next_btn);
        // Each of the three questions is answered with its last choice, reaching step 9 of 9; the
        // short idle lets the screen advance before the next title is read.
        for (int i = 0; i < 3; i++) {
            assertEquals(q.questions.get(i).title, q.otherQuestionText.getText().toString());
            AppDriver.waitFor(() -> q.answerList.getChildCount() > 0);
            q.answerList.getChildAt(q.answerList.getChildCount() - 1).performClick();
            AppDriver.idle(Duration.ofMillis(300));
        }
        // The finish button shows after the last question is answered.
        assertEquals(View.VISIBLE, q.finishBtn.getVisibility());
        click(q, R.id.medic_doc_finish_btn);
        AppDriver.waitFor(() -> "اطلاعات شما با موفقیت ثبت شد".equals(toast()));
        Map<?, ?> info = (Map<?, ?>) user.extra.get("patientInfo");
        assertEquals("female", info.get("gender"));
        assertEquals("A+", info.get("blood_type"));
        // The birth date fields are joined as year-month-day, keeping the leading zero typed in
        // the month.
        assertEquals("1372-04-21", info.get("birth_date"));
        assertTrue(ProfileRoutes.medicalRecordCompleted(user));
        assertTrue(q.isFinishing());
    }

    @Test
    public void anUnansweredQuestionHoldsTheQuestionnaire() {
        Backend.User user = newUser("patient");
        ProfileRoutes.completeMedicalRecord(user);
        ((Map<?, ?>) user.extra.get("medicalRecords")).remove("2");
        // With the record under key "2" removed above, one question is left unanswered.
        MedicDocsActivity docs = medicDocs(user, null);
        AppDriver.waitFor(() -> docs.docAdapter != null);
        docs.editBtn.performClick();
        MedicDocQuestionsActivity q = questions(docs);
        // Seven nexts pass the six profile steps and the first question, whose stored answer lets
        // it advance, landing on the second question.
        for (int i = 0; i < 7; i++) click(q, R.id.medic_doc_next_btn);
        assertEquals(q.questions.get(1).title, q.otherQuestionText.getText().toString());
        click(q, R.id.medic_doc_next_btn);
        // Next on an unanswered question shows a toast and keeps the same question, with finish
        // still hidden.
        assertEquals("ابتدا به سوال پاسخ دهید", toast());
        assertEquals(q.questions.get(1).title, q.otherQuestionText.getText().toString());
        assertEquals(View.GONE, q.finishBtn.getVisibility());
    }

    @Test
    public void oneDiscountCodeShowsItsUsageAndCredit() {
        Backend.User user = newUser("apothecary");
        // The arguments give the code, its 15 percent, 4 uses and 36000 toman of credit, as the
        // assertions read them back.
        ProfileRoutes.addDiscount(user, "NARGES15", 15, 4, 36000);
        DiscountPanelActivity screen = (DiscountPanelActivity) fromMenu(user, R.id.discount_panel);
        // With a single code the panel shows one card, and numbers appear in Persian digits
        // followed by toman.
        AppDriver.waitFor(() -> screen.discountCard.getVisibility() == View.VISIBLE);
        assertEquals("NARGES15", screen.discountCodeText.getText().toString());
        assertEquals("۴", screen.usageNumberText.getText().toString());
        assertEquals("۱۵", screen.itemPercentText.getText().toString());
        assertEquals("۳۶۰۰۰ تومان", screen.sharePriceText.getText().toString());
    }

    @Test
    public void severalDiscountCodesShowAsAList() {
        Backend.User user = newUser("apothecary");
        ProfileRoutes.addDiscount(user, "AAA10", 10, 1, 5000);
        ProfileRoutes.addDiscount(user, "BBB20", 20, 2, 8000);
        DiscountPanelActivity screen = (DiscountPanelActivity) fromMenu(user, R.id.discount_panel);
        // With two codes the card gives way to a list, awaited until both rows are laid out.
        AppDriver.waitFor(() -> screen.discountList.getVisibility() == View.VISIBLE && screen.discountList.getChildCount() == 2);
        assertEquals(View.GONE, screen.discountCard.getVisibility());
        List<String> texts = AppDriver.texts(screen.discountList);
        assertTrue(texts.toString(), texts.contains("BBB20") && texts.contains("۸۰۰۰ تومان"));
        screen.discountList.getChildAt(1).findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The chooser wraps the send Intent; its text ends with the exam link carrying that row's
        // code.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("https://tabaye.example/exam?discount=BBB20"));
    }

    @Test
    public void sharingACodeSendsItsTextAndLink() {
        Backend.User user = newUser("apothecary");
        ProfileRoutes.addDiscount(user, "NARGES15", 15, 4, 36000);
        DiscountPanelActivity screen = (DiscountPanelActivity) fromMenu(user, R.id.discount_panel);
        AppDriver.waitFor(() -> screen.shareButton.getVisibility() == View.VISIBLE);
        screen.shareButton.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("اشتراک گذاری", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text opens with the apothecary's name set by newUser and the code's percent, and
        // ends with the exam link carrying the code.
        assertTrue(text, text.startsWith("عطاری نرگس محمدی کد تخفیف ۱۵ درصدی"));
        assertTrue(text, text.contains("کد تخفیف: NARGES15") && text.endsWith("https://tabaye.example/exam?discount=NARGES15"));
    }

    @Test
    public void requestingAPayoutDepositsTheCredit() {
        Backend.User user = newUser("apothecary");
        ProfileRoutes.addDiscount(user, "NARGES15", 15, 4, 36000);
        DiscountPanelActivity screen = (DiscountPanelActivity) fromMenu(user, R.id.discount_panel);
        AppDriver.waitFor(() -> screen.discountCard.getVisibility() == View.VISIBLE);
        screen.requestButton.performClick();
        // The first payout request succeeds and takes the credit, so the second reports there is
        // none left.
        AppDriver.waitFor(() -> "درخواست شما با موفقیت انجام شد".equals(toast()));
        screen.requestButton.performClick();
        AppDriver.waitFor(() -> "اعتباری برای تسویه ندارید".equals(toast()));
        FinancialPanelActivity finance = (FinancialPanelActivity) fromMenu(user, R.id.financial_panel);
        AppDriver.waitFor(() -> finance.financialList.getChildCount() == 1);
        // The payout then shows as one financial document of 36000.
        assertTrue(AppDriver.texts(finance.financialList).contains("۳۶۰۰۰"));
    }

    @Test
    public void financialDocumentsAndOneDocumentsDetails() {
        // Uses the seeded consultant account and its existing financial documents; no new user is
        // made.
        Backend.User consultant = AppDriver.backend().users.get("09120000002");
        FinancialPanelActivity screen = (FinancialPanelActivity) fromMenu(consultant, "consult123", R.id.financial_panel);
        AppDriver.waitFor(() -> screen.financialList.getChildCount() > 0);
        List<String> row = AppDriver.texts(screen.financialList.getChildAt(0));
        assertTrue(row.toString(), row.contains("مشاوره تغذیه") && row.contains("واریز") && row.contains("۱۲۰۰۰۰"));
        screen.financialList.getChildAt(0).findViewById(R.id.item_show_btn).performClick();
        AppDriver.idle(Duration.ZERO);
        // The details dialog is read as the first fragment the screen's manager holds.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0);
        List<String> texts = AppDriver.texts(dialog.getView());
        assertTrue(texts.toString(), texts.contains("'۱۴۰۳/۰۲/۱۲'") && texts.contains("سهم شما از یک مشاوره"));
        dialog.getView().findViewById(R.id.dialog_ok).performClick();
        AppDriver.idle(Duration.ZERO);
        // The OK button removes the dialog from its manager.
        assertFalse(dialog.isAdded());
        screen.financialList.getChildAt(0).findViewById(R.id.item_show_btn).performClick();
        // The details are reopened before recreating, so the check below shows they are not
        // restored.
        FinancialPanelActivity turned = (FinancialPanelActivity) AppDriver.recreate(screen);   // the phone is turned: the details close
        AppDriver.waitFor(() -> turned.financialList.getChildCount() > 0);
        assertTrue(turned.getSupportFragmentManager().getFragments().isEmpty());
    }
    /** MedicInfoActivity has no starter in the tree: it is started with the Intent it reads, as Android would. */
    private static MedicInfoActivity medicInfo(Backend.User user) {
        AppDriver.signIn(user.mobile, "secret1");
        Activity main = AppDriver.launch();
        MedicInfoActivity screen = (MedicInfoActivity) AppDriver.start(new Intent(main, MedicInfoActivity.class));
        // The form turns visible once its data has loaded; the extra 300 ms lets spinners and
        // fields settle before tests change them.
        AppDriver.waitFor(() -> screen.rootLayout.getVisibility() == View.VISIBLE);
        AppDriver.idle(Duration.ofMillis(300));
        return screen;
    }

    private static DatePickerDialog datePicker(MedicInfoActivity screen) {
        screen.birthDateText.performClick();
        AppDriver.idle(Duration.ZERO);
        // get() throws if no date picker was added, failing the test at the click.
        return (DatePickerDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DatePickerDialog).findFirst().get();
    }

    /** Taps a day of the month page on show, by its Persian number. */
    private static void tapDay(UDatePicker picker, String day) {
        // Only the current pager page is searched, so the day must belong to the month on show.
        View page = picker.pagerAdapter.fragments.get(picker.viewPager.getCurrentItem()).getView();
        for (View cell : cells(page)) {
            // The text view sits two levels under the clickable day cell, so the click goes to its
            // grandparent.
            if (cell instanceof TextView && day.equals(((TextView) cell).getText().toString())) {
                ((View) cell.getParent().getParent()).performClick();
                // The first match in depth-first order is tapped.
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    /**
     * Depth-first, each parent before its children, the view itself included.
     */
    private static List<View> cells(View view) {
        List<View> out = new java.util.ArrayList<>();
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(cells(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void theHealthFormIsSent() {
        Backend.User user = newUser("patient");
        MedicInfoActivity screen = medicInfo(user);
        // Each selection index is checked against the value stored: gender 2 is "woman", blood
        // type 5 "AB+", weather 1 "Warm and dry", marriage 1 "s" and education level 3 "Bachelor".
        screen.genderSpinner.setSelection(2);
        screen.bloodTypeSpinner.setSelection(5);
        screen.heightInput.setText("172");
        screen.weatherSpinner.setSelection(1);
        screen.marriageSpinner.setSelection(1);
        screen.weightInput.setText("64");
        screen.eduLevelSpinner.setSelection(3);
        DatePickerDialog dialog = datePicker(screen);
        UDatePicker picker = dialog.getView().findViewById(R.id.date_picker_dialog_date_picker);
        tapDay(picker, "۳");
        dialog.getView().findViewById(R.id.btn_dialog_select).performClick();
        AppDriver.idle(Duration.ZERO);
        String date = screen.birthDateText.getText().toString();
        // Only the day is fixed by the tap; year and month are whatever the picker showed, so the
        // date is matched by pattern with day 3 unpadded.
        assertTrue(date, date.matches("\\d{4}-\\d{1,2}-3"));
        screen.weightInput.setText("");
        screen.editButton.performClick();   // without a weight nothing is sent, and the form can be sent again
        assertEquals("قد و وزن خود را وارد کنید", toast());
        assertTrue(screen.editButton.isEnabled());
        screen.weightInput.setText("64");
        screen.editButton.performClick();
        AppDriver.waitFor(() -> "تغییرات ثبت شد".equals(toast()));
        assertEquals("woman", user.extra.get("sex"));
        assertEquals("AB+", user.extra.get("blood_type"));
        // The form sends height and weight as strings, unlike the questionnaire's double.
        assertEquals("172", user.extra.get("height"));
        assertEquals("Warm and dry", user.extra.get("weather"));
        assertEquals("s", user.extra.get("marriage"));
        assertEquals("64", user.extra.get("weight"));
        assertEquals(date, user.extra.get("birth_date"));
        assertEquals("Bachelor", user.extra.get("edu_level"));
        // the health values stay out of the device log
        assertFalse(org.robolectric.shadows.ShadowLog.getLogs().stream().anyMatch(l -> "AB+".equals(l.msg)));
    }

    /** The Jalali picker: another year from the year list, a month by the arrows, a day, then confirmed. */
    @Test
    public void aBirthDateIsPickedInTheJalaliPicker() {
        MedicInfoActivity screen = medicInfo(newUser("patient"));
        DatePickerDialog dialog = datePicker(screen);
        View view = dialog.getView();
        UDatePicker picker = view.findViewById(R.id.date_picker_dialog_date_picker);
        List<String> months = java.util.Arrays.asList(screen.getResources().getStringArray(R.array.jalali_months));
        view.findViewById(R.id.linear_top_bar_year).performClick();
        ListView years = view.findViewById(R.id.list_year_picker);
        assertEquals(View.VISIBLE, years.getVisibility());
        // Position and id 1370 are passed, and the year shown is expected to become 1370.
        years.performItemClick(null, 1370, 1370);
        AppDriver.idle(Duration.ZERO);
        assertEquals("۱۳۷۰", ((TextView) view.findViewById(R.id.text_top_bar_year)).getText().toString());
        assertEquals(View.GONE, years.getVisibility());
        TextView month = view.findViewById(R.id.text_top_bar_month);
        // The month's index in jalali_months plus one gives its number, 1 to 12.
        int shown = months.indexOf(month.getText().toString()) + 1;
        // Left moves a month on and right a month back; month 12 goes back instead, so the
        // expected number is shown + 1, or 11 when shown is 12.
        view.findViewById(shown < 12 ? R.id.img_calender_arrow_left : R.id.img_calender_arrow_right).performClick();
        // Half a second lets the month page change finish.
        AppDriver.idle(Duration.ofMillis(500));
        int picked = months.indexOf(month.getText().toString()) + 1;
        assertEquals(shown < 12 ? shown + 1 : shown - 1, picked);
        tapDay(picker, "۱۵");
        view.findViewById(R.id.btn_dialog_select).performClick();
        AppDriver.idle(Duration.ZERO);
        // The month is written unpadded, e.g. 1370-7-15.
        assertEquals("1370-" + picked + "-15", screen.birthDateText.getText().toString());
        assertFalse(dialog.isAdded());
        // The picker is opened again so the recreate below shows it is not restored.
        datePicker(screen);
        MedicInfoActivity turned = (MedicInfoActivity) AppDriver.recreate(screen);   // the phone is turned: the picker closes
        AppDriver.waitFor(() -> turned.rootLayout.getVisibility() == View.VISIBLE);
        assertTrue(turned.getSupportFragmentManager().getFragments().isEmpty());
    }
}
