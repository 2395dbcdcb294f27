/*
 * Empty ViewModel for the statistic screen, holding no state.
 */
package evderel.game.shichkomethod.ui.statistic;

import androidx.lifecycle.ViewModel;

public class StatisticViewModel extends ViewModel {
}
