/*
 * Holds typed references to the login screen's views, found once in the content_login layout so
 * callers reach each widget through a field instead of repeated id lookups. Either inflate
 * overload ends in bind, which checks every required child and only then builds the holder; all
 * fields are final and fixed at construction. The root is cast to ConstraintLayout, so the
 * layout's top element must be one.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import dk.taltatix.beboerapp.R;

public final class ContentLoginBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows the ViewBinding
   * contract to ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText accessCode;

  @NonNull
  public final LinearLayout entriesContainer;

  @NonNull
  public final TextView error;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button nemidButton;

  @NonNull
  public final LinearLayout nemidLayout;

  @NonNull
  public final SwitchMaterial nemidTestEnv;

  @NonNull
  public final LinearLayout normalloginLayout;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final CheckBox rememberMe;

  @NonNull
  public final SwitchMaterial testEnv;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final AppCompatEditText username;

  /**
   * Private so instances come only from bind, which has confirmed every argument was found; the
   * non-null annotations depend on that.
   */
  private ContentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText accessCode, @NonNull LinearLayout entriesContainer,
      @NonNull TextView error, @NonNull Button helpButton, @NonNull ImageView icon,
      @NonNull ImageButton infoButton, @NonNull Button loginButton, @NonNull Button nemidButton,
      @NonNull LinearLayout nemidLayout, @NonNull SwitchMaterial nemidTestEnv,
      @NonNull LinearLayout normalloginLayout, @NonNull AppCompatEditText password,
      @NonNull ContentLoadingProgressBar progress, @NonNull CheckBox rememberMe,
      @NonNull SwitchMaterial testEnv, @NonNull TextView title,
      @NonNull LinearLayout titleContainer, @NonNull AppCompatEditText username) {
    this.rootView = rootView;
    this.accessCode = accessCode;
    this.entriesContainer = entriesContainer;
    this.error = error;
    this.helpButton = helpButton;
    this.icon = icon;
    this.infoButton = infoButton;
    this.loginButton = loginButton;
    this.nemidButton = nemidButton;
    this.nemidLayout = nemidLayout;
    this.nemidTestEnv = nemidTestEnv;
    this.normalloginLayout = normalloginLayout;
    this.password = password;
    this.progress = progress;
    this.rememberMe = rememberMe;
    this.testEnv = testEnv;
    this.title = title;
    this.titleContainer = titleContainer;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams and
    // nothing is attached, so this suits views that get their params elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own top view rather than parent, while
    // parent still supplies LayoutParams; attaching is done by hand below so bind always receives
    // that top view.
    View root = inflater.inflate(R.layout.content_login, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, leaving its id in "id" for the error.
    int id;
    // Lookups run in field-name order, so the first absent id in that order is the one reported:
    // if both password and username are missing, the error names password because it is checked
    // earlier.
    missingId: {
      id = R.id.access_code;
      // findChildViewById searches the views beneath rootView and returns null when the id is
      // absent instead of throwing.
      AppCompatEditText accessCode = ViewBindings.findChildViewById(rootView, id);
      if (accessCode == null) {
        break missingId;
      }

      id = R.id.entries_container;
      LinearLayout entriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (entriesContainer == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.help_button;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.nemid_button;
      Button nemidButton = ViewBindings.findChildViewById(rootView, id);
      if (nemidButton == null) {
        break missingId;
      }

      id = R.id.nemid_layout;
      LinearLayout nemidLayout = ViewBindings.findChildViewById(rootView, id);
      if (nemidLayout == null) {
        break missingId;
      }

      id = R.id.nemid_test_env;
      SwitchMaterial nemidTestEnv = ViewBindings.findChildViewById(rootView, id);
      if (nemidTestEnv == null) {
        break missingId;
      }

      id = R.id.normallogin_layout;
      LinearLayout normalloginLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalloginLayout == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // Keyed to the platform id android.R.id.progress rather than an app id, so the layout must
      // give this bar that exact id.
      id = android.R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remember_me;
      CheckBox rememberMe = ViewBindings.findChildViewById(rootView, id);
      if (rememberMe == null) {
        break missingId;
      }

      id = R.id.test_env;
      SwitchMaterial testEnv = ViewBindings.findChildViewById(rootView, id);
      if (testEnv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.username;
      AppCompatEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new ContentLoginBinding((ConstraintLayout) rootView, accessCode, entriesContainer,
          error, helpButton, icon, infoButton, loginButton, nemidButton, nemidLayout, nemidTestEnv,
          normalloginLayout, password, progress, rememberMe, testEnv, title, titleContainer,
          username);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view readably, e.g. one ending in id/username.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout lacking a required view breaks at bind time, not later at first
    // use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
