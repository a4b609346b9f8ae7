/*
 * Binds the views of the item_terminationreason_cell layout: inflate builds the layout and hands
 * its root to bind, which looks up the radio button and title by ID and wraps them with the root.
 * A binding is only returned when every required child was found; otherwise bind throws, naming
 * the first missing ID.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Holds the radio button and title of one row of item_terminationreason_cell.
 */
public final class ItemTerminationreasonCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radiobutton;

  @NonNull
  public final TextView title;

  private ItemTerminationreasonCellBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radiobutton, @NonNull TextView title) {
    this.rootView = rootView;
    this.radiobutton = radiobutton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTerminationreasonCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTerminationreasonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's own root rather than
    // the parent, while the parent still supplies layout params. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_terminationreason_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTerminationreasonCellBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.radiobutton;
      RadioButton radiobutton = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemTerminationreasonCellBinding((LinearLayout) rootView, radiobutton, title);
    }
    // Reached only through a break, so id still holds the ID whose lookup failed. For example,
    // when only the title is absent it is R.id.title, and getResourceName turns it into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
