/*
 * Gives typed access to the views of the item_contact_cell layout so code can fill a contact row
 * without repeated findViewById calls. Both inflate methods create the view tree from that layout
 * and hand its root to bind. bind locates eighteen TextView children by ID, narrows the root to
 * LinearLayout and passes all of them to the private constructor. Code that already holds an
 * inflated row can call bind directly. Every field is final and set once, so a binding refers to
 * the same views for its whole lifetime.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class ItemContactCellBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same View object that bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Most text fields come in pairs such as addressTitle and addressValue; each is non-null once an
   * instance exists, because bind throws before construction when any is absent.
   */
  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView addressValue;

  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView directphoneTitle;

  @NonNull
  public final TextView directphoneValue;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final TextView mobilephoneTitle;

  @NonNull
  public final TextView mobilephoneValue;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView officehours;

  @NonNull
  public final TextView privatephoneTitle;

  @NonNull
  public final TextView privatephoneValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView urlTitle;

  @NonNull
  public final TextView urlValue;

  @NonNull
  public final TextView workphoneTitle;

  @NonNull
  public final TextView workphoneValue;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself performs no checks and only stores references.
   */
  private ItemContactCellBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTitle,
      @NonNull TextView addressValue, @NonNull TextView badge, @NonNull TextView directphoneTitle,
      @NonNull TextView directphoneValue, @NonNull TextView emailTitle,
      @NonNull TextView emailValue, @NonNull TextView mobilephoneTitle,
      @NonNull TextView mobilephoneValue, @NonNull TextView name, @NonNull TextView officehours,
      @NonNull TextView privatephoneTitle, @NonNull TextView privatephoneValue,
      @NonNull TextView title, @NonNull TextView urlTitle, @NonNull TextView urlValue,
      @NonNull TextView workphoneTitle, @NonNull TextView workphoneValue) {
    this.rootView = rootView;
    this.addressTitle = addressTitle;
    this.addressValue = addressValue;
    this.badge = badge;
    this.directphoneTitle = directphoneTitle;
    this.directphoneValue = directphoneValue;
    this.emailTitle = emailTitle;
    this.emailValue = emailValue;
    this.mobilephoneTitle = mobilephoneTitle;
    this.mobilephoneValue = mobilephoneValue;
    this.name = name;
    this.officehours = officehours;
    this.privatephoneTitle = privatephoneTitle;
    this.privatephoneValue = privatephoneValue;
    this.title = title;
    this.urlTitle = urlTitle;
    this.urlValue = urlValue;
    this.workphoneTitle = workphoneTitle;
    this.workphoneValue = workphoneValue;
  }

  /**
   * Returns LinearLayout, narrowing the View return type declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the row gets no parent-derived layout params and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ItemContactCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach branch calls addView on
   * it.
   */
  @NonNull
  public static ItemContactCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own root rather than
    // parent. parent still supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_contact_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a view is missing the exception is thrown with
    // the row already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the expected IDs. Besides the missing-view
   * NullPointerException, it throws ClassCastException if rootView is not a LinearLayout.
   */
  @NonNull
  public static ItemContactCellBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failing ID; the
    // return at the end is reachable only when all eighteen lookups succeeded.
    missingId: {
      id = R.id.address_title;
      // findChildViewById searches below rootView, so a match on the root itself does not count.
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.address_value;
      TextView addressValue = ViewBindings.findChildViewById(rootView, id);
      if (addressValue == null) {
        break missingId;
      }

      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.directphone_title;
      TextView directphoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (directphoneTitle == null) {
        break missingId;
      }

      id = R.id.directphone_value;
      TextView directphoneValue = ViewBindings.findChildViewById(rootView, id);
      if (directphoneValue == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.email_value;
      TextView emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.mobilephone_title;
      TextView mobilephoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (mobilephoneTitle == null) {
        break missingId;
      }

      id = R.id.mobilephone_value;
      TextView mobilephoneValue = ViewBindings.findChildViewById(rootView, id);
      if (mobilephoneValue == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.officehours;
      TextView officehours = ViewBindings.findChildViewById(rootView, id);
      if (officehours == null) {
        break missingId;
      }

      id = R.id.privatephone_title;
      TextView privatephoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (privatephoneTitle == null) {
        break missingId;
      }

      id = R.id.privatephone_value;
      TextView privatephoneValue = ViewBindings.findChildViewById(rootView, id);
      if (privatephoneValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.url_title;
      TextView urlTitle = ViewBindings.findChildViewById(rootView, id);
      if (urlTitle == null) {
        break missingId;
      }

      id = R.id.url_value;
      TextView urlValue = ViewBindings.findChildViewById(rootView, id);
      if (urlValue == null) {
        break missingId;
      }

      id = R.id.workphone_title;
      TextView workphoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (workphoneTitle == null) {
        break missingId;
      }

      id = R.id.workphone_value;
      TextView workphoneValue = ViewBindings.findChildViewById(rootView, id);
      if (workphoneValue == null) {
        break missingId;
      }

      return new ItemContactCellBinding((LinearLayout) rootView, addressTitle, addressValue, badge,
          directphoneTitle, directphoneValue, emailTitle, emailValue, mobilephoneTitle,
          mobilephoneValue, name, officehours, privatephoneTitle, privatephoneValue, title,
          urlTitle, urlValue, workphoneTitle, workphoneValue);
    }
    // Example: if only url_value is absent, the fifteen earlier lookups pass and id is
    // R.id.url_value here. The message then ends with that ID's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
