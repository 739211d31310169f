/*
 * Shows a list of food names, one text row each, optionally with a red background tint. The
 * highlight flag is fixed at construction and applies to every row.
 */
package app.nutrition.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import java.util.List;

public class FoodNameAdapter extends RecyclerView.Adapter {

    /**
     * An inner, non-static class, so each holder keeps a reference to its enclosing adapter.
     */
    public class FoodNameViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public FoodNameViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.item_exam_result_food_name);
        }
    }

    public List<String> names;
    public Context context;
    public boolean highlight;

    public FoodNameAdapter(Context context, List<String> names, boolean highlight) {
        this.context = context;
        this.names = names;
        this.highlight = highlight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_exam_result_food_name, parent, false);
        return new FoodNameViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FoodNameViewHolder viewHolder = (FoodNameViewHolder) holder;
        viewHolder.nameView.setText(names.get(position));

        // Background tint lists need API 21, so the highlight is skipped on older devices. When
        // highlight is false the tint is never touched, and rows keep the layout's own background.
        if (highlight && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            viewHolder.nameView.setBackgroundTintList(context.getResources().getColorStateList(R.color.red));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
