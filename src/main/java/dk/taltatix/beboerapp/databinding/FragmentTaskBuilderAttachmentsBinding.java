/*
 * Binds the fragment_task_builder_attachments layout, rooted in a LinearLayout, to an object
 * holding its images RecyclerView and its info LinearLayout. The inflate overloads create the tree
 * and pass it to bind, which finds images first, then info, and throws NullPointerException naming
 * the first id it could not find.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class FragmentTaskBuilderAttachmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView images;

  @NonNull
  public final LinearLayout info;

  private FragmentTaskBuilderAttachmentsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView images, @NonNull LinearLayout info) {
    this.rootView = rootView;
    this.images = images;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBuilderAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBuilderAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_builder_attachments, parent, false);
    // Adding the root only after inflation keeps the parent's layout params on it. A true flag
    // with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBuilderAttachmentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.images;
      RecyclerView images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      return new FragmentTaskBuilderAttachmentsBinding((LinearLayout) rootView, images, info);
    }
    // If both views are absent, the message names images, since id still holds the first id
    // checked. The message reads Missing required view with ID: followed by a name of the form
    // package:id/images.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
