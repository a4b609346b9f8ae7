/*
 * Inflates the fragment_economy_leasemaintenance layout and exposes its LinearLayout root and
 * eight child views as final typed fields. inflate only creates the view tree and passes it to
 * bind. bind resolves each id in a fixed order and builds the object only when every view exists.
 * If a view is missing, it throws a NullPointerException naming the first absent id.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class FragmentEconomyLeasemaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout balanceContainer;

  @NonNull
  public final TextView balanceText;

  /**
   * A LinearLayout found under the framework id android.R.id.empty, unlike the TextView of the
   * same field name in the lease account overview binding.
   */
  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView insideMaintenanceHeader;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  /**
   * Reached only from bind, once every argument has been found; the constructor just keeps the
   * references.
   */
  private FragmentEconomyLeasemaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout balanceContainer, @NonNull TextView balanceText,
      @NonNull LinearLayout empty, @NonNull ImageView emptyIcon, @NonNull TextView emptyText,
      @NonNull TextView insideMaintenanceHeader, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.balanceContainer = balanceContainer;
    this.balanceText = balanceText;
    this.empty = empty;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.insideMaintenanceHeader = insideMaintenanceHeader;
    this.list = list;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEconomyLeasemaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEconomyLeasemaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout's own root is what bind receives; attaching happens
    // afterwards through addView on the parent.
    View root = inflater.inflate(R.layout.fragment_economy_leasemaintenance, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries each id in turn and breaks out of the labeled block at the first null, so the code after
   * the block only runs on failure, with id still set to the view that was not found.
   */
  @NonNull
  public static FragmentEconomyLeasemaintenanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.balance_container;
      LinearLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      // Both empty and list use framework ids; the view behind android:id/empty must be a
      // LinearLayout, because the generic lookup result is assigned to that type and any other
      // type fails with ClassCastException.
      id = android.R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.inside_maintenance_header;
      TextView insideMaintenanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (insideMaintenanceHeader == null) {
        break missingId;
      }

      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout's top-level element must be one.
      return new FragmentEconomyLeasemaintenanceBinding((LinearLayout) rootView, balanceContainer,
          balanceText, empty, emptyIcon, emptyText, insideMaintenanceHeader, list, refreshView);
    }
    // Example: with balance_container and balance_text present but no view using the framework
    // empty id, id holds android.R.id.empty and the message names android:id/empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
