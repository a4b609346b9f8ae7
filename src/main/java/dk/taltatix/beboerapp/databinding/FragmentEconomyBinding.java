/*
 * Gives typed access to the views of the fragment_economy layout, whose root is a ScrollView. A
 * caller either calls inflate, which builds the view tree and hands it to bind, or passes an
 * already inflated tree straight to bind. bind looks up eleven required child views by id and
 * stores each in a final public field, next to the root that getRoot returns. If any child is
 * missing, binding stops with an exception that names that view's id, so a binding either holds
 * every view or is never created.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class FragmentEconomyBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the view given to bind, not one of the
   * looked-up children.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final LinearLayout detailsButton;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView economyContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView upcomingDate;

  @NonNull
  public final LinearLayout upcomingLinearLayout;

  @NonNull
  public final TextView upcomingPayment;

  @NonNull
  public final LinearLayout upcomingRentWidget;

  @NonNull
  public final ImageView widgetIcon;

  private FragmentEconomyBinding(@NonNull ScrollView rootView, @NonNull TextView balance,
      @NonNull LinearLayout description, @NonNull LinearLayout detailsButton,
      @NonNull TextView detailsText, @NonNull TextView economyContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView upcomingDate,
      @NonNull LinearLayout upcomingLinearLayout, @NonNull TextView upcomingPayment,
      @NonNull LinearLayout upcomingRentWidget, @NonNull ImageView widgetIcon) {
    this.rootView = rootView;
    this.balance = balance;
    this.description = description;
    this.detailsButton = detailsButton;
    this.detailsText = detailsText;
    this.economyContent = economyContent;
    this.recyclerView = recyclerView;
    this.upcomingDate = upcomingDate;
    this.upcomingLinearLayout = upcomingLinearLayout;
    this.upcomingPayment = upcomingPayment;
    this.upcomingRentWidget = upcomingRentWidget;
    this.widgetIcon = widgetIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Narrows the ViewBinding return type to ScrollView, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentEconomyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEconomyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching. Attaching separately below means bind always receives the layout's own
    // root, because inflating with attachToRoot true would return parent instead.
    View root = inflater.inflate(R.layout.fragment_economy, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEconomyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id set to the first view not
    // found, in the order below, and later views go unchecked. A found view whose class differs
    // from the declared local type fails at the assignment with a ClassCastException instead.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      id = R.id.economy_content;
      TextView economyContent = ViewBindings.findChildViewById(rootView, id);
      if (economyContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.upcoming_date;
      TextView upcomingDate = ViewBindings.findChildViewById(rootView, id);
      if (upcomingDate == null) {
        break missingId;
      }

      id = R.id.upcoming_linearLayout;
      LinearLayout upcomingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (upcomingLinearLayout == null) {
        break missingId;
      }

      id = R.id.upcoming_payment;
      TextView upcomingPayment = ViewBindings.findChildViewById(rootView, id);
      if (upcomingPayment == null) {
        break missingId;
      }

      id = R.id.upcoming_rent_widget;
      LinearLayout upcomingRentWidget = ViewBindings.findChildViewById(rootView, id);
      if (upcomingRentWidget == null) {
        break missingId;
      }

      id = R.id.widget_icon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast assumes the layout's root is a
      // ScrollView and throws ClassCastException otherwise.
      return new FragmentEconomyBinding((ScrollView) rootView, balance, description, detailsButton,
          detailsText, economyContent, recyclerView, upcomingDate, upcomingLinearLayout,
          upcomingPayment, upcomingRentWidget, widgetIcon);
    }
    // getResourceName turns the failing id into a package:type/name string. For example, if
    // balance and description are found but details_button is not, the message ends in
    // id/details_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
