/*
 * Binds the fragment_profile layout, whose root is a LinearLayout, to eleven typed fields,
 * following the same pattern as the other bindings. Both inflate overloads inflate the layout
 * detached and hand it to bind. bind looks up each id in a fixed order, constructs the binding
 * only when all of them are present, and otherwise throws a NullPointerException naming the first
 * id that is absent. The fields are final and are assigned once.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Only bind creates instances, because the constructor is private, so every field is guaranteed
 * non-null once construction succeeds.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badge;

  /**
   * Typed as AppCompatEditText, as are mobilephone and telephone. The views at those ids must be
   * that class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final AppCompatEditText mobilephone;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView navigateToMylease;

  @NonNull
  public final LinearLayout profilefields;

  @NonNull
  public final ProgressBar profilespinner;

  @NonNull
  public final AppCompatEditText telephone;

  @NonNull
  public final Button updateButton;

  /**
   * Uses the framework android.widget.Switch, so the view at use_biometric_login_switch must be
   * that class or a subclass.
   */
  @NonNull
  public final Switch useBiometricLoginSwitch;

  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView badge,
      @NonNull AppCompatEditText email, @NonNull Button logoutButton,
      @NonNull AppCompatEditText mobilephone, @NonNull TextView name,
      @NonNull TextView navigateToMylease, @NonNull LinearLayout profilefields,
      @NonNull ProgressBar profilespinner, @NonNull AppCompatEditText telephone,
      @NonNull Button updateButton, @NonNull Switch useBiometricLoginSwitch) {
    this.rootView = rootView;
    this.badge = badge;
    this.email = email;
    this.logoutButton = logoutButton;
    this.mobilephone = mobilephone;
    this.name = name;
    this.navigateToMylease = navigateToMylease;
    this.profilefields = profilefields;
    this.profilespinner = profilespinner;
    this.telephone = telephone;
    this.updateButton = updateButton;
    this.useBiometricLoginSwitch = useBiometricLoginSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own root view and not the parent. When
    // attachToParent is true the root is added to the parent by hand, which requires the parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // After a failed lookup, id keeps that lookup's value. For example, a missing logout_button
    // leaves id equal to R.id.logout_button, and the lookups for mobilephone onward never run.
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.mobilephone;
      AppCompatEditText mobilephone = ViewBindings.findChildViewById(rootView, id);
      if (mobilephone == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.navigate_to_mylease;
      TextView navigateToMylease = ViewBindings.findChildViewById(rootView, id);
      if (navigateToMylease == null) {
        break missingId;
      }

      id = R.id.profilefields;
      LinearLayout profilefields = ViewBindings.findChildViewById(rootView, id);
      if (profilefields == null) {
        break missingId;
      }

      id = R.id.profilespinner;
      ProgressBar profilespinner = ViewBindings.findChildViewById(rootView, id);
      if (profilespinner == null) {
        break missingId;
      }

      id = R.id.telephone;
      AppCompatEditText telephone = ViewBindings.findChildViewById(rootView, id);
      if (telephone == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.use_biometric_login_switch;
      Switch useBiometricLoginSwitch = ViewBindings.findChildViewById(rootView, id);
      if (useBiometricLoginSwitch == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after all eleven views are found; any other root type
      // fails here with a ClassCastException.
      return new FragmentProfileBinding((LinearLayout) rootView, badge, email, logoutButton,
          mobilephone, name, navigateToMylease, profilefields, profilespinner, telephone,
          updateButton, useBiometricLoginSwitch);
    }
    // Turns the numeric id into its full resource name, for example
    // "dk.taltatix.beboerapp:id/logout_button", so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
