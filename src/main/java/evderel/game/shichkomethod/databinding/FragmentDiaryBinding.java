/*
 * Gives the diary screen's layout typed access to its three buttons, the list, a text view and the
 * top toolbar. inflate builds the view tree and hands its root to bind. bind looks up the six
 * views by id, one after another, and constructs the binding only if every one is found; otherwise
 * it throws a NullPointerException naming the first absent id. The binding keeps the root for
 * getRoot and exposes the six views as final public fields.
 */
package evderel.game.shichkomethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import evderel.game.shichkomethod.R;

/**
 * Binding for fragment_diary: the diary screen: toolbar, lesson list, download, library and rules buttons.
 */
public final class FragmentDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIbfoNext;

  @NonNull
  public final Button btnLibraly;

  @NonNull
  public final Button btnSettingMain;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final MaterialToolbar topAppBar;

  private FragmentDiaryBinding(@NonNull LinearLayout rootView, @NonNull Button btnIbfoNext,
      @NonNull Button btnLibraly, @NonNull Button btnSettingMain, @NonNull ListView list,
      @NonNull TextView textView4, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.btnIbfoNext = btnIbfoNext;
    this.btnLibraly = btnLibraly;
    this.btnSettingMain = btnSettingMain;
    this.list = list;
    this.textView4 = textView4;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only lends its layout parameters to the new root.
    // addView then attaches it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiaryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a failure it still names the view just missed. For example,
    // with both btnLibraly and list absent, the message names btnLibraly, since it is checked
    // first.
    int id;
    missingId: {
      id = R.id.btnIbfoNext;
      Button btnIbfoNext = ViewBindings.findChildViewById(rootView, id);
      if (btnIbfoNext == null) {
        break missingId;
      }

      id = R.id.btnLibraly;
      Button btnLibraly = ViewBindings.findChildViewById(rootView, id);
      if (btnLibraly == null) {
        break missingId;
      }

      id = R.id.btnSettingMain;
      Button btnSettingMain = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingMain == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root. The fields are only assigned in the private
      // constructor, which is reached only after every null check, so a binding holds no null
      // view.
      return new FragmentDiaryBinding((LinearLayout) rootView, btnIbfoNext, btnLibraly,
          btnSettingMain, list, textView4, topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
