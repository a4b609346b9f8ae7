/*
 * Inflates the fragment_home layout and exposes its RelativeLayout root and fourteen child views
 * as final typed fields. inflate builds the view tree and passes its root to bind. bind looks up
 * every id in a fixed order and calls the private constructor only when all fourteen are found. If
 * any is absent, it throws a NullPointerException with the resource name of the first missing id,
 * so callers never see a binding with a null field.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; it is private and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout latestTask;

  @NonNull
  public final LinearLayout latestTaskEmptyContainer;

  @NonNull
  public final LinearLayout latestTaskLoadingContainer;

  @NonNull
  public final LinearLayout latestTaskTaskContainer;

  @NonNull
  public final TextView latestTaskTaskDescription;

  @NonNull
  public final TextView latestTaskTaskTitle;

  @NonNull
  public final LinearLayout leaseTermination;

  @NonNull
  public final TextView leaseTerminationDate;

  /**
   * A ContentLoadingProgressBar found under the framework id android.R.id.progress, so the layout
   * must give that widget android:id/progress.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout welcomeTile;

  @NonNull
  public final TextView welcomeTileContent;

  @NonNull
  public final TextView welcomeTileTitle;

  /**
   * Private and called only from bind after all fourteen lookups have returned non-null views; it
   * stores each reference once.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull LinearLayout latestTask,
      @NonNull LinearLayout latestTaskEmptyContainer,
      @NonNull LinearLayout latestTaskLoadingContainer,
      @NonNull LinearLayout latestTaskTaskContainer,
      @NonNull TextView latestTaskTaskDescription, @NonNull TextView latestTaskTaskTitle,
      @NonNull LinearLayout leaseTermination, @NonNull TextView leaseTerminationDate,
      @NonNull ContentLoadingProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout welcomeTile, @NonNull TextView welcomeTileContent,
      @NonNull TextView welcomeTileTitle) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.latestTask = latestTask;
    this.latestTaskEmptyContainer = latestTaskEmptyContainer;
    this.latestTaskLoadingContainer = latestTaskLoadingContainer;
    this.latestTaskTaskContainer = latestTaskTaskContainer;
    this.latestTaskTaskDescription = latestTaskTaskDescription;
    this.latestTaskTaskTitle = latestTaskTaskTitle;
    this.leaseTermination = leaseTermination;
    this.leaseTerminationDate = leaseTerminationDate;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.welcomeTile = welcomeTile;
    this.welcomeTileContent = welcomeTileContent;
    this.welcomeTileTitle = welcomeTileTitle;
  }

  /**
   * Returns the root as a RelativeLayout rather than a plain View, so callers can use it without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no layout params from a parent and
   * the caller has to add it to a container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so it returns the
    // layout root; a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // addView is called on parent without a null check, so attachToParent true must come with a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in declaration order and breaks out of the labeled block at the first null
   * lookup, leaving id set to the view that failed; only a full pass reaches the return inside the
   * block.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path can turn the last id tried into a resource
    // name.
    int id;
    missingId: {
      // The id is the camelCase backgroundImage, so the layout must declare it with that exact
      // spelling.
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.latest_task;
      LinearLayout latestTask = ViewBindings.findChildViewById(rootView, id);
      if (latestTask == null) {
        break missingId;
      }

      id = R.id.latest_task_empty_container;
      LinearLayout latestTaskEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (latestTaskEmptyContainer == null) {
        break missingId;
      }

      id = R.id.latest_task_loading_container;
      LinearLayout latestTaskLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (latestTaskLoadingContainer == null) {
        break missingId;
      }

      id = R.id.latest_task_task_container;
      LinearLayout latestTaskTaskContainer = ViewBindings.findChildViewById(rootView, id);
      if (latestTaskTaskContainer == null) {
        break missingId;
      }

      id = R.id.latest_task_task_description;
      TextView latestTaskTaskDescription = ViewBindings.findChildViewById(rootView, id);
      if (latestTaskTaskDescription == null) {
        break missingId;
      }

      id = R.id.latest_task_task_title;
      TextView latestTaskTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (latestTaskTaskTitle == null) {
        break missingId;
      }

      id = R.id.lease_termination;
      LinearLayout leaseTermination = ViewBindings.findChildViewById(rootView, id);
      if (leaseTermination == null) {
        break missingId;
      }

      id = R.id.lease_termination_date;
      TextView leaseTerminationDate = ViewBindings.findChildViewById(rootView, id);
      if (leaseTerminationDate == null) {
        break missingId;
      }

      // Framework id, unlike the app ids around it; a layout that gives the progress bar an app id
      // named progress will not match it.
      id = android.R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.welcome_tile;
      LinearLayout welcomeTile = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTile == null) {
        break missingId;
      }

      id = R.id.welcome_tile_content;
      TextView welcomeTileContent = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTileContent == null) {
        break missingId;
      }

      id = R.id.welcome_tile_title;
      TextView welcomeTileTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTileTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // child lookup has succeeded.
      return new FragmentHomeBinding((RelativeLayout) rootView, backgroundImage, latestTask,
          latestTaskEmptyContainer, latestTaskLoadingContainer, latestTaskTaskContainer,
          latestTaskTaskDescription, latestTaskTaskTitle, leaseTermination, leaseTerminationDate,
          progress, recyclerView, welcomeTile, welcomeTileContent, welcomeTileTitle);
    }
    // Example: if every latest_task view and lease_termination exist but lease_termination_date
    // does not, id is R.id.lease_termination_date and only that name appears in the message, even
    // if later views such as welcome_tile are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
