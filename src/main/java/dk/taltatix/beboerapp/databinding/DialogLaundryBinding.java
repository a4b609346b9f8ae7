/*
 * Binds the dialog_laundry layout's two required views, a RecyclerView and a month header
 * TextView, to final fields on a LinearLayout root. inflate creates the view unattached and passes
 * it to bind. bind returns a binding only when both views are found and otherwise throws, naming
 * the missing one.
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
 * Holds the month header and the postings list of the laundry month dialog.
 */
public final class DialogLaundryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the framework id android.R.id.list, like the economy fragments' lists.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView monthHeader;

  /**
   * Private, so bind is the only way in, and it calls this only with both views non-null.
   */
  private DialogLaundryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView monthHeader) {
    this.rootView = rootView;
    this.list = list;
    this.monthHeader = monthHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLaundryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLaundryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_laundry, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLaundryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so the first missing view is the one reported.
    missingId: {
      // This ID belongs to the android package, so a missing list is reported as android:id/list,
      // not under dk.taltatix.beboerapp.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.month_header;
      TextView monthHeader = ViewBindings.findChildViewById(rootView, id);
      if (monthHeader == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout with another root class throws
      // ClassCastException.
      return new DialogLaundryBinding((LinearLayout) rootView, list, monthHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
