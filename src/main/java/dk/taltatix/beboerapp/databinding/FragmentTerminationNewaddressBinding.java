/*
 * Wraps the ScrollView-rooted layout fragment_termination_newaddress and hands out typed
 * references to its twenty-one identified child views. Both inflate methods end in bind, which
 * looks up every view by id in a fixed order. The object is built only when every lookup succeeds.
 * At the first gap, bind stops and throws a NullPointerException naming that id, so a half-filled
 * binding is never returned. The references are final and set once, so one binding always points
 * into the same inflated tree.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dk.taltatix.beboerapp.R;

public final class FragmentTerminationNewaddressBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and read through getRoot. It is typed as ScrollView
   * because bind casts the root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Edit field under account_number. accountNumberContainer is looked up by its own id, so both
   * ids must exist for bind to succeed.
   */
  @NonNull
  public final AppCompatEditText accountNumber;

  @NonNull
  public final TextInputLayout accountNumberContainer;

  @NonNull
  public final LinearLayout cohabitantContainer;

  @NonNull
  public final AppCompatEditText cohabitantEmail;

  @NonNull
  public final LinearLayout cohabitantFields;

  @NonNull
  public final AppCompatEditText cohabitantLandline;

  @NonNull
  public final AppCompatEditText cohabitantName;

  @NonNull
  public final AppCompatEditText cohabitantPhone;

  /**
   * The lookup result is assigned to SwitchCompat without a check. A view of another class under
   * cohabitant_switch therefore fails in bind with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final SwitchCompat cohabitantSwitch;

  @NonNull
  public final AppCompatTextView existingAccount;

  @NonNull
  public final AppCompatTextView noAccountFound;

  @NonNull
  public final AppCompatEditText registrationNumber;

  @NonNull
  public final TextInputLayout registrationNumberContainer;

  @NonNull
  public final TextView tenant1Address;

  @NonNull
  public final LinearLayout tenant1AddressContainer;

  @NonNull
  public final TextView tenant2Address;

  @NonNull
  public final LinearLayout tenant2AddressContainer;

  /**
   * Declared as plain View, so any view class under this id satisfies bind; only presence is
   * checked.
   */
  @NonNull
  public final View tenant2AddressContainerSpacer;

  /**
   * Also typed as plain View, so bind checks only that some view carries the tenant2_devider id.
   */
  @NonNull
  public final View tenant2Devider;

  @NonNull
  public final SwitchCompat tenant2NewaddressCheck;

  @NonNull
  public final TextView terminationNewAddressDescription;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It stores the
   * arguments without checking them and relies on bind for the non-null guarantee.
   */
  private FragmentTerminationNewaddressBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatEditText accountNumber,
      @NonNull TextInputLayout accountNumberContainer,
      @NonNull LinearLayout cohabitantContainer, @NonNull AppCompatEditText cohabitantEmail,
      @NonNull LinearLayout cohabitantFields, @NonNull AppCompatEditText cohabitantLandline,
      @NonNull AppCompatEditText cohabitantName, @NonNull AppCompatEditText cohabitantPhone,
      @NonNull SwitchCompat cohabitantSwitch, @NonNull AppCompatTextView existingAccount,
      @NonNull AppCompatTextView noAccountFound, @NonNull AppCompatEditText registrationNumber,
      @NonNull TextInputLayout registrationNumberContainer, @NonNull TextView tenant1Address,
      @NonNull LinearLayout tenant1AddressContainer, @NonNull TextView tenant2Address,
      @NonNull LinearLayout tenant2AddressContainer,
      @NonNull View tenant2AddressContainerSpacer, @NonNull View tenant2Devider,
      @NonNull SwitchCompat tenant2NewaddressCheck,
      @NonNull TextView terminationNewAddressDescription) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.accountNumberContainer = accountNumberContainer;
    this.cohabitantContainer = cohabitantContainer;
    this.cohabitantEmail = cohabitantEmail;
    this.cohabitantFields = cohabitantFields;
    this.cohabitantLandline = cohabitantLandline;
    this.cohabitantName = cohabitantName;
    this.cohabitantPhone = cohabitantPhone;
    this.cohabitantSwitch = cohabitantSwitch;
    this.existingAccount = existingAccount;
    this.noAccountFound = noAccountFound;
    this.registrationNumber = registrationNumber;
    this.registrationNumberContainer = registrationNumberContainer;
    this.tenant1Address = tenant1Address;
    this.tenant1AddressContainer = tenant1AddressContainer;
    this.tenant2Address = tenant2Address;
    this.tenant2AddressContainer = tenant2AddressContainer;
    this.tenant2AddressContainerSpacer = tenant2AddressContainerSpacer;
    this.tenant2Devider = tenant2Devider;
    this.tenant2NewaddressCheck = tenant2NewaddressCheck;
    this.terminationNewAddressDescription = terminationNewAddressDescription;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no layout params from a container are applied and nothing is attached; the
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentTerminationNewaddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminationNewaddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attachToRoot is always false. With
    // true, the inflater would return the parent instead of this layout's root, and the ScrollView
    // cast in bind would fail.
    View root = inflater.inflate(R.layout.fragment_termination_newaddress, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException, so that combination needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the root is already inside parent
    // when bind throws.
    return bind(root);
  }

  /**
   * Also accepts a tree of this layout inflated elsewhere. The root is cast to ScrollView only
   * after all lookups pass, so a different root type throws ClassCastException at that point.
   */
  @NonNull
  public static FragmentTerminationNewaddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before every lookup, so after a break it holds exactly the id whose
      // lookup returned null; no later view is checked once an earlier one is missing.
      id = R.id.account_number;
      AppCompatEditText accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.account_number_container;
      TextInputLayout accountNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberContainer == null) {
        break missingId;
      }

      id = R.id.cohabitant_container;
      LinearLayout cohabitantContainer = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantContainer == null) {
        break missingId;
      }

      id = R.id.cohabitant_email;
      AppCompatEditText cohabitantEmail = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantEmail == null) {
        break missingId;
      }

      id = R.id.cohabitant_fields;
      LinearLayout cohabitantFields = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantFields == null) {
        break missingId;
      }

      id = R.id.cohabitant_landline;
      AppCompatEditText cohabitantLandline = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantLandline == null) {
        break missingId;
      }

      id = R.id.cohabitant_name;
      AppCompatEditText cohabitantName = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantName == null) {
        break missingId;
      }

      id = R.id.cohabitant_phone;
      AppCompatEditText cohabitantPhone = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantPhone == null) {
        break missingId;
      }

      id = R.id.cohabitant_switch;
      SwitchCompat cohabitantSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantSwitch == null) {
        break missingId;
      }

      id = R.id.existing_account;
      AppCompatTextView existingAccount = ViewBindings.findChildViewById(rootView, id);
      if (existingAccount == null) {
        break missingId;
      }

      id = R.id.no_account_found;
      AppCompatTextView noAccountFound = ViewBindings.findChildViewById(rootView, id);
      if (noAccountFound == null) {
        break missingId;
      }

      id = R.id.registration_number;
      AppCompatEditText registrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumber == null) {
        break missingId;
      }

      id = R.id.registration_number_container;
      TextInputLayout registrationNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberContainer == null) {
        break missingId;
      }

      id = R.id.tenant1_address;
      TextView tenant1Address = ViewBindings.findChildViewById(rootView, id);
      if (tenant1Address == null) {
        break missingId;
      }

      id = R.id.tenant1_address_container;
      LinearLayout tenant1AddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (tenant1AddressContainer == null) {
        break missingId;
      }

      id = R.id.tenant2_address;
      TextView tenant2Address = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Address == null) {
        break missingId;
      }

      id = R.id.tenant2_address_container;
      LinearLayout tenant2AddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (tenant2AddressContainer == null) {
        break missingId;
      }

      id = R.id.tenant2_address_container_spacer;
      View tenant2AddressContainerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (tenant2AddressContainerSpacer == null) {
        break missingId;
      }

      id = R.id.tenant2_devider;
      View tenant2Devider = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Devider == null) {
        break missingId;
      }

      id = R.id.tenant2_newaddress_check;
      SwitchCompat tenant2NewaddressCheck = ViewBindings.findChildViewById(rootView, id);
      if (tenant2NewaddressCheck == null) {
        break missingId;
      }

      id = R.id.termination_new_address_description;
      TextView terminationNewAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (terminationNewAddressDescription == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null.
      return new FragmentTerminationNewaddressBinding((ScrollView) rootView, accountNumber,
          accountNumberContainer, cohabitantContainer, cohabitantEmail, cohabitantFields,
          cohabitantLandline, cohabitantName, cohabitantPhone, cohabitantSwitch,
          existingAccount, noAccountFound, registrationNumber, registrationNumberContainer,
          tenant1Address, tenant1AddressContainer, tenant2Address, tenant2AddressContainer,
          tenant2AddressContainerSpacer, tenant2Devider, tenant2NewaddressCheck,
          terminationNewAddressDescription);
    }
    // Turns the int id back into its resource name. For example, a missing cohabitant_switch gives
    // "Missing required view with ID: dk.taltatix.beboerapp:id/cohabitant_switch".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind, so a bad layout
    // fails here rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
