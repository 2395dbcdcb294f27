/*
 * Holds no state or logic; the donate screen only creates an instance.
 */
package evderel.game.shichkomethod.ui.donate;

import androidx.lifecycle.ViewModel;

public class DonateViewModel extends ViewModel {

    public DonateViewModel() {
    }
}
