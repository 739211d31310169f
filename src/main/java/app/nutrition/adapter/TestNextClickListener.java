/*
 * Turns a tap on an answer row into a one-based answer number: position 0 is reported as 1 and
 * position 3 as 4.
 */
package app.nutrition.adapter;

import android.view.View;

public final class TestNextClickListener implements View.OnClickListener {
    public final TestAnswerAdapter adapter;
    public final int position;

    public TestNextClickListener(TestAnswerAdapter adapter2, int position2) {
        this.adapter = adapter2;
        this.position = position2;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onAnswerSelected(position + 1);
        // All rows are rebound afterwards so the highlight moves to the new answer.
        adapter.notifyDataSetChanged();
    }
}
