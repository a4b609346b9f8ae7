/*
 * Binds the item_laundrygroup_cell layout, a LinearLayout with three TextViews, to final fields.
 * inflate inflates the layout and calls bind. bind looks up amount, month and year in that order
 * and builds the binding, or throws NullPointerException naming the first absent view.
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
 * Holds the month, year and amount of one month in the laundry consumption list. The root takes the
 * row's clicks.
 */
public final class ItemLaundrygroupCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView year;

  /**
   * Private, so bind is the only caller and no field can be null.
   */
  private ItemLaundrygroupCellBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView month, @NonNull TextView year) {
    this.rootView = rootView;
    this.amount = amount;
    this.month = month;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLaundrygroupCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLaundrygroupCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_laundrygroup_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLaundrygroupCellBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break leaves it naming the missing view.
    int id;
    // Lookups run in field order, so the first missing view is the one reported.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemLaundrygroupCellBinding((LinearLayout) rootView, amount, month, year);
    }
    // If month and year are both absent, month is looked up first, so only id/month is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
