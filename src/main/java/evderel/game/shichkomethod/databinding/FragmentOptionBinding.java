/*
 * Binds the settings-style fragment_option layout, a NestedScrollView root containing a Spinner,
 * five TextInputEditText fields, five TextInputLayout views, two SwitchCompat toggles and a
 * MaterialToolbar, to fourteen final fields. The inflate overloads create the tree from
 * R.layout.fragment_option and pass the root to bind, which also accepts a root inflated by other
 * code. bind looks up each of the fourteen ids in the same order as the constructor's parameters
 * and builds the object only when none is missing. When one is missing, the search stops there and
 * a NullPointerException names that id. getRoot returns the NestedScrollView that holds all these
 * views.
 */
package evderel.game.shichkomethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import evderel.game.shichkomethod.R;

public final class FragmentOptionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Spinner is the only selection control bound here; the rest are text inputs, their layouts, two
   * switches and the toolbar.
   */
  @NonNull
  public final Spinner OptionsUserTarget;

  @NonNull
  public final TextInputEditText editDay;

  @NonNull
  public final TextInputEditText editDiary;

  @NonNull
  public final TextInputEditText editMany;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final TextInputEditText editcity;

  @NonNull
  public final TextInputLayout editdataLayout;

  @NonNull
  public final TextInputLayout layountEditCity;

  @NonNull
  public final TextInputLayout layountEditDiary;

  @NonNull
  public final TextInputLayout layountEditMany;

  @NonNull
  public final TextInputLayout layountPasswd;

  @NonNull
  public final SwitchCompat switchColor;

  @NonNull
  public final SwitchCompat switchInterval;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Fourteen views plus the root, in the same order as the lookups in bind; any view added to the
   * layout needs a field, a parameter here, an assignment and a lookup kept in that order.
   */
  private FragmentOptionBinding(@NonNull NestedScrollView rootView,
      @NonNull Spinner OptionsUserTarget, @NonNull TextInputEditText editDay,
      @NonNull TextInputEditText editDiary, @NonNull TextInputEditText editMany,
      @NonNull TextInputEditText editPassword, @NonNull TextInputEditText editcity,
      @NonNull TextInputLayout editdataLayout, @NonNull TextInputLayout layountEditCity,
      @NonNull TextInputLayout layountEditDiary, @NonNull TextInputLayout layountEditMany,
      @NonNull TextInputLayout layountPasswd, @NonNull SwitchCompat switchColor,
      @NonNull SwitchCompat switchInterval, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.OptionsUserTarget = OptionsUserTarget;
    this.editDay = editDay;
    this.editDiary = editDiary;
    this.editMany = editMany;
    this.editPassword = editPassword;
    this.editcity = editcity;
    this.editdataLayout = editdataLayout;
    this.layountEditCity = layountEditCity;
    this.layountEditDiary = layountEditDiary;
    this.layountEditMany = layountEditMany;
    this.layountPasswd = layountPasswd;
    this.switchColor = switchColor;
    this.switchInterval = switchInterval;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from any container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the NestedScrollView root itself; when a parent
    // is given it only shapes the root's layout params until addView below.
    View root = inflater.inflate(R.layout.fragment_option, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The first lookup; each later step first overwrites id, so at any break id names exactly
      // the view that was not found.
      id = R.id.OptionsUserTarget;
      Spinner OptionsUserTarget = ViewBindings.findChildViewById(rootView, id);
      if (OptionsUserTarget == null) {
        break missingId;
      }

      id = R.id.editDay;
      TextInputEditText editDay = ViewBindings.findChildViewById(rootView, id);
      if (editDay == null) {
        break missingId;
      }

      id = R.id.editDiary;
      TextInputEditText editDiary = ViewBindings.findChildViewById(rootView, id);
      if (editDiary == null) {
        break missingId;
      }

      id = R.id.editMany;
      TextInputEditText editMany = ViewBindings.findChildViewById(rootView, id);
      if (editMany == null) {
        break missingId;
      }

      id = R.id.editPassword;
      TextInputEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editcity;
      TextInputEditText editcity = ViewBindings.findChildViewById(rootView, id);
      if (editcity == null) {
        break missingId;
      }

      id = R.id.editdataLayout;
      TextInputLayout editdataLayout = ViewBindings.findChildViewById(rootView, id);
      if (editdataLayout == null) {
        break missingId;
      }

      id = R.id.layountEditCity;
      TextInputLayout layountEditCity = ViewBindings.findChildViewById(rootView, id);
      if (layountEditCity == null) {
        break missingId;
      }

      id = R.id.layountEditDiary;
      TextInputLayout layountEditDiary = ViewBindings.findChildViewById(rootView, id);
      if (layountEditDiary == null) {
        break missingId;
      }

      id = R.id.layountEditMany;
      TextInputLayout layountEditMany = ViewBindings.findChildViewById(rootView, id);
      if (layountEditMany == null) {
        break missingId;
      }

      id = R.id.layountPasswd;
      TextInputLayout layountPasswd = ViewBindings.findChildViewById(rootView, id);
      if (layountPasswd == null) {
        break missingId;
      }

      id = R.id.switchColor;
      // Both switches are looked up as SwitchCompat; a plain platform Switch under these ids would
      // fail with ClassCastException on assignment, not with the missing-view error.
      SwitchCompat switchColor = ViewBindings.findChildViewById(rootView, id);
      if (switchColor == null) {
        break missingId;
      }

      id = R.id.switchInterval;
      SwitchCompat switchInterval = ViewBindings.findChildViewById(rootView, id);
      if (switchInterval == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // Reached only once all fourteen lookups succeed; rootView must be a NestedScrollView or the
      // cast throws ClassCastException.
      return new FragmentOptionBinding((NestedScrollView) rootView, OptionsUserTarget, editDay,
          editDiary, editMany, editPassword, editcity, editdataLayout, layountEditCity,
          layountEditDiary, layountEditMany, layountPasswd, switchColor, switchInterval, topAppBar);
    }
    // Example: if the spinner and the five TextInputEditText fields resolve but editdataLayout
    // does not, it is the seventh lookup, id holds R.id.editdataLayout, and the seven ids after it
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
