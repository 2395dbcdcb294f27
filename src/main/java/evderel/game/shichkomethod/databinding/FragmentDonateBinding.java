/*
 * Binds the donate layout's root to its two buttons and the list view. inflate creates the views
 * and calls bind, which finds btnIbfoNext, listovka and lvMain by id, in that order. Only when all
 * three exist does it build the binding; otherwise the first absent id is reported in a
 * NullPointerException.
 */
package evderel.game.shichkomethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import evderel.game.shichkomethod.R;

/**
 * Binding for fragment_donate: the donate screen: helpers' list, copy and leaflet buttons.
 */
public final class FragmentDonateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIbfoNext;

  @NonNull
  public final Button listovka;

  @NonNull
  public final ListView lvMain;

  private FragmentDonateBinding(@NonNull LinearLayout rootView, @NonNull Button btnIbfoNext,
      @NonNull Button listovka, @NonNull ListView lvMain) {
    this.rootView = rootView;
    this.btnIbfoNext = btnIbfoNext;
    this.listovka = listovka;
    this.lvMain = lvMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDonateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDonateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters without being attached to. The step below attaches only
    // when asked, and then the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_donate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDonateBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress. If listovka were missing, the message would name
    // listovka and lvMain would not be looked up.
    int id;
    missingId: {
      id = R.id.btnIbfoNext;
      Button btnIbfoNext = ViewBindings.findChildViewById(rootView, id);
      if (btnIbfoNext == null) {
        break missingId;
      }

      id = R.id.listovka;
      Button listovka = ViewBindings.findChildViewById(rootView, id);
      if (listovka == null) {
        break missingId;
      }

      id = R.id.lvMain;
      ListView lvMain = ViewBindings.findChildViewById(rootView, id);
      if (lvMain == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentDonateBinding((LinearLayout) rootView, btnIbfoNext, listovka, lvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
