/*
 * Maps the fragment_members layout, a ConstraintLayout root with a CoordinatorLayout, a
 * TextInputEditText, a ListView, a TextInputLayout and a MaterialToolbar, onto final fields.
 * inflate turns R.layout.fragment_members into a view tree and delegates to bind; bind may also be
 * used on a root that was inflated by other means. bind fetches the five ids in a fixed order and
 * creates the object only after all of them resolve. When one is absent, it throws a
 * NullPointerException naming that resource instead.
 */
package evderel.game.shichkomethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import evderel.game.shichkomethod.R;

public final class FragmentMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout4;

  /**
   * Here editText1 is the TextInputEditText itself, while textField is the TextInputLayout; in the
   * entry binding the name editText1 belongs to a TextInputLayout instead.
   */
  @NonNull
  public final TextInputEditText editText1;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final TextInputLayout textField;

  @NonNull
  public final MaterialToolbar topAppBar;

  private FragmentMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout4, @NonNull TextInputEditText editText1,
      @NonNull ListView listView1, @NonNull TextInputLayout textField,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.coordinatorLayout4 = coordinatorLayout4;
    this.editText1 = editText1;
    this.listView1 = listView1;
    this.textField = textField;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the returned root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_members, parent, false);
    // attachToParent true needs a non-null parent, because addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.coordinatorLayout4;
      CoordinatorLayout coordinatorLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout4 == null) {
        break missingId;
      }

      id = R.id.editText1;
      TextInputEditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.textField;
      TextInputLayout textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // Runs only after all five views are resolved; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new FragmentMembersBinding((ConstraintLayout) rootView, coordinatorLayout4, editText1,
          listView1, textField, topAppBar);
    }
    // Example: if coordinatorLayout4 and editText1 are found but listView1 is not, id is
    // R.id.listView1, the message carries its full resource name, and textField and topAppBar are
    // left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
