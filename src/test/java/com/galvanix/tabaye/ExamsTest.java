/*
 * Robolectric tests for the temperament-test flow: listing, buying, taking, scoring and reviewing
 * tests as a freshly created user. home registers an unused mobile number on the AppDriver backend
 * and signs it in. exams then opens the catalogue and waits for its two rows. The chain
 * startFreeTest, exam, answer and takeFreeTest walks the intro, question and result screens, each
 * step taking the activity the previous one started. Purchase tests open the payment dialog, mark
 * the payment paid with ExamRoutes.markPaid using the id that ends the payment URL, and then
 * return to the screen.
 */
package com.galvanix.tabaye;

import static com.galvanix.tabaye.AppDriver.next;
import static com.galvanix.tabaye.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.tabaye.ui.activities.ConsultantsActivity;
import com.galvanix.tabaye.ui.activities.ExamActivity;
import com.galvanix.tabaye.ui.activities.ExamHistoryActivity;
import com.galvanix.tabaye.ui.activities.ExamIntroActivity;
import com.galvanix.tabaye.ui.activities.ExamResultActivity;
import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;
import com.galvanix.tabaye.ui.activities.ExamsActivity;
import com.galvanix.tabaye.ui.activities.PaymentTicketActivity;
import com.galvanix.tabaye.ui.activities.TestActivity;
import com.galvanix.tabaye.ui.view.HotColdWetDryChart;
import com.misagh1999.tabaye.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.chat.dialog.PaymentTicketNoDiscountDialog;
import app.chat.dialog.SuccessfulPaymentDialog;
import tabaye.backend.ExamRoutes;

/** Temperament tests, from the launcher as a patient. The catalogue's first test is free, the second paid. */
@RunWith(RobolectricTestRunner.class)
public class ExamsTest {
    /**
     * The counter is static and never reset, so each call to home in any test of this class draws
     * a new number.
     */
    private static int seq;

    /** A new patient, signed in, at the home screen. */
    private static Activity home(String role) {
        String mobile;
        do {
            // The offset keeps the suffix at seven digits: seq 0 gives "09131000000" and seq 1
            // gives "09131000001".
            mobile = "0913" + (1000000 + seq++);
        } while (AppDriver.backend().users.containsKey(mobile));
        AppDriver.backend().addUser(mobile, "pass1234", role);
        AppDriver.signIn(mobile, "pass1234");
        return AppDriver.launch();
    }

    private static ExamsActivity exams(String role) {
        return exams(home(role));
    }

    private static ExamsActivity exams(Activity main) {
        main.findViewById(R.id.main_exams).performClick();
        ExamsActivity exams = (ExamsActivity) next(main);
        // The catalogue must show both rows: the free test at position 0 and the paid one at
        // position 1, which the helpers rely on.
        waitFor(() -> exams.examList.getAdapter() != null && exams.examList.getChildCount() == 2);
        return exams;
    }

    private static View row(RecyclerView list, int position) {
        // Throws if the position is not laid out, since the view holder is then null. Callers must
        // wait for the rows first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Fragment> T dialog(Activity activity, Class<T> type) {
        // Dialogs are attached asynchronously, so the wait ends only once the manager holds at
        // least one fragment.
        waitFor(() -> !((FragmentActivity) activity).getSupportFragmentManager().getFragments().isEmpty());
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // The last fragment is taken as the newest dialog. The cast throws if a fragment of
        // another type is on top.
        return type.cast(fragments.get(fragments.size() - 1));
    }

