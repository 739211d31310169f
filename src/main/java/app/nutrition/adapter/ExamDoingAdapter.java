/*
 * Lists exam records in progress. Each map has an "id", a "jalali_created_at" date string and a
 * nested "test" map with "name" and "type". onBindViewHolder shows the test name and the date in
 * Persian digits. It attaches an ExamStartClickListener2 holding the id, type and name, and that
 * listener casts this adapter's listener to ExamHistoryCallback.ExamStartHandler.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import app.util.AppUtils;

import java.util.List;
import java.util.Map;

public class ExamDoingAdapter extends RecyclerView.Adapter {

    public interface ExamDoingAdapterListener {

    }

    public static class ExamDoingViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView titleView;
        public final AppCompatTextView startTimeView;
        public final LinearLayout buttonLayout;

        public ExamDoingViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.item_exam_doing_title);
            startTimeView = view.findViewById(R.id.item_exam_doing_start_time);
            buttonLayout = view.findViewById(R.id.item_exam_doing_btn);
        }
    }

    public List<Map> items;
    public ExamDoingAdapterListener listener;

    public ExamDoingAdapter(Activity activity, List<Map> items, ExamDoingAdapterListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_doing, parent, false);
        return new ExamDoingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ExamDoingViewHolder itemView = (ExamDoingViewHolder) holder;
        Map doingExam = items.get(position);
        // The nested "test" map must exist, or reading its name and type on the next lines throws.
        Map doingObject = (Map) doingExam.get("test");
        String title = (String) doingObject.get("name");
        String examType = (String) doingObject.get("type");
        // The id is stored as a Double. Unboxing a missing id throws NullPointerException, so
        // every item needs one; it is passed on as a double, not truncated.
        double examID = (Double) doingExam.get("id");
        String jalaliCreatedAt = (String) doingExam.get("jalali_created_at");
        itemView.titleView.setText(title);

        // Only the digits are converted; the date string's format is kept as received.
        String startTime = AppUtils.toPersianDigits(jalaliCreatedAt);
        itemView.startTimeView.setText(startTime);

        itemView.buttonLayout.setOnClickListener(new ExamStartClickListener2(this,examID,examType,title));
    }
}
