/*
 * Binds the fragment_selfservice_otheranimals_form layout to typed final fields: four EditText
 * inputs, each paired with a title TextView, a ProgressBar, and two groups of tenant text views
 * with their containers. inflate builds the layout and passes its root to bind. bind looks up all
 * 22 child views in a fixed order and throws on the first absent one, so a returned binding has no
 * null field. The second tenant's views must exist in the layout for bind to succeed.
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

public final class FragmentSelfserviceOtheranimalsFormBinding implements ViewBinding {
  /**
   * Layout root, kept private behind getRoot; bind casts it to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The birthdate, gender, name and species inputs each have a matching title TextView field, and
   * bind requires both members of each pair.
   */
  @NonNull
  public final EditText otheranimalsBirthdate;

  @NonNull
  public final TextView otheranimalsBirthdateTitle;

  @NonNull
  public final EditText otheranimalsGender;

  @NonNull
  public final TextView otheranimalsGenderTitle;

  @NonNull
  public final EditText otheranimalsName;

  @NonNull
  public final TextView otheranimalsNameTitle;

  @NonNull
  public final EditText otheranimalsSpecies;

  @NonNull
  public final TextView otheranimalsSpeciesTitle;

  /**
   * The field is named progressBar because its layout id is progressBar, unlike the underscore ids
   * around it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tenant1Address;

  /**
   * Container rows for the two tenant groups. The address, email, mobile, name and postcity
   * TextViews of each group are separate fields, so callers reach them directly rather than
   * searching inside the container.
   */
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
   * Declared as plain View, so any widget carrying the tenant2_divider id satisfies the lookup and
   * no narrower cast is involved.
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
   * The twenty-three parameters are matched by position only, and many are TextView. Swapping two
   * of the same type still compiles but wires a field to the wrong view, so this order must match
   * the argument list in bind.
   */
  private FragmentSelfserviceOtheranimalsFormBinding(@NonNull ScrollView rootView,
      @NonNull EditText otheranimalsBirthdate, @NonNull TextView otheranimalsBirthdateTitle,
      @NonNull EditText otheranimalsGender, @NonNull TextView otheranimalsGenderTitle,
      @NonNull EditText otheranimalsName, @NonNull TextView otheranimalsNameTitle,
      @NonNull EditText otheranimalsSpecies, @NonNull TextView otheranimalsSpeciesTitle,
      @NonNull ProgressBar progressBar, @NonNull TextView tenant1Address,
      @NonNull LinearLayout tenant1Container, @NonNull TextView tenant1Email,
      @NonNull TextView tenant1Mobile, @NonNull TextView tenant1Name,
      @NonNull TextView tenant1Postcity, @NonNull TextView tenant2Address,
      @NonNull LinearLayout tenant2Container, @NonNull View tenant2Divider,
      @NonNull TextView tenant2Email, @NonNull TextView tenant2Mobile, @NonNull TextView tenant2Name,
      @NonNull TextView tenant2Postcity) {
    this.rootView = rootView;
    this.otheranimalsBirthdate = otheranimalsBirthdate;
    this.otheranimalsBirthdateTitle = otheranimalsBirthdateTitle;
    this.otheranimalsGender = otheranimalsGender;
    this.otheranimalsGenderTitle = otheranimalsGenderTitle;
    this.otheranimalsName = otheranimalsName;
    this.otheranimalsNameTitle = otheranimalsNameTitle;
    this.otheranimalsSpecies = otheranimalsSpecies;
    this.otheranimalsSpeciesTitle = otheranimalsSpeciesTitle;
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

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfserviceOtheranimalsFormBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceOtheranimalsFormBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs, while a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_selfservice_otheranimals_form, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceOtheranimalsFormBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below, with id still naming
    // that lookup. The order is inputs, progressBar, tenant1, then tenant2, so a layout lacking
    // both tenant1_email and tenant2_name reports only tenant1_email.
    missingId: {
      id = R.id.otheranimals_birthdate;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // descendant has the id. A view of the wrong class under the id fails at this assignment
      // with ClassCastException instead.
      EditText otheranimalsBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (otheranimalsBirthdate == null) {
        break missingId;
      }

      id = R.id.otheranimals_birthdate_title;
      TextView otheranimalsBirthdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (otheranimalsBirthdateTitle == null) {
        break missingId;
      }

      id = R.id.otheranimals_gender;
      EditText otheranimalsGender = ViewBindings.findChildViewById(rootView, id);
      if (otheranimalsGender == null) {
        break missingId;
      }

      id = R.id.otheranimals_gender_title;
      TextView otheranimalsGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (otheranimalsGenderTitle == null) {
        break missingId;
      }

      id = R.id.otheranimals_name;
      EditText otheranimalsName = ViewBindings.findChildViewById(rootView, id);
      if (otheranimalsName == null) {
        break missingId;
      }

      id = R.id.otheranimals_name_title;
      TextView otheranimalsNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (otheranimalsNameTitle == null) {
        break missingId;
      }

      id = R.id.otheranimals_species;
      EditText otheranimalsSpecies = ViewBindings.findChildViewById(rootView, id);
      if (otheranimalsSpecies == null) {
        break missingId;
      }

      id = R.id.otheranimals_species_title;
      TextView otheranimalsSpeciesTitle = ViewBindings.findChildViewById(rootView, id);
      if (otheranimalsSpeciesTitle == null) {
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

      // Runs only after all 22 lookups succeed; the cast throws ClassCastException if the root is
      // not a ScrollView.
      return new FragmentSelfserviceOtheranimalsFormBinding((ScrollView) rootView,
          otheranimalsBirthdate, otheranimalsBirthdateTitle, otheranimalsGender,
          otheranimalsGenderTitle, otheranimalsName, otheranimalsNameTitle, otheranimalsSpecies,
          otheranimalsSpeciesTitle, progressBar, tenant1Address, tenant1Container, tenant1Email,
          tenant1Mobile, tenant1Name, tenant1Postcity, tenant2Address, tenant2Container,
          tenant2Divider, tenant2Email, tenant2Mobile, tenant2Name, tenant2Postcity);
    }
    // getResourceName turns the int id into its full name, of the form package:id/tenant1_email,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
