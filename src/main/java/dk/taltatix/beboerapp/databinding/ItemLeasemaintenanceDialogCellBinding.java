/*
 * Builds a typed holder for the item_leasemaintenance_dialog_cell layout. inflate creates the view
 * tree and hands its root to bind, and bind alone can wrap a tree that already exists. bind finds
 * both required child TextViews by ID before it calls the private constructor, so no instance
 * exists with a missing view. If a view is missing, bind throws a NullPointerException that names
 * the ID.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Holds the text and amount of one posting in the lease maintenance dialog.
 */
public final class ItemLeasemaintenanceDialogCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView titleDescription;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every view
   * it passes here for null.
   */
  private ItemLeasemaintenanceDialogCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amount, @NonNull TextView titleDescription) {
    this.rootView = rootView;
    this.amount = amount;
    this.titleDescription = titleDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeasemaintenanceDialogCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeasemaintenanceDialogCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself rather than parent,
    // while a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_leasemaintenance_dialog_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeasemaintenanceDialogCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so the first missing view is the one reported.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.title_description;
      TextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // both children were found.
      return new ItemLeasemaintenanceDialogCellBinding((LinearLayout) rootView, amount,
          titleDescription);
    }
    // id still holds the ID whose lookup failed. getResourceName turns it into text such as
    // "…:id/title_description" when amount was found but the second view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
