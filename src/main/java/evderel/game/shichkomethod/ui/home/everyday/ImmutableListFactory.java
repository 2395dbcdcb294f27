package evderel.game.shichkomethod.ui.home.everyday;

import java.util.List;

final class ImmutableListFactory {
  /**
   * Packs five values, in order, into an unmodifiable list. None of them may be null.
   */
  public static List listOf(Object element1, Object element2, Object element3, Object element4, Object element5) {
    return ImmutableListBuilder.fromArray(new Object[] { element1, element2, element3, element4, element5 });
  }
}
