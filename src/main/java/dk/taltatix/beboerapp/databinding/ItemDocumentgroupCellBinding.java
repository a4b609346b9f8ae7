/*
 * Gives typed access to the description and title text views, the icon ImageView and the dot
 * AppCompatImageView of the item_documentgroup_cell layout, a LinearLayout row. It matches
 * ItemDocumentCellBinding except that there is no date view. The inflate methods create the tree
 * and pass its root to bind, which finds the four children by ID and hands them to the private
 * constructor.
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

public final class ItemDocumentgroupCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView dot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemDocumentgroupCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull AppCompatImageView dot, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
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
  public static ItemDocumentgroupCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentgroupCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a true attachToParent requires a non-null parent, which
    // then receives the root through addView.
    View root = inflater.inflate(R.layout.item_documentgroup_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentgroupCellBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      return new ItemDocumentgroupCellBinding((LinearLayout) rootView, description, dot, icon,
          title);
    }
    // Example: if only icon is missing, description and dot pass and id equals R.id.icon. The
    // message then ends with the icon ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
