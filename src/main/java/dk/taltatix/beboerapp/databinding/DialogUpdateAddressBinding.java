/*
 * Binds the dialog_update_address layout, whose root is a LinearLayout, to typed fields for two
 * address texts, two tenant address boxes, the title, the update button and a progress bar with
 * its text. Inflation goes through the inflate overloads into bind, and bind can also wrap a root
 * inflated elsewhere. bind checks all eight child views in a fixed order and builds the binding
 * only when every one is found, so no field is null afterwards.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Holds the views of dialog_update_address: one address box per tenant, the update button and
 * the progress shown while saving.
 */
public final class DialogUpdateAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView address2;

  @NonNull
  public final LinearLayout addressBoxTenant1;

  @NonNull
  public final LinearLayout addressBoxTenant2;

  @NonNull
  public final TextView progessText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button updateButton;

  /**
   * Stores the references unchecked; it is private, so only bind can call it, and bind does so
   * after its null checks.
   */
  private DialogUpdateAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView address2, @NonNull LinearLayout addressBoxTenant1,
      @NonNull LinearLayout addressBoxTenant2, @NonNull TextView progessText,
      @NonNull ProgressBar progress, @NonNull TextView title, @NonNull Button updateButton) {
    this.rootView = rootView;
    this.address = address;
    this.address2 = address2;
    this.addressBoxTenant1 = addressBoxTenant1;
    this.addressBoxTenant2 = addressBoxTenant2;
    this.progessText = progessText;
    this.progress = progress;
    this.title = title;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the dialog's root instead of the parent; a
    // non-null parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.dialog_update_address, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAddressBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run from address to update_button; if title and update_button are both absent, id
      // is left at R.id.title when the block breaks, so only title is reported.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address2;
      TextView address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.address_box_tenant1;
      LinearLayout addressBoxTenant1 = ViewBindings.findChildViewById(rootView, id);
      if (addressBoxTenant1 == null) {
        break missingId;
      }

      id = R.id.address_box_tenant2;
      LinearLayout addressBoxTenant2 = ViewBindings.findChildViewById(rootView, id);
      if (addressBoxTenant2 == null) {
        break missingId;
      }

      id = R.id.progess_text;
      TextView progessText = ViewBindings.findChildViewById(rootView, id);
      if (progessText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogUpdateAddressBinding((LinearLayout) rootView, address, address2,
          addressBoxTenant1, addressBoxTenant2, progessText, progress, title, updateButton);
    }
    // id still holds the last id tried, which is the missing one; getResourceName gives it as
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
