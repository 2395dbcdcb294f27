/*
 * Gives typed access to the spinnerlist layout, whose root is a single TextView. Both inflate
 * overloads create the view and hand it to bind, which wraps it without any child lookups.
 */
package evderel.game.shichkomethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evderel.game.shichkomethod.R;

public final class SpinnerlistBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerlistBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand afterwards, so passing true for
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.spinnerlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerlistBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is not a TextView fails here with a ClassCastException.
    return new SpinnerlistBinding((TextView) rootView);
  }
}
