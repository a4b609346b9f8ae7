/*
 * Binds the ConstraintLayout-rooted layout fragment_view_message to four text views and one
 * separator view. inflate produces the tree and hands it to bind, which resolves date,
 * description, sender, separator and title in that order. On the first miss it throws a
 * NullPointerException carrying that id's resource name. Otherwise it returns a binding whose
 * final fields all point into that one tree.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class FragmentViewMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView sender;

  /**
   * Typed as plain View, so bind only requires that some view has the separator id; its class is
   * not checked.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  private FragmentViewMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView description, @NonNull TextView sender, @NonNull View separator,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.description = description;
    this.sender = sender;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout itself is returned; passing true would hand
    // back the parent and break the cast in bind.
    View root = inflater.inflate(R.layout.fragment_view_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.date;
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

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentViewMessageBinding((ConstraintLayout) rootView, date, description, sender,
          separator, title);
    }
    // For example, a layout lacking the title view passes the first four lookups and ends here
    // with id equal to R.id.title, giving a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
