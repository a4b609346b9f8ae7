/*
 * Maps the fragment_browse_documents layout to typed fields for its empty text and icon, its
 * RecyclerView and its SwipeRefreshLayout, with a ConstraintLayout as root. The inflate overloads
 * inflate the layout and hand the root to bind; bind alone wraps a root that already exists. Every
 * child is looked up once in bind, which returns only when all four are found.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Binding for fragment_browse_documents, the latest documents and search results. empty and
 * emptyIcon lie over the list.
 */
public final class FragmentBrowseDocumentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  private FragmentBrowseDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView empty, @NonNull ImageView emptyIcon, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyIcon = emptyIcon;
    this.list = list;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving layout parameters to whoever adds the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; false keeps the returned view the layout's
    // root.
    View root = inflater.inflate(R.layout.fragment_browse_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseDocumentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in the order empty, empty_icon, list, refresh_view, and the first null
      // decides the reported id.
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentBrowseDocumentsBinding((ConstraintLayout) rootView, empty, emptyIcon, list,
          refreshView);
    }
    // If list is missing, the message ends in id/list, in getResourceName's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
