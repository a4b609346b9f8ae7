/*
 * Holds typed references to the fragment_selfservice_myapplications layout: a ConstraintLayout
 * root, an empty-state text and icon, a SwipeRefreshLayout and a RecyclerView. Both inflate
 * overloads end in bind, which looks up the four views in order, builds the object only when all
 * exist, and otherwise throws, naming the first missing id.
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

public final class FragmentSelfserviceMyapplicationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applicationsEmpty;

  @NonNull
  public final ImageView applicationsEmptyIcon;

  @NonNull
  public final SwipeRefreshLayout applicationsRefreshView;

  @NonNull
  public final RecyclerView list;

  private FragmentSelfserviceMyapplicationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applicationsEmpty, @NonNull ImageView applicationsEmptyIcon,
      @NonNull SwipeRefreshLayout applicationsRefreshView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.applicationsEmpty = applicationsEmpty;
    this.applicationsEmptyIcon = applicationsEmptyIcon;
    this.applicationsRefreshView = applicationsRefreshView;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfserviceMyapplicationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceMyapplicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because the inflater would otherwise return the parent
    // instead of the new root. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_selfservice_myapplications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceMyapplicationsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first view that was not found.
    missingId: {
      id = R.id.applications_empty;
      TextView applicationsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (applicationsEmpty == null) {
        break missingId;
      }

      id = R.id.applications_empty_icon;
      ImageView applicationsEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (applicationsEmptyIcon == null) {
        break missingId;
      }

      id = R.id.applications_refresh_view;
      SwipeRefreshLayout applicationsRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (applicationsRefreshView == null) {
        break missingId;
      }

      // This uses the platform id android.R.id.list, not the app's R.id.list as the installations
      // binding does, so the RecyclerView in this layout must carry the platform list id to be
      // found.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and runs only after all four lookups succeed.
      return new FragmentSelfserviceMyapplicationsBinding((ConstraintLayout) rootView,
          applicationsEmpty, applicationsEmptyIcon, applicationsRefreshView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
