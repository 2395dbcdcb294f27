/*
 * Gives the registration form typed access to its eleven views: five TextInputEditText fields, a
 * TextInputLayout, two Buttons, two SwitchMaterial switches and a TextView. inflate builds the
 * tree and passes the root to bind. bind fetches each view by id in declaration order and
 * constructs the binding only once all eleven are found. The first missing id aborts the lookup
 * and is reported by resource name in a NullPointerException, so no partly filled binding exists.
 */
package evderel.game.shichkomethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import evderel.game.shichkomethod.R;

/**
 * Binding for fragment_register: the registration form.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot returns that type and bind casts the root view to it. A
   * layout with another root type fails that cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText LoginText;

  @NonNull
  public final TextInputEditText TextCity;

  @NonNull
  public final TextInputEditText TextPassword;

  @NonNull
  public final Button btnAboutMethod;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextInputEditText editNumberDiary;

  @NonNull
  public final TextInputEditText editdata;

  /**
   * This field is a TextInputLayout, the container of an input field, not a TextInputEditText like
   * the fields around it.
   */
  @NonNull
  public final TextInputLayout edittextDiary;

  @NonNull
  public final SwitchMaterial switchEnd;

  @NonNull
  public final SwitchMaterial switchFirst;

  @NonNull
  public final TextView textNumberDiary;

  /**
   * Private, so a binding comes only from bind, after every view was found.
   */
  private FragmentRegisterBinding(@NonNull ScrollView rootView, @NonNull TextInputEditText LoginText,
      @NonNull TextInputEditText TextCity, @NonNull TextInputEditText TextPassword,
      @NonNull Button btnAboutMethod, @NonNull Button btnRegister,
      @NonNull TextInputEditText editNumberDiary, @NonNull TextInputEditText editdata,
      @NonNull TextInputLayout edittextDiary, @NonNull SwitchMaterial switchEnd,
      @NonNull SwitchMaterial switchFirst, @NonNull TextView textNumberDiary) {
    this.rootView = rootView;
    this.LoginText = LoginText;
    this.TextCity = TextCity;
    this.TextPassword = TextPassword;
    this.btnAboutMethod = btnAboutMethod;
    this.btnRegister = btnRegister;
    this.editNumberDiary = editNumberDiary;
    this.editdata = editdata;
    this.edittextDiary = edittextDiary;
    this.switchEnd = switchEnd;
    this.switchFirst = switchFirst;
    this.textNumberDiary = textNumberDiary;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is the separate step below, taken when
    // attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when the block is left early it still holds the id of the
    // view that was not found. With switchEnd absent, the message names switchEnd, and switchFirst
    // and textNumberDiary are never looked up.
    int id;
    missingId: {
      id = R.id.LoginText;
      TextInputEditText LoginText = ViewBindings.findChildViewById(rootView, id);
      if (LoginText == null) {
        break missingId;
      }

      id = R.id.TextCity;
      TextInputEditText TextCity = ViewBindings.findChildViewById(rootView, id);
      if (TextCity == null) {
        break missingId;
      }

      id = R.id.TextPassword;
      TextInputEditText TextPassword = ViewBindings.findChildViewById(rootView, id);
      if (TextPassword == null) {
        break missingId;
      }

      id = R.id.btnAboutMethod;
      Button btnAboutMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutMethod == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.editNumberDiary;
      TextInputEditText editNumberDiary = ViewBindings.findChildViewById(rootView, id);
      if (editNumberDiary == null) {
        break missingId;
      }

      id = R.id.editdata;
      TextInputEditText editdata = ViewBindings.findChildViewById(rootView, id);
      if (editdata == null) {
        break missingId;
      }

      id = R.id.edittextDiary;
      TextInputLayout edittextDiary = ViewBindings.findChildViewById(rootView, id);
      if (edittextDiary == null) {
        break missingId;
      }

      id = R.id.switchEnd;
      SwitchMaterial switchEnd = ViewBindings.findChildViewById(rootView, id);
      if (switchEnd == null) {
        break missingId;
      }

      id = R.id.switchFirst;
      SwitchMaterial switchFirst = ViewBindings.findChildViewById(rootView, id);
      if (switchFirst == null) {
        break missingId;
      }

      id = R.id.textNumberDiary;
      TextView textNumberDiary = ViewBindings.findChildViewById(rootView, id);
      if (textNumberDiary == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views.
      return new FragmentRegisterBinding((ScrollView) rootView, LoginText, TextCity, TextPassword,
          btnAboutMethod, btnRegister, editNumberDiary, editdata, edittextDiary, switchEnd,
          switchFirst, textNumberDiary);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
