/*
 * Wraps the item_rent_account_widget_cell layout and exposes its two TextView children as final
 * fields next to a LinearLayout root. inflate builds the tree without attaching and passes the
 * root on to bind; bind also accepts a tree built elsewhere. bind finds both children or throws a
 * NullPointerException that names the ID it could not find.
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
 * Holds the text and amount of one posting in the upcoming-rent widget of the lease account
 * overview.
 */
public final class ItemRentAccountWidgetCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView titleText;

  /**
   * Reachable only from bind, which passes views it has checked for null.
   */
  private ItemRentAccountWidgetCellBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.amount = amount;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRentAccountWidgetCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRentAccountWidgetCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rent_account_widget_cell, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the @Nullable only covers calls with attachToParent false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRentAccountWidgetCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so the first missing view is the one reported.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemRentAccountWidgetCellBinding((LinearLayout) rootView, amount, titleText);
    }
    // When amount exists but title_text does not, id is R.id.title_text and the message ends with
    // its resource name, such as "…:id/title_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
