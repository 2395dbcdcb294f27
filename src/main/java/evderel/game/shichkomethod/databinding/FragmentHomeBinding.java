/*
 * Gives typed access to the fragment_home layout: a ConstraintLayout root holding an AppBarLayout,
 * a CoordinatorLayout, a TabLayout, a MaterialToolbar and a ViewPager. Calls run either through
 * inflate, which builds the tree from R.layout.fragment_home and then binds it, or straight
 * through bind on an existing root. bind resolves the five ids in declaration order and builds the
 * object only if none is missing. Each field is final and refers into the single tree held as
 * rootView.
 */
package evderel.game.shichkomethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import evderel.game.shichkomethod.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout2;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final ViewPager viewPager;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout2,
      @NonNull TabLayout tabs, @NonNull MaterialToolbar topAppBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout2 = coordinatorLayout2;
    this.tabs = tabs;
    this.topAppBar = topAppBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: there is no parent and no attachment, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout params; attaching is left to the addView
    // call so that root is always the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout2;
      CoordinatorLayout coordinatorLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout2 == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The field viewPager comes from the resource id view_pager, so the field name and the
      // resource name differ.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast needs a ConstraintLayout
      // root or it throws ClassCastException.
      return new FragmentHomeBinding((ConstraintLayout) rootView, appBarLayout, coordinatorLayout2,
          tabs, topAppBar, viewPager);
    }
    // Example: with appBarLayout and coordinatorLayout2 found but tabs missing, the exception
    // names R.id.tabs, and topAppBar and view_pager are not searched at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
