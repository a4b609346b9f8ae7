/*
 * Holds typed references to the views of the fragment_selfservice_installations layout, among them
 * a WebView, a RecyclerView, a Button and two groups of tenant views. Both inflate overloads
 * funnel into bind, which looks up every view by id in a fixed order. It builds the object only
 * when all are present and otherwise throws, naming the first id that was absent. The instance
 * holds nothing beyond these final references and the ScrollView root.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class FragmentSelfserviceInstallationsBinding implements ViewBinding {
  /**
   * bind casts its argument to ScrollView, so the layout's top view must be one, or a
   * ClassCastException follows the lookups.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView description;

  /**
   * Declared as WebView, so the view with the information id must be a WebView, not just any view.
   */
  @NonNull
  public final WebView information;

  @NonNull
  public final LinearLayout informationContainer;

  /**
   * The list field binds the app's own R.id.list, not the platform list id.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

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
   * Only a View, so only View methods can be used on it without a cast.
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
   * Private, so only bind creates instances, and only after every lookup has succeeded; every
   * field is therefore non-null.
   */
  private FragmentSelfserviceInstallationsBinding(@NonNull ScrollView rootView,
      @NonNull TextView description, @NonNull WebView information,
      @NonNull LinearLayout informationContainer, @NonNull RecyclerView list,
      @NonNull ProgressBar progressBar, @NonNull Button sendbutton,
      @NonNull TextView tenant1Address, @NonNull LinearLayout tenant1Container,
      @NonNull TextView tenant1Email, @NonNull TextView tenant1Mobile,
      @NonNull TextView tenant1Name, @NonNull TextView tenant1Postcity,
      @NonNull TextView tenant2Address, @NonNull LinearLayout tenant2Container,
      @NonNull View tenant2Divider, @NonNull TextView tenant2Email,
      @NonNull TextView tenant2Mobile, @NonNull TextView tenant2Name,
      @NonNull TextView tenant2Postcity) {
    this.rootView = rootView;
    this.description = description;
    this.information = information;
    this.informationContainer = informationContainer;
    this.list = list;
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

  /**
   * No parent is used, so the root is neither attached nor given container layout params; the
   * caller adds getRoot to a hierarchy.
   */
  @NonNull
  public static FragmentSelfserviceInstallationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceInstallationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, because inflating with attach set to true returns the parent
    // rather than the new root, which bind would then search and cast. The parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_selfservice_installations, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceInstallationsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still holds the id that failed.
    int id;
    // Each step assigns id, looks the view up, and breaks on null. Lookups stop at the first
    // absent view, so only that one is reported. For example, if description and sendbutton are
    // both absent, the break happens at R.id.description and sendbutton is never checked.
    missingId: {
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

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      // Reached only after all nineteen lookups succeeded; the argument order must match the
      // constructor's parameter order.
      return new FragmentSelfserviceInstallationsBinding((ScrollView) rootView, description,
          information, informationContainer, list, progressBar, sendbutton, tenant1Address,
          tenant1Container, tenant1Email, tenant1Mobile, tenant1Name, tenant1Postcity,
          tenant2Address, tenant2Container, tenant2Divider, tenant2Email, tenant2Mobile,
          tenant2Name, tenant2Postcity);
    }
    // The numeric id is turned into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
