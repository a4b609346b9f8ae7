/*
 * Binds the item_leasemaintenance_cell layout, a LinearLayout with three TextViews, to final
 * fields. inflate inflates the layout and calls bind. bind looks up amount, title and yeardate in
 * that order and builds the binding, or throws NullPointerException naming the first absent view.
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
 * Holds the month, year and amount of one statement in the lease maintenance list. The root takes
 * the row's clicks.
 */
public final class ItemLeasemaintenanceCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yeardate;

  /**
   * Private, so bind is the only caller and every field is non-null.
   */
  private ItemLeasemaintenanceCellBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView title, @NonNull TextView yeardate) {
    this.rootView = rootView;
    this.amount = amount;
    this.title = title;
    this.yeardate = yeardate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeasemaintenanceCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout params and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeasemaintenanceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params although attach is false; attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_leasemaintenance_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeasemaintenanceCellBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break leaves it naming the missing view.
    int id;
    // Lookups run in field order, so the first missing view is the one reported.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yeardate;
      TextView yeardate = ViewBindings.findChildViewById(rootView, id);
      if (yeardate == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemLeasemaintenanceCellBinding((LinearLayout) rootView, amount, title, yeardate);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no entry in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
