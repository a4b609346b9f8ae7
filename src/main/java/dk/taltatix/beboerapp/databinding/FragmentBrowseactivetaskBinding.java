/*
 * Binds the views of the fragment_browseactivetask layout to typed final fields. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up each required child,
 * then builds the binding through the private constructor, or throws if a child is absent. A
 * binding therefore always refers to views of one inflated tree and never changes them afterwards.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Tab of the active tasks: the refreshable list and the empty views shown in its place.
 */
public final class FragmentBrowseactivetaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final Button emptyButton;

  @NonNull
  public final ImageView emptyIcon;

  /**
   * Carries the framework id android.R.id.list rather than an app id, so the layout must declare
   * it in the android namespace for bind to find it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  /**
   * Private, so bind is the only way to obtain an instance and every field is non-null by
   * construction.
   */
  private FragmentBrowseactivetaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView empty, @NonNull Button emptyButton, @NonNull ImageView emptyIcon,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyButton = emptyButton;
    this.emptyIcon = emptyIcon;
    this.list = list;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding with a narrower return type, so callers get the ConstraintLayout
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentBrowseactivetaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseactivetaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from the
    // parent without adding it.
    View root = inflater.inflate(R.layout.fragment_browseactivetask, parent, false);
    // attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseactivetaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_button;
      Button emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentBrowseactivetaskBinding((ConstraintLayout) rootView, empty, emptyButton,
          emptyIcon, list, refreshView);
    }
    // Turns the numeric id into its full resource name for the message; a missing list gives
    // android:id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
