/*
 * Holds typed references to the views of the fragment_selfservice_dog_form layout, so callers can
 * read and fill them without their own id lookups. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes an already inflated view tree
 * straight to bind. bind looks up each required view by id in a fixed order. Only when every view
 * is found does it call the private constructor, which stores them in final fields; the first
 * absent id makes it throw instead. The object keeps no other state, and getRoot returns the
 * ScrollView the lookups started from.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class FragmentSelfserviceDogFormBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts its argument to ScrollView, so a layout whose top
   * view is of another type fails with ClassCastException, and only after all lookups have
   * succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The dog fields come in pairs, each EditText with a TextView named with a Title suffix, eight
   * pairs in all, each looked up separately in bind.
   */
  @NonNull
  public final EditText dogBirthdate;

  @NonNull
  public final TextView dogBirthdateTitle;

  @NonNull
  public final EditText dogBreed;

  @NonNull
  public final TextView dogBreedTitle;

  @NonNull
  public final EditText dogChipnumber;

  @NonNull
  public final TextView dogChipnumberTitle;

  @NonNull
  public final EditText dogColor;

  @NonNull
  public final TextView dogColorTitle;

  @NonNull
  public final EditText dogGender;

  @NonNull
  public final TextView dogGenderTitle;

  @NonNull
  public final EditText dogInsurancecompany;

  @NonNull
  public final TextView dogInsurancecompanyTitle;

  @NonNull
  public final EditText dogName;

  @NonNull
  public final TextView dogNameTitle;

  @NonNull
  public final EditText dogPolicenumber;

  @NonNull
  public final TextView dogPolicenumberTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * tenant1 and tenant2 each have four address and contact TextViews plus a name TextView and a
   * LinearLayout container; tenant2 also has a divider.
   */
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
   * Typed as plain View, so only View methods such as visibility can be used on it without a cast.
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
   * Private, so instances come only from bind after every view has been found; each parameter is
   * assigned to its field unchanged, so no field is ever null once the object exists.
   */
  private FragmentSelfserviceDogFormBinding(@NonNull ScrollView rootView,
      @NonNull EditText dogBirthdate, @NonNull TextView dogBirthdateTitle,
      @NonNull EditText dogBreed, @NonNull TextView dogBreedTitle, @NonNull EditText dogChipnumber,
      @NonNull TextView dogChipnumberTitle, @NonNull EditText dogColor,
      @NonNull TextView dogColorTitle, @NonNull EditText dogGender,
      @NonNull TextView dogGenderTitle, @NonNull EditText dogInsurancecompany,
      @NonNull TextView dogInsurancecompanyTitle, @NonNull EditText dogName,
      @NonNull TextView dogNameTitle, @NonNull EditText dogPolicenumber,
      @NonNull TextView dogPolicenumberTitle, @NonNull ProgressBar progressBar,
      @NonNull TextView tenant1Address, @NonNull LinearLayout tenant1Container,
      @NonNull TextView tenant1Email, @NonNull TextView tenant1Mobile,
      @NonNull TextView tenant1Name, @NonNull TextView tenant1Postcity,
      @NonNull TextView tenant2Address, @NonNull LinearLayout tenant2Container,
      @NonNull View tenant2Divider, @NonNull TextView tenant2Email,
      @NonNull TextView tenant2Mobile, @NonNull TextView tenant2Name,
      @NonNull TextView tenant2Postcity) {
    this.rootView = rootView;
    this.dogBirthdate = dogBirthdate;
    this.dogBirthdateTitle = dogBirthdateTitle;
    this.dogBreed = dogBreed;
    this.dogBreedTitle = dogBreedTitle;
    this.dogChipnumber = dogChipnumber;
    this.dogChipnumberTitle = dogChipnumberTitle;
    this.dogColor = dogColor;
    this.dogColorTitle = dogColorTitle;
    this.dogGender = dogGender;
    this.dogGenderTitle = dogGenderTitle;
    this.dogInsurancecompany = dogInsurancecompany;
    this.dogInsurancecompanyTitle = dogInsurancecompanyTitle;
    this.dogName = dogName;
    this.dogNameTitle = dogNameTitle;
    this.dogPolicenumber = dogPolicenumber;
    this.dogPolicenumberTitle = dogPolicenumberTitle;
    this.progressBar = progressBar;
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

  /**
   * Returns the view that bind received; for the inflate paths that is the newly inflated top
   * view, even when it was attached to a parent.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentSelfserviceDogFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceDogFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, because with true LayoutInflater returns the
    // parent instead of the new root, and bind would then search and cast the wrong view. The
    // parent is still passed so that the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.fragment_selfservice_dog_form, parent, false);
    // When attaching, parent must be non-null even though it is marked @Nullable, because addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceDogFormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error message then reports.
    int id;
    // Each step sets id first, then leaves the block on null. Checking stops at the first absent
    // view, so later ids go unchecked and only one missing id is reported. For example, with
    // dog_breed absent, id is R.id.dog_breed at the break, and the exception names that resource.
    missingId: {
      id = R.id.dog_birthdate;
      EditText dogBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (dogBirthdate == null) {
        break missingId;
      }

      id = R.id.dog_birthdate_title;
      TextView dogBirthdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dogBirthdateTitle == null) {
        break missingId;
      }

      id = R.id.dog_breed;
      EditText dogBreed = ViewBindings.findChildViewById(rootView, id);
      if (dogBreed == null) {
        break missingId;
      }

      id = R.id.dog_breed_title;
      TextView dogBreedTitle = ViewBindings.findChildViewById(rootView, id);
      if (dogBreedTitle == null) {
        break missingId;
      }

      id = R.id.dog_chipnumber;
      EditText dogChipnumber = ViewBindings.findChildViewById(rootView, id);
      if (dogChipnumber == null) {
        break missingId;
      }

      id = R.id.dog_chipnumber_title;
      TextView dogChipnumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (dogChipnumberTitle == null) {
        break missingId;
      }

      id = R.id.dog_color;
      EditText dogColor = ViewBindings.findChildViewById(rootView, id);
      if (dogColor == null) {
        break missingId;
      }

      id = R.id.dog_color_title;
      TextView dogColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (dogColorTitle == null) {
        break missingId;
      }

      id = R.id.dog_gender;
      EditText dogGender = ViewBindings.findChildViewById(rootView, id);
      if (dogGender == null) {
        break missingId;
      }

      id = R.id.dog_gender_title;
      TextView dogGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (dogGenderTitle == null) {
        break missingId;
      }

      id = R.id.dog_insurancecompany;
      EditText dogInsurancecompany = ViewBindings.findChildViewById(rootView, id);
      if (dogInsurancecompany == null) {
        break missingId;
      }

      id = R.id.dog_insurancecompany_title;
      TextView dogInsurancecompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (dogInsurancecompanyTitle == null) {
        break missingId;
      }

      id = R.id.dog_name;
      EditText dogName = ViewBindings.findChildViewById(rootView, id);
      if (dogName == null) {
        break missingId;
      }

      id = R.id.dog_name_title;
      TextView dogNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (dogNameTitle == null) {
        break missingId;
      }

      id = R.id.dog_policenumber;
      EditText dogPolicenumber = ViewBindings.findChildViewById(rootView, id);
      if (dogPolicenumber == null) {
        break missingId;
      }

      id = R.id.dog_policenumber_title;
      TextView dogPolicenumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (dogPolicenumberTitle == null) {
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

      // Looked up as a plain View, so a view of any type with this id satisfies the check.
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

      // Reached only when all thirty lookups returned a view. The arguments must follow the
      // constructor's parameter order, and both must change together when a view is added or
      // removed.
      return new FragmentSelfserviceDogFormBinding((ScrollView) rootView, dogBirthdate,
          dogBirthdateTitle, dogBreed, dogBreedTitle, dogChipnumber, dogChipnumberTitle, dogColor,
          dogColorTitle, dogGender, dogGenderTitle, dogInsurancecompany, dogInsurancecompanyTitle,
          dogName, dogNameTitle, dogPolicenumber, dogPolicenumberTitle, progressBar, tenant1Address,
          tenant1Container, tenant1Email, tenant1Mobile, tenant1Name, tenant1Postcity,
          tenant2Address, tenant2Container, tenant2Divider, tenant2Email, tenant2Mobile,
          tenant2Name, tenant2Postcity);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
