/*
 * Turns one inflated item_tasktype_cell row into typed fields for its radio button and title under
 * a ConstraintLayout root. Each inflate overload inflates without attaching, optionally adds the
 * row to the parent, then binds it. bind looks up the radio button first and then the title, and
 * throws NullPointerException naming the first one it cannot find, so a returned binding always
 * has both views.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Row of the task type list. The radio button only shows the choice; the row takes the taps.
 */
public final class ItemTasktypeCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radiobutton;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after both views have been found.
   */
  private ItemTasktypeCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radiobutton, @NonNull TextView title) {
    this.rootView = rootView;
    this.radiobutton = radiobutton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTasktypeCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is attached nowhere and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTasktypeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row itself, so bind searches the row and not the
    // parent.
    View root = inflater.inflate(R.layout.item_tasktype_cell, parent, false);
    // attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTasktypeCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.radiobutton;
      // A view with this id that is not a RadioButton fails the assignment with
      // ClassCastException.
      RadioButton radiobutton = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton == null) {
        break missingId;
      }

      id = R.id.title;
      // When both views are missing, the error names the radio button, because it is looked up
      // first.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A row root that is not a ConstraintLayout fails here with ClassCastException.
      return new ItemTasktypeCellBinding((ConstraintLayout) rootView, radiobutton, title);
    }
    // The resource name turns the stored id into a readable name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
