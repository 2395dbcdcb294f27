/*
 * Sets up the home screen: the top bar shows the stored user name and start day, a menu item opens
 * an external link, and two tabs are bound to a view pager. It also normalises the stored start
 * date-time, filling it from AppPreference.DateTimeNow() when empty and prefixing a midnight time
 * when only a date is stored, so the daily tab can parse it.
 */
package evderel.game.shichkomethod.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.databinding.FragmentHomeBinding;

public class HomeFragment extends Fragment {

    SectionsPagerAdapterHome sectionsPagerAdapter;
    private FragmentHomeBinding binding;
    ViewPager viewPager;
    TabLayout tabs;
    AppPreference Pref;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        HomeViewModel homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Must run first: it sets viewPager and Pref, which the lines below use.
        InitialElements();

        binding.topAppBar.setTitle(Pref.GetUserName());
        binding.topAppBar.setSubtitle("Начал с: " + Pref.GetUserDay());
        sectionsPagerAdapter = new SectionsPagerAdapterHome(getActivity(), getChildFragmentManager());
        binding.topAppBar.setOnMenuItemClickListener(menuItem -> {
            // Menu items are told apart by a numeric condensed title; only the item titled 1 opens
            // the link in an outside viewer, and every click is reported as handled.
            if (Integer.parseInt(menuItem.getTitleCondensed().toString()) == 1) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/sample_channel")));

            }
            return true;
        });
        // The tabs are attached before the pager has an adapter; TabLayout listens for the adapter
        // set further down and builds its tabs then.
        binding.tabs.setupWithViewPager(viewPager);

        if (Pref.GetUserData().isEmpty()) {
            Pref.PutPreferenceString(AppPreference.USER_DATA, AppPreference.DateTimeNow());
        }

        // A value of exactly 10 characters, a date such as dd.MM.yyyy with no time, becomes
        // "00:00:00 dd.MM.yyyy", the form EveryDayFragment parses.
        if (Pref.GetUserData().length() == 10) {
            Pref.PutPreferenceString(AppPreference.USER_DATA, "00:00:00 " +  Pref.GetUserData());
        }

        viewPager.setAdapter(sectionsPagerAdapter);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        sectionsPagerAdapter = null;
        viewPager = null;
        tabs = null;
    }

    void InitialElements() {
        viewPager = binding.viewPager;
        Pref = AppPreference.getInstance(getActivity());
    }
}