    private static Intent started(Activity activity) {
        // Peeking leaves the intent in place during the wait; get then consumes it, so a later
        // call sees the following start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Start on the paid test: the purchase dialog. */
    private static PaymentTicketNoDiscountDialog ticket(ExamsActivity exams) {
        // Row 1 is the paid test, whose start button opens the purchase dialog rather than the
        // intro.
        row(exams.examList, 1).findViewById(R.id.item_test_start_btn).performClick();
        return dialog(exams, PaymentTicketNoDiscountDialog.class);
    }

    private static void applyCode(PaymentTicketNoDiscountDialog ticket, String code) {
        ((EditText) ticket.requireView().findViewById(R.id.dialog_payment_ticket_discount_code)).setText(code);
        ticket.requireView().findViewById(R.id.dialog_payment_ticket_discount_btn).performClick();
    }

    /** Buys the paid test: the payment page the browser is sent to. */
    private static String buy(ExamsActivity exams) {
        // The purchase button sends the user to an external payment page as a view intent. The
        // page's URL ends in the payment id.
        ticket(exams).requireView().findViewById(R.id.payment_ticket_btn).performClick();
        Intent browser = started(exams);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        return browser.getDataString();
    }

    private static ExamIntroActivity startFreeTest(Activity main) {
        ExamsActivity exams = exams(main);
        row(exams.examList, 0).findViewById(R.id.item_test_start_btn).performClick();
        // The start intent may come after the click returns, so it is awaited before next reads
        // it.
        waitFor(() -> shadowOf(exams).peekNextStartedActivity() != null);
        ExamIntroActivity intro = (ExamIntroActivity) next(exams);
        // The intro's test name fills only after its data arrives; the helpers downstream rely on
        // a loaded intro.
        waitFor(() -> intro.testName.getText().length() > 0);
        return intro;
    }

    private static ExamActivity exam(Activity main) {
        ExamIntroActivity intro = startFreeTest(main);
        intro.findViewById(R.id.exam_intro_start_btn).performClick();
        ExamActivity exam = (ExamActivity) next(intro);
        // Both the questions and a laid-out answer row are needed before answer can tap a row.
        waitFor(() -> exam.questions != null && exam.answerList.getChildCount() > 0);
        return exam;
    }

    private static void answer(ExamActivity exam, int oneBased) {
        row(exam.answerList, oneBased - 1).performClick();
        // Tapping an answer moves to the next question. The short idle lets that happen before the
        // following tap.
        AppDriver.idle(Duration.ofMillis(300));
    }

    /** The free test answered hot, dry, hot-and-dry: a safravi result. */
    static ExamResultNewActivity takeFreeTest(Activity main) {
        // Answer 1 to the weather question keeps the result hot and dry.
        return takeFreeTest(main, 1);
    }

    /** The free test answered hot and dry, with the given answer to its weather question (2: cold and wet). */
    private static ExamResultNewActivity takeFreeTest(Activity main, int weather) {
        ExamActivity exam = exam(main);
        // The first two questions are answered 1 and 2, the answers that score hot and dry.
        answer(exam, 1);
        answer(exam, 2);
        answer(exam, weather);
        exam.finishButton.performClick();
        waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null);
        ExamResultNewActivity result = (ExamResultNewActivity) next(exam);
        // The result body becomes visible only after the scored result loads, so assertions wait
        // for it.
        waitFor(() -> result.bodyScroll.getVisibility() == View.VISIBLE);
        return result;
    }

    private static boolean shown(Activity a, int id) {
        // Checks only this view's own visibility, not whether its ancestors are shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listTests() {
        ExamsActivity exams = exams("patient");
        List<String> free = AppDriver.texts(row(exams.examList, 0));
        List<String> paid = AppDriver.texts(row(exams.examList, 1));
        // The question-count text is matched with its trailing space, because contains compares
        // whole shown strings.
        assertTrue(free.contains("آزمون مزاج‌شناسی کوتاه") && free.contains("رایگان") && free.contains("۳ سوال "));
        assertTrue(paid.contains("آزمون جامع مزاج") && paid.contains("۴۰۰۰۰") && paid.contains("تومان"));
        // isShown also requires every ancestor to be visible, so the button must really appear to
        // a patient.
        assertTrue(row(exams.examList, 1).findViewById(R.id.item_test_start_btn).isShown());
    }

