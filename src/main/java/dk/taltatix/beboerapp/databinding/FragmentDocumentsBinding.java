/*
 * Binds the fragment_documents layout, a LinearLayout root with a TabLayout and a ViewPager, to
 * typed final fields. inflate inflates the layout and calls bind, which finds both children by id
 * and builds the binding, or throws naming the first missing one.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dk.taltatix.beboerapp.R;

/**
 * Binding for fragment_documents: the tabs over the pager holding the latest documents and the
 * document groups.
 */
public final class FragmentDocumentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A ViewPager (not ViewPager2), since the pages come from a FragmentPagerAdapter and the tabs are
   * set up with setupWithViewPager.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind with both views found.
   */
  private FragmentDocumentsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from it; attaching happens
    // next only on request, and then parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view not found; tab_layout is
    // checked before view_pager.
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

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentDocumentsBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // The message gives the full resource name, e.g. one ending in id/view_pager when only the
    // pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
