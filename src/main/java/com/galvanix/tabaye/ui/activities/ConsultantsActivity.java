/*
 * Shows a paged list of consultants, fetched five at a time, with a delayed name search and a
 * payment check when the screen resumes. onCreate binds the views and listeners, then calls
 * loadConsultants for the first page. Each non-empty page is appended to consultants, redrawn
 * through showConsultants and moves offset forward by 5; an empty page sets isListEnd. The scroll
 * listener asks for the next page when the last item is fully visible, guarded by isLoadingPage,
 * isListEnd and offset. When pendingRoomPosition is not -1, onResume asks for the consultation
 * status and either opens VisitRoomActivity after a confirmation dialog or clears the position.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.misagh1999.tabaye.R;

import app.api.ConsultantListHandler;
import app.api.ConsultantListRequest;
import app.api.ConsultationStatusCallback;
import app.api.PatientConsultationRequest;
import app.chat.dialog.LostConnectionDialog;
import app.chat.dialog.SuccessfulPaymentDialog;
import app.health.questionnaire.Doctor;
import app.nutrition.adapter.ConsultantAdapter;
import app.ui.listeners.ConsultantsBackListener;
import app.ui.listeners.ConsultantsCallback;
import app.ui.listeners.ConsultantSearchListener;
import app.ui.listeners.ConsultantsHolder;
import app.ui.listeners.ConsultantsResetListener;
import app.ui.listeners.ConsultantsShowClickListener;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ConsultantsActivity extends AppCompatActivity {

    /**
     * Offset of the first page. While offset still equals it, the full-screen dialog is used
     * instead of the footer spinner, a new adapter is built, and scroll paging is blocked.
     */
    public static final int DEFAULT_OFFSET = 0;
    /**
     * Start index of the next page to request; it grows by 5 per non-empty page, e.g. 0, 5, 10.
     */
    public int offset = DEFAULT_OFFSET;
    /**
     * isLoadingPage blocks overlapping page requests, isListEnd stops scroll loads once a page
     * comes back empty, and isSearching makes showConsultants rebuild the adapter.
     */
    public boolean isLoadingPage = false, isListEnd = false, isSearching = false;

    public ConsultantAdapter adapter;
    public List<Doctor> consultants = new ArrayList<>();

    public SpinKitView loadingView;
    public RecyclerView consultantList;
    public Dialog loadingDialog;
    public ConstraintLayout toolbarMainLayout;
    public ConstraintLayout toolbarSearchLayout;
    public AppCompatEditText searchInput;
    /**
     * Timer for the delayed search; every text change cancels it, so only the task scheduled after
     * the last edit runs.
     */
    public Timer searchTimer;
    public int pendingRoomPosition;

    /**
     * A new adapter is built when none exists yet, while searching, or for the first page; later
     * pages only notify the existing adapter that its data changed.
     */
    public static void showConsultants(ConsultantsActivity that, List<Doctor> consultants) {
        if (that.adapter == null || that.isSearching || that.offset == DEFAULT_OFFSET) {
            that.adapter = new ConsultantAdapter(that, consultants, new ConsultantsHolder(that));
            that.consultantList.setAdapter(that.adapter);
        } else that.adapter.notifyDataSetChanged();
    }

    /**
     * The footer spinner shows only while a later page loads, e.g. at offset 5, because the first
     * page at offset 0 uses the loading dialog instead.
     */
    public final void updateLoadingVisibility() {
        loadingView.setVisibility((isLoadingPage && offset != DEFAULT_OFFSET) ? View.VISIBLE : View.GONE);
    }


    /**
     * start loading
     */
    public final void loadConsultants() {
        // Only the first page opens a blocking dialog; callbacks for later pages dismiss the
        // dialog kept from that first request.
        if (offset == DEFAULT_OFFSET)
            loadingDialog = AppUtils.createLoadingDialog(this);

        isLoadingPage = true;
        updateLoadingVisibility();

        // Asks for five consultants starting at offset; this page size must match the step of 5
        // added to offset on success.
        ConsultantListRequest consultantListRequest = new ConsultantListRequest(this, 5, offset);
        consultantListRequest.get(false, new ConsultantListHandler(consultantListRequest, new RequestListener() {
            @Override
            public void onConsultantsLoaded(List<Doctor> consultants) {
                loadingDialog.dismiss();
                isLoadingPage = false;
                updateLoadingVisibility();

                // An empty page leaves offset unchanged and sets isListEnd, which makes the scroll
                // listener stop asking for more.
                if (!consultants.isEmpty()) {
                    ConsultantsActivity.this.consultants.addAll(consultants);
                    showConsultants(ConsultantsActivity.this, ConsultantsActivity.this.consultants);
                    // offset grows only after showConsultants has run, so that call still sees the
                    // old value, e.g. 0 on the first page, builds the adapter, and then offset
                    // becomes 5.
                    offset += 5;
                } else {
                    isListEnd = true;
                }

            }

            @Override
            public void onOffline() {
                loadingDialog.dismiss();
                isLoadingPage = false;
                updateLoadingVisibility();
                // The retry callback is given this listener rather than the activity;
                // RequestListener exposes the activity through its activity field.
                new LostConnectionDialog(new ConsultantsCallback(this)).show(getSupportFragmentManager(), "");
            }


            @Override
            public void onError(String message) {
                loadingDialog.dismiss();
                isLoadingPage = false;
                updateLoadingVisibility();
                // After a failed later page, offset and isListEnd stay as they were, so scrolling
                // to the end requests the same page again.
                Toast.makeText(ConsultantsActivity.this, message, Toast.LENGTH_SHORT).show();
            }

        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // show layout
        setContentView(R.layout.activity_consultants);
        AppCompatImageView searchCloseBtn = findViewById(R.id.activity_consultants_clear_search);
        AppCompatImageView searchBtn = findViewById(R.id.activity_consultants_search_btn);
        loadingView = findViewById(R.id.activity_consultants_loading);
        loadingView.setVisibility(View.GONE);
        SpinKitView toolbarLoading = findViewById(R.id.activity_consultants_toolbar_loading);
        consultantList = findViewById(R.id.consultant_list);
        AppCompatImageView backButton = findViewById(R.id.back);
        toolbarMainLayout = findViewById(R.id.activity_consultants_toolbar_main);
        toolbarSearchLayout = findViewById(R.id.activity_consultants_toolbar_search);
        searchInput = findViewById(R.id.activity_consultants_search_input);
        searchInput.addTextChangedListener(searchWatcher);
        // -1 means that onResume has no payment check to run.
        pendingRoomPosition = -1;

        // back button
        backButton.setOnClickListener(new ConsultantsBackListener(this));

        // load list dynamically
        consultantList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Paging starts only after the first page has loaded, and not while a page is in
                // flight or after the list has ended.
                if (isLoadingPage || isListEnd || offset == DEFAULT_OFFSET || consultants == null)
                    return;
                // Loads more when the last loaded consultant is fully visible; with 10 loaded,
                // that is position 9.
                if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == consultants.size() - 1) {
                    isLoadingPage = true;
                    loadConsultants();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        // make this entity as initial state of class state
        isSearching = false;
        // The screen starts with the main toolbar shown and the search toolbar hidden.
        toolbarSearchLayout.setVisibility(View.GONE);
        toolbarMainLayout.setVisibility(View.VISIBLE);

        // search listeners
        searchCloseBtn.setOnClickListener(new ConsultantsResetListener(this));
        searchBtn.setOnClickListener(new ConsultantsShowClickListener(this));

        // offset is 0 here, so this first request shows the loading dialog and builds the adapter
        // when it returns.
        loadConsultants();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on each resume while a position is pending, because each outcome except
        // onCreated clears it or leads to clearing it.
        if (pendingRoomPosition != -1) {
            loadingDialog = AppUtils.createLoadingDialog(this);
            PatientConsultationRequest request = new PatientConsultationRequest(this, pendingRoomPosition);
            request.get(true, new ConsultationStatusCallback(request, new PatientConsultationRequest.ConsultationResultListener() {
                @Override
                public void onPaid() {
                    loadingDialog.dismiss();

                    SuccessfulPaymentDialog paymentDialog = new SuccessfulPaymentDialog();
                    // The room opens only when the user confirms the dialog, and the pending
                    // position is cleared there, after startActivity.
                    paymentDialog.callback = new SuccessfulPaymentDialog.OkCallback() {
                        @Override
                        public void onOk() {
                            startActivity(new Intent(ConsultantsActivity.this, VisitRoomActivity.class));
                            pendingRoomPosition = -1;
                        }
                    };
                    paymentDialog.show(getSupportFragmentManager(), "");
                }

                @Override
                public void onUnpaid() {
                    loadingDialog.dismiss();
                    // An unpaid result clears the pending position and shows a fixed message.
                    pendingRoomPosition = -1;
                    Toast.makeText(ConsultantsActivity.this, "پرداخت شما ناموفق بود", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPaymentCreated(int price, int id_in_gateway) {
                    loadingDialog.dismiss();
                    pendingRoomPosition = -1;
                }

                // This outcome does nothing, so the loading dialog and the pending position stay
                // as they are.
                @Override
                public void onCreated(int price) {
                }

                @Override
                public void onError(String error) {
                    loadingDialog.dismiss();
                    pendingRoomPosition = -1;
                    Toast.makeText(ConsultantsActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            }));
        }
    }

    /**
     * The page listener; the lost-connection retry reaches the activity through it.
     */
    public abstract class RequestListener implements ConsultantListRequest.ConsultantListener {
        public final ConsultantsActivity activity = ConsultantsActivity.this;
    }

    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit cancels the previous scheduled search, so fast typing produces one
            // request.
            if (searchTimer != null) searchTimer.cancel();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A search needs at least 3 characters; shorter text schedules nothing and leaves the
            // list as it is.
            if (searchInput.getText().length() >= 3) {
                searchTimer = new Timer();
                // The task runs 600 ms later on the Timer's own thread and reads the text as it is
                // then, not as it was at this edit.
                searchTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        String userInput = searchInput.getText().toString();
                        ConsultantListRequest consultantListRequest = new ConsultantListRequest(ConsultantsActivity.this, userInput);
                        // The results go to ConsultantSearchListener instead of the paging
                        // listener, so offset does not change.
                        consultantListRequest.get(false, new ConsultantListHandler(consultantListRequest, new ConsultantSearchListener(ConsultantsActivity.this)));
                    }
                }, 600);
            }
        }
    };
}
