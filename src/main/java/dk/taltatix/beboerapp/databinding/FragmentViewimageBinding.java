/*
 * Binds the FrameLayout-rooted layout fragment_viewimage to a PhotoView and a ProgressBar. Both
 * inflate methods funnel into bind, which finds the image view and then the spinner. It throws a
 * NullPointerException with the resource name of whichever is absent first, so a returned binding
 * always has both.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import dk.taltatix.beboerapp.R;

public final class FragmentViewimageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ProgressBar photoViewSpinner;

  private FragmentViewimageBinding(@NonNull FrameLayout rootView, @NonNull PhotoView photoView,
      @NonNull ProgressBar photoViewSpinner) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.photoViewSpinner = photoViewSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used for addView. With
   * attachToParent false, a null parent is accepted and simply supplies no layout params.
   */
  @NonNull
  public static FragmentViewimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_viewimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewimageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.photo_view_spinner;
      ProgressBar photoViewSpinner = ViewBindings.findChildViewById(rootView, id);
      if (photoViewSpinner == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed, so a wrong root type
      // surfaces as a ClassCastException, not as a missing view.
      return new FragmentViewimageBinding((FrameLayout) rootView, photoView, photoViewSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
