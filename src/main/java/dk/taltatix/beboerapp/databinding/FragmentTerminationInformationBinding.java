/*
 * Gives typed access to the views of the fragment_termination_information layout, which holds a
 * progress bar, lease rows and two tenant blocks with name, description and email, mobile and
 * telephone fields. inflate builds the tree, optionally adds it to a parent, and calls bind. bind
 * looks up all 23 required children by id in field order and passes them to the private
 * constructor. The first missing id stops the lookup and is named in the exception, so a returned
 * holder always has every field set.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Fields are public final and set once, so a holder cannot be pointed at another tree; a new tree
 * needs a new bind call.
 */
public final class FragmentTerminationInformationBinding implements ViewBinding {
  /**
   * Reached only through getRoot; unlike the other two bindings, this layout exposes no separate
   * scrollView field, although its root is also cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView cdltString;

  @NonNull
  public final TextView information;

  @NonNull
  public final LinearLayout leaseNumberContainer;

  @NonNull
  public final LinearLayout leaseToTerminate;

  @NonNull
  public final TextView oneOrTwoTenants;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Tenant 1 has address and postcity views that tenant 2 lacks, so code filling both blocks
   * cannot treat them the same way.
   */
  @NonNull
  public final TextView tenant1Address;

  @NonNull
  public final LinearLayout tenant1Container;

  @NonNull
  public final TextView tenant1Description;

  /**
   * One of six AppCompatEditText fields: email, mobile and telephone for each tenant.
   */
  @NonNull
  public final AppCompatEditText tenant1Email;

  @NonNull
  public final LinearLayout tenant1Fields;

  @NonNull
  public final AppCompatEditText tenant1Mobile;

  @NonNull
  public final TextView tenant1Name;

  @NonNull
  public final TextView tenant1Postcity;

  @NonNull
  public final AppCompatEditText tenant1Telephone;

  @NonNull
  public final LinearLayout tenant2Container;

  @NonNull
  public final TextView tenant2Description;

  /**
   * Typed as plain View, so only View methods are available on it, and bind accepts a view of any
   * class with this id.
   */
  @NonNull
  public final View tenant2Divider;

  @NonNull
  public final AppCompatEditText tenant2Email;

  @NonNull
  public final LinearLayout tenant2Fields;

  @NonNull
  public final AppCompatEditText tenant2Mobile;

  @NonNull
  public final TextView tenant2Name;

  @NonNull
  public final AppCompatEditText tenant2Telephone;

  /**
   * Many neighbouring parameters share a type, so a reordered argument in bind would still compile
   * and put the wrong view in a field; bind must pass them in exactly this order.
   */
  private FragmentTerminationInformationBinding(@NonNull ScrollView rootView,
      @NonNull TextView cdltString, @NonNull TextView information,
      @NonNull LinearLayout leaseNumberContainer, @NonNull LinearLayout leaseToTerminate,
      @NonNull TextView oneOrTwoTenants, @NonNull ProgressBar progressBar,
      @NonNull TextView tenant1Address, @NonNull LinearLayout tenant1Container,
      @NonNull TextView tenant1Description, @NonNull AppCompatEditText tenant1Email,
      @NonNull LinearLayout tenant1Fields, @NonNull AppCompatEditText tenant1Mobile,
      @NonNull TextView tenant1Name, @NonNull TextView tenant1Postcity,
      @NonNull AppCompatEditText tenant1Telephone, @NonNull LinearLayout tenant2Container,
      @NonNull TextView tenant2Description, @NonNull View tenant2Divider,
      @NonNull AppCompatEditText tenant2Email, @NonNull LinearLayout tenant2Fields,
      @NonNull AppCompatEditText tenant2Mobile, @NonNull TextView tenant2Name,
      @NonNull AppCompatEditText tenant2Telephone) {
    this.rootView = rootView;
    this.cdltString = cdltString;
    this.information = information;
    this.leaseNumberContainer = leaseNumberContainer;
    this.leaseToTerminate = leaseToTerminate;
    this.oneOrTwoTenants = oneOrTwoTenants;
    this.progressBar = progressBar;
    this.tenant1Address = tenant1Address;
    this.tenant1Container = tenant1Container;
    this.tenant1Description = tenant1Description;
    this.tenant1Email = tenant1Email;
    this.tenant1Fields = tenant1Fields;
    this.tenant1Mobile = tenant1Mobile;
    this.tenant1Name = tenant1Name;
    this.tenant1Postcity = tenant1Postcity;
    this.tenant1Telephone = tenant1Telephone;
    this.tenant2Container = tenant2Container;
    this.tenant2Description = tenant2Description;
    this.tenant2Divider = tenant2Divider;
    this.tenant2Email = tenant2Email;
    this.tenant2Fields = tenant2Fields;
    this.tenant2Mobile = tenant2Mobile;
    this.tenant2Name = tenant2Name;
    this.tenant2Telephone = tenant2Telephone;
  }

