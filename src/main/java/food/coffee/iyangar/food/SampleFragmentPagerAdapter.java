/*
 * Builds the menu screen's pages from the bundled menu, loaded once in the constructor: the count
 * is the number of categories, and position i gets a new PageFragment for category i.
 */
package food.coffee.iyangar.food;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import org.json.JSONArray;

/**
 * The menu screen's tabs: one page per menu category, titled with the category's name.
 */
public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
    JSONArray menu;

    public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        menu = PageFragment.menu(context);
    }

    @Override
    public int getCount() {
        return menu.length();
    }

    @Override
    public Fragment getItem(int position) {
        return PageFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // optString gives "" when a category has no "category" key.
        return menu.optJSONObject(position).optString("category");
    }
}
