/*
 * Inflates the fragment_login_help layout and exposes its RelativeLayout root and seven child
 * views as final typed fields. Both inflate overloads hand the new tree to bind. bind fetches each
 * required id in order and calls the private constructor only once all of them exist. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class FragmentLoginHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button appButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final ImageView image;

  /**
   * Found through the framework id android.R.id.progress, not an app id.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind once every view has been found; it only stores the references.
   */
  private FragmentLoginHelpBinding(@NonNull RelativeLayout rootView, @NonNull Button appButton,
      @NonNull ImageButton closeButton, @NonNull TextView content, @NonNull Button helpButton,
      @NonNull ImageView image, @NonNull ContentLoadingProgressBar progress,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appButton = appButton;
    this.closeButton = closeButton;
    this.content = content;
    this.helpButton = helpButton;
    this.image = image;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the layout's own root; attaching, if requested, is
    // done separately through addView.
    View root = inflater.inflate(R.layout.fragment_login_help, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each null lookup breaks out of the labeled block past the return, so the code after the block
   * runs only on failure, with id naming the missing view.
   */
  @NonNull
  public static FragmentLoginHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_button;
      Button appButton = ViewBindings.findChildViewById(rootView, id);
      if (appButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.help_button;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = android.R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentLoginHelpBinding((RelativeLayout) rootView, appButton, closeButton,
          content, helpButton, image, progress, title);
    }
    // Example: if app_button and close_button exist but content does not, id is R.id.content and
    // the message ends with its full resource name; help_button, image, progress and title are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
