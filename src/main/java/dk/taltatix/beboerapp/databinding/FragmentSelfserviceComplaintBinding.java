/*
 * Binds the complaint form layout to typed view references: the two inflate overloads load
 * R.layout.fragment_selfservice_complaint and pass its root to bind, which looks up each of 37
 * child views by id and hands them, with the root, to the private constructor. A caller can also
 * inflate the layout elsewhere and call bind directly, and both paths fail in the same way when a
 * view is missing. Once built, the object holds no other state, and each final field refers to the
 * same view for the object's whole life.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Final, and built only through the private constructor, so a binding exists only after bind has
 * found every required view.
 */
public final class FragmentSelfserviceComplaintBinding implements ViewBinding {
  /**
   * The layout's top view, reached through getRoot; bind casts it to ConstraintLayout, so a layout
   * with another root type fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most input fields are paired with a TextView whose name adds Title, and each member of a pair
   * is looked up on its own, so a layout that keeps a field but drops its title still fails in
   * bind.
   */
  @NonNull
  public final EditText address;

  @NonNull
  public final TextView addressTitle;

  /**
   * Only the RecyclerView reference is stored here; the binding sets no adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView attachments;

  @NonNull
  public final EditText city;

  @NonNull
  public final TextView cityTitle;

  /**
   * Looked up by id as a child of the root, separately from rootView itself.
   */
  @NonNull
  public final ScrollView content;

  @NonNull
  public final EditText culpritAddress;

  @NonNull
  public final TextView culpritAddressTitle;

  @NonNull
  public final EditText culpritCity;

  @NonNull
  public final TextView culpritCityTitle;

  @NonNull
  public final EditText culpritName;

  @NonNull
  public final TextView culpritNameTitle;

  @NonNull
  public final EditText culpritPostalCode;

  @NonNull
  public final TextView culpritPostalCodeTitle;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView error;

  /**
   * Typed as the platform Switch, so the view with id has_witnesses must be a Switch or a
   * subclass; the generic lookup result is cast at the assignment in bind, and any other type
   * throws ClassCastException there.
   */
  @NonNull
  public final Switch hasWitnesses;

  @NonNull
  public final EditText incidentDescription;

  @NonNull
  public final TextView incidentDescriptionTitle;

  @NonNull
  public final EditText incidentLocation;

  @NonNull
  public final TextView incidentLocationTitle;

  @NonNull
  public final EditText incidentRelatedCaseNumber;

  @NonNull
  public final TextView incidentRelatedCaseNumberTitle;

  @NonNull
  public final EditText incidentTimestamp;

  @NonNull
  public final TextView incidentTimestampTitle;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final EditText postalCode;

  @NonNull
  public final TextView postalCodeTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText witnessDescription;

  @NonNull
  public final TextView witnessDescriptionTitle;

