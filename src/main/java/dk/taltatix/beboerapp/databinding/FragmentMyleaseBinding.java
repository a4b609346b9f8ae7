/*
 * Holds typed references to the views of the fragment_mylease layout, whose root is a ScrollView,
 * so callers reach each view as a field instead of looking it up by id. Both inflate overloads end
 * in bind, and a caller holding an already inflated tree can call bind directly. bind resolves
 * twenty-five child ids in a fixed order and builds the object only when every one is found. The
 * first absent id stops the search and is reported by resource name in a NullPointerException.
 * Once built, the fields never change, and all of them point into the tree that getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class FragmentMyleaseBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ScrollView rather than as
   * a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout coContainer;

  @NonNull
  public final TextView coContainerTitle;

  @NonNull
  public final TextView coEmail;

  @NonNull
  public final LinearLayout coLayout;

  @NonNull
  public final TextView coMobile;

  @NonNull
  public final TextView coName;

  @NonNull
  public final TextView coPhone;

  @NonNull
  public final TextView infoContainerScope;

  @NonNull
  public final TextView infoContainerTitle;

  /**
   * Declared as a plain View, so bind accepts any view class at moveoutdate_spacer. Every other
   * field requires its view to be of the declared widget type.
   */
  @NonNull
  public final View moveoutdateSpacer;

  @NonNull
  public final TextView myleaseAddressvalue;

  @NonNull
  public final TextView myleaseArea;

  @NonNull
  public final TextView myleaseCompanyvalue;

  @NonNull
  public final TextView myleaseDepartmentvalue;

  @NonNull
  public final TextView myleaseMoveindatevalue;

  @NonNull
  public final LinearLayout myleaseMoveoutdate;

  @NonNull
  public final TextView myleaseMoveoutdatevalue;

  @NonNull
  public final TextView myleaseRoomsvalue;

  @NonNull
  public final LinearLayout myleaseScope;

  @NonNull
  public final TextView myleaseScopevalue;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout subleaseContainer;

  @NonNull
  public final TextView subleaseContainerTitle;

  @NonNull
  public final LinearLayout subleasesLayout;

  @NonNull
  public final LinearLayout tenantInformationBox;

  /**
   * Parameters follow the same order as the lookups in bind. Nothing is checked here; the non-null
   * guarantee rests entirely on bind.
   */
  private FragmentMyleaseBinding(@NonNull ScrollView rootView, @NonNull LinearLayout coContainer,
      @NonNull TextView coContainerTitle, @NonNull TextView coEmail, @NonNull LinearLayout coLayout,
      @NonNull TextView coMobile, @NonNull TextView coName, @NonNull TextView coPhone,
      @NonNull TextView infoContainerScope, @NonNull TextView infoContainerTitle,
      @NonNull View moveoutdateSpacer, @NonNull TextView myleaseAddressvalue,
      @NonNull TextView myleaseArea, @NonNull TextView myleaseCompanyvalue,
      @NonNull TextView myleaseDepartmentvalue, @NonNull TextView myleaseMoveindatevalue,
      @NonNull LinearLayout myleaseMoveoutdate, @NonNull TextView myleaseMoveoutdatevalue,
      @NonNull TextView myleaseRoomsvalue, @NonNull LinearLayout myleaseScope,
      @NonNull TextView myleaseScopevalue, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout subleaseContainer, @NonNull TextView subleaseContainerTitle,
      @NonNull LinearLayout subleasesLayout, @NonNull LinearLayout tenantInformationBox) {
    this.rootView = rootView;
    this.coContainer = coContainer;
    this.coContainerTitle = coContainerTitle;
    this.coEmail = coEmail;
    this.coLayout = coLayout;
    this.coMobile = coMobile;
    this.coName = coName;
    this.coPhone = coPhone;
    this.infoContainerScope = infoContainerScope;
    this.infoContainerTitle = infoContainerTitle;
    this.moveoutdateSpacer = moveoutdateSpacer;
    this.myleaseAddressvalue = myleaseAddressvalue;
    this.myleaseArea = myleaseArea;
    this.myleaseCompanyvalue = myleaseCompanyvalue;
    this.myleaseDepartmentvalue = myleaseDepartmentvalue;
    this.myleaseMoveindatevalue = myleaseMoveindatevalue;
    this.myleaseMoveoutdate = myleaseMoveoutdate;
    this.myleaseMoveoutdatevalue = myleaseMoveoutdatevalue;
    this.myleaseRoomsvalue = myleaseRoomsvalue;
    this.myleaseScope = myleaseScope;
    this.myleaseScopevalue = myleaseScopevalue;
    this.progressBar = progressBar;
    this.subleaseContainer = subleaseContainer;
    this.subleaseContainerTitle = subleaseContainerTitle;
    this.subleasesLayout = subleasesLayout;
    this.tenantInformationBox = tenantInformationBox;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Always the same instance that was passed to bind, for the whole life of the binding.
    return rootView;
  }

  @NonNull
  public static FragmentMyleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is left detached. With no parent, LayoutInflater
    // has nothing to build the root's LayoutParams from, so the root's layout_ attributes are not
    // applied until a container supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing true would make LayoutInflater return the parent
    // instead of the inflated root, and bind would then search the wrong tree. The parent still
    // lets LayoutInflater build LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_mylease, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so attaching
    // requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyleaseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed. For example, if co_container is found but co_container_title is not, id equals
    // R.id.co_container_title when control leaves the block.
    int id;
    // Each null check breaks to the code after this block. The return inside the block is reached
    // only when all twenty-five lookups have succeeded.
    missingId: {
      id = R.id.co_container;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when rootView is not a ViewGroup. A view found under this id but
      // of a different class fails the assignment with a ClassCastException rather than a null.
      LinearLayout coContainer = ViewBindings.findChildViewById(rootView, id);
      if (coContainer == null) {
        break missingId;
      }

      id = R.id.co_container_title;
      TextView coContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (coContainerTitle == null) {
        break missingId;
      }

      id = R.id.co_email;
      TextView coEmail = ViewBindings.findChildViewById(rootView, id);
      if (coEmail == null) {
        break missingId;
      }

      id = R.id.co_layout;
      LinearLayout coLayout = ViewBindings.findChildViewById(rootView, id);
      if (coLayout == null) {
        break missingId;
      }

      id = R.id.co_mobile;
      TextView coMobile = ViewBindings.findChildViewById(rootView, id);
      if (coMobile == null) {
        break missingId;
      }

      id = R.id.co_name;
      TextView coName = ViewBindings.findChildViewById(rootView, id);
      if (coName == null) {
        break missingId;
      }

      id = R.id.co_phone;
      TextView coPhone = ViewBindings.findChildViewById(rootView, id);
      if (coPhone == null) {
        break missingId;
      }

      id = R.id.info_container_scope;
      TextView infoContainerScope = ViewBindings.findChildViewById(rootView, id);
      if (infoContainerScope == null) {
        break missingId;
      }

      id = R.id.info_container_title;
      TextView infoContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoContainerTitle == null) {
        break missingId;
      }

      id = R.id.moveoutdate_spacer;
      View moveoutdateSpacer = ViewBindings.findChildViewById(rootView, id);
      if (moveoutdateSpacer == null) {
        break missingId;
      }

      id = R.id.mylease_addressvalue;
      TextView myleaseAddressvalue = ViewBindings.findChildViewById(rootView, id);
      if (myleaseAddressvalue == null) {
        break missingId;
      }

      id = R.id.mylease_area;
      TextView myleaseArea = ViewBindings.findChildViewById(rootView, id);
      if (myleaseArea == null) {
        break missingId;
      }

      id = R.id.mylease_companyvalue;
      TextView myleaseCompanyvalue = ViewBindings.findChildViewById(rootView, id);
      if (myleaseCompanyvalue == null) {
        break missingId;
      }

      id = R.id.mylease_departmentvalue;
      TextView myleaseDepartmentvalue = ViewBindings.findChildViewById(rootView, id);
      if (myleaseDepartmentvalue == null) {
        break missingId;
      }

      id = R.id.mylease_moveindatevalue;
      TextView myleaseMoveindatevalue = ViewBindings.findChildViewById(rootView, id);
      if (myleaseMoveindatevalue == null) {
        break missingId;
      }

      id = R.id.mylease_moveoutdate;
      LinearLayout myleaseMoveoutdate = ViewBindings.findChildViewById(rootView, id);
      if (myleaseMoveoutdate == null) {
        break missingId;
      }

      id = R.id.mylease_moveoutdatevalue;
      TextView myleaseMoveoutdatevalue = ViewBindings.findChildViewById(rootView, id);
      if (myleaseMoveoutdatevalue == null) {
        break missingId;
      }

      id = R.id.mylease_roomsvalue;
      TextView myleaseRoomsvalue = ViewBindings.findChildViewById(rootView, id);
      if (myleaseRoomsvalue == null) {
        break missingId;
      }

      id = R.id.mylease_scope;
      LinearLayout myleaseScope = ViewBindings.findChildViewById(rootView, id);
      if (myleaseScope == null) {
        break missingId;
      }

      id = R.id.mylease_scopevalue;
      TextView myleaseScopevalue = ViewBindings.findChildViewById(rootView, id);
      if (myleaseScopevalue == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sublease_container;
      LinearLayout subleaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (subleaseContainer == null) {
        break missingId;
      }

      id = R.id.sublease_container_title;
      TextView subleaseContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (subleaseContainerTitle == null) {
        break missingId;
      }

      id = R.id.subleases_layout;
      LinearLayout subleasesLayout = ViewBindings.findChildViewById(rootView, id);
      if (subleasesLayout == null) {
        break missingId;
      }

      id = R.id.tenant_information_box;
      LinearLayout tenantInformationBox = ViewBindings.findChildViewById(rootView, id);
      if (tenantInformationBox == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed. A root that is not a ScrollView fails
      // here with a ClassCastException, not with the missing-view message.
      return new FragmentMyleaseBinding((ScrollView) rootView, coContainer, coContainerTitle,
          coEmail, coLayout, coMobile, coName, coPhone, infoContainerScope, infoContainerTitle,
          moveoutdateSpacer, myleaseAddressvalue, myleaseArea, myleaseCompanyvalue,
          myleaseDepartmentvalue, myleaseMoveindatevalue, myleaseMoveoutdate, myleaseMoveoutdatevalue,
          myleaseRoomsvalue, myleaseScope, myleaseScopevalue, progressBar, subleaseContainer,
          subleaseContainerTitle, subleasesLayout, tenantInformationBox);
    }
    // Builds the full resource name, in the form "dk.taltatix.beboerapp:id/co_email" when
    // co_email is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, because the ids after it are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
