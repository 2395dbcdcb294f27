/*
 * Gives the resume layout typed access to four text views, an ArcProgressStackView, an ImageView
 * and a TickerView under a ScrollView root. inflate creates the view tree and forwards its root to
 * bind. bind looks up the seven views by id in declaration order and returns a binding only when
 * every lookup succeeds. Otherwise it stops at the first miss and throws a NullPointerException
 * naming that id. A built binding exposes the views as final fields and the root through getRoot.
 */
package evderel.game.shichkomethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.robinhood.ticker.TickerView;

import devlight.io.library.ArcProgressStackView;

import evderel.game.shichkomethod.R;

/**
 * Binding for fragment_resume: the resume tab: period, target arcs and labels, money ticker and achievement.
 */
public final class FragmentResumeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView PeriodText;

  @NonNull
  public final TextView TextLarge;

  @NonNull
  public final TextView TextMedium;

  @NonNull
  public final TextView TextSmall;

  @NonNull
  public final ArcProgressStackView arcprogressTarget;

  @NonNull
  public final ImageView imageAchivment;

  @NonNull
  public final TickerView tickerView;

  private FragmentResumeBinding(@NonNull ScrollView rootView, @NonNull TextView PeriodText,
      @NonNull TextView TextLarge, @NonNull TextView TextMedium, @NonNull TextView TextSmall,
      @NonNull ArcProgressStackView arcprogressTarget, @NonNull ImageView imageAchivment,
      @NonNull TickerView tickerView) {
    this.rootView = rootView;
    this.PeriodText = PeriodText;
    this.TextLarge = TextLarge;
    this.TextMedium = TextMedium;
    this.TextSmall = TextSmall;
    this.arcprogressTarget = arcprogressTarget;
    this.imageAchivment = imageAchivment;
    this.tickerView = tickerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it provide layout parameters. Attaching follows
    // only on request, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResumeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. If arcprogressTarget were absent, the message would name it,
    // and imageAchivment and tickerView would be skipped.
    int id;
    missingId: {
      id = R.id.PeriodText;
      TextView PeriodText = ViewBindings.findChildViewById(rootView, id);
      if (PeriodText == null) {
        break missingId;
      }

      id = R.id.TextLarge;
      TextView TextLarge = ViewBindings.findChildViewById(rootView, id);
      if (TextLarge == null) {
        break missingId;
      }

      id = R.id.TextMedium;
      TextView TextMedium = ViewBindings.findChildViewById(rootView, id);
      if (TextMedium == null) {
        break missingId;
      }

      id = R.id.TextSmall;
      TextView TextSmall = ViewBindings.findChildViewById(rootView, id);
      if (TextSmall == null) {
        break missingId;
      }

      id = R.id.arcprogressTarget;
      // findChildViewById is generic, so the assignment casts to the declared library type. A view
      // of another class under this id fails here with a ClassCastException.
      ArcProgressStackView arcprogressTarget = ViewBindings.findChildViewById(rootView, id);
      if (arcprogressTarget == null) {
        break missingId;
      }

      id = R.id.imageAchivment;
      ImageView imageAchivment = ViewBindings.findChildViewById(rootView, id);
      if (imageAchivment == null) {
        break missingId;
      }

      id = R.id.tickerView;
      TickerView tickerView = ViewBindings.findChildViewById(rootView, id);
      if (tickerView == null) {
        break missingId;
      }

      // The ScrollView cast matches getRoot's return type; a different root type fails here.
      return new FragmentResumeBinding((ScrollView) rootView, PeriodText, TextLarge, TextMedium,
          TextSmall, arcprogressTarget, imageAchivment, tickerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
