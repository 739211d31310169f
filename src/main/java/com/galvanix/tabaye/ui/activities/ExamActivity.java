/*
 * Runs a questionnaire one question at a time. onCreate starts two requests keyed by the static
 * examId: one for the test and one for its question list. Their callbacks receive this activity
 * and can fill public fields such as questions. showQuestion redraws the screen for currentIndex
 * from questions and selectedAnswers, building a new TestAnswerAdapter each time over the shared
 * one-element selectedIndexes list. A tapped answer goes through AnswerListener and then, after a
 * 240 ms delay, AnswerSelectRunnable; the previous, next and finish buttons are handled by
 * listeners that also receive the activity.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import app.api.PatientTestApi;
import app.api.TestQuestionsResponseHandler;
import app.api.TestQuestionsRequest;
import app.health.questionnaire.Category;
import app.nutrition.adapter.TestAnswerAdapter;
import app.ui.listeners.AnswerSelectRunnable;
import app.ui.listeners.ExamLoadCallback;
import app.ui.listeners.ExamBackClickListener;
import app.ui.listeners.ExamNextListener;
import app.ui.listeners.ExamPreviousClickListener;
import app.ui.listeners.ExamSubmitClickListener;
import app.ui.listeners.ExamQuestionsCallback;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamActivity extends AppCompatActivity {
    /**
     * Index of the first question; currentIndex starts here.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Static, so ExamIntroActivity and this screen read the same value. It must be set before
     * either screen starts, and it is truncated to int for each request, e.g. 12.0 gives 12.
     */
    public static double examId;

    public Dialog loadingDialog;

    public List<Category> questions;

    /**
     * Stored answers in question order, 1-based as showQuestion reads them. The list's size is the
     * number of answered questions, and showQuestion compares it with the question count to decide
     * whether to show the finish button.
     */
    public List<Integer> selectedAnswers = new ArrayList<>();

    public TestAnswerAdapter answerAdapter;
    public RecyclerView answerList;

    public LinearLayout previousButton;
    public LinearLayout nextButton;
    public LinearLayout finishButton;

    public int currentIndex = DEFAULT_INDEX;

    /**
     * Stores a tapped answer: the overlay blocks taps while AnswerSelectRunnable saves it and moves on.
     */
    public static class AnswerListener implements TestAnswerAdapter.OnAnswerSelectedListener {
        public final ExamActivity activity;

        public AnswerListener(ExamActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnswerSelected(int answer) {
            activity.overlay.setVisibility(View.VISIBLE);
            // Runs AnswerSelectRunnable on the UI thread 240 ms later. The overlay is made visible
            // first, so it covers the answers for the whole delay.
            new Handler(Looper.getMainLooper()).postDelayed(new AnswerSelectRunnable(this, answer), 240);
        }
    }

    public AppCompatTextView questionCounter;
    public AppCompatTextView questionText;

    /**
     * Holds one element: slot 0 is the adapter's selected position, or -1 when there is none. This
     * same list instance is given to every adapter.
     */
    public List<Integer> selectedIndexes = new ArrayList<>();
    public View overlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);

        AppCompatImageView back = findViewById(R.id.back);
        overlay = findViewById(R.id.activity_exam_overlay);
        back.setOnClickListener(new ExamBackClickListener(this));

        // Seeds slot 0 so showQuestion can call set(0, ...); on an empty list, set would throw
        // IndexOutOfBoundsException.
        selectedIndexes.add(-1);

        answerList = findViewById(R.id.exam_exam_answer_list);
        questionCounter = findViewById(R.id.exam_exam_n_of_all);
        questionText = findViewById(R.id.exam_exam_soal);
        previousButton = findViewById(R.id.exam_pre_question);
        nextButton = findViewById(R.id.exam_next_question);
        finishButton = findViewById(R.id.exam_finish_btn);

        PatientTestApi api = new PatientTestApi(this, (int) examId);
        api.get(true, new PatientTestApi.PatientTestCallback(api, new ExamLoadCallback(this)));

        loadingDialog = AppUtils.createLoadingDialog(this);

        TestQuestionsRequest request = new TestQuestionsRequest(this, (int) examId);

        request.get(true, new TestQuestionsResponseHandler(request, new ExamQuestionsCallback(this)));

        previousButton.setOnClickListener(new ExamPreviousClickListener(this));
        nextButton.setOnClickListener(new ExamNextListener(this));
        finishButton.setOnClickListener(new ExamSubmitClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requires questions to be loaded and currentIndex to lie in 0..questions.size()-1, because it
     * reads questions.get(currentIndex).
     */
    public final void showQuestion() {
        // On the first question, previous is made INVISIBLE rather than GONE, so it keeps its
        // space and the button row does not shift.
        if (currentIndex == 0)
            previousButton.setVisibility(View.INVISIBLE);
        else
            previousButton.setVisibility(View.VISIBLE);

        if (currentIndex == selectedAnswers.size()) {
            nextButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }
        // Finish appears only on the last question once every question has a stored answer, e.g.
        // with 5 questions, currentIndex 4 and 5 stored answers. Otherwise next is shown and
        // finish is hidden.
        if (currentIndex == questions.size() - 1 && selectedAnswers.size() == questions.size()) {
            finishButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        } else {
            finishButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }

        questionText.setText(questions.get(currentIndex).name);
        // The counter shows the 1-based position in Persian digits, e.g. currentIndex 2 of 10
        // questions reads as question 3 of 10.
        questionCounter.setText("شماره سوال : " + AppUtils.formatPersianNumber(currentIndex + 1) + " از " + AppUtils.formatPersianNumber(questions.size()));

        List<String> answers = questions.get(currentIndex).tags;

        // Only a question that already has a stored answer gets a preselection. Any other question
        // resets slot 0 to -1, so an earlier question's choice does not carry over.
        if (selectedAnswers.size() > 0 && selectedAnswers.size() > currentIndex) {
            // stored answers are 1-based, the adapter uses 0-based positions
            int selectedIndex = (selectedAnswers.get(currentIndex) - 1);
            // For example, a stored answer of 3 selects adapter position 2.
            selectedIndexes.set(0, selectedIndex);
        } else
            selectedIndexes.set(0, -1);

        // A fresh adapter is built for each question, showing that question's tags with the
        // selection taken from selectedIndexes.
        answerAdapter = new TestAnswerAdapter(this, answers, selectedIndexes, new AnswerListener(this));
        answerList.setAdapter(answerAdapter);
    }
}
