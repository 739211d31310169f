package app.util.picker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The date picker's month pages, one MonthFragment each, in the order they are added.
 */
public class MonthPagerAdapter extends FragmentPagerAdapter {
    public final List<MonthFragment> fragments = new ArrayList<>();

    public MonthPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /** Pages of another year are other fragments, so the year goes into the id. */
    @Override
    public long getItemId(int position) {
        return fragments.get(position).month.year * 100L + position;
    }
}
