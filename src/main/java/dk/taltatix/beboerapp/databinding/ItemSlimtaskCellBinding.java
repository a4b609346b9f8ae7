/*
 * Gives typed access to the three required children of the item_slimtask_cell layout, two
 * TextViews and an AppCompatImageView, under a ConstraintLayout root. A call to either inflate
 * overload ends in bind, which can also be used on its own with an existing view tree. bind
 * performs the lookups in a fixed order inside a labeled block and constructs the holder only
 * after all three succeed. A failed lookup ends in a NullPointerException that names that view's
 * ID.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Row of the task list: title, status line and the unread dot, all required.
 */
public final class ItemSlimtaskCellBinding implements ViewBinding {
  /**
   * Returned by getRoot as the view the caller places on screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView dot;

  @NonNull
  public final TextView title;

  private ItemSlimtaskCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull AppCompatImageView dot, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.dot = dot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlimtaskCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlimtaskCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's own root view and bind can cast it.
    View root = inflater.inflate(R.layout.item_slimtask_cell, parent, false);
    // attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlimtaskCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dot;
      // The local's type sets the expected class, so a dot view that is a plain ImageView rather
      // than an AppCompatImageView throws ClassCastException here.
      AppCompatImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemSlimtaskCellBinding((ConstraintLayout) rootView, description, dot, title);
    }
    // With description found but dot absent, id is R.id.dot and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
