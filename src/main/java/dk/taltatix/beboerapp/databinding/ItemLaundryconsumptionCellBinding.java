/*
 * Binds the item_laundryconsumption_cell layout, a LinearLayout with three TextViews, to final
 * fields. inflate inflates the layout and calls bind, which looks up amount, duedate and title in
 * that order and builds the binding. If any view is absent, it throws NullPointerException naming
 * the first one missing.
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
 * Holds the text, amount and payment date of one laundry posting in the month dialog.
 */
public final class ItemLaundryconsumptionCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView duedate;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances only come from bind once all three views are found.
   */
  private ItemLaundryconsumptionCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amount, @NonNull TextView duedate, @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.duedate = duedate;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLaundryconsumptionCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLaundryconsumptionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params although attach is false; attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_laundryconsumption_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLaundryconsumptionCellBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so on a break it names the view that was absent.
    int id;
    // Lookups run in field order, so the first missing view is the one reported.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.duedate;
      TextView duedate = ViewBindings.findChildViewById(rootView, id);
      if (duedate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemLaundryconsumptionCellBinding((LinearLayout) rootView, amount, duedate,
          title);
    }
    // If duedate alone is absent, amount was found first and id still names duedate, so the
    // message ends in id/duedate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
