/*
 * Opens the sign-in screen with login and registration tabs in a ViewPager and seeds default
 * preference values. When a user ID is already saved, it goes straight to
 * MainActivityBottomNavigation.
 */
package evderel.game.shichkomethod.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import evderel.game.shichkomethod.MainActivityBottomNavigation;
import evderel.game.shichkomethod.R;
import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.databinding.ActivitySignBinding;

public class signActivity extends AppCompatActivity {

    private ActivitySignBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppPreference Pref = AppPreference.getInstance(getBaseContext());

        binding = ActivitySignBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = binding.viewPager;
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = binding.tabs;
        // Links the tab strip to the pager, so the tab titles come from
        // SectionsPagerAdapter.getPageTitle.
        tabs.setupWithViewPager(viewPager);

        // Runs before the saved-user check, so the defaults exist whether or not this screen is
        // skipped.
        InitialEmptyProperties(Pref);

        // A saved user skips the sign-in screen
        if (!Pref.GetUserID().isEmpty())
        {
            AppPreference.Sound(R.raw.finish,getBaseContext());
            Intent intent = new Intent(getBaseContext(), MainActivityBottomNavigation.class);
            startActivity(intent);
            // Finishing takes the sign-in screen off the back stack.
            finish();
        }

    }
    /**
     * Writes a default only where the stored value is empty: USER_MANY starts at 315, and target
     * and finish start at 0. Non-empty values are kept.
     */
    void InitialEmptyProperties(AppPreference Pref)
    {
        if (Pref.GetUserMany().isEmpty()){
            Pref.PutPreferenceString("USER_MANY", "315");
        }
        if (Pref.GetUserTarget().isEmpty()) {
            Pref.PutPreferenceString(AppPreference.USER_TARGET, "0");
        }
        if (Pref.GetUserFinish().isEmpty()) {
            Pref.PutPreferenceString(AppPreference.USER_FINISH, "0");
        }
    }

}
