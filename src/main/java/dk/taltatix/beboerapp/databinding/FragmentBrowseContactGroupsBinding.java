/*
 * Binds the fragment_browse_contact_groups layout, rooted in a ConstraintLayout, to typed fields
 * for an empty-state text, an info text, the group RecyclerView and the SwipeRefreshLayout. The
 * inflate overloads inflate the layout and call bind, while bind alone wraps an existing root. A
 * missing child or a root that is not a ConstraintLayout makes bind throw, so a returned binding
 * always has all four views.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for fragment_browse_contact_groups. info is the hint above the group list, hidden when
 * one group goes straight to its contacts.
 */
public final class FragmentBrowseContactGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView info;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  private FragmentBrowseContactGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView empty, @NonNull TextView info, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.empty = empty;
    this.info = info;
    this.list = list;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseContactGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseContactGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false as the last argument, inflate returns the fragment's own root, so bind receives
    // it even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_browse_contact_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseContactGroupsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the labeled block breaks it names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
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

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentBrowseContactGroupsBinding((ConstraintLayout) rootView, empty, info, list,
          refreshView);
    }
    // With list missing, for example, the thrown message ends in id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
