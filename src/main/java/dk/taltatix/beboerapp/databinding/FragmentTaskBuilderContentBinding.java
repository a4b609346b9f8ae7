/*
 * Binds the fragment_task_builder_content layout to a ConstraintLayout root and five children:
 * back, next and pageNum TextViews, a footer LinearLayout and a viewPager ViewPager2. The view set
 * matches the self-service termination binding, but this class inflates its own layout resource,
 * so each layout can change without affecting the other. inflate passes the new tree to bind,
 * which checks the children in a fixed order and throws on the first one missing.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import dk.taltatix.beboerapp.R;

public final class FragmentTaskBuilderContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView pageNum;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTaskBuilderContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView back, @NonNull LinearLayout footer, @NonNull TextView next,
      @NonNull TextView pageNum, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.footer = footer;
    this.next = next;
    this.pageNum = pageNum;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBuilderContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBuilderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params on the root while attachment
    // waits. With attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_task_builder_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBuilderContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.page_num;
      TextView pageNum = ViewBindings.findChildViewById(rootView, id);
      if (pageNum == null) {
        break missingId;
      }

      // This view is checked last, so a tree missing both back and view_pager reports back, never
      // view_pager.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Each field is non-null at this point, so the cast to ConstraintLayout is the only
      // remaining way this call can fail.
      return new FragmentTaskBuilderContentBinding((ConstraintLayout) rootView, back, footer, next,
          pageNum, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
