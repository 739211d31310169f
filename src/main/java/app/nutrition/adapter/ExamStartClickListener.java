/*
 * Forwards a tap on an exam card's start button to the adapter's listener. It passes the captured
 * exam's title, id, code, price and discount to onStartClick.
 */
package app.nutrition.adapter;

import android.view.View;

import app.health.questionnaire.ExamItem;
import app.ui.listeners.ExamsItemListener;

public final class ExamStartClickListener implements View.OnClickListener {
    public final ExamListAdapter adapter;
    public final ExamItem exam;

    public ExamStartClickListener(ExamListAdapter adapter2, ExamItem exam2) {
        this.adapter = adapter2;
        this.exam = exam2;
    }

    @Override
    public final void onClick(View view) {
        ExamsItemListener examsItemListener = (ExamsItemListener) adapter.listener;
        // The listener must be an ExamsItemListener. The id is cast to int, dropping any fraction.
        // Price and discount are passed separately, so the discount is not applied here.
        examsItemListener.onStartClick(exam.title, (int) exam.id, exam.code, exam.price, exam.discount);
    }
}