    @Test
    public void onlyPatientsMayStartATest() {
        ExamsActivity exams = exams("consultant");
        // For a consultant, the same button is hidden on the paid row.
        assertFalse(row(exams.examList, 1).findViewById(R.id.item_test_start_btn).isShown());
    }

    @Test
    public void buyingAPaidTestOpensItsPaymentPage() {
        String page = buy(exams("patient"));
        assertTrue(page, page.startsWith(AppDriver.backend().url() + "/payment/gateway/"));
    }

    @Test
    public void aFreeTestGoesStraightToItsIntro() {
        ExamsActivity exams = exams("patient");
        row(exams.examList, 0).findViewById(R.id.item_test_start_btn).performClick();
        // The free test opens its intro without a payment step.
        assertEquals(ExamIntroActivity.class.getName(), started(exams).getComponent().getClassName());
    }

    @Test
    public void aDiscountCodeShowsTheDiscountedPrice() {
        PaymentTicketNoDiscountDialog ticket = ticket(exams("patient"));
        assertEquals("۴۰۰۰۰", ticket.priceView.getText().toString());
        applyCode(ticket, "TEST20");
        waitFor(() -> ticket.discountedPriceView.getVisibility() == View.VISIBLE);
        // The code takes 20 percent off: 40000 × 0.8 = 32000, shown in Persian digits.
        assertEquals("۳۲۰۰۰", ticket.discountedPriceView.getText().toString());
        // the strike line spans the old price alone, and the new price is drawn beside it
        assertEquals(ticket.priceView.getWidth(), ticket.priceRedLine.getWidth());
        assertTrue(ticket.discountedPriceView.getWidth() > 0);
    }

    @Test
    public void aWrongDiscountCodeIsRefused() {
        PaymentTicketNoDiscountDialog ticket = ticket(exams("patient"));
        // Resetting first means the toast read below is one raised by this code attempt.
        ShadowToast.reset();
        applyCode(ticket, "NOPE");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("کد تخفیف معتبر نیست", ShadowToast.getTextOfLatestToast());
        // The discounted price stays hidden, so the original price remains the one charged.
        assertEquals(View.GONE, ticket.discountedPriceView.getVisibility());
    }

