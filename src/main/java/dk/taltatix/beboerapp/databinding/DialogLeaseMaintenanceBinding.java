/*
 * Binds the dialog_lease_maintenance layout, a LinearLayout root with a RecyclerView and a
 * month-and-year header TextView, to final fields. inflate always inflates unattached, adds the
 * root to a parent only on request, and passes it to bind. bind returns the binding when both
 * views exist and otherwise throws a NullPointerException naming the first absent ID.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Holds the month header and the postings list of the lease maintenance dialog.
 */
public final class DialogLeaseMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the framework id android.R.id.list, like the economy fragments' lists.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView monthYearHeader;

  /**
   * Private, so bind is the only caller, and only once both views were found.
   */
  private DialogLeaseMaintenanceBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView monthYearHeader) {
    this.rootView = rootView;
    this.list = list;
    this.monthYearHeader = monthYearHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaseMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root stays detached without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeaseMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lease_maintenance, parent, false);
    if (attachToParent) {
      // Runs only on request; with a null parent it throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaseMaintenanceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so the first missing view is the one reported.
    missingId: {
      // list is checked first. If both views are missing, the message reports android:id/list,
      // because this ID is in the android package.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reported as dk.taltatix.beboerapp:id/month_year_header only when the list was found but
      // this header was not.
      id = R.id.month_year_header;
      TextView monthYearHeader = ViewBindings.findChildViewById(rootView, id);
      if (monthYearHeader == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; any other root class throws ClassCastException.
      return new DialogLeaseMaintenanceBinding((LinearLayout) rootView, list, monthYearHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
