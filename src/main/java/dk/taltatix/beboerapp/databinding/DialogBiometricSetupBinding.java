/*
 * Binds the dialog_biometric_setup layout: two text views and three buttons under a
 * ConstraintLayout root. A caller inflates the layout, bind resolves each of the five children by
 * id, and the final fields then let callers set texts and click listeners without further lookups.
 * A layout lacking any of these ids fails at bind time with a NullPointerException naming that id.
 */
package dk.taltatix.beboerapp.databinding;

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

import dk.taltatix.beboerapp.R;

public final class DialogBiometricSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button laterButton;

  @NonNull
  public final Button neverButton;

  @NonNull
  public final Button nowButton;

  @NonNull
  public final TextView title;

  private DialogBiometricSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull Button laterButton, @NonNull Button neverButton,
      @NonNull Button nowButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.laterButton = laterButton;
    this.neverButton = neverButton;
    this.nowButton = nowButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBiometricSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBiometricSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends LayoutParams here; attaching is left to the branch below so the returned
    // view stays the dialog's own root.
    View root = inflater.inflate(R.layout.dialog_biometric_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBiometricSetupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, leaving its id in "id" for the error.
    int id;
    // Checks follow field-name order, so if description and title are both missing, description is
    // the one reported.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids of most other layouts bound here, so the
      // XML must declare laterButton with this exact spelling.
      id = R.id.laterButton;
      Button laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.neverButton;
      Button neverButton = ViewBindings.findChildViewById(rootView, id);
      if (neverButton == null) {
        break missingId;
      }

      id = R.id.nowButton;
      Button nowButton = ViewBindings.findChildViewById(rootView, id);
      if (nowButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five views were found; the cast requires the layout's top element to be a
      // ConstraintLayout.
      return new DialogBiometricSetupBinding((ConstraintLayout) rootView, description, laterButton,
          neverButton, nowButton, title);
    }
    // The id left over from the failed step is turned into its resource name so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
