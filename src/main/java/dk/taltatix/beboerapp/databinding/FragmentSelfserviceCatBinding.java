/*
 * Binds the fragment_selfservice_cat layout, rooted at a ConstraintLayout, to seven typed views: a
 * ViewPager, three LinearLayouts, an ImageView and two TextViews. inflate produces a detached root
 * and optionally adds it to a parent before passing it to bind. bind looks up each id in order and
 * fails fast with a NullPointerException naming the first one missing, so a returned binding
 * always has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import dk.taltatix.beboerapp.R;

/**
 * Construction is possible only through bind, because the constructor is private.
 */
public final class FragmentSelfserviceCatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout next;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final TextView nextTitle;

  @NonNull
  public final TextView pageNum;

  /**
   * Uses the androidx.viewpager ViewPager class, so the view at view_pager must be that class or a
   * subclass.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentSelfserviceCatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout back, @NonNull LinearLayout footer, @NonNull LinearLayout next,
      @NonNull ImageView nextIcon, @NonNull TextView nextTitle, @NonNull TextView pageNum,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.footer = footer;
    this.next = next;
    this.nextIcon = nextIcon;
    this.nextTitle = nextTitle;
    this.pageNum = pageNum;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfserviceCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own ConstraintLayout. Attaching
    // happens afterwards and only when asked, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_selfservice_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceCatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order back, footer, next, next_icon, next_title, page_num, view_pager. A
    // missing footer, for example, breaks out with id equal to R.id.footer, and the five lookups
    // after it are skipped.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.next;
      LinearLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_icon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.next_title;
      TextView nextTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextTitle == null) {
        break missingId;
      }

      id = R.id.page_num;
      TextView pageNum = ViewBindings.findChildViewById(rootView, id);
      if (pageNum == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once every child has been found; another root
      // type throws a ClassCastException here.
      return new FragmentSelfserviceCatBinding((ConstraintLayout) rootView, back, footer, next,
          nextIcon, nextTitle, pageNum, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the id left in id, for example
    // "dk.taltatix.beboerapp:id/footer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
