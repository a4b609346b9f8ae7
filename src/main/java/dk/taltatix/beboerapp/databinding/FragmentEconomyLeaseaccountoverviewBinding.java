/*
 * Inflates the fragment_economy_leaseaccountoverview layout and exposes sixteen of its child
 * views, plus the LinearLayout root, as final typed fields. Both inflate overloads end in bind.
 * bind looks up every required id under the given root and calls the private constructor only
 * after all of them are found, so a binding object never exists with a missing view. Every field
 * is assigned once and points into the one view tree that bind received, so callers reach the
 * widgets without repeating id lookups.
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

public final class FragmentEconomyLeaseaccountoverviewBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; it stays private and is reachable only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout detailsButton;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final LinearLayout earlierPaymentsLayout;

  /**
   * Found through the app's own R.id.empty, not the framework empty id, so the layout must use
   * that app id on a TextView.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView monthHeader;

  @NonNull
  public final TextView nothingToDisplay;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final TextView upcomingDate;

  @NonNull
  public final TextView upcomingPayment;

  @NonNull
  public final LinearLayout whiteId;

  @NonNull
  public final LinearLayout widgetContainer;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final RecyclerView widgetList;

  /**
   * Private, so the only way in is through bind after every lookup has succeeded; each argument is
   * therefore non-null, and the constructor does nothing but store the references.
   */
  private FragmentEconomyLeaseaccountoverviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView balance, @NonNull LinearLayout detailsButton,
      @NonNull TextView detailsText, @NonNull LinearLayout earlierPaymentsLayout,
      @NonNull TextView empty, @NonNull ImageView emptyIcon, @NonNull RecyclerView list,
      @NonNull TextView monthHeader, @NonNull TextView nothingToDisplay,
      @NonNull SwipeRefreshLayout refreshView, @NonNull TextView upcomingDate,
      @NonNull TextView upcomingPayment, @NonNull LinearLayout whiteId,
      @NonNull LinearLayout widgetContainer, @NonNull ImageView widgetIcon,
      @NonNull RecyclerView widgetList) {
    this.rootView = rootView;
    this.balance = balance;
    this.detailsButton = detailsButton;
    this.detailsText = detailsText;
    this.earlierPaymentsLayout = earlierPaymentsLayout;
    this.empty = empty;
    this.emptyIcon = emptyIcon;
    this.list = list;
    this.monthHeader = monthHeader;
    this.nothingToDisplay = nothingToDisplay;
    this.refreshView = refreshView;
    this.upcomingDate = upcomingDate;
    this.upcomingPayment = upcomingPayment;
    this.whiteId = whiteId;
    this.widgetContainer = widgetContainer;
    this.widgetIcon = widgetIcon;
    this.widgetList = widgetList;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentEconomyLeaseaccountoverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEconomyLeaseaccountoverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent; a non-null parent is still used to build the root's layout params. Attaching is done
    // by hand below so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_economy_leaseaccountoverview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in the fixed order below and returns a binding only when all
   * sixteen are found. Each failed lookup breaks out of the labeled block, which skips the return
   * and falls through to the error path.
   */
  @NonNull
  public static FragmentEconomyLeaseaccountoverviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the last id
    // that was tried.
    int id;
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.details_button;
      LinearLayout detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.earlier_payments_layout;
      LinearLayout earlierPaymentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (earlierPaymentsLayout == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      // Framework id rather than an app id: the layout must mark its RecyclerView with
      // android:id/list for this lookup to succeed.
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

      id = R.id.nothing_to_display;
      TextView nothingToDisplay = ViewBindings.findChildViewById(rootView, id);
      if (nothingToDisplay == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.upcoming_date;
      TextView upcomingDate = ViewBindings.findChildViewById(rootView, id);
      if (upcomingDate == null) {
        break missingId;
      }

      id = R.id.upcoming_payment;
      TextView upcomingPayment = ViewBindings.findChildViewById(rootView, id);
      if (upcomingPayment == null) {
        break missingId;
      }

      id = R.id.white_id;
      LinearLayout whiteId = ViewBindings.findChildViewById(rootView, id);
      if (whiteId == null) {
        break missingId;
      }

      id = R.id.widget_container;
      LinearLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      id = R.id.widget_icon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = R.id.widget_list;
      RecyclerView widgetList = ViewBindings.findChildViewById(rootView, id);
      if (widgetList == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of any other type throws
      // ClassCastException here, after every child lookup has already passed.
      return new FragmentEconomyLeaseaccountoverviewBinding((LinearLayout) rootView, balance,
          detailsButton, detailsText, earlierPaymentsLayout, empty, emptyIcon, list, monthHeader,
          nothingToDisplay, refreshView, upcomingDate, upcomingPayment, whiteId, widgetContainer,
          widgetIcon, widgetList);
    }
    // Example: if the layout has balance and details_button but no details_text, id is left at
    // R.id.details_text and the message ends with a resource name of the form
    // dk.taltatix.beboerapp:id/details_text. Only the first missing id in lookup order is
    // reported, even when later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
