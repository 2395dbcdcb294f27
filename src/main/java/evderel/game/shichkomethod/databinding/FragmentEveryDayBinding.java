/*
 * Wraps the fragment_every_day layout, whose root is a NestedScrollView, and exposes its three
 * text views, an inner ScrollView, a CountdownView, an ArcProgressBar and one more text view as
 * final fields. The inflate overloads create the tree from R.layout.fragment_every_day and hand
 * the root to bind. bind looks up the seven ids one after another, stops at the first one it
 * cannot find, and throws with that id's resource name. Only when all seven are present does it
 * call the private constructor. getRoot returns the NestedScrollView itself rather than any child.
 */
package evderel.game.shichkomethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.pelrorio.arcprogressbar.ArcProgressBar;

import evderel.game.shichkomethod.R;

public final class FragmentEveryDayBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView NameFragment;

  /**
   * The resource id for this field is SCROLLER_ID; the field name is the same id with the
   * underscore dropped, so a search by field name alone will not find the layout entry.
   */
  @NonNull
  public final ScrollView SCROLLERID;

  @NonNull
  public final AppCompatTextView TextInfoTitle;

  @NonNull
  public final CountdownView countDownDiary;

  @NonNull
  public final ArcProgressBar progressDiary;

  @NonNull
  public final AppCompatTextView textSovet;

  @NonNull
  public final AppCompatTextView textView6;

  /**
   * Private, so an instance can only come from bind, which passes views that were all found under
   * the same root.
   */
  private FragmentEveryDayBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView NameFragment, @NonNull ScrollView SCROLLERID,
      @NonNull AppCompatTextView TextInfoTitle, @NonNull CountdownView countDownDiary,
      @NonNull ArcProgressBar progressDiary, @NonNull AppCompatTextView textSovet,
      @NonNull AppCompatTextView textView6) {
    this.rootView = rootView;
    this.NameFragment = NameFragment;
    this.SCROLLERID = SCROLLERID;
    this.TextInfoTitle = TextInfoTitle;
    this.countDownDiary = countDownDiary;
    this.progressDiary = progressDiary;
    this.textSovet = textSovet;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEveryDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEveryDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_every_day, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEveryDayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.NameFragment;
      AppCompatTextView NameFragment = ViewBindings.findChildViewById(rootView, id);
      if (NameFragment == null) {
        break missingId;
      }

      id = R.id.SCROLLER_ID;
      ScrollView SCROLLERID = ViewBindings.findChildViewById(rootView, id);
      if (SCROLLERID == null) {
        break missingId;
      }

      id = R.id.TextInfoTitle;
      AppCompatTextView TextInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextInfoTitle == null) {
        break missingId;
      }

      id = R.id.countDownDiary;
      // The library widgets are found the same way as the platform ones; the view's type is taken
      // from the variable it is assigned to, so a view of another class under this id fails with
      // ClassCastException at this line instead of returning null.
      CountdownView countDownDiary = ViewBindings.findChildViewById(rootView, id);
      if (countDownDiary == null) {
        break missingId;
      }

      id = R.id.progressDiary;
      ArcProgressBar progressDiary = ViewBindings.findChildViewById(rootView, id);
      if (progressDiary == null) {
        break missingId;
      }

      id = R.id.textSovet;
      AppCompatTextView textSovet = ViewBindings.findChildViewById(rootView, id);
      if (textSovet == null) {
        break missingId;
      }

      id = R.id.textView6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView, the root type of fragment_every_day; bind on any
      // other root throws ClassCastException once all seven lookups succeed.
      return new FragmentEveryDayBinding((NestedScrollView) rootView, NameFragment, SCROLLERID,
          TextInfoTitle, countDownDiary, progressDiary, textSovet, textView6);
    }
    // Example: if NameFragment is found but nothing carries SCROLLER_ID, id still holds
    // R.id.SCROLLER_ID, the message ends with id/SCROLLER_ID, and the five later ids are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
