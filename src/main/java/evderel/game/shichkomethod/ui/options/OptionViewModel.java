/*
 * Empty view model obtained by OptionFragment; it holds no state.
 */
package evderel.game.shichkomethod.ui.options;

import androidx.lifecycle.ViewModel;

public class OptionViewModel extends ViewModel {
    public OptionViewModel() {

    }
}
