package evderel.game.shichkomethod.ui.home.everyday;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

final class ImmutableListBuilder {
  /**
   * Copies the values in order and throws NullPointerException on any null. The result rejects
   * changes.
   */
  public static List fromArray(Object[] values) {
    List arrayList = new ArrayList(values.length);

    for (Object value : values) {
      Objects.requireNonNull(value);
      arrayList.add(value);
    }
    return Collections.unmodifiableList(arrayList);
  }
}
