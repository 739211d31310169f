/*
 * Records the chosen option for the current consultation question in the hosting activity,
 * refreshes the option lists, shows an overlay, and schedules MedicDocRefreshRunnable after a
 * short delay. All state lives on the activity, reached through this adapter's listener, which
 * must be a MedicDocAnswerListener.
 */
package app.nutrition.adapter;

import android.os.Handler;
import android.view.View;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity.MedicDocAnswerListener;

import app.ui.listeners.MedicDocRefreshRunnable;

final public class TestAnswerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MedicDocAnswerAdapter adapter = this.adapter;
        int selectedItem = this.optionKey;

        MedicDocAnswerListener answerListener = (MedicDocAnswerListener) adapter.listener;
        // Answers are keyed by the question id as a String, so a new put replaces any earlier
        // choice for that question.
        answerListener.activity.answers.put(String.valueOf(answerListener.questionId), selectedItem);
        // Slot 0 of selectedIndexes is set only after the answer is stored, from getAnswerIndex
        // for the same question id.
        answerListener.activity.selectedIndexes.set(0, answerListener.activity.getAnswerIndex(answerListener.questionId));
        answerListener.activity.answerAdapter.notifyDataSetChanged();
        // The overlay is shown first, then the refresh is posted 240 ms later
        // on the current thread's Looper.
        answerListener.activity.overlayView.setVisibility(View.VISIBLE);
        (new Handler()).postDelayed(new MedicDocRefreshRunnable(answerListener, selectedItem), 240L);

        // This adapter is notified as well as the activity's answerAdapter, so its rows rebind and
        // the highlight follows the new selection.
        adapter.notifyDataSetChanged();
    }

    public TestAnswerClickListener(MedicDocAnswerAdapter adapter, int optionKey) {
        this.adapter = adapter;
        this.optionKey = optionKey;
    }

    public final MedicDocAnswerAdapter adapter;
    public final int optionKey;
}
