/*
 * Binds the ScrollView-rooted layout fragment_termination_subleases to five typed child views: two
 * LinearLayouts, a text, a progress bar and a platform Switch. Both inflate methods route into
 * bind, which resolves the ids in field order. It either builds the object with all five or throws
 * a NullPointerException naming the first id it could not find. References are set once in the
 * private constructor and never change.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class FragmentTerminationSubleasesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView information;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout subleaseContainer;

  /**
   * Typed as the framework android.widget.Switch, so the view under terminateSwitch must be that
   * class or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch terminateSwitch;

  private FragmentTerminationSubleasesBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout container, @NonNull TextView information,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout subleaseContainer,
      @NonNull Switch terminateSwitch) {
    this.rootView = rootView;
    this.container = container;
    this.information = information;
    this.progressBar = progressBar;
    this.subleaseContainer = subleaseContainer;
    this.terminateSwitch = terminateSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminationSubleasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminationSubleasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so the ScrollView, not
    // the parent, is returned and bound.
    View root = inflater.inflate(R.layout.fragment_termination_subleases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated by other means, as long as its root is a ScrollView and all
   * five ids are present below it.
   */
  @NonNull
  public static FragmentTerminationSubleasesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sublease_container;
      LinearLayout subleaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (subleaseContainer == null) {
        break missingId;
      }

      id = R.id.terminateSwitch;
      Switch terminateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (terminateSwitch == null) {
        break missingId;
      }

      return new FragmentTerminationSubleasesBinding((ScrollView) rootView, container, information,
          progressBar, subleaseContainer, terminateSwitch);
    }
    // Reached only after a break, with id set to the first of container, information, progressBar,
    // sublease_container or terminateSwitch that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
