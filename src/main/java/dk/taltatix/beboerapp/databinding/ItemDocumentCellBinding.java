/*
 * Gives typed access to the views of the item_document_cell layout under a LinearLayout root:
 * date, description and title text views, an ImageView named icon and an AppCompatImageView named
 * dot. The inflate methods create the tree and delegate to bind. bind finds the five children by
 * ID in a fixed order and passes them to the private constructor, or throws a NullPointerException
 * naming the first absent ID.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class ItemDocumentCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  /**
   * Typed as AppCompatImageView rather than ImageView, so the layout element with this ID must be
   * that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView dot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemDocumentCellBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView description, @NonNull AppCompatImageView dot, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.description = description;
    this.dot = dot;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a true attachToParent requires a non-null parent, which
    // then receives the root through addView.
    View root = inflater.inflate(R.layout.item_document_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentCellBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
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

      id = R.id.dot;
      // The generic lookup result is checked against AppCompatImageView at this assignment, so a
      // dot view of another type throws ClassCastException here instead of breaking out.
      AppCompatImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ItemDocumentCellBinding((LinearLayout) rootView, date, description, dot, icon,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
