/*
 * Binds the fragment_browse_tasks layout, rooted in a ConstraintLayout, to its Material TabLayout
 * and androidx ViewPager. The inflate overloads inflate the layout and end in bind; bind alone
 * wraps an existing root and throws if either child is missing.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dk.taltatix.beboerapp.R;

/**
 * Host of the task tabs: a TabLayout over a ViewPager, both required.
 */
public final class FragmentBrowseTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Material components TabLayout; nothing here links it to viewPager, so the caller must do that.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * The androidx ViewPager, not ViewPager2; it needs an adapter from the caller before it shows
   * pages.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentBrowseTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps inflate's return value the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_browse_tasks, parent, false);
    // attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseTasksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentBrowseTasksBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    // If tab_layout is missing, view_pager is never looked up and the message ends in
    // id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
