/*
 * Wraps the dialog_dawa layout, a LinearLayout root with seventeen required child views, in one
 * object of public final fields. The two inflate overloads inflate the layout unattached, add the
 * root to a parent only when asked, and delegate to bind. bind looks up every view in field order.
 * It builds the binding only when all are present; otherwise it throws a NullPointerException
 * naming the first missing ID. Callers then work with the typed fields and never need findViewById
 * on this layout.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Holds the views of dialog_dawa: the search view, result list and empty state of the address
 * search, and the toolbar and fields of the manual address form.
 */
public final class DialogDawaBinding implements ViewBinding {
  /**
   * The cast root that getRoot returns; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressOne;

  @NonNull
  public final TextView addressOneTitle;

  @NonNull
  public final EditText addressTwo;

  @NonNull
  public final EditText city;

  @NonNull
  public final TextView cityTitle;

  /**
   * A dropdown android.widget.Spinner. The field named spinner further down is a ProgressBar and a
   * separate view.
   */
  @NonNull
  public final Spinner country;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditText postalCode;

  @NonNull
  public final TextView postalCodeTitle;

  /**
   * Typed as the AppCompat SearchView, so the view under search_view must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Button specifyAddressButton;

  @NonNull
  public final ScrollView specifyAddressContainer;

  /**
   * A ProgressBar despite its name, bound from R.id.spinner; it is not the country dropdown.
   */
  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final EditText state;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and taking all seventeen views in field order, so only bind can build an instance,
   * after every lookup succeeded.
   */
  private DialogDawaBinding(@NonNull LinearLayout rootView, @NonNull EditText addressOne,
      @NonNull TextView addressOneTitle, @NonNull EditText addressTwo, @NonNull EditText city,
      @NonNull TextView cityTitle, @NonNull Spinner country, @NonNull TextView empty,
      @NonNull ImageView emptyIcon, @NonNull RecyclerView list, @NonNull EditText postalCode,
      @NonNull TextView postalCodeTitle, @NonNull SearchView searchView,
      @NonNull Button specifyAddressButton, @NonNull ScrollView specifyAddressContainer,
      @NonNull ProgressBar spinner, @NonNull EditText state, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addressOne = addressOne;
    this.addressOneTitle = addressOneTitle;
    this.addressTwo = addressTwo;
    this.city = city;
    this.cityTitle = cityTitle;
    this.country = country;
    this.empty = empty;
    this.emptyIcon = emptyIcon;
    this.list = list;
    this.postalCode = postalCode;
    this.postalCodeTitle = postalCodeTitle;
    this.searchView = searchView;
    this.specifyAddressButton = specifyAddressButton;
    this.specifyAddressContainer = specifyAddressContainer;
    this.spinner = spinner;
    this.state = state;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDawaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDawaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when the caller asked to attach, so the View returned here
    // is the layout's root; the parent would be returned otherwise, and bind would cast the wrong
    // view.
    View root = inflater.inflate(R.layout.dialog_dawa, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDawaBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each step sets id first, then looks up the view and breaks on null. After a break, id
      // still holds the view that failed.
      id = R.id.address_one;
      EditText addressOne = ViewBindings.findChildViewById(rootView, id);
      if (addressOne == null) {
        break missingId;
      }

      id = R.id.address_one_title;
      TextView addressOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressOneTitle == null) {
        break missingId;
      }

      id = R.id.address_two;
      EditText addressTwo = ViewBindings.findChildViewById(rootView, id);
      if (addressTwo == null) {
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

      id = R.id.country;
      // The generic lookup result is cast to Spinner by the assignment; a different widget under
      // this ID throws ClassCastException here, not a missing-view error.
      Spinner country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      // The AppCompat SearchView is looked up, so its close button is found by the
      // AppCompat id search_close_btn.
      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.specify_address_button;
      Button specifyAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (specifyAddressButton == null) {
        break missingId;
      }

      id = R.id.specify_address_container;
      ScrollView specifyAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (specifyAddressContainer == null) {
        break missingId;
      }

      // Looked up by R.id.spinner but assigned as ProgressBar, so a dropdown Spinner under this ID
      // would throw ClassCastException.
      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.state;
      EditText state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogDawaBinding((LinearLayout) rootView, addressOne, addressOneTitle, addressTwo,
          city, cityTitle, country, empty, emptyIcon, list, postalCode, postalCodeTitle, searchView,
          specifyAddressButton, specifyAddressContainer, spinner, state, toolbar);
    }
    // Reached only through a break. If, for example, the empty icon is the first missing view, the
    // message ends in dk.taltatix.beboerapp:id/empty_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
