/*
 * Inflates the fragment_economy_leaserent layout, whose root is a ScrollView, and exposes six of
 * its child views as final typed fields. Either inflate overload passes the new tree to bind. bind
 * checks each required id in order before calling the private constructor. A layout missing any of
 * these ids produces a NullPointerException naming the first missing id instead of a partly filled
 * binding.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class FragmentEconomyLeaserentBinding implements ViewBinding {
  /**
   * Typed as ScrollView to match the layout's top-level element; callers get it through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout balanceContainer;

  @NonNull
  public final Button buttonLeaseaccountoverview;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout graphContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rentContainer;

  /**
   * Private and reached only after bind has found every view, so no field is ever null.
   */
  private FragmentEconomyLeaserentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout balanceContainer, @NonNull Button buttonLeaseaccountoverview,
      @NonNull LinearLayout content, @NonNull RelativeLayout graphContainer,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout rentContainer) {
    this.rootView = rootView;
    this.balanceContainer = balanceContainer;
    this.buttonLeaseaccountoverview = buttonLeaseaccountoverview;
    this.content = content;
    this.graphContainer = graphContainer;
    this.progressBar = progressBar;
    this.rentContainer = rentContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEconomyLeaserentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEconomyLeaserentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the ScrollView root; a non-null parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_economy_leaserent, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup that returns null breaks out of the labeled block, skipping construction; the
   * lookups run in the order the fields are declared, which decides which missing id gets
   * reported.
   */
  @NonNull
  public static FragmentEconomyLeaserentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.balance_container;
      LinearLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.button_leaseaccountoverview;
      Button buttonLeaseaccountoverview = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeaseaccountoverview == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.graph_container;
      RelativeLayout graphContainer = ViewBindings.findChildViewById(rootView, id);
      if (graphContainer == null) {
        break missingId;
      }

      // The lookup uses the exact id progressBar, so the layout must declare it with that spelling
      // and case.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rent_container;
      LinearLayout rentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rentContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentEconomyLeaserentBinding((ScrollView) rootView, balanceContainer,
          buttonLeaseaccountoverview, content, graphContainer, progressBar, rentContainer);
    }
    // Example: if balance_container is present but button_leaseaccountoverview is not, id is
    // R.id.button_leaseaccountoverview and the message names that id, without going on to check
    // content, graph_container, progressBar or rent_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
