/*
 * Holds typed references to the views of the fragment_entry layout: a ConstraintLayout root with
 * two TextInputEditText fields, two TextInputLayout views, a Button and a TextView. Either inflate
 * overload builds the tree from R.layout.fragment_entry and passes its root to bind, which can
 * also be called directly on a root inflated elsewhere. bind looks up the six ids in a fixed order
 * and constructs the object only when all of them are found, so an instance never holds a null
 * view.
 */
package evderel.game.shichkomethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import evderel.game.shichkomethod.R;

public final class FragmentEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText LoginText;

  @NonNull
  public final TextInputEditText TextPassword;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextInputLayout editText1;

  @NonNull
  public final TextInputLayout editText2;

  @NonNull
  public final TextView textView7;

  private FragmentEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText LoginText, @NonNull TextInputEditText TextPassword,
      @NonNull Button btnLogin, @NonNull TextInputLayout editText1,
      @NonNull TextInputLayout editText2, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.LoginText = LoginText;
    this.TextPassword = TextPassword;
    this.btnLogin = btnLogin;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent; a non-null parent still supplies layout params, and attachment goes through
    // addView below.
    View root = inflater.inflate(R.layout.fragment_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.LoginText;
      TextInputEditText LoginText = ViewBindings.findChildViewById(rootView, id);
      if (LoginText == null) {
        break missingId;
      }

      id = R.id.TextPassword;
      TextInputEditText TextPassword = ViewBindings.findChildViewById(rootView, id);
      if (TextPassword == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.editText1;
      TextInputLayout editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.editText2;
      TextInputLayout editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The cast requires rootView to be the ConstraintLayout root of fragment_entry; a root of
      // another type throws ClassCastException instead of the missing-view error.
      return new FragmentEntryBinding((ConstraintLayout) rootView, LoginText, TextPassword,
          btnLogin, editText1, editText2, textView7);
    }
    // Example: if LoginText and TextPassword resolve but btnLogin does not, id still holds
    // R.id.btnLogin, the message names it in package:id/btnLogin form, and editText1, editText2
    // and textView7 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
