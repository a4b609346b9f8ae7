/*
 * Inflates or wraps the bottom_sheet_contact layout and pulls its seven required child views into
 * public final fields. Both inflate overloads end in bind. bind looks each view up by ID in a
 * fixed order and either returns a fully populated binding or throws, naming the first ID it could
 * not find. The constructor is private, so no instance ever exists with a view missing, and
 * callers read the fields directly.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Binding for bottom_sheet_contact: a title and one button per way to reach the contact.
 */
public final class BottomSheetContactBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the view it is given to that class, and getRoot hands it
   * back with that type instead of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button directphone;

  @NonNull
  public final Button email;

  @NonNull
  public final Button mobilephone;

  @NonNull
  public final Button privatephone;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button url;

  @NonNull
  public final Button workphone;

  /**
   * Private, so only bind can create an instance, and only after every lookup has returned
   * non-null.
   */
  private BottomSheetContactBinding(@NonNull LinearLayout rootView, @NonNull Button directphone,
      @NonNull Button email, @NonNull Button mobilephone, @NonNull Button privatephone,
      @NonNull TextView title, @NonNull Button url, @NonNull Button workphone) {
    this.rootView = rootView;
    this.directphone = directphone;
    this.email = email;
    this.mobilephone = mobilephone;
    this.privatephone = privatephone;
    this.title = title;
    this.url = url;
    this.workphone = workphone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_contact, parent, false);
    if (attachToParent) {
      // Runs after inflation, so calling with attachToParent true and a null parent fails here
      // with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.directphone;
      // Typed as Button; a plain TextView under this ID makes the assignment throw
      // ClassCastException.
      Button directphone = ViewBindings.findChildViewById(rootView, id);
      if (directphone == null) {
        break missingId;
      }

      id = R.id.email;
      Button email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.mobilephone;
      Button mobilephone = ViewBindings.findChildViewById(rootView, id);
      if (mobilephone == null) {
        break missingId;
      }

      id = R.id.privatephone;
      Button privatephone = ViewBindings.findChildViewById(rootView, id);
      if (privatephone == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.url;
      Button url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      id = R.id.workphone;
      Button workphone = ViewBindings.findChildViewById(rootView, id);
      if (workphone == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout's root view to
      // be a LinearLayout.
      return new BottomSheetContactBinding((LinearLayout) rootView, directphone, email, mobilephone,
          privatephone, title, url, workphone);
    }
    // Turns the integer ID into its resource name for the message. For example, a missing email
    // button gives dk.taltatix.beboerapp:id/email, and if email and url are both absent only email
    // is reported, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
