/*
 * Hosts the bottom navigation screen: it inflates the view binding and ties the
 * BottomNavigationView to the navigation host, so choosing an item swaps the shown destination.
 */
package evderel.game.shichkomethod;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.databinding.ActivityMainBottomNavigationBinding;

public class MainActivityBottomNavigation extends AppCompatActivity {

    private ActivityMainBottomNavigationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the AppPreference singleton from this base context if none exists yet. The
        // result is discarded, and later getInstance calls anywhere get this same instance.
        AppPreference.getInstance(MainActivityBottomNavigation.this.getBaseContext());

        binding = ActivityMainBottomNavigationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        BottomNavigationView navView = binding.navView;
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main_bottom_navigation);
        // Tapping an item navigates the controller, and the checked item follows the current
        // destination.
        NavigationUI.setupWithNavController(binding.navView, navController);
    }

}
