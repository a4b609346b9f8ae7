/*
 * Binds the cat registration form of the self-service flow to 28 typed view fields under a
 * ScrollView root. The fields are seven cat input EditTexts, each paired with a title TextView,
 * one ProgressBar, and two tenant blocks of text views with their containers. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up every view in a fixed
 * order and builds the binding only if all are found. The binding only holds these references and
 * never changes the views itself.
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

/**
 * The constructor is private, so every instance comes from bind, called directly or through one of
 * the inflate overloads.
 */
public final class FragmentSelfserviceCatFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each cat input EditText is followed by its title TextView, and bind looks the title up under
   * the same id with a _title suffix.
   */
  @NonNull
  public final EditText catBirthdate;

  @NonNull
  public final TextView catBirthdateTitle;

  @NonNull
  public final EditText catBreed;

  @NonNull
  public final TextView catBreedTitle;

  @NonNull
  public final EditText catChipnumber;

  @NonNull
  public final TextView catChipnumberTitle;

  @NonNull
  public final EditText catColor;

  @NonNull
  public final TextView catColorTitle;

  @NonNull
  public final EditText catEartag;

  @NonNull
  public final TextView catEartagTitle;

  @NonNull
  public final EditText catGender;

  @NonNull
  public final TextView catGenderTitle;

  @NonNull
  public final EditText catName;

  @NonNull
  public final TextView catNameTitle;

  /**
   * This id is written as R.id.progressBar, unlike the snake_case ids around it, so the layout
   * must use that exact spelling.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The first tenant block has five text fields and a container LinearLayout, all looked up under
   * ids starting with tenant1_.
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

  /**
   * The second tenant block mirrors the first and adds a divider view, so it has seven fields in
   * all.
   */
  @NonNull
  public final TextView tenant2Address;

  @NonNull
  public final LinearLayout tenant2Container;

  /**
   * Typed as a plain View, so any view class the layout uses under tenant2_divider binds without a
   * cast error.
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
   * Stores its arguments with no checks. Many neighbouring parameters share the TextView type, so
   * swapping two in the call inside bind would still compile but bind the wrong views.
   */
  private FragmentSelfserviceCatFormBinding(@NonNull ScrollView rootView,
      @NonNull EditText catBirthdate, @NonNull TextView catBirthdateTitle,
      @NonNull EditText catBreed, @NonNull TextView catBreedTitle,
      @NonNull EditText catChipnumber, @NonNull TextView catChipnumberTitle,
      @NonNull EditText catColor, @NonNull TextView catColorTitle, @NonNull EditText catEartag,
      @NonNull TextView catEartagTitle, @NonNull EditText catGender,
      @NonNull TextView catGenderTitle, @NonNull EditText catName, @NonNull TextView catNameTitle,
      @NonNull ProgressBar progressBar, @NonNull TextView tenant1Address,
      @NonNull LinearLayout tenant1Container, @NonNull TextView tenant1Email,
      @NonNull TextView tenant1Mobile, @NonNull TextView tenant1Name,
      @NonNull TextView tenant1Postcity, @NonNull TextView tenant2Address,
      @NonNull LinearLayout tenant2Container, @NonNull View tenant2Divider,
      @NonNull TextView tenant2Email, @NonNull TextView tenant2Mobile,
      @NonNull TextView tenant2Name, @NonNull TextView tenant2Postcity) {
    this.rootView = rootView;
    this.catBirthdate = catBirthdate;
    this.catBirthdateTitle = catBirthdateTitle;
    this.catBreed = catBreed;
    this.catBreedTitle = catBreedTitle;
    this.catChipnumber = catChipnumber;
    this.catChipnumberTitle = catChipnumberTitle;
    this.catColor = catColor;
    this.catColorTitle = catColorTitle;
    this.catEartag = catEartag;
    this.catEartagTitle = catEartagTitle;
    this.catGender = catGender;
    this.catGenderTitle = catGenderTitle;
    this.catName = catName;
    this.catNameTitle = catNameTitle;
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
  public static FragmentSelfserviceCatFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to build layout parameters from, so
    // the layout attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceCatFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so a non-null parent only supplies layout parameters;
    // attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_selfservice_cat_form, parent, false);
    // When attachToParent is true the parent must not be null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached to the parent before binding, so if bind then throws, the incomplete
    // view stays in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceCatFormBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // A break leaves this labelled block, skips the return and falls to the error path, with id
    // still holding the lookup that failed.
    missingId: {
      // The lookup order decides what is reported. If both cat_breed and tenant2_name are missing,
      // only cat_breed is named, because the search stops at the first failure.
      id = R.id.cat_birthdate;
      // findChildViewById searches the children of rootView; the result is assigned to the
      // declared field type, so a view of another class under this id causes a ClassCastException.
      EditText catBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (catBirthdate == null) {
        break missingId;
      }

      id = R.id.cat_birthdate_title;
      TextView catBirthdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (catBirthdateTitle == null) {
        break missingId;
      }

      id = R.id.cat_breed;
      EditText catBreed = ViewBindings.findChildViewById(rootView, id);
      if (catBreed == null) {
        break missingId;
      }

      id = R.id.cat_breed_title;
      TextView catBreedTitle = ViewBindings.findChildViewById(rootView, id);
      if (catBreedTitle == null) {
        break missingId;
      }

      id = R.id.cat_chipnumber;
      EditText catChipnumber = ViewBindings.findChildViewById(rootView, id);
      if (catChipnumber == null) {
        break missingId;
      }

      id = R.id.cat_chipnumber_title;
      TextView catChipnumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (catChipnumberTitle == null) {
        break missingId;
      }

      id = R.id.cat_color;
      EditText catColor = ViewBindings.findChildViewById(rootView, id);
      if (catColor == null) {
        break missingId;
      }

      id = R.id.cat_color_title;
      TextView catColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (catColorTitle == null) {
        break missingId;
      }

      id = R.id.cat_eartag;
      EditText catEartag = ViewBindings.findChildViewById(rootView, id);
      if (catEartag == null) {
        break missingId;
      }

      id = R.id.cat_eartag_title;
      TextView catEartagTitle = ViewBindings.findChildViewById(rootView, id);
      if (catEartagTitle == null) {
        break missingId;
      }

      id = R.id.cat_gender;
      EditText catGender = ViewBindings.findChildViewById(rootView, id);
      if (catGender == null) {
        break missingId;
      }

      id = R.id.cat_gender_title;
      TextView catGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (catGenderTitle == null) {
        break missingId;
      }

      id = R.id.cat_name;
      EditText catName = ViewBindings.findChildViewById(rootView, id);
      if (catName == null) {
        break missingId;
      }

      id = R.id.cat_name_title;
      TextView catNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (catNameTitle == null) {
        break missingId;
      }

      // A missing progress bar fails the whole bind just as a missing input field would, because
      // every view here is required.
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

      // The container is bound separately from the text views inside it, so both the container and
      // its children must carry the ids bind looks up.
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

      // Looked up as a plain View, so the lookup accepts any view class placed under this id.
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

      // Reached only when all 28 lookups succeed. The cast needs the root to be a ScrollView, and
      // the arguments follow the constructor's parameter order.
      return new FragmentSelfserviceCatFormBinding((ScrollView) rootView, catBirthdate,
          catBirthdateTitle, catBreed, catBreedTitle, catChipnumber, catChipnumberTitle, catColor,
          catColorTitle, catEartag, catEartagTitle, catGender, catGenderTitle, catName,
          catNameTitle, progressBar, tenant1Address, tenant1Container, tenant1Email, tenant1Mobile,
          tenant1Name, tenant1Postcity, tenant2Address, tenant2Container, tenant2Divider,
          tenant2Email, tenant2Mobile, tenant2Name, tenant2Postcity);
    }
    // Turns the failing numeric id into its full resource name so the message is readable;
    // getResourceName throws its own exception if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
