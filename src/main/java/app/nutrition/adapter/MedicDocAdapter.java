/*
 * Lists question-and-answer maps as numbered cards and can paint important ones red. Three holder
 * kinds exist, but every row is reported as type 0, so only AnsweredViewHolder is ever created and
 * bound. The highlight flag is also read by MedicDocEditClickListener: when it is set, taps are
 * ignored, and when it is clear, a tap opens the question editor for that row.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import app.util.AppUtils;
import app.util.StringUtils;

import java.util.List;
import java.util.Map;

public class MedicDocAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public List<Map> items;
    /**
     * When true, rows whose "importance" is true get a red background, and the edit listener
     * ignores taps.
     */
    public boolean highlightImportant = false;
    public MedicDocListener listener;

    public interface MedicDocListener {
    }

    public MedicDocAdapter(Activity activity, List<Map> items, boolean highlightImportantItemsInRed, MedicDocListener listener) {
        this.activity = activity;
        this.items = items;

        this.highlightImportant = highlightImportantItemsInRed;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 0, so onCreateViewHolder always takes the AnsweredViewHolder
        // path.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // All view types inflate the same answered layout; only the holder class differs.
        if (viewType == 2) {
            view = StringUtils.inflate(parent, R.layout.item_medic_doc_answered, parent, false);
            return new DividerViewHolder(view);
        }
        view = StringUtils.inflate(parent, R.layout.item_medic_doc_answered, parent, false);
        if (viewType == 1) {
            return new UnansweredViewHolder(view);
        } else {
            // Type 0 and any type other than 1 or 2 end up as an AnsweredViewHolder.
            if (viewType == 0)
                return new AnsweredViewHolder(view);
            return new AnsweredViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Map item = items.get(position);

        // Numbering is one-based and formatted with AppUtils, so position 0 yields the formatted
        // 1, then ") ", then the question text.
        String q = AppUtils.formatPersianNumber(position + 1) + ") ";
        q += (String) item.get("question");
        String a = (String) item.get("answer");
        // A missing "importance" counts as false; a present value must be a Boolean or the
        // unboxing cast throws.
        boolean isImportant = item.get("importance") != null ? (boolean) item.get("importance") : false;

        // Holders of any other kind are left unbound.
        if (holder instanceof AnsweredViewHolder) {
            AnsweredViewHolder answered = ((AnsweredViewHolder) holder);

            answered.answer.setText(a);
            answered.question.setText(q);

            // Both branches set a color, so a recycled view never keeps the red from an earlier
            // row.
            if (highlightImportant && isImportant)
                answered.body.setBackgroundColor(activity.getResources().getColor(R.color.light_red));
            else
                answered.body.setBackgroundColor(activity.getResources().getColor(R.color.light));

            // implement edit question when click on answered questions
            answered.body.setOnClickListener(new MedicDocEditClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Finds no views; it would only be created for view type 1.
     */
    public static class UnansweredViewHolder extends RecyclerView.ViewHolder {

        public UnansweredViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    public static class AnsweredViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView question;
        public final AppCompatTextView answer;
        public final ConstraintLayout body;

        public AnsweredViewHolder(@NonNull View itemView) {
            super(itemView);

            question = itemView.findViewById(R.id.item_medic_docs_answer_question);
            answer = itemView.findViewById(R.id.item_medic_docs_answer_answer);
            body = itemView.findViewById(R.id.item_medic_docs_answer_body);
        }
    }

    /**
     * Finds no views; it would only be created for view type 2.
     */
    public static class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
