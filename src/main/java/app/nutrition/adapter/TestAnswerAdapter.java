/*
 * Lists answer options as text rows and highlights the row whose zero-based position equals the
 * first entry of selectedIds. A tap reports a one-based answer number through the listener and
 * then refreshes all rows. The highlight therefore follows whatever selectedIds holds after the
 * listener runs.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import java.util.List;

public class TestAnswerAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<String> items;
    public OnAnswerSelectedListener listener;
    /**
     * Index 0 holds the selected zero-based position, or -1 when nothing is selected. It is read
     * on every bind, so the list must not be empty.
     */
    public List<Integer> selectedIds;

    public static class AnswerViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout body;
        public final AppCompatTextView title;

        public AnswerViewHolder(View view) {
            super(view);
            this.title = (AppCompatTextView) view.findViewById(R.id.item_test_answer_title);
            this.body = (ConstraintLayout) view.findViewById(R.id.item_test_answer_body);
        }
    }

    public interface OnAnswerSelectedListener {
        void onAnswerSelected(int answer);
    }

    public TestAnswerAdapter(Activity activity2, List<String> list, List<Integer> list2, OnAnswerSelectedListener onAnswerSelectedListener) {
        this.activity = activity2;
        this.items = list;
        this.listener = onAnswerSelectedListener;
        this.selectedIds = list2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AnswerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_test_answer, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Drawable drawable;
        AnswerViewHolder answerViewHolder = (AnswerViewHolder) viewHolder;
        answerViewHolder.title.setText(this.items.get(i));
        ViewGroup viewGroup = answerViewHolder.body;
        // -1 never equals a valid position, so the first test only makes the no-selection case
        // explicit. With selection 2, row 2 gets the selected background and rows 0, 1 and 3 get
        // the plain one.
        if (this.selectedIds.get(0).intValue() == -1 || i != this.selectedIds.get(0).intValue()) {
            drawable = ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.rounded_et_style);
        } else {
            drawable = ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.rounded_et_style_selected);
        }
        // The background is set in both branches, so recycled holders are always reset.
        viewGroup.setBackground(drawable);
        // The listener receives the zero-based position, which TestNextClickListener turns into a
        // one-based answer.
        answerViewHolder.body.setOnClickListener(new TestNextClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
