/*
 * Gives typed access to the control_metroprogressbar layout: four circle images, four labels and
 * three line views under a ConstraintLayout root. Both inflate overloads end in bind, which
 * resolves all eleven children before the private constructor stores them in final fields. A
 * layout missing any of them fails at bind time with a NullPointerException naming the absent id.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class ControlMetroprogressbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstCircle;

  @NonNull
  public final TextView firstLabel;

  /**
   * Declared as plain View, so any view type carrying this id satisfies the lookup, and callers
   * get only generic view methods without a cast.
   */
  @NonNull
  public final View firstLine;

  @NonNull
  public final ImageView fourthCircle;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final ImageView secondCircle;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final View secondLine;

  @NonNull
  public final ImageView thirdCircle;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final View thirdLine;

  /**
   * Parameter order follows the alphabetical field order, not first-to-fourth, so fourthCircle
   * comes before secondCircle; the positional call in bind must match this order.
   */
  private ControlMetroprogressbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstCircle, @NonNull TextView firstLabel, @NonNull View firstLine,
      @NonNull ImageView fourthCircle, @NonNull TextView fourthLabel,
      @NonNull ImageView secondCircle, @NonNull TextView secondLabel, @NonNull View secondLine,
      @NonNull ImageView thirdCircle, @NonNull TextView thirdLabel, @NonNull View thirdLine) {
    this.rootView = rootView;
    this.firstCircle = firstCircle;
    this.firstLabel = firstLabel;
    this.firstLine = firstLine;
    this.fourthCircle = fourthCircle;
    this.fourthLabel = fourthLabel;
    this.secondCircle = secondCircle;
    this.secondLabel = secondLabel;
    this.secondLine = secondLine;
    this.thirdCircle = thirdCircle;
    this.thirdLabel = thirdLabel;
    this.thirdLine = thirdLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlMetroprogressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlMetroprogressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated top view, not parent, is what bind receives and casts.
    View root = inflater.inflate(R.layout.control_metroprogressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlMetroprogressbarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, leaving its id in "id" for the error.
    int id;
    // Checks run alphabetically: with both secondLine and thirdLine missing, the exception names
    // second_line because it is checked first.
    missingId: {
      id = R.id.first_circle;
      ImageView firstCircle = ViewBindings.findChildViewById(rootView, id);
      if (firstCircle == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.first_line;
      // findChildViewById returns null instead of throwing when no view beneath the root carries
      // the id.
      View firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.fourth_circle;
      ImageView fourthCircle = ViewBindings.findChildViewById(rootView, id);
      if (fourthCircle == null) {
        break missingId;
      }

      id = R.id.fourth_label;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.second_circle;
      ImageView secondCircle = ViewBindings.findChildViewById(rootView, id);
      if (secondCircle == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.third_circle;
      ImageView thirdCircle = ViewBindings.findChildViewById(rootView, id);
      if (thirdCircle == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.third_line;
      View thirdLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdLine == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ControlMetroprogressbarBinding((ConstraintLayout) rootView, firstCircle,
          firstLabel, firstLine, fourthCircle, fourthLabel, secondCircle, secondLabel, secondLine,
          thirdCircle, thirdLabel, thirdLine);
    }
    // The numeric id becomes a package:type/name string so the message identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