    @Test
    public void aBazaarPurchaseWithoutAValidSignatureIsNotAccepted() {
        ExamsActivity exams = exams("patient");
        // The data carries a success response code, a purchase record for the paid product and a
        // signature that does not verify.
        Intent data = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"packageName\":\"com.misagh1999.tabaye\",\"productId\":\"test_complete\",\"purchaseToken\":\"t1\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "Zm9yZ2Vk");
        ShadowToast.reset();
        // The result is fed straight into onActivityResult with the purchase helper's request
        // code, so no store app is involved.
        exams.onActivityResult(exams.iabHelper.requestCode, Activity.RESULT_OK, data);
        try {
            Thread.sleep(1000); // a verification request would be answered by now
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        AppDriver.idle(Duration.ZERO);
        // No toast, no started activity and no dialog: the purchase is dropped without any visible
        // reaction.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(exams).getNextStartedActivity());
        assertTrue(exams.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aPaidTestIsConfirmedOnReturnAndContinuesToItsIntro() {
        ExamsActivity exams = exams("patient");
        String page = buy(exams);
        // The payment id is the last path segment of the page URL, so a page ending in "/7" marks
        // payment 7 paid.
        ExamRoutes.markPaid(AppDriver.backend(), Integer.parseInt(page.substring(page.lastIndexOf('/') + 1)));
        // Returning to the screen makes it check the payment, which now succeeds and shows the
        // success dialog.
        AppDriver.returnTo(exams);
        SuccessfulPaymentDialog ok = dialog(exams, SuccessfulPaymentDialog.class);
        ok.requireView().findViewById(R.id.dialog_successful_payment_ok_btn).performClick();
        // Confirming the success dialog opens the intro of the test just bought.
        ExamIntroActivity intro = (ExamIntroActivity) next(exams);
        waitFor(() -> intro.testName.getText().length() > 0);
        assertEquals("آزمون جامع مزاج", intro.testName.getText().toString());
    }

    @Test
    public void thePurchaseDialogsCloseWhenThePhoneIsTurned() {
        ExamsActivity exams = exams("patient");
        ticket(exams);
        ExamsActivity turned = turned(exams);
        // Recreating the screen leaves no payment dialog attached.
        assertTrue(turned.getSupportFragmentManager().getFragments().isEmpty());
        // Buying still works from the rebuilt screen, whose examList was reloaded by turned.
        String page = buy(turned);
        ExamRoutes.markPaid(AppDriver.backend(), Integer.parseInt(page.substring(page.lastIndexOf('/') + 1)));
        AppDriver.returnTo(turned);
        dialog(turned, SuccessfulPaymentDialog.class);
        // The success dialog is gone too after a second turn.
        assertTrue(turned(turned).getSupportFragmentManager().getFragments().isEmpty());
    }

    /** The phone is turned: the screen is rebuilt with its tests. */
    private static ExamsActivity turned(ExamsActivity exams) {
        ExamsActivity turned = (ExamsActivity) AppDriver.recreate(exams);
        waitFor(() -> turned.examList.getAdapter() != null && turned.examList.getChildCount() == 2);
        return turned;
    }

    @Test
    public void aPaymentLeftUnpaidFailsOnReturn() {
        ExamsActivity exams = exams("patient");
        buy(exams);
        ShadowToast.reset();
        AppDriver.returnTo(exams);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The payment was never marked paid, so the return shows the failure toast and no dialog
        // remains.
        assertEquals("پرداخت شما ناموفق بود", ShadowToast.getTextOfLatestToast());
        assertTrue(exams.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void testIntro() {
        ExamIntroActivity intro = startFreeTest(home("patient"));
        assertEquals("آزمون مزاج‌شناسی کوتاه", intro.testName.getText().toString());
        // The detail text holds the test's description, matched in part.
        assertTrue(intro.detailText.getText().toString().contains("سه پرسش"));
    }

    @Test
    public void takeTheTest() {
        ExamActivity exam = exam(home("patient"));
        // The counter reads question number of total, with digits in Persian.
        assertEquals("شماره سوال : ۱ از ۳", exam.questionCounter.getText().toString());
        exam.nextButton.performClick();
        // Moving on without an answer shows a toast and keeps question 1.
        assertEquals("ابتدا به سوال پاسخ دهید", ShadowToast.getTextOfLatestToast());
        // Choosing answer 2 for question 1 advances the counter to question 2.
        answer(exam, 2);
        assertEquals("شماره سوال : ۲ از ۳", exam.questionCounter.getText().toString());
        assertEquals("پوست شما بیشتر چگونه است؟", exam.questionText.getText().toString());
        exam.previousButton.performClick();
        assertEquals("بدن شما معمولاً چگونه است؟", exam.questionText.getText().toString());
        // Going back keeps the earlier choice: the list holds one entry, 2, for the one question
        // answered.
        assertEquals(List.of(2), exam.selectedAnswers);
    }

    @Test
    public void submittedAnswersAreScoredIntoTheResult() {
        ExamResultNewActivity result = takeFreeTest(home("patient"));
        // The hot and dry answers yield the safravi label and its ball, while the damavi ball
        // stays hidden.
        assertEquals("صفراوی (گرم و خشک)", result.mezajView.getText().toString());
        assertTrue(shown(result, R.id.test_result_ball_safravi) && !shown(result, R.id.test_result_ball_damavi));
        assertTrue(shown(result, R.id.result_exam_hot_view) && shown(result, R.id.result_exam_dry_view));
        assertFalse(shown(result, R.id.result_exam_cold_view) || shown(result, R.id.result_exam_wet_view));
        assertTrue(result.generalAdviceView.getText().toString().contains("گرم و خشک"));
        // The personal-advice section is hidden for this result.
        assertFalse(shown(result, R.id.exam_result_personal_advice));
    }

    @Test
    public void oneFoodListOpensAtATime() {
        ExamResultNewActivity result = takeFreeTest(home("patient"));
        result.findViewById(R.id.result_good_eat_box).performClick();
        assertTrue(result.goodEatExpandable.isExpanded());
        result.findViewById(R.id.result_bad_food_box).performClick();
        // Opening the bad-food box collapses the good-eat box, so only one list is expanded.
        assertFalse(result.goodEatExpandable.isExpanded());
        assertTrue(result.badFoodExpandable.isExpanded());
    }

    @Test
    public void knowledgeBaseAndAdviceLinksOpenInTheBrowser() {
        ExamResultNewActivity result = takeFreeTest(home("patient"));
        result.findViewById(R.id.exam_result_more_info_btn).performClick();
        assertEquals("https://portal.example/knowledge-base/", started(result).getDataString());
        result.findViewById(R.id.result_good_food_box).performClick();
        // The idle lets the expanded list lay out before its first row is read.
        AppDriver.idle(Duration.ZERO);
        row(result.goodFoodsList, 0).findViewById(R.id.item_result_advice_title).performClick();
        // Each advice row's title opens its own page in the browser.
        assertEquals("https://portal.example/food/soup-jo", started(result).getDataString());
    }

    @Test
    public void fromAResultToTheConsultants() {
        ExamResultNewActivity result = takeFreeTest(home("patient"));
        result.findViewById(R.id.exam_result_go_to_consultant).performClick();
        assertEquals(ConsultantsActivity.class.getName(), started(result).getComponent().getClassName());
    }

    /** The side menu's test history. */
    private static ExamHistoryActivity historyFrom(Activity main) {
        main.findViewById(R.id.main_menu).performClick();
        // The drawer item is awaited until visible, since the menu opens asynchronously.
        waitFor(() -> main.findViewById(R.id.drawer_exam_history).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.drawer_exam_history).performClick();
        return (ExamHistoryActivity) next(main);
    }

    /** The history of a patient with a done test and one in progress, opened from the side menu. */
    private static ExamHistoryActivity history() {
        // The same user takes the free test once and starts it again from a fresh launch. The
        // history then holds one done entry and one in progress.
        takeFreeTest(home("patient"));
        startFreeTest(AppDriver.launch());
        ExamHistoryActivity history = historyFrom(AppDriver.launch());
        waitFor(() -> history.doneList.getChildCount() == 1 && history.doingList.getChildCount() == 1);
        return history;
    }

    @Test
    public void testHistory() {
        ExamHistoryActivity history = history();
        assertEquals("آزمون مزاج‌شناسی کوتاه", ((TextView) row(history.doneList, 0).findViewById(R.id.item_exam_done_title)).getText());
        String started = ((TextView) row(history.doingList, 0).findViewById(R.id.item_exam_doing_start_time)).getText().toString();
        // The start time is a date whose year begins with 14, written in Persian digits and
        // followed by a time.
        assertTrue(started, started.matches("۱۴[۰-۹]{2}/[۰-۹]{2}/[۰-۹]{2} .*"));
    }

    @Test
    public void continueATestFromHistory() {
        ExamHistoryActivity history = history();
        row(history.doingList, 0).findViewById(R.id.item_exam_doing_btn).performClick();
        ExamIntroActivity intro = (ExamIntroActivity) next(history);
        waitFor(() -> intro.testName.getText().length() > 0);
        intro.findViewById(R.id.exam_intro_start_btn).performClick();
        ExamActivity exam = (ExamActivity) next(intro);
        waitFor(() -> exam.questions != null);
        // Continuing from history opens the intro, and the test restarts at question 1.
        assertEquals("شماره سوال : ۱ از ۳", exam.questionCounter.getText().toString());
    }

    @Test
    public void viewAPastResult() {
        ExamHistoryActivity history = history();
        row(history.doneList, 0).performClick();
        ExamResultNewActivity result = (ExamResultNewActivity) next(history);
        waitFor(() -> result.bodyScroll.getVisibility() == View.VISIBLE);
        // A past result loads with the same label as when the test was taken.
        assertEquals("صفراوی (گرم و خشک)", result.mezajView.getText().toString());
    }

    @Test
    public void emptyHistoryLeadsToTheTestListAndClosesOnBroadcast() {
        ExamHistoryActivity history = historyFrom(home("patient"));
        waitFor(() -> history.emptyView.getVisibility() == View.VISIBLE);
        history.findViewById(R.id.go_to_exams_btn).performClick();
        assertEquals(ExamsActivity.class.getName(), started(history).getComponent().getClassName());
        // The broadcast is scoped to the app's package, which the screen's receiver must still
        // accept.
        history.sendBroadcast(new Intent("finish_exam_activity").setPackage(history.getPackageName()));
        AppDriver.idle(Duration.ZERO);
        assertTrue(history.isFinishing());
        AppDriver.destroy(history);
        // After destruction no receiver for the action remains, so the screen unregisters it.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("finish_exam_activity")));
    }

    @Test
    public void legacyResultWithItsChart() {
        takeFreeTest(home("patient"), 2); // hot 3, cold 1, wet 1, dry 3
        // The legacy screen takes its exam id from this static field, so the id of the result just
        // taken is stored there before starting.
        PaymentTicketActivity.pendingTicket = String.valueOf(ExamResultNewActivity.examId);
        ExamResultActivity result = (ExamResultActivity) AppDriver.start(
                new Intent(RuntimeEnvironment.getApplication(), ExamResultActivity.class));
        waitFor(() -> shown(result, R.id.exam_result_cart_root));
        List<String> texts = AppDriver.texts(result.findViewById(R.id.exam_result_cart_root));
        // The cart texts include the title, the question count, the label, the two degrees and
        // sample foods.
        assertTrue(texts.toString(), texts.containsAll(List.of("عنوان آزمون : آزمون مزاج‌شناسی کوتاه", "تعداد سوالات : ۳",
                "صفراوی (گرم و خشک)", "گرمی درجه ۲", "خشکی درجه ۲", "خیار", "فلفل")));
        // hot and dry: right of the chart's centre and above it
        assertDotMoved((HotColdWetDryChart) result.findViewById(R.id.exam_result_chart));
        result.findViewById(R.id.exam_result_go_to_new_exam).performClick();
        assertEquals(ExamsActivity.class.getName(), started(result).getComponent().getClassName());
    }

    @Test
    public void aLegacyResultWithoutItsCartIsNotFound() {
        takeFreeTest(home("patient"));
        // With no stored id the legacy screen finds nothing, shows a toast and keeps the cart
        // hidden.
        PaymentTicketActivity.pendingTicket = null;
        ExamResultActivity result = (ExamResultActivity) AppDriver.start(
                new Intent(RuntimeEnvironment.getApplication(), ExamResultActivity.class));
        waitFor(() -> "نتیجه‌ای پیدا نشد".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(result, R.id.exam_result_cart_root));
    }

    @Test
    public void chartDemo() {
        TestActivity test = (TestActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        // The demo chart is expected to move its dot into the same hot-dry area.
        assertDotMoved((HotColdWetDryChart) test.findViewById(R.id.test_chart));
    }

    private static void assertDotMoved(HotColdWetDryChart chart) {
        // The three-second idle gives the dot time to reach its final place before its position is
        // read.
        AppDriver.idle(Duration.ofSeconds(3));
        View box = (View) chart.dot.getParent();
        float x = chart.dot.getX() + chart.dot.getWidth() / 2f;
        float y = chart.dot.getY() + chart.dot.getHeight() / 2f;
        // The dot's centre must lie in the right 40% and the top 40% of its parent. For a
        // 1000-pixel-wide box, x must exceed 600.
        assertTrue(x + " in " + box.getWidth(), x > box.getWidth() * 0.6f);
        assertTrue(y + " in " + box.getHeight(), y < box.getHeight() * 0.4f);
    }
}
