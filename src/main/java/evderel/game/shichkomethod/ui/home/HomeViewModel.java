package evderel.game.shichkomethod.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * Holds no state for the home screen.
 */
public class HomeViewModel extends ViewModel {

    public HomeViewModel() {
    }
}
