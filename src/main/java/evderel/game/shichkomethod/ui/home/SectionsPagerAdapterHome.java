/*
 * Supplies the two home tabs for a view pager: position 0 creates a ResumeFragment, position 1 an
 * EveryDayFragment, and each title comes from the string resource at the same index.
 */
package evderel.game.shichkomethod.ui.home;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import evderel.game.shichkomethod.R;
import evderel.game.shichkomethod.ui.home.everyday.EveryDayFragment;
import evderel.game.shichkomethod.ui.home.resume.ResumeFragment;

public class SectionsPagerAdapterHome extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{
            R.string.home_tab_text_1,
            R.string.home_tab_text_2};
    private final Context mContext;


    public SectionsPagerAdapterHome(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;


    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new ResumeFragment();
            case 1:
                return new EveryDayFragment();
        }
        // Reached only for positions outside 0 and 1, which a getCount of 2 keeps the pager from
        // asking for.
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // TAB_TITLES is indexed by position, so it must keep as many entries as getCount returns.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
