/*
 * Makes a typed holder for the item_selfservice_installations_custom_cell layout: a CheckBox and
 * an EditText under a LinearLayout root. The inflate overloads create the views and pass the root
 * to bind, which also works on a tree made elsewhere. bind looks up the two children in order and
 * builds an instance only if both are present. Otherwise it throws a NullPointerException with the
 * resource name of the missing ID.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Holds the views of item_selfservice_installations_custom_cell: a check box and the text field
 * for an installation type the user writes in.
 */
public final class ItemSelfserviceInstallationsCustomCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText text;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ItemSelfserviceInstallationsCustomCellBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull EditText text) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfserviceInstallationsCustomCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfserviceInstallationsCustomCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the returned view is the row root whatever parent is.
    View root = inflater.inflate(R.layout.item_selfservice_installations_custom_cell, parent,
        false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfserviceInstallationsCustomCellBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.text;
      // A view with the ID text that is not an EditText throws ClassCastException at this
      // assignment.
      EditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSelfserviceInstallationsCustomCellBinding((LinearLayout) rootView, checkbox,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
