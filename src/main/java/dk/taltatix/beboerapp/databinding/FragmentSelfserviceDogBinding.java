/*
 * Binds the paged screen layout fragment_selfservice_dog. The inflate overloads load it and pass
 * the root to bind, which looks up seven child views by id and hands them, with the
 * ConstraintLayout root, to the private constructor. Any view that is not found stops bind with a
 * NullPointerException naming that view's id, so a returned binding has all seven fields set.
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

public final class FragmentSelfserviceDogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * back and next are LinearLayouts rather than Buttons, so taps on them must be handled through
   * View click listeners; the binding attaches none.
   */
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
   * The androidx.viewpager ViewPager class, not ViewPager2; the view with id view_pager must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentSelfserviceDogBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSelfserviceDogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceDogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies LayoutParams, and attaching is a separate
    // step, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_selfservice_dog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceDogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // Example: if next is absent, back and footer are found, id holds R.id.next at the break,
      // and the message names next even if next_icon and later views are also missing.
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

      // The root must be a ConstraintLayout; the child lookups do not check this, so another root
      // type fails here.
      return new FragmentSelfserviceDogBinding((ConstraintLayout) rootView, back, footer, next,
          nextIcon, nextTitle, pageNum, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
