/*
 * Exposes the content_task_builder layout's ConstraintLayout root and nothing else, so creating
 * the binding is just inflating, optionally attaching, and casting.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class ContentTaskBuilderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentTaskBuilderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTaskBuilderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTaskBuilderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_task_builder, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added by hand so the
    // binding still wraps the inflated view, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTaskBuilderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with ClassCastException if the view passed in is not a ConstraintLayout, e.g.
    // the root of some other layout.
    return new ContentTaskBuilderBinding((ConstraintLayout) rootView);
  }
}
