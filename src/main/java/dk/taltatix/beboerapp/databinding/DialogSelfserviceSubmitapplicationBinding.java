/*
 * Holds the views of the dialog_selfservice_submitapplication layout in public final fields on a
 * LinearLayout root. The inflate overloads inflate the layout unattached, add it to a parent only
 * when asked, and delegate to bind. bind looks the five views up in field order and constructs the
 * binding only if all exist. Otherwise it throws a NullPointerException carrying the resource name
 * of the first ID not found.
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
 * Holds the views of dialog_selfservice_submitapplication: the progress bar and the result icon
 * on top of it, the title, the text and the OK button.
 */
public final class DialogSelfserviceSubmitapplicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Private, so every instance comes from bind with all five views non-null.
   */
  private DialogSelfserviceSubmitapplicationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView info, @NonNull Button okButton,
      @NonNull ProgressBar progressBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.info = info;
    this.okButton = okButton;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelfserviceSubmitapplicationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelfserviceSubmitapplicationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false whatever the caller asked for, so the returned View is this layout's
    // root and can go straight to bind.
    View root = inflater.inflate(R.layout.dialog_selfservice_submitapplication, parent, false);
    if (attachToParent) {
      // Dereferences parent, so asking to attach with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelfserviceSubmitapplicationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This layout uses the snake_case IDs image_view and progress_bar, where dialog_creatingtask
      // uses imageView and progressBar. The field names are camelCase either way.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSelfserviceSubmitapplicationBinding((LinearLayout) rootView, imageView,
          info, okButton, progressBar, title);
    }
    // Reached only by a break. If, for example, the OK button is the first missing view, the
    // message ends in dk.taltatix.beboerapp:id/ok_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
