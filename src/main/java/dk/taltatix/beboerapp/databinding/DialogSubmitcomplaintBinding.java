/*
 * Wraps the dialog_submitcomplaint layout, a LinearLayout root with seven required child views, in
 * final fields: three buttons, an image, two texts and a progress bar. Both inflate overloads
 * inflate unattached and call bind, adding the root to a parent first only when asked. bind checks
 * the views in field order, from acceptButton to tryAgainButton. It stops at the first missing one
 * and throws with its resource name, so callers get either a complete binding or an exception.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Holds the views of dialog_submitcomplaint: progress and result icon, title, text and the
 * buttons. Every field is non-null, because bind throws before constructing if one is absent.
 */
public final class DialogSubmitcomplaintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView info;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button tryAgainButton;

  /**
   * Private and fed only by bind, after all seven lookups returned non-null.
   */
  private DialogSubmitcomplaintBinding(@NonNull LinearLayout rootView, @NonNull Button acceptButton,
      @NonNull ImageView imageView, @NonNull TextView info, @NonNull Button okButton,
      @NonNull ProgressBar progressBar, @NonNull TextView title, @NonNull Button tryAgainButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.imageView = imageView;
    this.info = info;
    this.okButton = okButton;
    this.progressBar = progressBar;
    this.title = title;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubmitcomplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubmitcomplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The explicit addView below does the
    // attaching, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.dialog_submitcomplaint, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitcomplaintBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Setting id before each lookup is what makes a break report the right view. accept_button
      // is checked first, so it is the one named if every view is missing.
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Checked last, so it is only reported when all six earlier views were found.
      id = R.id.try_again_button;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSubmitcomplaintBinding((LinearLayout) rootView, acceptButton, imageView,
          info, okButton, progressBar, title, tryAgainButton);
    }
    // Converts the ID to a name such as dk.taltatix.beboerapp:id/try_again_button for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
