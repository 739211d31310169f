/*
 * Walks the user through a medical-record questionnaire one step at a time. Indices 0 to 5 show
 * the fixed profile inputs: gender, blood type, height, weight, marital status and birth date.
 * Higher indices show groups from questions, whose options are answered through a RecyclerView.
 * showCurrentQuestion redraws whatever step currentIndex points at, and moveToNextQuestion
 * advances and redraws. answers keeps each list answer under its question id, and selectedIndexes
 * is the one-slot selection shared with the answer adapter. submitMedicDoc sends the profile
 * fields first and saves answers only after that succeeds.
 */
package com.galvanix.tabaye.ui.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.api.MedicDocQuestionsCallback;
import app.api.MedicalRecordRequest;
import app.api.PatientInfoRequest;
import app.api.UserMedicalRecordsRequest;
import app.health.questionnaire.ConsultationGroup;
import app.nutrition.adapter.MedicDocAnswerAdapter;
import app.ui.listeners.MedicDocActionListener;
import app.ui.listeners.MedicDocBackListener;
import app.ui.listeners.MedicDocCallback;
import app.ui.listeners.MedicDocErrorListener;
import app.ui.listeners.MedicDocNextClickListener;
import app.ui.listeners.MedicDocPrevListener;
import app.ui.listeners.MedicDocSpinnerListener;
import app.ui.listeners.MedicDocSpinnerNoOpListener;
import app.ui.listeners.MedicDocSubmitListener;
import app.ui.listeners.MedicDocQuestionsSpinnerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicDocQuestionsActivity extends AppCompatActivity {

    /**
     * Because this is a static final int it is a compile-time constant, which lets the switch in
     * showCurrentQuestion use ZERO_INDEX + n as case labels.
     */
    public static final int ZERO_INDEX = 0;

    public AppCompatSpinner genderSpinner, bloodTypeSpinner, marriageSpinner;
    public AppCompatEditText heightInput, weightInput, birthDayInput, birthMonthInput, birthYearInput;
    public List<ConsultationGroup> questions;
    public ArrayAdapter<String> genderAdapter, bloodTypeAdapter, marriageAdapter;
    public View genderBox, heightBox, weightBox, marriageBox, birthDateBox, bloodTypeBox, overlayView, otherQuestionBox;
    public RecyclerView answerList;
    public LinearLayout finishBtn;
    public LinearLayout nextBtn;
    public LinearLayout lastBtn;
    public AppCompatTextView questionCountText, otherQuestionText;
    public MedicDocAnswerAdapter answerAdapter;
    /**
     * List answers keyed by question id as a decimal string, e.g. "12". getAnswerIndex reads them
     * back as int, so stored values must be Integer. Its size is compared with the number of list
     * questions to decide when finish appears.
     */
    public HashMap<String, Object> answers = new HashMap<>();
    /**
     * Holds exactly one element, added in onCreate. Slot 0 is the selected option of the shown
     * question, or -1 for none, and the same list is handed to every MedicDocAnswerAdapter.
     */
    public List<Integer> selectedIndexes = new ArrayList<>();
    /**
     * currentIndex is 0-based, and questionCount counts all steps including the six fixed ones, so
     * the initial 6 means no list questions. customEditIndex is -1 unless a single step is being
     * edited.
     */
    public int currentIndex = 0, questionCount = 6, customEditIndex;
    public ConstraintLayout nextLastBtnLayout, customBtnLayout;

    public Dialog loadingDialog;

    @SuppressLint("SetTextI18n")
    public final void showCurrentQuestion() {

        // INVISIBLE rather than GONE keeps the button's space in the layout on the first step.
        lastBtn.setVisibility(currentIndex == ZERO_INDEX ? View.INVISIBLE : View.VISIBLE);

        // Indices 0-5 are the fixed profile boxes, the rest come from the question list
        if (currentIndex == questionCount - 1 && answers.size() == questionCount - 6) {
            // Finish appears only on the last step and only with one answer per list question. For
            // example, questionCount 10 needs 4 answers at index 9, and while questionCount is 6
            // this holds at index 5 with an empty map.
            finishBtn.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.GONE);
        } else {
            finishBtn.setVisibility(View.GONE);
            nextBtn.setVisibility(View.VISIBLE);
        }

        // 1-based position against the total, e.g. currentIndex 0 with questionCount 8 reads as 1
        // of 8, both numbers formatted by AppUtils.formatPersianNumber.
        questionCountText.setText("شماره سوال : " + AppUtils.formatPersianNumber(currentIndex + 1) + " از " + AppUtils.formatPersianNumber(questionCount));

        // groupIndex is currentIndex - 6, so index 7 reads questions.get(1). questions must
        // already hold at least questionCount - 6 groups.
        if (currentIndex >= ZERO_INDEX + 6 && currentIndex <= questionCount - 1) {
            int groupIndex = currentIndex - 6;
            List<ConsultationGroup.Item> answerOptions = questions.get(groupIndex).items;
            // The group's count serves as the question id: it is the answers key and is given to
            // the answer listener.
            int currentQuestionId = questions.get(groupIndex).count;
            String question = questions.get(groupIndex).title;
            otherQuestionText.setText(question);
            // Reset current selected index
            selectedIndexes.set(ZERO_INDEX, getAnswerIndex(currentQuestionId));
            // A fresh adapter binds this question's items. Picking an item stores it under the
            // question id and advances (TestAnswerClickListener).
            answerAdapter = new MedicDocAnswerAdapter(this, answerOptions, selectedIndexes, new MedicDocAnswerListener(this, currentQuestionId));
            answerList.setAdapter(answerAdapter);
        }

        // Hiding every box first leaves only the one picked below visible.
        genderBox.setVisibility(View.GONE);
        bloodTypeBox.setVisibility(View.GONE);
        heightBox.setVisibility(View.GONE);
        weightBox.setVisibility(View.GONE);
        marriageBox.setVisibility(View.GONE);
        birthDateBox.setVisibility(View.GONE);
        otherQuestionBox.setVisibility(View.GONE);

        // Kept for indices 6 and above, which no case matches.
        View box = otherQuestionBox;

        switch (currentIndex) {
            case ZERO_INDEX:
                box = genderBox;
                break;
            case ZERO_INDEX + 1:
                box = bloodTypeBox;
                break;
            case ZERO_INDEX + 2:
                box = heightBox;
                break;
            case ZERO_INDEX + 3:
                box = weightBox;
                break;
            case ZERO_INDEX + 4:
                box = marriageBox;
                break;
            case ZERO_INDEX + 5:
                box = birthDateBox;
                break;
        }

        box.setVisibility(View.VISIBLE);
    }

    /**
     * In custom edit mode (customEditIndex not -1) the index never moves, and at the last step it
     * does not move either. Every path redraws, so a finish button that has become eligible shows
     * up.
     */
    public final void moveToNextQuestion() {
        // Go to next if available
        if (currentIndex < questionCount - 1) {
            if (customEditIndex == -1) {
                currentIndex++;
            }
            showCurrentQuestion();


            return;
        }

        showCurrentQuestion();
    }

    /**
     * Truncates the id before building the key, e.g. 12.0 becomes "12". Returns the stored option
     * index, or -1 when that question has no answer yet.
     */
    public final int getAnswerIndex(double currentQuestion) {
        if (answers.get(String.valueOf((int) currentQuestion)) != null) {
            return (int) answers.get(String.valueOf((int) currentQuestion));
        } else {
            return -1;
        }
    }

    /**
     * Only lengths are tested: a 4-character year and 2-character month and day, so a month must
     * be typed with a leading zero such as 07.
     */
    public final boolean isBirthDateValid() {
        String birthYear = birthYearInput.getText().toString();
        String birthMonth = birthMonthInput.getText().toString();
        String birthDay = birthDayInput.getText().toString();

        return (!birthYear.isEmpty() && !birthMonth.isEmpty() && !birthDay.isEmpty()) && (birthYear.length() == 4 && birthMonth.length() == 2 && birthDay.length() == 2);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the profile values from the six fixed steps and sends them with PatientInfoRequest.
     * answers goes to UserMedicalRecordsRequest only inside onSuccess, so a failed profile update
     * leaves it unsent and shows the error as a toast.
     */
    public final void submitMedicDoc() {

        String height = heightInput.getText().toString();
        String weight = weightInput.getText().toString();
        // Joined as year/month/day, e.g. inputs 1375, 07 and 03 give "1375/07/03".
        String birthDate = birthYearInput.getText().toString() + "/" + birthMonthInput.getText().toString() + "/" + birthDayInput.getText().toString();
        // Positions follow the adapter order set in onCreate: 0 is single, 1 is married, anything
        // else an empty string. sex maps the same way, 0 male and 1 female.
        String marriage = (marriageSpinner.getSelectedItemPosition() == 0) ? "single" : (marriageSpinner.getSelectedItemPosition() == 1) ? "married" : "";
        String sex = (genderSpinner.getSelectedItemPosition() == 0) ? "male" : (genderSpinner.getSelectedItemPosition() == 1) ? "female" : "";
        // The selected label itself is sent, e.g. "AB-", so the blood type list texts double as
        // submitted values.
        String bloodType = bloodTypeSpinner.getSelectedItem().toString();

        new PatientInfoRequest(this).updatePatientInfo(sex, weight, height, bloodType, marriage, birthDate, new PatientInfoRequest.PatientInfoCallback(){
            @Override
            public void onLoaded(Map data) {

            }

            @Override
            public void onSuccess() {
                new UserMedicalRecordsRequest(MedicDocQuestionsActivity.this).saveMedicalRecords(answers, new MedicDocCallback(MedicDocQuestionsActivity.this));
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onError(String error) {
                Toast.makeText(MedicDocQuestionsActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medic_doc_questions);

        // -1, the default when the extra is absent, means the normal step-by-step walk.
        customEditIndex = getIntent().getIntExtra("custom_edit_index", -1);

        LinearLayout customDoneBtn = findViewById(R.id.medic_doc_custom_finish_btn);
        LinearLayout customBackBtn = findViewById(R.id.medic_doc_custom_back_btn);

        nextLastBtnLayout = findViewById(R.id.next_last_btn_layout);
        customBtnLayout = findViewById(R.id.medic_doc_custom_btn_layout);

        // Edit mode opens straight at the requested step. It swaps the next/previous bar for a
        // back button and a done button wired to MedicDocSubmitListener.
        if (customEditIndex != -1) {
            currentIndex = customEditIndex;
            customBtnLayout.setVisibility(View.VISIBLE);
            nextLastBtnLayout.setVisibility(View.GONE);

            customBackBtn.setOnClickListener(new MedicDocBackListener(this));
            customDoneBtn.setOnClickListener(new MedicDocSubmitListener(this));
        }

        overlayView = findViewById(R.id.activity_medic_doc_questions_overlay); // Overlay View

        genderBox = findViewById(R.id.gender_box); // Gender question box
        heightBox = findViewById(R.id.height_box); // Height question box
        weightBox = findViewById(R.id.weight_box); // Weight question box
        marriageBox = findViewById(R.id.marriage_box); // Marriage question box
        birthDateBox = findViewById(R.id.birth_date_box); // Birth date question box
        bloodTypeBox = findViewById(R.id.blood_type_box);
        /* Layout Other Questions */
        otherQuestionText = findViewById(R.id.layout_medic_other_question_text);
        otherQuestionBox = findViewById(R.id.other_question_box);

        lastBtn = findViewById(R.id.medic_doc_last_btn); // Back Button
        nextBtn = findViewById(R.id.medic_doc_next_btn); // Next Button
        finishBtn = findViewById(R.id.medic_doc_finish_btn); // Finish Button
        answerList = findViewById(R.id.medic_doc_answer_list); // Answer List RecyclerView(Only other question section)
        questionCountText = findViewById(R.id.medic_doc_n_question_of); // Text for show which question is now

        heightInput = findViewById(R.id.layout_medic_height_input); // Height Input
        weightInput = findViewById(R.id.layout_medic_weight_input); // Weight Input
        genderSpinner = findViewById(R.id.layout_medic_gender_input); // Gender Input
        marriageSpinner = findViewById(R.id.layout_medic_marriage_input); // Marriage Input
        bloodTypeSpinner = findViewById(R.id.layout_medic_blood_type_input);


        birthYearInput = findViewById(R.id.layout_medic_birth_date_year_input);
        birthMonthInput = findViewById(R.id.layout_medic_birth_date_month_input);
        birthDayInput = findViewById(R.id.layout_medic_birth_date_day_input);

        lastBtn.setOnClickListener(new MedicDocPrevListener(this));

        nextBtn.setOnClickListener(new MedicDocNextClickListener(this));

        finishBtn.setOnClickListener(new MedicDocActionListener(this));

        // Creates the single slot that showCurrentQuestion overwrites with set(0, ...). Without it
        // that call throws IndexOutOfBoundsException.
        selectedIndexes.add(-1);

        findViewById(R.id.back).setOnClickListener(new MedicDocBackListener(this));

        MedicalRecordRequest recordRequest = new MedicalRecordRequest(this);
        MedicDocErrorListener errorListener = new MedicDocErrorListener(this);
        // The callback receives the request itself and an error listener tied to this activity.
        recordRequest.get(false, new MedicDocQuestionsCallback(recordRequest, errorListener));

        // Add order fixes the positions that submitMedicDoc maps, genders and marriages at 0 and
        // 1, so reordering changes what is sent.
        List<String> genders = new ArrayList<>();
        List<String> bloodTypes = new ArrayList<>();
        List<String> marriages = new ArrayList<>();
        genders.add("مرد");
        genders.add("زن");
        bloodTypes.add("O+");
        bloodTypes.add("O-");
        bloodTypes.add("A+");
        bloodTypes.add("A-");
        bloodTypes.add("B+");
        bloodTypes.add("B-");
        bloodTypes.add("AB+");
        bloodTypes.add("AB-");
        marriages.add("مجرد");
        marriages.add("متاهل");
        genderAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, genders);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        bloodTypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, bloodTypes);
        bloodTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        marriageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, marriages);
        marriageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(genderAdapter);
        genderSpinner.setOnItemSelectedListener(new MedicDocQuestionsSpinnerListener(this));
        marriageSpinner.setAdapter(marriageAdapter);
        marriageSpinner.setOnItemSelectedListener(new MedicDocSpinnerListener(this));
        bloodTypeSpinner.setAdapter(bloodTypeAdapter);
        bloodTypeSpinner.setOnItemSelectedListener(new MedicDocSpinnerNoOpListener(this));
    }

    /**
     * The answer listener of one question's options: TestAnswerClickListener stores the picked option under
     * questionId and moves on.
     */
    public static class MedicDocAnswerListener implements MedicDocAnswerAdapter.TestAnswerListener {
        public final MedicDocQuestionsActivity activity;
        /**
         * The group's count from showCurrentQuestion, which is the key used in answers.
         */
        public final int questionId;

        public MedicDocAnswerListener(MedicDocQuestionsActivity activity, int questionId) {
            this.activity = activity;
            this.questionId = questionId;
        }
    }
}
