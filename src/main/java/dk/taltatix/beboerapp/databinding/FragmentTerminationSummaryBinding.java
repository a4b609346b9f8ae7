/*
 * Gives typed, non-null references to the views of the fragment_termination_summary layout, whose
 * root must be a ScrollView. The two inflate methods build the view tree from that layout and pass
 * its root to bind. bind can also be called directly on a tree inflated elsewhere. It looks up
 * each required child by id in a fixed order and hands them all to the private constructor. After
 * that, callers read the public fields and getRoot with no further lookups. If a required id is
 * absent, bind throws a NullPointerException naming the first missing id, and no instance is
 * created.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import dk.taltatix.beboerapp.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. An instance holds
 * nothing but the view references captured in bind, and none of them can be reassigned.
 */
public final class FragmentTerminationSummaryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, after the
   * cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound to R.id.account_container. Like every public field here, it is final and set once by the
   * constructor. If a view is later swapped out of the tree, this reference still points at the
   * old one.
   */
  @NonNull
  public final LinearLayout accountContainer;

  /**
   * Declared as plain View rather than a subclass, so the layout may use any view class for
   * account_divider. The same holds for cohabitantDivider, dividerLineForMeetingTime,
   * inspectionTimeSpacer and tenant2Divider.
   */
  @NonNull
  public final View accountDivider;

  @NonNull
  public final TextView accountHeader;

  /**
   * The account number is bound twice: as this TextView and as the LinearLayout around it below.
   * Callers can then hide the whole row or change only its text.
   */
  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final LinearLayout accountNumberContainer;

  /**
   * Typed as the Material switch class. bind assigns the generic lookup result to this type, so if
   * agreed_switch were a different widget in the layout, bind would fail with ClassCastException
   * rather than a missing-id error.
   */
  @NonNull
  public final SwitchMaterial agreedSwitch;

  /**
   * Field names are the layout ids turned into camel case, as blease_header_title becomes
   * bleaseHeaderTitle. Renaming an id in the layout therefore renames the field that callers use.
   */
  @NonNull
  public final TextView bleaseHeaderTitle;

  @NonNull
  public final LinearLayout cohabitantContainer;

  @NonNull
  public final View cohabitantDivider;

  @NonNull
  public final TextView cohabitantEmail;

  @NonNull
  public final LinearLayout cohabitantInfo;

  @NonNull
  public final TextView cohabitantInformation;

  @NonNull
  public final TextView cohabitantLandline;

  @NonNull
  public final TextView cohabitantName;

  @NonNull
  public final TextView cohabitantPhone;

  @NonNull
  public final TextView contactPhoneNumber;

  @NonNull
  public final View dividerLineForMeetingTime;

  /**
   * The only field typed as AppCompatTextView, narrower than the TextView used elsewhere. The
   * layout element for existing_account must be that class or a subclass for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final AppCompatTextView existingAccount;

  @NonNull
  public final View inspectionTimeSpacer;

  @NonNull
  public final LinearLayout meetingTimeContainer;

  /**
   * Held as a LinearLayout, so callers can add or remove children on it directly. The binding
   * itself never touches its children.
   */
  @NonNull
  public final LinearLayout meetingTimeList;

  /**
   * Ids already written in camel case, such as moveOutByDate, keep that form unchanged as field
   * names. The LinearLayout row and its Value TextView are paired the same way as the other date
   * and time rows.
   */
  @NonNull
  public final LinearLayout moveOutByDate;

  @NonNull
  public final TextView moveOutByDateValue;

  /**
   * Bound as a row plus value pair like the other date rows. Hiding moveOutInspectionDate hides
   * its value as well, as long as the value sits inside it in the layout.
   */
  @NonNull
  public final LinearLayout moveOutInspectionDate;

  @NonNull
  public final TextView moveOutInspectionDateValue;

  @NonNull
  public final LinearLayout moveOutInspectionTime;

  @NonNull
  public final TextView moveOutInspectionTimeValue;

  @NonNull
  public final TextView newaddress;

  /**
   * Digits in ids carry straight into field names. For example, newaddress2_container becomes
   * newaddress2Container.
   */
  @NonNull
  public final TextView newaddress2;

  @NonNull
  public final LinearLayout newaddress2Container;

  @NonNull
  public final LinearLayout newaddressContainer;

  @NonNull
  public final TextView newaddressTenant2different;

  @NonNull
  public final TextView otherTenantInformation;

  @NonNull
  public final LinearLayout otheraddress;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView registrationNumber;

  @NonNull
  public final LinearLayout registrationNumberContainer;

  /**
   * A LinearLayout, not a Button, bound to send_termination_button. Its progress bar and its text
   * are separate fields below, so code that changes either one goes through those fields, not
   * through this one.
   */
  @NonNull
  public final LinearLayout sendTerminationButton;

  /**
   * Typed as ContentLoadingProgressBar, so callers get that class's show and hide methods. The
   * binding only stores the reference.
   */
  @NonNull
  public final ContentLoadingProgressBar sendTerminationButtonProgressBar;

  @NonNull
  public final TextView sendTerminationButtonText;

  @NonNull
  public final LinearLayout subleaseContainer;

  @NonNull
  public final LinearLayout subleasesLayout;

  /**
   * The tenant1 fields and the tenant2 fields form two parallel groups with the same id suffixes.
   * Only the second group also has a divider, tenant2Divider.
   */
  @NonNull
  public final TextView tenant1Address;

  @NonNull
  public final LinearLayout tenant1Container;

  @NonNull
  public final TextView tenant1Email;

  @NonNull
  public final LinearLayout tenant1Fields;

  @NonNull
  public final TextView tenant1Mobile;

  @NonNull
  public final TextView tenant1Name;

  @NonNull
  public final TextView tenant1Postcity;

  @NonNull
  public final TextView tenant1Telephone;

  @NonNull
  public final TextView tenant2Address;

  @NonNull
  public final LinearLayout tenant2Container;

  @NonNull
  public final View tenant2Divider;

  @NonNull
  public final TextView tenant2Email;

  @NonNull
  public final LinearLayout tenant2Fields;

  @NonNull
  public final TextView tenant2Mobile;

  @NonNull
  public final TextView tenant2Name;

  @NonNull
  public final TextView tenant2Postcity;

  @NonNull
  public final TextView tenant2Telephone;

  @NonNull
  public final TextView tenantInformation;

  @NonNull
  public final LinearLayout terminationDate;

  @NonNull
  public final TextView terminationDateValue;

  /**
   * Last of the 63 public view fields. Each has a matching constructor parameter, assignment and
   * lookup in bind.
   */
  @NonNull
  public final TextView terminationSummaryApprovalDescription;

  /**
   * Private, so instances come only from bind. It takes one argument per field, in the same order
   * bind uses, which is the layout ids sorted as plain strings: tenant1 and tenant2 come before
   * tenant_information because digits sort before the underscore. It performs no null checks and
   * relies on bind to pass only views it has found.
   */
  private FragmentTerminationSummaryBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout accountContainer, @NonNull View accountDivider,
      @NonNull TextView accountHeader, @NonNull TextView accountNumber,
      @NonNull LinearLayout accountNumberContainer, @NonNull SwitchMaterial agreedSwitch,
      @NonNull TextView bleaseHeaderTitle, @NonNull LinearLayout cohabitantContainer,
      @NonNull View cohabitantDivider, @NonNull TextView cohabitantEmail,
      @NonNull LinearLayout cohabitantInfo, @NonNull TextView cohabitantInformation,
      @NonNull TextView cohabitantLandline, @NonNull TextView cohabitantName,
      @NonNull TextView cohabitantPhone, @NonNull TextView contactPhoneNumber,
      @NonNull View dividerLineForMeetingTime, @NonNull AppCompatTextView existingAccount,
      @NonNull View inspectionTimeSpacer, @NonNull LinearLayout meetingTimeContainer,
      @NonNull LinearLayout meetingTimeList, @NonNull LinearLayout moveOutByDate,
      @NonNull TextView moveOutByDateValue, @NonNull LinearLayout moveOutInspectionDate,
      @NonNull TextView moveOutInspectionDateValue, @NonNull LinearLayout moveOutInspectionTime,
      @NonNull TextView moveOutInspectionTimeValue, @NonNull TextView newaddress,
      @NonNull TextView newaddress2, @NonNull LinearLayout newaddress2Container,
      @NonNull LinearLayout newaddressContainer, @NonNull TextView newaddressTenant2different,
      @NonNull TextView otherTenantInformation, @NonNull LinearLayout otheraddress,
      @NonNull TextView reason, @NonNull TextView registrationNumber,
      @NonNull LinearLayout registrationNumberContainer,
      @NonNull LinearLayout sendTerminationButton,
      @NonNull ContentLoadingProgressBar sendTerminationButtonProgressBar,
      @NonNull TextView sendTerminationButtonText, @NonNull LinearLayout subleaseContainer,
      @NonNull LinearLayout subleasesLayout, @NonNull TextView tenant1Address,
      @NonNull LinearLayout tenant1Container, @NonNull TextView tenant1Email,
      @NonNull LinearLayout tenant1Fields, @NonNull TextView tenant1Mobile,
      @NonNull TextView tenant1Name, @NonNull TextView tenant1Postcity,
      @NonNull TextView tenant1Telephone, @NonNull TextView tenant2Address,
      @NonNull LinearLayout tenant2Container, @NonNull View tenant2Divider,
      @NonNull TextView tenant2Email, @NonNull LinearLayout tenant2Fields,
      @NonNull TextView tenant2Mobile, @NonNull TextView tenant2Name,
      @NonNull TextView tenant2Postcity, @NonNull TextView tenant2Telephone,
      @NonNull TextView tenantInformation, @NonNull LinearLayout terminationDate,
      @NonNull TextView terminationDateValue, @NonNull TextView terminationSummaryApprovalDescription) {
    // Assignments follow parameter order. Many neighbouring parameters share a type, such as the
    // long runs of TextView, so an argument slipped out of position would still compile and
    // silently bind the wrong view. Adding a view needs a field, a parameter, an assignment and a
    // lookup, all kept in step.
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.accountDivider = accountDivider;
    this.accountHeader = accountHeader;
    this.accountNumber = accountNumber;
    this.accountNumberContainer = accountNumberContainer;
    this.agreedSwitch = agreedSwitch;
    this.bleaseHeaderTitle = bleaseHeaderTitle;
    this.cohabitantContainer = cohabitantContainer;
    this.cohabitantDivider = cohabitantDivider;
    this.cohabitantEmail = cohabitantEmail;
    this.cohabitantInfo = cohabitantInfo;
    this.cohabitantInformation = cohabitantInformation;
    this.cohabitantLandline = cohabitantLandline;
    this.cohabitantName = cohabitantName;
    this.cohabitantPhone = cohabitantPhone;
    this.contactPhoneNumber = contactPhoneNumber;
    this.dividerLineForMeetingTime = dividerLineForMeetingTime;
    this.existingAccount = existingAccount;
    this.inspectionTimeSpacer = inspectionTimeSpacer;
    this.meetingTimeContainer = meetingTimeContainer;
    this.meetingTimeList = meetingTimeList;
    this.moveOutByDate = moveOutByDate;
    this.moveOutByDateValue = moveOutByDateValue;
    this.moveOutInspectionDate = moveOutInspectionDate;
    this.moveOutInspectionDateValue = moveOutInspectionDateValue;
    this.moveOutInspectionTime = moveOutInspectionTime;
    this.moveOutInspectionTimeValue = moveOutInspectionTimeValue;
    this.newaddress = newaddress;
    this.newaddress2 = newaddress2;
    this.newaddress2Container = newaddress2Container;
    this.newaddressContainer = newaddressContainer;
    this.newaddressTenant2different = newaddressTenant2different;
    this.otherTenantInformation = otherTenantInformation;
    this.otheraddress = otheraddress;
    this.reason = reason;
    this.registrationNumber = registrationNumber;
    this.registrationNumberContainer = registrationNumberContainer;
    this.sendTerminationButton = sendTerminationButton;
    this.sendTerminationButtonProgressBar = sendTerminationButtonProgressBar;
    this.sendTerminationButtonText = sendTerminationButtonText;
    this.subleaseContainer = subleaseContainer;
    this.subleasesLayout = subleasesLayout;
    this.tenant1Address = tenant1Address;
    this.tenant1Container = tenant1Container;
    this.tenant1Email = tenant1Email;
    this.tenant1Fields = tenant1Fields;
    this.tenant1Mobile = tenant1Mobile;
    this.tenant1Name = tenant1Name;
    this.tenant1Postcity = tenant1Postcity;
    this.tenant1Telephone = tenant1Telephone;
    this.tenant2Address = tenant2Address;
    this.tenant2Container = tenant2Container;
    this.tenant2Divider = tenant2Divider;
    this.tenant2Email = tenant2Email;
    this.tenant2Fields = tenant2Fields;
    this.tenant2Mobile = tenant2Mobile;
    this.tenant2Name = tenant2Name;
    this.tenant2Postcity = tenant2Postcity;
    this.tenant2Telephone = tenant2Telephone;
    this.tenantInformation = tenantInformation;
    this.terminationDate = terminationDate;
    this.terminationDateValue = terminationDateValue;
    this.terminationSummaryApprovalDescription = terminationSummaryApprovalDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received, which is the layout root itself. It is never the
    // parent passed to inflate.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   * The caller must place getRoot into a hierarchy itself.
   */
  @NonNull
  public static FragmentTerminationSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets LayoutInflater create layout params for the root that match the parent's
   * type, even though attachment is deferred. When attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentTerminationSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout root. With true,
    // LayoutInflater would return the parent instead, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_termination_summary, parent, false);
    if (attachToParent) {
      // Attaching after inflation has the same end result as inflating with attachToRoot true,
      // while root still refers to the layout's own ScrollView.
      parent.addView(root);
    }
    // Both inflate overloads finish in bind, so inflated trees and trees passed in directly go
    // through identical checks.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ScrollView containing every required id. Lookups run in
   * constructor-argument order and stop at the first absent id, so later ids are not checked. If
   * both account_header and reason were missing, only account_header would be reported.
   */
  @NonNull
  public static FragmentTerminationSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path with break
    // missingId. The success path returns from inside the block, so control reaches the code after
    // it only through a break.
    missingId: {
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and yields
      // null when no view has the id. That null is the only failure signal checked here.
      id = R.id.account_container;
      LinearLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        // Leaves the block with id still set to account_container, so the error message below
        // names exactly this view.
        break missingId;
      }

      id = R.id.account_divider;
      View accountDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountDivider == null) {
        break missingId;
      }

      id = R.id.account_header;
      TextView accountHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountHeader == null) {
        break missingId;
      }

      id = R.id.account_number;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.account_number_container;
      LinearLayout accountNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberContainer == null) {
        break missingId;
      }

      id = R.id.agreed_switch;
      // The generic lookup result is cast to SwitchMaterial on assignment. A type mismatch throws
      // here, before the null check is reached.
      SwitchMaterial agreedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (agreedSwitch == null) {
        break missingId;
      }

      id = R.id.blease_header_title;
      TextView bleaseHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (bleaseHeaderTitle == null) {
        break missingId;
      }

      id = R.id.cohabitant_container;
      LinearLayout cohabitantContainer = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantContainer == null) {
        break missingId;
      }

      id = R.id.cohabitant_divider;
      View cohabitantDivider = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantDivider == null) {
        break missingId;
      }

      id = R.id.cohabitant_email;
      TextView cohabitantEmail = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantEmail == null) {
        break missingId;
      }

      id = R.id.cohabitant_info;
      LinearLayout cohabitantInfo = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantInfo == null) {
        break missingId;
      }

      id = R.id.cohabitant_information;
      TextView cohabitantInformation = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantInformation == null) {
        break missingId;
      }

      id = R.id.cohabitant_landline;
      TextView cohabitantLandline = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantLandline == null) {
        break missingId;
      }

      id = R.id.cohabitant_name;
      TextView cohabitantName = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantName == null) {
        break missingId;
      }

      id = R.id.cohabitant_phone;
      TextView cohabitantPhone = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantPhone == null) {
        break missingId;
      }

      id = R.id.contact_phone_number;
      TextView contactPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneNumber == null) {
        break missingId;
      }

      id = R.id.divider_line_for_meeting_time;
      View dividerLineForMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineForMeetingTime == null) {
        break missingId;
      }

      id = R.id.existing_account;
      // Same assignment-time cast as agreedSwitch, but to AppCompatTextView rather than TextView.
      AppCompatTextView existingAccount = ViewBindings.findChildViewById(rootView, id);
      if (existingAccount == null) {
        break missingId;
      }

      id = R.id.inspection_time_spacer;
      View inspectionTimeSpacer = ViewBindings.findChildViewById(rootView, id);
      if (inspectionTimeSpacer == null) {
        break missingId;
      }

      id = R.id.meeting_time_container;
      LinearLayout meetingTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimeContainer == null) {
        break missingId;
      }

      id = R.id.meeting_time_list;
      LinearLayout meetingTimeList = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimeList == null) {
        break missingId;
      }

      // Camel-case ids are referenced in R.id exactly as declared in the layout, without
      // conversion.
      id = R.id.moveOutByDate;
      LinearLayout moveOutByDate = ViewBindings.findChildViewById(rootView, id);
      if (moveOutByDate == null) {
        break missingId;
      }

      id = R.id.moveOutByDateValue;
      TextView moveOutByDateValue = ViewBindings.findChildViewById(rootView, id);
      if (moveOutByDateValue == null) {
        break missingId;
      }

      id = R.id.moveOutInspectionDate;
      LinearLayout moveOutInspectionDate = ViewBindings.findChildViewById(rootView, id);
      if (moveOutInspectionDate == null) {
        break missingId;
      }

      id = R.id.moveOutInspectionDateValue;
      TextView moveOutInspectionDateValue = ViewBindings.findChildViewById(rootView, id);
      if (moveOutInspectionDateValue == null) {
        break missingId;
      }

      id = R.id.moveOutInspectionTime;
      LinearLayout moveOutInspectionTime = ViewBindings.findChildViewById(rootView, id);
      if (moveOutInspectionTime == null) {
        break missingId;
      }

      id = R.id.moveOutInspectionTimeValue;
      TextView moveOutInspectionTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (moveOutInspectionTimeValue == null) {
        break missingId;
      }

      id = R.id.newaddress;
      TextView newaddress = ViewBindings.findChildViewById(rootView, id);
      if (newaddress == null) {
        break missingId;
      }

      id = R.id.newaddress2;
      TextView newaddress2 = ViewBindings.findChildViewById(rootView, id);
      if (newaddress2 == null) {
        break missingId;
      }

      id = R.id.newaddress2_container;
      LinearLayout newaddress2Container = ViewBindings.findChildViewById(rootView, id);
      if (newaddress2Container == null) {
        break missingId;
      }

      id = R.id.newaddress_container;
      LinearLayout newaddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (newaddressContainer == null) {
        break missingId;
      }

      id = R.id.newaddress_tenant2different;
      TextView newaddressTenant2different = ViewBindings.findChildViewById(rootView, id);
      if (newaddressTenant2different == null) {
        break missingId;
      }

      id = R.id.other_tenant_information;
      TextView otherTenantInformation = ViewBindings.findChildViewById(rootView, id);
      if (otherTenantInformation == null) {
        break missingId;
      }

      id = R.id.otheraddress;
      LinearLayout otheraddress = ViewBindings.findChildViewById(rootView, id);
      if (otheraddress == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.registration_number;
      TextView registrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumber == null) {
        break missingId;
      }

      id = R.id.registration_number_container;
      LinearLayout registrationNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberContainer == null) {
        break missingId;
      }

      id = R.id.send_termination_button;
      LinearLayout sendTerminationButton = ViewBindings.findChildViewById(rootView, id);
      if (sendTerminationButton == null) {
        break missingId;
      }

      id = R.id.send_termination_button_progress_bar;
      // The lookup succeeds for any view carrying this id. The ContentLoadingProgressBar type is
      // enforced only by the assignment cast.
      ContentLoadingProgressBar sendTerminationButtonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sendTerminationButtonProgressBar == null) {
        break missingId;
      }

      id = R.id.send_termination_button_text;
      TextView sendTerminationButtonText = ViewBindings.findChildViewById(rootView, id);
      if (sendTerminationButtonText == null) {
        break missingId;
      }

      id = R.id.sublease_container;
      LinearLayout subleaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (subleaseContainer == null) {
        break missingId;
      }

      id = R.id.subleases_layout;
      LinearLayout subleasesLayout = ViewBindings.findChildViewById(rootView, id);
      if (subleasesLayout == null) {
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

      id = R.id.tenant1_fields;
      LinearLayout tenant1Fields = ViewBindings.findChildViewById(rootView, id);
      if (tenant1Fields == null) {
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

      id = R.id.tenant1_telephone;
      TextView tenant1Telephone = ViewBindings.findChildViewById(rootView, id);
      if (tenant1Telephone == null) {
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

      id = R.id.tenant2_fields;
      LinearLayout tenant2Fields = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Fields == null) {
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

      id = R.id.tenant2_telephone;
      TextView tenant2Telephone = ViewBindings.findChildViewById(rootView, id);
      if (tenant2Telephone == null) {
        break missingId;
      }

      id = R.id.tenant_information;
      TextView tenantInformation = ViewBindings.findChildViewById(rootView, id);
      if (tenantInformation == null) {
        break missingId;
      }

      id = R.id.terminationDate;
      LinearLayout terminationDate = ViewBindings.findChildViewById(rootView, id);
      if (terminationDate == null) {
        break missingId;
      }

      id = R.id.terminationDateValue;
      TextView terminationDateValue = ViewBindings.findChildViewById(rootView, id);
      if (terminationDateValue == null) {
        break missingId;
      }

      // Last lookup. Only when it also succeeds does control reach the constructor call, so a
      // returned binding never holds a null view.
      id = R.id.termination_summary_approval_description;
      TextView terminationSummaryApprovalDescription = ViewBindings.findChildViewById(rootView, id);
      if (terminationSummaryApprovalDescription == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after all 63 lookups succeed. A layout root of another
      // type fails here with ClassCastException instead of the missing-view error.
      return new FragmentTerminationSummaryBinding((ScrollView) rootView, accountContainer,
          accountDivider, accountHeader, accountNumber, accountNumberContainer, agreedSwitch,
          bleaseHeaderTitle, cohabitantContainer, cohabitantDivider, cohabitantEmail, cohabitantInfo,
          cohabitantInformation, cohabitantLandline, cohabitantName, cohabitantPhone,
          contactPhoneNumber, dividerLineForMeetingTime, existingAccount, inspectionTimeSpacer,
          meetingTimeContainer, meetingTimeList, moveOutByDate, moveOutByDateValue,
          moveOutInspectionDate, moveOutInspectionDateValue, moveOutInspectionTime,
          moveOutInspectionTimeValue, newaddress, newaddress2, newaddress2Container,
          newaddressContainer, newaddressTenant2different, otherTenantInformation, otheraddress,
          reason, registrationNumber, registrationNumberContainer, sendTerminationButton,
          sendTerminationButtonProgressBar, sendTerminationButtonText, subleaseContainer,
          subleasesLayout, tenant1Address, tenant1Container, tenant1Email, tenant1Fields,
          tenant1Mobile, tenant1Name, tenant1Postcity, tenant1Telephone, tenant2Address,
          tenant2Container, tenant2Divider, tenant2Email, tenant2Fields, tenant2Mobile, tenant2Name,
          tenant2Postcity, tenant2Telephone, tenantInformation, terminationDate,
          terminationDateValue, terminationSummaryApprovalDescription);
    }
    // At this point id holds the last id assigned, which is the one whose lookup returned null.
    // getResourceName gives the full resource name, for example dk.taltatix.beboerapp:id/reason
    // when the reason view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partial binding, which is what allows every field
    // to be declared non-null. The message joins a fixed prefix with the resource name computed
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
