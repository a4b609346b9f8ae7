/*
 * Binds the item_leaseaccountoverview_cell layout, a LinearLayout with three TextViews, to final
 * fields. inflate inflates the layout and calls bind. bind looks up amount, date and houserent in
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
 * Holds the three texts of one earlier statement in the lease account overview list. The root takes
 * the row's clicks.
 */
public final class ItemLeaseaccountoverviewCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView houserent;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ItemLeaseaccountoverviewCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amount, @NonNull TextView date, @NonNull TextView houserent) {
    this.rootView = rootView;
    this.amount = amount;
    this.date = date;
    this.houserent = houserent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaseaccountoverviewCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaseaccountoverviewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; if attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_leaseaccountoverview_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaseaccountoverviewCellBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view.
    int id;
    // Lookups run in field order, so the first missing view is the one reported.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.houserent;
      TextView houserent = ViewBindings.findChildViewById(rootView, id);
      if (houserent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemLeaseaccountoverviewCellBinding((LinearLayout) rootView, amount, date,
          houserent);
    }
    // With amount present but date and houserent both absent, the break happens at date, so the
    // message ends in id/date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
