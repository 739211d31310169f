/*
 * Shows the options of one consultation question as selectable rows and marks the one whose key
 * equals the first entry of selected. Each row tap goes to TestAnswerClickListener with the option
 * key. That listener updates the activity's state and notifies this adapter, so the highlight
 * moves on the next bind if the same selected list was shared.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import app.health.questionnaire.ConsultationGroup;
import app.util.StringUtils;

import java.util.List;

public class MedicDocAnswerAdapter extends RecyclerView.Adapter<MedicDocAnswerAdapter.TestAnswerViewHolder> {

    public Activity activity;
    public List<ConsultationGroup.Item> answers;
    /**
     * Only index 0 is read, and -1 means nothing is selected. The list must hold at least one
     * element or the bind throws.
     */
    public List<Integer> selected;
    public TestAnswerListener listener;

    public interface TestAnswerListener {
    }

    public MedicDocAnswerAdapter(Activity activity, List<ConsultationGroup.Item> answers, List<Integer> selected, TestAnswerListener listener) {
        this.activity = activity;
        this.answers = answers;
        this.selected = selected;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MedicDocAnswerAdapter.TestAnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.item_test_answer, parent, false);
        return new MedicDocAnswerAdapter.TestAnswerViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MedicDocAnswerAdapter.TestAnswerViewHolder holder, int position) {
        ConsultationGroup.Item item = answers.get(position);

        String question = item.value;
        // item.key must parse as an int; a non-numeric key throws NumberFormatException during
        // bind.
        int selectedItem = Integer.parseInt(item.key);

        holder.title.setText(question);

        // For example, selected [3] with key "3" draws the selected style, while selected [-1]
        // matches no row, not even one keyed "-1".
        if (selected.get(0) != -1 && selectedItem == selected.get(0)) {
            // Both branches set a background, so a recycled row loses any stale highlight.
            holder.body.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.rounded_et_style_selected));
        } else {
            holder.body.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.rounded_et_style));
        }

        // The listener carries the parsed option key, not the row position.
        holder.body.setOnClickListener(new TestAnswerClickListener(this, selectedItem));
    }


    @Override
    public int getItemCount() {
        return answers.size();
    }


    public static class TestAnswerViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView title;
        public final ConstraintLayout body;

        public TestAnswerViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.item_test_answer_title);
            body = itemView.findViewById(R.id.item_test_answer_body);
        }
    }
}
