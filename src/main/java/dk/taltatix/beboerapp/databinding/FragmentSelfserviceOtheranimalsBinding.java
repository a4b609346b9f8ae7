/*
 * Binds the fragment_selfservice_otheranimals layout to typed final fields, so callers reach the
 * back and next rows, the footer, the page number text and the ViewPager without repeated id
 * lookups. inflate builds the layout and hands its root to bind, or bind is called directly on a
 * root that already exists. bind fills every field or throws, so a returned instance holds no null
 * views.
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

public final class FragmentSelfserviceOtheranimalsBinding implements ViewBinding {
  /**
   * Top view of the layout, reachable only through getRoot; bind casts it to ConstraintLayout, so
   * the layout's top element has to be one.
   */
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

  @NonNull
  public final ViewPager viewPager;

  private FragmentSelfserviceOtheranimalsBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSelfserviceOtheranimalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceOtheranimalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent, while a given parent still supplies layout params; addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_selfservice_otheranimals, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceOtheranimalsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // A failed lookup jumps past the constructor call to the throw below, with id still holding
    // the failing lookup's id. Lookups run in a fixed order, so only the first absent view is
    // named: with both footer and next absent, the message names footer.
    missingId: {
      id = R.id.back;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // descendant has the id.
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

      // Reached only after all seven lookups succeed; the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentSelfserviceOtheranimalsBinding((ConstraintLayout) rootView, back, footer,
          next, nextIcon, nextTitle, pageNum, viewPager);
    }
    // getResourceName turns the int id into its full name, of the form package:id/footer, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
