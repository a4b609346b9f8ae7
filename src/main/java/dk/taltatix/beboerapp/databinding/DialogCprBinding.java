/*
 * Binds the dialog_cpr layout, whose root is a ScrollView and whose seven named children are a
 * switch, a LinearLayout, a text view, an edit text, a button and two progress bars. Both inflate
 * overloads pass through bind, which finds the children by id in field-name order and stops at the
 * first absent one, reporting it by resource name. Because the root is a ScrollView, getRoot
 * returns that type and the cast in bind rejects any other root.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class DialogCprBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ScrollView, narrowing the ViewBinding return type so callers
   * need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchCompat accept;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView information;

  @NonNull
  public final AppCompatEditText inputfield;

  /**
   * Two separate bars are bound, this one and settingsProgress; both must exist in the layout or
   * bind throws.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final AppCompatButton sendbutton;

  @NonNull
  public final ContentLoadingProgressBar settingsProgress;

  private DialogCprBinding(@NonNull ScrollView rootView, @NonNull SwitchCompat accept,
      @NonNull LinearLayout container, @NonNull AppCompatTextView information,
      @NonNull AppCompatEditText inputfield, @NonNull ContentLoadingProgressBar progress,
      @NonNull AppCompatButton sendbutton, @NonNull ContentLoadingProgressBar settingsProgress) {
    this.rootView = rootView;
    this.accept = accept;
    this.container = container;
    this.information = information;
    this.inputfield = inputfield;
    this.progress = progress;
    this.sendbutton = sendbutton;
    this.settingsProgress = settingsProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCprBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the ScrollView itself so bind can cast it.
    View root = inflater.inflate(R.layout.dialog_cpr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCprBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, leaving its id in "id" for the error.
    int id;
    // Order is accept, container, information, inputfield, progress, sendbutton,
    // settings_progress; if inputfield and sendbutton are both missing, inputfield is reported.
    missingId: {
      id = R.id.accept;
      SwitchCompat accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.information;
      AppCompatTextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.inputfield;
      AppCompatEditText inputfield = ViewBindings.findChildViewById(rootView, id);
      if (inputfield == null) {
        break missingId;
      }

      // This uses the app's own R.id.progress, so the layout must declare that id rather than the
      // platform's android:id/progress.
      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sendbutton;
      AppCompatButton sendbutton = ViewBindings.findChildViewById(rootView, id);
      if (sendbutton == null) {
        break missingId;
      }

      id = R.id.settings_progress;
      ContentLoadingProgressBar settingsProgress = ViewBindings.findChildViewById(rootView, id);
      if (settingsProgress == null) {
        break missingId;
      }

      // Only reached after all seven children resolved; a root that is not a ScrollView throws
      // ClassCastException here.
      return new DialogCprBinding((ScrollView) rootView, accept, container, information, inputfield,
          progress, sendbutton, settingsProgress);
    }
    // getResourceName maps the failing id to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
