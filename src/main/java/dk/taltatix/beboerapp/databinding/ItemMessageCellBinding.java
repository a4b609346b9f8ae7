/*
 * Gives typed access to the four text views of the item_message_cell layout. inflate produces the
 * view tree and forwards its root to bind. bind looks up each child in a fixed order inside a
 * labeled block and returns a new instance only if all four are found. If any child is absent, the
 * block is left early and a NullPointerException reports that child's resource name, so callers
 * never see a partly filled instance.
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

/**
 * Holds the four texts of one message row. Both message adapters inflate this layout.
 */
public final class ItemMessageCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView sender;

  @NonNull
  public final TextView title;

  /**
   * Private constructor: bind checks each argument for null before this runs.
   */
  private ItemMessageCellBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView description, @NonNull TextView sender, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.description = description;
    this.sender = sender;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, for callers that place the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always gets the layout root.
    View root = inflater.inflate(R.layout.item_message_cell, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      // findChildViewById searches only the root's descendants, so an ID set on the root itself is
      // not matched.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.sender;
      TextView sender = ViewBindings.findChildViewById(rootView, id);
      if (sender == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemMessageCellBinding((LinearLayout) rootView, date, description, sender, title);
    }
    // Reached only through a break. id then equals the ID of the first lookup that returned null,
    // for example R.id.sender when date and description were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
