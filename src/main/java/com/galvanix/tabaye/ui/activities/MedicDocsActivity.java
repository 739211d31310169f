/*
 * Shows the state of a medical record, either the user's own or, when opened by a consultant, a
 * chosen patient's. onCreate reads the role and patient id from the intent and wires the buttons.
 * Each onResume creates a loading dialog, clears docs and fetches patient info through
 * PatientInfoFetchHandler with MedicDocsCallback. updateStatus switches the screen to its empty
 * state, with text that depends on the role.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.api.PatientInfoFetchHandler;
import app.api.PatientInfoRequest;
import app.nutrition.adapter.MedicDocAdapter;
import app.ui.listeners.MedicDocsBackClickListener;
import app.ui.listeners.MedicDocsCallback;
import app.ui.listeners.MedicDocsOpenQuestionsClickListener;
import app.ui.listeners.MedicDocsStartClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MedicDocsActivity extends AppCompatActivity {

    public static final int ZERO_VALUE = 0;

    public Dialog loadingDialog;
    public MedicDocAdapter docAdapter;

    /**
     * Emptied at the start of every onResume before the fetch, so each resume starts from an empty
     * list.
     */
    public List<Map> docs = new ArrayList<>();
    public LinearLayout editBtn;
    public ConstraintLayout availableLayout;
    public RecyclerView answeredList;
    public View emptyLayout;
    public CardView addDocCard;
    public AppCompatTextView emptyText;

    /**
     * -1 when the patient_id extra is missing, and read only when isConsultant is true.
     */
    public int patientId;
    public boolean isConsultant = false;

    @Override
    public void onResume() {
        super.onResume();

        loadingDialog = AppUtils.createLoadingDialog(this);
        docs.clear();

        // Consultants fetch by patientId, and everyone else uses the constructor without a patient
        // id.
        PatientInfoRequest request;
        if (isConsultant){
            request = new PatientInfoRequest(this, patientId);
        }else{
            request = new PatientInfoRequest(this);
        }

        MedicDocsCallback callback = new MedicDocsCallback(this);
        request.get(true, new PatientInfoFetchHandler(request, callback));
    }



    public void updateStatus() {

        // Empty state: the record list is hidden, and only the non-consultant view shows the add
        // card, each role with its own message.
        emptyLayout.setVisibility(View.VISIBLE);

        if (isConsultant){
            addDocCard.setVisibility(View.GONE);
            emptyText.setText("بیمار شما پرونده پزشکی خود را تکمیل نکرده است.");
        }else {
            addDocCard.setVisibility(View.VISIBLE);
            emptyText.setText("شما هنوز پرونده پزشکی خود را تکمیل نکرده اید.");
        }

        availableLayout.setVisibility(View.GONE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medic_docs);

        // onCreate runs before the first onResume, so these extras are set before any fetch reads
        // them.
        isConsultant = getIntent().getBooleanExtra("is_consultant", false);
        patientId = getIntent().getIntExtra("patient_id", -1);

        AppCompatImageView backBtn = findViewById(R.id.back); // Back Button(Actionbar)
        editBtn = findViewById(R.id.activity_medic_docs_edit_btn); // Edit Button
        availableLayout = findViewById(R.id.activity_medic_docs_available_layout); // Available Layout
        answeredList = findViewById(R.id.medic_docs_answered_list); // Answered List RecyclerView
        emptyLayout = findViewById(R.id.activity_medic_docs_empty_layout); // Empty Layout

        backBtn.setOnClickListener(new MedicDocsBackClickListener(this));

        addDocCard = findViewById(R.id.activity_medic_docs_btn);
        emptyText = findViewById(R.id.layout_empty_medic_doc_text);

        addDocCard.setOnClickListener(new MedicDocsStartClickListener(this));

        editBtn.setOnClickListener(new MedicDocsOpenQuestionsClickListener(this));
    }
}
