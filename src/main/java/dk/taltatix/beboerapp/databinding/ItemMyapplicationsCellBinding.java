/*
 * Binds the item_myapplications_cell layout to five typed fields: four TextViews and one
 * ImageView. The three-argument inflate is the core path: it inflates without attaching, adds the
 * root to parent on request and hands the root to bind. bind checks the children one after another
 * inside a labeled block and builds the instance only after all five are found. The first absent
 * child stops the checks and is reported through a NullPointerException that carries its resource
 * name.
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

/**
 * Holds the views of item_myapplications_cell: the unread dot, the title, the creation date, the
 * status and the denial comment of one application.
 */
public final class ItemMyapplicationsCellBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so callers of getRoot need no cast. The cast in bind enforces this type
   * once.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView created;

  @NonNull
  public final ImageView readDot;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  /**
   * Takes views that bind has already found and only stores them; it does no lookup of its own.
   */
  private ItemMyapplicationsCellBinding(@NonNull LinearLayout rootView, @NonNull TextView comment,
      @NonNull TextView created, @NonNull ImageView readDot, @NonNull TextView status,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.comment = comment;
    this.created = created;
    this.readDot = readDot;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyapplicationsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyapplicationsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while never attaching lets the inflater set the root's layout params for
    // that parent and still return the root rather than parent.
    View root = inflater.inflate(R.layout.item_myapplications_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyapplicationsCellBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.created;
      TextView created = ViewBindings.findChildViewById(rootView, id);
      if (created == null) {
        break missingId;
      }

      id = R.id.read_dot;
      // readDot is the only child that is not a TextView. A view with this ID of another class
      // throws ClassCastException at this assignment.
      ImageView readDot = ViewBindings.findChildViewById(rootView, id);
      if (readDot == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemMyapplicationsCellBinding((LinearLayout) rootView, comment, created, readDot,
          status, title);
    }
    // If read_dot were missing, for instance, comment and created would already be found and id
    // would equal R.id.read_dot when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