  /**
   * Required like every other view: a container hidden at runtime is still found, but one removed
   * from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout witnessFields;

  /**
   * Only bind calls this, and only after checking that each argument is non-null; the references
   * are stored without further checks. The argument order in bind must match this list exactly,
   * because many neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentSelfserviceComplaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText address, @NonNull TextView addressTitle, @NonNull RecyclerView attachments,
      @NonNull EditText city, @NonNull TextView cityTitle, @NonNull ScrollView content,
      @NonNull EditText culpritAddress, @NonNull TextView culpritAddressTitle,
      @NonNull EditText culpritCity, @NonNull TextView culpritCityTitle,
      @NonNull EditText culpritName, @NonNull TextView culpritNameTitle,
      @NonNull EditText culpritPostalCode, @NonNull TextView culpritPostalCodeTitle,
      @NonNull EditText email, @NonNull TextView emailTitle, @NonNull TextView error,
      @NonNull Switch hasWitnesses, @NonNull EditText incidentDescription,
      @NonNull TextView incidentDescriptionTitle, @NonNull EditText incidentLocation,
      @NonNull TextView incidentLocationTitle, @NonNull EditText incidentRelatedCaseNumber,
      @NonNull TextView incidentRelatedCaseNumberTitle, @NonNull EditText incidentTimestamp,
      @NonNull TextView incidentTimestampTitle, @NonNull EditText name,
      @NonNull TextView nameTitle, @NonNull EditText phone, @NonNull TextView phoneTitle,
      @NonNull EditText postalCode, @NonNull TextView postalCodeTitle,
      @NonNull ProgressBar progress, @NonNull Button submitButton,
      @NonNull EditText witnessDescription, @NonNull TextView witnessDescriptionTitle,
      @NonNull LinearLayout witnessFields) {
    this.rootView = rootView;
    this.address = address;
    this.addressTitle = addressTitle;
    this.attachments = attachments;
    this.city = city;
    this.cityTitle = cityTitle;
    this.content = content;
    this.culpritAddress = culpritAddress;
    this.culpritAddressTitle = culpritAddressTitle;
    this.culpritCity = culpritCity;
    this.culpritCityTitle = culpritCityTitle;
    this.culpritName = culpritName;
    this.culpritNameTitle = culpritNameTitle;
    this.culpritPostalCode = culpritPostalCode;
    this.culpritPostalCodeTitle = culpritPostalCodeTitle;
    this.email = email;
    this.emailTitle = emailTitle;
    this.error = error;
    this.hasWitnesses = hasWitnesses;
    this.incidentDescription = incidentDescription;
    this.incidentDescriptionTitle = incidentDescriptionTitle;
    this.incidentLocation = incidentLocation;
    this.incidentLocationTitle = incidentLocationTitle;
    this.incidentRelatedCaseNumber = incidentRelatedCaseNumber;
    this.incidentRelatedCaseNumberTitle = incidentRelatedCaseNumberTitle;
    this.incidentTimestamp = incidentTimestamp;
    this.incidentTimestampTitle = incidentTimestampTitle;
    this.name = name;
    this.nameTitle = nameTitle;
    this.phone = phone;
    this.phoneTitle = phoneTitle;
    this.postalCode = postalCode;
    this.postalCodeTitle = postalCodeTitle;
    this.progress = progress;
    this.submitButton = submitButton;
    this.witnessDescription = witnessDescription;
    this.witnessDescriptionTitle = witnessDescriptionTitle;
    this.witnessFields = witnessFields;
  }

  /**
   * Returns the stored root, narrowing the View return type of ViewBinding.getRoot to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams, and
   * the view stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentSelfserviceComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is used only to build the root's LayoutParams. attachToParent true needs a
   * non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentSelfserviceComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent; with true, bind would receive parent and search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_selfservice_complaint, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so parent already holds it even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in a fixed order inside the labelled block. The first null breaks out with
   * id still holding that view's id, and the constructor runs only when all 37 are found.
   */
  @NonNull
  public static FragmentSelfserviceComplaintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block gives a single throw site after it; the return inside the block is the
    // only way out that skips the throw.
    missingId: {
      // id is set before each lookup, so at a break it names exactly the view that failed; a
      // lookup placed before its assignment would report the previous view's id.
      id = R.id.address;
      // findChildViewById checks the children of rootView and their descendants, but not rootView
      // itself, so a root carrying this id would not satisfy the lookup.
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_title;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.attachments;
      RecyclerView attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.city_title;
      TextView cityTitle = ViewBindings.findChildViewById(rootView, id);
      if (cityTitle == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.culprit_address;
      EditText culpritAddress = ViewBindings.findChildViewById(rootView, id);
      if (culpritAddress == null) {
        break missingId;
      }

      id = R.id.culprit_address_title;
      TextView culpritAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (culpritAddressTitle == null) {
        break missingId;
      }

      // Example: if culprit_city is absent and every earlier view is present, eight lookups
      // succeed and id is left at R.id.culprit_city. The message names culprit_city, and any later
      // missing views go unreported.
      id = R.id.culprit_city;
      EditText culpritCity = ViewBindings.findChildViewById(rootView, id);
      if (culpritCity == null) {
        break missingId;
      }

      id = R.id.culprit_city_title;
      TextView culpritCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (culpritCityTitle == null) {
        break missingId;
      }

      id = R.id.culprit_name;
      EditText culpritName = ViewBindings.findChildViewById(rootView, id);
      if (culpritName == null) {
        break missingId;
      }

      id = R.id.culprit_name_title;
      TextView culpritNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (culpritNameTitle == null) {
        break missingId;
      }

      id = R.id.culprit_postal_code;
      EditText culpritPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (culpritPostalCode == null) {
        break missingId;
      }

      id = R.id.culprit_postal_code_title;
      TextView culpritPostalCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (culpritPostalCodeTitle == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.has_witnesses;
      Switch hasWitnesses = ViewBindings.findChildViewById(rootView, id);
      if (hasWitnesses == null) {
        break missingId;
      }

      id = R.id.incident_description;
      EditText incidentDescription = ViewBindings.findChildViewById(rootView, id);
      if (incidentDescription == null) {
        break missingId;
      }

      id = R.id.incident_description_title;
      TextView incidentDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (incidentDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.incident_location;
      EditText incidentLocation = ViewBindings.findChildViewById(rootView, id);
      if (incidentLocation == null) {
        break missingId;
      }

      id = R.id.incident_location_title;
      TextView incidentLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (incidentLocationTitle == null) {
        break missingId;
      }

      id = R.id.incident_related_case_number;
      EditText incidentRelatedCaseNumber = ViewBindings.findChildViewById(rootView, id);
      if (incidentRelatedCaseNumber == null) {
        break missingId;
      }

      id = R.id.incident_related_case_number_title;
      TextView incidentRelatedCaseNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (incidentRelatedCaseNumberTitle == null) {
        break missingId;
      }

      id = R.id.incident_timestamp;
      EditText incidentTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (incidentTimestamp == null) {
        break missingId;
      }

      id = R.id.incident_timestamp_title;
      TextView incidentTimestampTitle = ViewBindings.findChildViewById(rootView, id);
      if (incidentTimestampTitle == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_title;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.postal_code;
      EditText postalCode = ViewBindings.findChildViewById(rootView, id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.postal_code_title;
      TextView postalCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.witness_description;
      EditText witnessDescription = ViewBindings.findChildViewById(rootView, id);
      if (witnessDescription == null) {
        break missingId;
      }

      id = R.id.witness_description_title;
      TextView witnessDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (witnessDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.witness_fields;
      LinearLayout witnessFields = ViewBindings.findChildViewById(rootView, id);
      if (witnessFields == null) {
        break missingId;
      }

      // The cast is not covered by the lookups above, so a root of another type throws
      // ClassCastException here, after every child was found.
      return new FragmentSelfserviceComplaintBinding((ConstraintLayout) rootView, address,
          addressTitle, attachments, city, cityTitle, content, culpritAddress, culpritAddressTitle,
          culpritCity, culpritCityTitle, culpritName, culpritNameTitle, culpritPostalCode,
          culpritPostalCodeTitle, email, emailTitle, error, hasWitnesses, incidentDescription,
          incidentDescriptionTitle, incidentLocation, incidentLocationTitle,
          incidentRelatedCaseNumber, incidentRelatedCaseNumberTitle, incidentTimestamp,
          incidentTimestampTitle, name, nameTitle, phone, phoneTitle, postalCode,
          postalCodeTitle, progress, submitButton, witnessDescription, witnessDescriptionTitle,
          witnessFields);
    }
    // getResourceName turns the int id into its package:type/entry form, such as a name ending in
    // id/culprit_city, for the message; it throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never returns a partly filled binding, and the
    // public fields can be read without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
