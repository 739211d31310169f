/*
 * Robolectric tests that drive the consultant list, its search and paging, the booking dialog with
 * discount codes, and the payment round trip through the shared AppDriver harness and an
 * in-process backend. Before each test a fresh patient is created and signed in, so bookings from
 * one test do not show up in another. Most tests reach the list through the free exam's result
 * screen, open a consultant's booking dialog, and then either pay or hit a refusal. Paying hands
 * the browser a gateway URL whose last segment is the payment id. paidAndBack marks that id paid
 * on the backend before returning to the screen, which then shows the success dialog and the visit
 * room.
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
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.tabaye.ui.activities.BeautyConsultantActivity;
import com.galvanix.tabaye.ui.activities.ConsultantInfoActivity;
import com.galvanix.tabaye.ui.activities.ConsultantsActivity;
import com.galvanix.tabaye.ui.activities.NutritionConsultantActivity;
import com.galvanix.tabaye.ui.activities.PaymentTicketActivity;
import com.galvanix.tabaye.ui.activities.VisitRoomActivity;
import com.misagh1999.tabaye.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;

import app.api.BaseApi;
import app.chat.dialog.LostConnectionDialog;
import app.chat.dialog.PaymentTicketDialog;
import app.chat.dialog.SuccessfulPaymentDialog;
import app.health.questionnaire.Doctor;
import tabaye.backend.Backend;
import tabaye.backend.ConsultRoutes;
import tabaye.backend.ExamRoutes;

/**
 * Consultants, booking and payment, from the launcher as a new patient each time (bookings open rooms).
 * stubs/backend/consult.json: five general consultants (مریم احمدی 50000 at 20% off, ..., زهرا کریمی free), then the
 * skin-and-hair and the nutrition consultant; discount code CONSULT30 takes 30% off.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultantsTest {
    /**
     * Static, so it keeps counting across tests in the same run; each test gets the next unused
     * mobile number.
     */
    private static int seq;
    /**
     * The signed-in patient created for the current test, reused when a cart is built on the
     * backend.
     */
    private Backend.User patient;

    @Before
    public void newPatient() {
        // Both caches are static. Clearing them keeps responses fetched for an earlier patient
        // from being served to this one.
        BaseApi.responseCache.clear();
        BaseApi.jsonCache.clear();
        String mobile;
        // The loop skips numbers the backend already holds. For example, when seq is 0 the first
        // try is 09141000000, and the next try is 09141000001. The number stays eleven digits
        // while seq is below 9000000.
        do {
            mobile = "0914" + (1000000 + seq++);
        } while (AppDriver.backend().users.containsKey(mobile));
        // The user is added straight to the backend, so signIn below goes through the real login
        // path with these credentials.
        patient = AppDriver.backend().addUser(mobile, "pass1234", "patient");
        patient.firstName = "نرگس";
        patient.lastName = "امینی";
        patient.email = "narges@example.com";
        AppDriver.signIn(mobile, "pass1234");
    }

    /** The statics the no-caller screens read stay with their test. */
    @After
    public void clearOpeners() {
        PaymentTicketActivity.pendingTicket = null;
        ConsultantInfoActivity.consultant = null;
    }

    /** Launcher, home, the free test, its result, "consultants": the list's first page. */
    private static ConsultantsActivity consultants() {
        // The exam result screen is the entry point the app offers to the consultant list.
        Activity result = ExamsTest.takeFreeTest(AppDriver.launch());
        result.findViewById(R.id.exam_result_go_to_consultant).performClick();
        ConsultantsActivity consultants = (ConsultantsActivity) next(result);
        // The first page loads asynchronously; with no rows yet, row() would find no view holder.
        waitFor(() -> consultants.consultantList.getChildCount() > 0);
        return consultants;
    }

    private static View row(RecyclerView list, int position) {
        // Without scrolling and an idle layout pass, findViewHolderForAdapterPosition returns null
        // for rows that are not laid out yet, and itemView would throw.
        list.scrollToPosition(position);
        AppDriver.idle(java.time.Duration.ZERO);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Waits until a fragment of the given type is added, then returns that same instance.
     */
    private static <T extends Fragment> T dialog(Activity activity, Class<T> type) {
        waitFor(() -> shown(activity, type) != null);
        return shown(activity, type);
    }

    private static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        // Only fragments that are currently added count, so a dialog that has been dismissed reads
        // as absent (null).
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        }
        return null;
    }

    private static Intent started(Activity activity) {
        // Peeking waits without consuming; getNextStartedActivity then removes the intent, so a
        // later call sees the next start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void type(Fragment dialog, int id, String text) {
        ((EditText) dialog.requireView().findViewById(id)).setText(text);
    }

    /** Fills the booking dialog's subject and pays: the payment page the browser is sent to. */
    private static Uri pay(Activity activity, String subject) {
        // The dialog is shown after a row or button click, so it is looked up by waiting rather
        // than read at once.
        PaymentTicketDialog ticket = dialog(activity, PaymentTicketDialog.class);
        type(ticket, R.id.dialog_payment_ticket_subject, subject);
        ticket.requireView().findViewById(R.id.payment_ticket_btn).performClick();
        Intent browser = started(activity);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The gateway page is served by the test backend, not a real payment site.
        assertTrue(browser.getDataString().startsWith(AppDriver.backend.url() + "/payment/gateway/"));
        return browser.getData();
    }

    /** The payment is taken, the user comes back: the success dialog, then the visit room. */
    private static void paidAndBack(Activity activity, Uri page) {
        // The page's last path segment must be the numeric payment id; parseInt throws on anything
        // else. Marking it paid before returning is what makes the app's check on return succeed.
        ExamRoutes.markPaid(AppDriver.backend, Integer.parseInt(page.getLastPathSegment()));
        AppDriver.returnTo(activity);
        dialog(activity, SuccessfulPaymentDialog.class).requireView().findViewById(R.id.dialog_successful_payment_ok_btn).performClick();
        // Confirming the success dialog is what starts the visit room, so the two steps must run
        // in this order.
        assertEquals(VisitRoomActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void browseConsultantsPagedWithTheExpandToggle() {
        ConsultantsActivity consultants = consultants();
        // The first page holds only the five general consultants.
        assertEquals(5, consultants.adapter.getItemCount());
        List<String> first = AppDriver.texts(row(consultants.consultantList, 0));
        // Displayed price is cost after the consultant's own discount: 50000 at 20% off gives
        // 40000.
        assertTrue(first.toString(), first.contains("مریم احمدی") && first.contains("۴۰۰۰۰"));
        assertTrue(AppDriver.texts(row(consultants.consultantList, 2)).contains("رایگان"));
        // the about text opens and closes under the card's toggle
        View card = row(consultants.consultantList, 0);
        // The about text appears only after the toggle is clicked.
        card.findViewById(R.id.expand_btn).performClick();
        assertTrue(AppDriver.texts(row(consultants.consultantList, 0)).contains("مشاوره مزاج‌شناسی و تغذیه بر پایه طب سنتی"));
        // scrolling to the end of the first page loads the second
        consultants.consultantList.scrollBy(0, 100000);
        // 5 + 2: the second page adds the skin-and-hair and the nutrition consultant.
        waitFor(() -> consultants.adapter.getItemCount() == 7);
        assertTrue(AppDriver.texts(row(consultants.consultantList, 6)).contains("رضا حسینی"));
        // the next page comes back empty and ends the list
        waitFor(() -> consultants.isListEnd);
    }

    @Test
    public void searchConsultants() {
        ConsultantsActivity consultants = consultants();
        // The search field has to be opened with its button before text is set.
        consultants.findViewById(R.id.activity_consultants_search_btn).performClick();
        // Setting the text alone starts the search; there is no submit step.
        consultants.searchInput.setText("رضایی");
        waitFor(() -> consultants.adapter.getItemCount() == 1);
        assertTrue(AppDriver.texts(row(consultants.consultantList, 0)).contains("علی رضایی"));
        consultants.searchInput.setText("ناشناس");
        // An unmatched query both raises the no-result toast and leaves the adapter empty.
        waitFor(() -> "نتیجه ای یافت نشد".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, consultants.adapter.getItemCount());
    }

    @Test
    public void retryWhenOffline() throws Exception {
        Activity result = ExamsTest.takeFreeTest(AppDriver.launch());
        // Port 0 binds a free port. Closing the socket at the end of the block leaves nothing
        // listening there, so every request to that host fails.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("tabaye.host", "http://127.0.0.1:" + free.getLocalPort());
        }
        result.findViewById(R.id.exam_result_go_to_consultant).performClick();
        Activity offline = next(result);
        // The consultants screen is the one opened here, but it is held as a plain Activity
        // because only its lost-connection dialog is checked.
        dialog(offline, LostConnectionDialog.class);
        // the phone is turned while the dialog shows: the new screen asks again and shows its own dialog
        ConsultantsActivity consultants = (ConsultantsActivity) AppDriver.recreate(offline);
        LostConnectionDialog lost = dialog(consultants, LostConnectionDialog.class);
        AppDriver.backend();   // back online
        lost.requireView().findViewById(R.id.dialog_lost_connection_retry_btn).performClick();
        // The adapter may still be null after a failed load, so it is null-checked before counting
        // rows.
        waitFor(() -> consultants.adapter != null && consultants.adapter.getItemCount() == 5);
    }

    @Test
    public void bookAConsultationWithADiscountCode() {
        ConsultantsActivity consultants = consultants();
        row(consultants.consultantList, 0).findViewById(R.id.bottom_container).performClick();
        PaymentTicketDialog ticket = dialog(consultants, PaymentTicketDialog.class);
        // The dialog shows the consultant's already-discounted price.
        assertTrue(AppDriver.texts(ticket.requireView()).containsAll(List.of("مشاوره ی مریم احمدی", "۴۰۰۰۰")));
        type(ticket, R.id.dialog_payment_ticket_discount_code, "CONSULT30");
        ticket.requireView().findViewById(R.id.dialog_payment_ticket_discount_btn).performClick();
        waitFor(() -> ticket.discountedPriceView.getVisibility() == View.VISIBLE);
        // The code applies to the already-discounted price: 40000 less 30% gives 28000.
        assertEquals("۲۸۰۰۰", ticket.discountedPriceView.getText().toString());
        pay(consultants, "سردرد های مکرر");
    }

    @Test
    public void theBookingDialogClosesWhenThePhoneIsTurned() {
        ConsultantsActivity consultants = consultants();
        row(consultants.consultantList, 0).findViewById(R.id.bottom_container).performClick();
        dialog(consultants, PaymentTicketDialog.class);
        // Recreating the activity does not bring the booking dialog back. A fresh click on the new
        // screen opens a new one with the same consultant.
        ConsultantsActivity turned = (ConsultantsActivity) AppDriver.recreate(consultants);
        waitFor(() -> turned.consultantList.getChildCount() > 0);
        assertNull(shown(turned, PaymentTicketDialog.class));
        row(turned.consultantList, 0).findViewById(R.id.bottom_container).performClick();
        assertTrue(AppDriver.texts(dialog(turned, PaymentTicketDialog.class).requireView()).contains("مشاوره ی مریم احمدی"));
    }

    @Test
    public void aFreeConsultationOpensTheVisitRoom() {
        ConsultantsActivity consultants = consultants();
        // Row 2 carries the free price, so the dialog offers a start button instead of payment.
        row(consultants.consultantList, 2).findViewById(R.id.bottom_container).performClick();
        PaymentTicketDialog ticket = dialog(consultants, PaymentTicketDialog.class);
        assertEquals("شروع", ticket.buttonText.getText().toString());
        type(ticket, R.id.dialog_payment_ticket_subject, "برنامه غذایی");
        ticket.requireView().findViewById(R.id.payment_ticket_btn).performClick();
        // A free booking opens the visit room directly, with no browser step.
        assertEquals(VisitRoomActivity.class.getName(), started(consultants).getComponent().getClassName());
        // The loading dialog shown while booking must be dismissed once the room opens.
        assertFalse(consultants.loadingDialog.isShowing());
    }

    @Test
    public void bookingNeedsASubject() {
        ConsultantsActivity consultants = consultants();
        row(consultants.consultantList, 0).findViewById(R.id.bottom_container).performClick();
        PaymentTicketDialog ticket = dialog(consultants, PaymentTicketDialog.class);
        // Clicking pay with an empty subject is refused at once; the toast is synchronous, so no
        // wait is needed.
        ticket.requireView().findViewById(R.id.payment_ticket_btn).performClick();
        assertEquals("لطفا موضوع مشاوره را وارد نمایید", ShadowToast.getTextOfLatestToast());
        // The dialog stays open so the subject can still be filled in.
        assertTrue(ticket.isAdded());
    }

    @Test
    public void aWrongDiscountCodeIsRefused() {
        ConsultantsActivity consultants = consultants();
        row(consultants.consultantList, 0).findViewById(R.id.bottom_container).performClick();
        PaymentTicketDialog ticket = dialog(consultants, PaymentTicketDialog.class);
        type(ticket, R.id.dialog_payment_ticket_discount_code, "TEST20");
        ticket.requireView().findViewById(R.id.dialog_payment_ticket_discount_btn).performClick();
        waitFor(() -> "کد تخفیف معتبر نیست".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the discounted price hidden.
        assertEquals(View.GONE, ticket.discountedPriceView.getVisibility());
    }

    @Test
    public void paymentCheckedOnReturn() {
        ConsultantsActivity consultants = consultants();
        row(consultants.consultantList, 1).findViewById(R.id.bottom_container).performClick();
        paidAndBack(consultants, pay(consultants, "مشکل گوارشی"));
    }

    @Test
    public void anUnpaidReturnIsReported() {
        ConsultantsActivity consultants = consultants();
        row(consultants.consultantList, 1).findViewById(R.id.bottom_container).performClick();
        pay(consultants, "مشکل گوارشی");
        // Returning without markPaid makes the backend report the payment as unpaid.
        AppDriver.returnTo(consultants);
        waitFor(() -> "پرداخت شما ناموفق بود".equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid return shows no success dialog.
        assertEquals(null, shown(consultants, SuccessfulPaymentDialog.class));
    }

    @Test
    public void skinAndHairConsultant() {
        Activity main = AppDriver.launch();
        main.findViewById(R.id.main_beauty_consultant).performClick();
        BeautyConsultantActivity beauty = (BeautyConsultantActivity) next(main);
        // The name is filled once the consultant loads; until then the texts below would be
        // missing.
        waitFor(() -> beauty.consultantName.getText().length() > 0);
        assertTrue(AppDriver.texts(beauty.getWindow().getDecorView()).containsAll(List.of("مشاور پوست و مو", "سارا صالحی", "۷۰۰۰۰")));
        beauty.bottomContainer.performClick();
        paidAndBack(beauty, pay(beauty, "ریزش مو"));
    }

    @Test
    public void nutritionConsultant() {
        Activity main = AppDriver.launch();
        main.findViewById(R.id.main_nutrition_consultant).performClick();
        NutritionConsultantActivity nutrition = (NutritionConsultantActivity) next(main);
        // The body stays hidden until its data arrives.
        waitFor(() -> nutrition.bodyScroll.getVisibility() == View.VISIBLE);
        assertTrue(AppDriver.texts(nutrition.getWindow().getDecorView()).containsAll(List.of("مشاور تغذیه", "رضا حسینی", "۴۵۰۰۰")));
        nutrition.bottomContainer.performClick();
        paidAndBack(nutrition, pay(nutrition, "کاهش وزن"));
    }

    @Test
    public void consultantInfo() {
        AppDriver.launch();
        // nothing in the app opens this screen: its opener would set the consultant, as here
        Doctor consultant = new Doctor();
        consultant.id = 104;
        consultant.firstName = "حسن";
        consultant.lastName = "موسوی";
        consultant.degree = "متخصص گیاهان دارویی";
        consultant.cost = 40000;
        consultant.discount = 10;
        consultant.completeConsultationCount = "0";
        // The screen reads this static in place of intent extras; clearOpeners resets it after the
        // test.
        ConsultantInfoActivity.consultant = consultant;
        Activity info = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ConsultantInfoActivity.class));
        assertTrue(AppDriver.texts(info.getWindow().getDecorView()).containsAll(List.of("حسن موسوی", "متخصص گیاهان دارویی")));
        info.findViewById(R.id.consultant_info_start_btn).performClick();
        // 40000 at 10% off gives 36000 in the booking dialog.
        assertTrue(AppDriver.texts(dialog(info, PaymentTicketDialog.class).requireView()).contains("۳۶۰۰۰"));
        paidAndBack(info, pay(info, "گیاهان آرامبخش"));
    }

    @Test
    public void legacyCartPaymentIsNeverConfirmed() {
        AppDriver.launch();
        // nothing in the app sets the pending cart: its opener would, as here
        PaymentTicketActivity.pendingTicket = ConsultRoutes.addCart(AppDriver.backend, patient, "آزمون مزاج‌شناسی", 12, 25000);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaymentTicketActivity.class);
        PaymentTicketActivity ticket = (PaymentTicketActivity) AppDriver.start(open);
        // The pay button is enabled only after the ticket has loaded.
        waitFor(() -> ticket.findViewById(R.id.payment_ticket_pay).isEnabled());
        assertTrue(AppDriver.texts(ticket.findViewById(R.id.payment_ticket_card)).containsAll(List.of(
                "نام : نرگس امینی", "آزمون : آزمون مزاج‌شناسی", "مبلغ : ۲۵۰۰۰ تومان", "تعداد سوالات : ۱۲")));
        ticket.findViewById(R.id.payment_ticket_pay).performClick();
        Uri gateway = started(ticket).getData();
        // Unlike the consultant booking, this screen sends the user to an external gateway URL,
        // not the test backend.
        assertTrue(gateway.toString().startsWith("https://www.zarinpal.com/pg/StartPay/"));
        // the gateway sends the user back with its report; ZarinPal's verification never confirms it here
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("tabaye://payment?Status=OK&Authority=" + gateway.getLastPathSegment()),
                RuntimeEnvironment.getApplication(), PaymentTicketActivity.class);
        PaymentTicketActivity returned = (PaymentTicketActivity) AppDriver.start(back);
        // Both conditions are required: the failure toast and the pay button enabled again, so the
        // ticket can be retried.
        waitFor(() -> "پرداخت ناموفق".equals(ShadowToast.getTextOfLatestToast()) && returned.findViewById(R.id.payment_ticket_pay).isEnabled());
    }
}
