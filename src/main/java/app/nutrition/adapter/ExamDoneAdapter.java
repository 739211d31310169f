/*
 * Lists finished exam records by test name. Each map needs a nested "test" map with "name" and a
 * Double "id". The bind shows the name and gives the card an ExamResultClickListener with that id.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.misagh1999.tabaye.R;

import java.util.List;
import java.util.Map;

public class ExamDoneAdapter extends RecyclerView.Adapter {

    public interface ExamDoneAdapterListener {

    }

    /**
     * Each row needs only the title text and the clickable card.
     */
    public static class ExamDoneViewHolder extends RecyclerView.ViewHolder {
        public final MaterialCardView cardView;
        public final AppCompatTextView titleView;

        public ExamDoneViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.item_exam_done_title);
            cardView = view.findViewById(R.id.item_exam_done_btn);
        }

    }

    public List<Map> items;
    public ExamDoneAdapterListener listener;

    public ExamDoneAdapter(Activity activity, List<Map> items, ExamDoneAdapterListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_done, parent, false);
        return new ExamDoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ExamDoneViewHolder itemView = (ExamDoneViewHolder) holder;
        Map doneExam = items.get(position);
        // The casted "test" map is read directly, so a missing map throws here.
        String title = (String) ((Map) doneExam.get("test")).get("name");
        // Unboxing throws if "id" is missing, and the value stays a double for the listener.
        double examId = (Double) doneExam.get("id");
        itemView.titleView.setText(title);

        itemView.cardView.setOnClickListener(new ExamResultClickListener(this,examId));
    }
}
