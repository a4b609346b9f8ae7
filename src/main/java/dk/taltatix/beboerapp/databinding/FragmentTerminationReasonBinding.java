/*
 * Binds the LinearLayout-rooted layout fragment_termination_reason to typed references for its
 * RecyclerView and its description text. inflate delegates to bind, which checks the list first
 * and the description second and throws a NullPointerException naming the first absent id.
 * Otherwise both references stay fixed for the life of the object.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class FragmentTerminationReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView terminationReasonDescription;

  private FragmentTerminationReasonBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull TextView terminationReasonDescription) {
    this.rootView = rootView;
    this.list = list;
    this.terminationReasonDescription = terminationReasonDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminationReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminationReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the
    // LinearLayout itself, which the cast in bind needs.
    View root = inflater.inflate(R.layout.fragment_termination_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTerminationReasonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The list uses the platform id android.R.id.list rather than an app id, so a missing list
      // is reported as "Missing required view with ID: android:id/list".
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.termination_reason_description;
      TextView terminationReasonDescription = ViewBindings.findChildViewById(rootView, id);
      if (terminationReasonDescription == null) {
        break missingId;
      }

      return new FragmentTerminationReasonBinding((LinearLayout) rootView, list,
          terminationReasonDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
