/*
 * Gives typed access to the views of the item_contactheader_cell layout: an ImageView, a plain
 * View named gradient, a nested LinearLayout named container, and text views for contact details.
 * The text views are mostly title/value pairs, with addressValue standing alone. The inflate
 * methods create the tree and hand its root to bind, which resolves nineteen children by ID, uses
 * the root itself for header, and then calls the private constructor. Because of that, the header
 * field and getRoot always return the same LinearLayout instance.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class ItemContactheaderCellBinding implements ViewBinding {
  /**
   * Holds the same object as header; the constructor receives it twice, once under each name.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressValue;

  /**
   * A LinearLayout found among the descendants, separate from the root and from header.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView directphoneTitle;

  @NonNull
  public final TextView directphoneValue;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final TextView extra;

  /**
   * Typed only as View, so any widget-specific call on it needs a cast.
   */
  @NonNull
  public final View gradient;

  /**
   * Not found by ID lookup: bind assigns the root view here, so it is never one of the layout's
   * children.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView mobilephoneTitle;

  @NonNull
  public final TextView mobilephoneValue;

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
   * Private so that instances come only from bind; it stores references without checking them.
   */
  private ItemContactheaderCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressValue, @NonNull LinearLayout container,
      @NonNull TextView directphoneTitle, @NonNull TextView directphoneValue,
      @NonNull TextView emailTitle, @NonNull TextView emailValue, @NonNull TextView extra,
      @NonNull View gradient, @NonNull LinearLayout header, @NonNull ImageView headerImage,
      @NonNull TextView mobilephoneTitle, @NonNull TextView mobilephoneValue,
      @NonNull TextView officehours, @NonNull TextView privatephoneTitle,
      @NonNull TextView privatephoneValue, @NonNull TextView title, @NonNull TextView urlTitle,
      @NonNull TextView urlValue, @NonNull TextView workphoneTitle,
      @NonNull TextView workphoneValue) {
    this.rootView = rootView;
    this.addressValue = addressValue;
    this.container = container;
    this.directphoneTitle = directphoneTitle;
    this.directphoneValue = directphoneValue;
    this.emailTitle = emailTitle;
    this.emailValue = emailValue;
    this.extra = extra;
    this.gradient = gradient;
    this.header = header;
    this.headerImage = headerImage;
    this.mobilephoneTitle = mobilephoneTitle;
    this.mobilephoneValue = mobilephoneValue;
    this.officehours = officehours;
    this.privatephoneTitle = privatephoneTitle;
    this.privatephoneValue = privatephoneValue;
    this.title = title;
    this.urlTitle = urlTitle;
    this.urlValue = urlValue;
    this.workphoneTitle = workphoneTitle;
    this.workphoneValue = workphoneValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactheaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls addView
   * on it.
   */
  @NonNull
  public static ItemContactheaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the layout's own root comes back; parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.item_contactheader_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast for header after the first eight lookups. A root that is not a LinearLayout
   * therefore throws ClassCastException there, before any later missing view could be reported.
   */
  @NonNull
  public static ItemContactheaderCellBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failing ID;
    // reaching the return requires every lookup to succeed.
    missingId: {
      id = R.id.address_value;
      TextView addressValue = ViewBindings.findChildViewById(rootView, id);
      if (addressValue == null) {
        break missingId;
      }

      id = R.id.container;
      // findChildViewById matches any descendant below the root but never the root itself, so
      // container may sit at any depth.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.extra;
      TextView extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.gradient;
      // Any view type satisfies this lookup, since the target variable is a plain View.
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      // The root view itself serves as the header.
      LinearLayout header = (LinearLayout) rootView;

      // This ID is written headerImage rather than in the snake_case used by the others, so it
      // must match the layout's spelling exactly.
      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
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

      // The root cast repeats the one made for header and yields the same object.
      return new ItemContactheaderCellBinding((LinearLayout) rootView, addressValue, container,
          directphoneTitle, directphoneValue, emailTitle, emailValue, extra, gradient,
          header, headerImage, mobilephoneTitle, mobilephoneValue, officehours,
          privatephoneTitle, privatephoneValue, title, urlTitle, urlValue, workphoneTitle,
          workphoneValue);
    }
    // Example: if only headerImage is missing, eight lookups pass, the root is cast for header,
    // and id equals R.id.headerImage. The message then ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