  /**
   * Returns the same ScrollView the constructor received, which is the view bind was called with.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminationInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminationInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the return value the layout's own root rather
    // than the parent; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_termination_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTerminationInformationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    // Any null lookup jumps past the return to the exception code. With two views missing, say
    // tenant1_email and tenant2_email, the message names tenant1_email, because lookups run in
    // field order.
    missingId: {
      id = R.id.cdlt_string;
      // findChildViewById searches below rootView and returns null when nothing there has the id;
      // a view of another class with that id passes this check and fails with ClassCastException
      // at the assignment instead.
      TextView cdltString = ViewBindings.findChildViewById(rootView, id);
      if (cdltString == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.lease_number_container;
      LinearLayout leaseNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (leaseNumberContainer == null) {
        break missingId;
      }

      id = R.id.lease_to_terminate;
      LinearLayout leaseToTerminate = ViewBindings.findChildViewById(rootView, id);
      if (leaseToTerminate == null) {
        break missingId;
      }

      id = R.id.one_or_two_tenants;
      TextView oneOrTwoTenants = ViewBindings.findChildViewById(rootView, id);
      if (oneOrTwoTenants == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.tenant1_description;
      TextView tenant1Description = ViewBindings.findChildViewById(rootView, id);
      if (tenant1Description == null) {
        break missingId;
      }

      id = R.id.tenant1_email;
      AppCompatEditText tenant1Email = ViewBindings.findChildViewById(rootView, id);
      if (tenant1Email == null) {
        break missingId;
      }

      id = R.id.tenant1_fields;
      LinearLayout tenant1Fields = ViewBindings.findChildViewById(rootView, id);
      if (tenant1Fields == null) {
        break missingId;
      }

      id = R.id.tenant1_mobile;
      AppCompatEditText tenant1Mobile = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tenant1_telephone;
      AppCompatEditText tenant1Telephone = ViewBindings.findChildViewById(rootView, id);
      if (tenant1Telephone == null) {
        break missingId;
      }

      id = R.id.tenant2_container;
      LinearLayout tenant2Container = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Container == null) {
        break missingId;
      }

      id = R.id.tenant2_description;
      TextView tenant2Description = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Description == null) {
        break missingId;
      }

      id = R.id.tenant2_divider;
      // The divider is required like every other view, so removing it from the layout makes bind
      // throw even though it is typed only as View.
      View tenant2Divider = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Divider == null) {
        break missingId;
      }

      id = R.id.tenant2_email;
      AppCompatEditText tenant2Email = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Email == null) {
        break missingId;
      }

      id = R.id.tenant2_fields;
      LinearLayout tenant2Fields = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Fields == null) {
        break missingId;
      }

      id = R.id.tenant2_mobile;
      AppCompatEditText tenant2Mobile = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Mobile == null) {
        break missingId;
      }

      id = R.id.tenant2_name;
      TextView tenant2Name = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Name == null) {
        break missingId;
      }

      id = R.id.tenant2_telephone;
      AppCompatEditText tenant2Telephone = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Telephone == null) {
        break missingId;
      }

      // The root is cast only here, so a layout whose root is not a ScrollView passes all 23
      // lookups and then throws ClassCastException.
      return new FragmentTerminationInformationBinding((ScrollView) rootView, cdltString,
          information, leaseNumberContainer, leaseToTerminate, oneOrTwoTenants, progressBar,
          tenant1Address, tenant1Container, tenant1Description, tenant1Email, tenant1Fields,
          tenant1Mobile, tenant1Name, tenant1Postcity, tenant1Telephone, tenant2Container,
          tenant2Description, tenant2Divider, tenant2Email, tenant2Fields, tenant2Mobile,
          tenant2Name, tenant2Telephone);
    }
    // The name is in full package:type/entry form, for example
    // "dk.taltatix.beboerapp:id/tenant2_divider" when the divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException rather than an inflation error, so a caller
    // catching binding failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
