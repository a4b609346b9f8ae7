/*
 * Binds the fragment_selfservice_parabole layout to typed final fields: an accept checkbox, a
 * description, a WebView with its container, a ProgressBar, a send button and two groups of tenant
 * text views. inflate builds the layout and hands the root to bind, which looks up all 19 children
 * in a fixed order and throws on the first absent one. Several ids also appear in the conditions
 * and form layouts and share the same R.id constants. Lookups are scoped to this root, so the same
 * id in another layout does not interfere.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class FragmentSelfserviceParaboleBinding implements ViewBinding {
  /**
   * Layout root behind getRoot; bind casts it to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox accepted;

  @NonNull
  public final TextView description;

  /**
   * The binding holds this WebView by reference only and loads no content into it.
   */
  @NonNull
  public final WebView information;

  @NonNull
  public final LinearLayout informationContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as Button, so a view of another class under the sendbutton id fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final Button sendbutton;

  @NonNull
  public final TextView tenant1Address;

  @NonNull
  public final LinearLayout tenant1Container;

  @NonNull
  public final TextView tenant1Email;

  @NonNull
  public final TextView tenant1Mobile;

  @NonNull
  public final TextView tenant1Name;

  @NonNull
  public final TextView tenant1Postcity;

  @NonNull
  public final TextView tenant2Address;

  @NonNull
  public final LinearLayout tenant2Container;

  /**
   * Plain View type, so whatever widget carries the tenant2_divider id passes the lookup.
   */
  @NonNull
  public final View tenant2Divider;

  @NonNull
  public final TextView tenant2Email;

  @NonNull
  public final TextView tenant2Mobile;

  @NonNull
  public final TextView tenant2Name;

  @NonNull
  public final TextView tenant2Postcity;

  /**
   * Parameters are matched by position, and several share the TextView type. A swap still compiles
   * but wires a field to the wrong view, so this order has to match the call in bind.
   */
  private FragmentSelfserviceParaboleBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox accepted, @NonNull TextView description, @NonNull WebView information,
      @NonNull LinearLayout informationContainer, @NonNull ProgressBar progressBar,
      @NonNull Button sendbutton, @NonNull TextView tenant1Address,
      @NonNull LinearLayout tenant1Container, @NonNull TextView tenant1Email,
      @NonNull TextView tenant1Mobile, @NonNull TextView tenant1Name,
      @NonNull TextView tenant1Postcity, @NonNull TextView tenant2Address,
      @NonNull LinearLayout tenant2Container, @NonNull View tenant2Divider,
      @NonNull TextView tenant2Email, @NonNull TextView tenant2Mobile, @NonNull TextView tenant2Name,
      @NonNull TextView tenant2Postcity) {
    this.rootView = rootView;
    this.accepted = accepted;
    this.description = description;
    this.information = information;
    this.informationContainer = informationContainer;
    this.progressBar = progressBar;
    this.sendbutton = sendbutton;
    this.tenant1Address = tenant1Address;
    this.tenant1Container = tenant1Container;
    this.tenant1Email = tenant1Email;
    this.tenant1Mobile = tenant1Mobile;
    this.tenant1Name = tenant1Name;
    this.tenant1Postcity = tenant1Postcity;
    this.tenant2Address = tenant2Address;
    this.tenant2Container = tenant2Container;
    this.tenant2Divider = tenant2Divider;
    this.tenant2Email = tenant2Email;
    this.tenant2Mobile = tenant2Mobile;
    this.tenant2Name = tenant2Name;
    this.tenant2Postcity = tenant2Postcity;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfserviceParaboleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceParaboleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind; a given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_selfservice_parabole, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceParaboleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // A failed lookup leaves this labelled block for the throw below, with id still on that
    // lookup. If sendbutton and tenant2_mobile are both absent, only sendbutton is reported,
    // because it is looked up first.
    missingId: {
      id = R.id.accepted;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none has the id.
      CheckBox accepted = ViewBindings.findChildViewById(rootView, id);
      if (accepted == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.information;
      WebView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.information_container;
      LinearLayout informationContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sendbutton;
      Button sendbutton = ViewBindings.findChildViewById(rootView, id);
      if (sendbutton == null) {
        break missingId;
      }

      id = R.id.tenant1_address;
      TextView tenant1Address = ViewBindings.findChildViewById(rootView, id);
      if (tenant1Address == null) {
        break missingId;
      }

      id = R.id.tenant1_container;
      LinearLayout tenant1Container = ViewBindings.findChildViewById(rootView, id);
      if (tenant1Container == null) {
        break missingId;
      }

      id = R.id.tenant1_email;
      TextView tenant1Email = ViewBindings.findChildViewById(rootView, id);
      if (tenant1Email == null) {
        break missingId;
      }

      id = R.id.tenant1_mobile;
      TextView tenant1Mobile = ViewBindings.findChildViewById(rootView, id);
      if (tenant1Mobile == null) {
        break missingId;
      }

      id = R.id.tenant1_name;
      TextView tenant1Name = ViewBindings.findChildViewById(rootView, id);
      if (tenant1Name == null) {
        break missingId;
      }

      id = R.id.tenant1_postcity;
      TextView tenant1Postcity = ViewBindings.findChildViewById(rootView, id);
      if (tenant1Postcity == null) {
        break missingId;
      }

      id = R.id.tenant2_address;
      TextView tenant2Address = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Address == null) {
        break missingId;
      }

      id = R.id.tenant2_container;
      LinearLayout tenant2Container = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Container == null) {
        break missingId;
      }

      id = R.id.tenant2_divider;
      View tenant2Divider = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Divider == null) {
        break missingId;
      }

      id = R.id.tenant2_email;
      TextView tenant2Email = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Email == null) {
        break missingId;
      }

      id = R.id.tenant2_mobile;
      TextView tenant2Mobile = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Mobile == null) {
        break missingId;
      }

      id = R.id.tenant2_name;
      TextView tenant2Name = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Name == null) {
        break missingId;
      }

      id = R.id.tenant2_postcity;
      TextView tenant2Postcity = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Postcity == null) {
        break missingId;
      }

      // Reached only after all 19 lookups succeed; the cast throws ClassCastException if the root
      // is not a ScrollView.
      return new FragmentSelfserviceParaboleBinding((ScrollView) rootView, accepted, description,
          information, informationContainer, progressBar, sendbutton, tenant1Address,
          tenant1Container, tenant1Email, tenant1Mobile, tenant1Name, tenant1Postcity,
          tenant2Address, tenant2Container, tenant2Divider, tenant2Email, tenant2Mobile,
          tenant2Name, tenant2Postcity);
    }
    // The message carries the full resource name, of the form package:id/sendbutton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
