package app.nutrition.adapter;

import android.os.Handler;
import android.view.View;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity.MedicDocAnswerListener;

import app.ui.listeners.MedicDocRefreshRunnable;

final public class TestAnswerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        TestAnswerAdapter2 adapter = this.adapter;
        // The field named position holds the option's key, not a row index.
        int selectedItem = this.position;

        MedicDocAnswerListener answerListener = (MedicDocAnswerListener) adapter.listener;
        // The answer is stored under the question id converted to a string.
        answerListener.activity.answers.put(String.valueOf(answerListener.questionId), selectedItem);
        answerListener.activity.selectedIndexes.set(0, answerListener.activity.getAnswerIndex(answerListener.questionId));
        answerListener.activity.answerAdapter.notifyDataSetChanged();
        // 0 is View.VISIBLE. The overlay is shown first, then the refresh is posted 240 ms later
        // on the current thread's Looper.
        answerListener.activity.overlayView.setVisibility(0);
        (new Handler()).postDelayed(new MedicDocRefreshRunnable(answerListener, selectedItem), 240L);

        // This redraws the options so the new selection's background appears.
        adapter.notifyDataSetChanged();
    }

    public TestAnswerClickListener(TestAnswerAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final TestAnswerAdapter2 adapter;
    public final int position;
}
