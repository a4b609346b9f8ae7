/*
 * Binds the fragment_task_builder_summary layout, rooted in a LinearLayout, to eight child views.
 * These are an images RecyclerView, an info LinearLayout, and, for both the subject and the
 * description, a LinearLayout plus title and value TextViews. inflate creates the tree and passes
 * it to bind, which looks up the eight ids one after another and builds the binding only when
 * every lookup succeeds. The first absent view ends the search, so the exception names that view
 * alone even if later ones are missing too.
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

public final class FragmentTaskBuilderSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView images;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final LinearLayout summaryDescription;

  @NonNull
  public final TextView summaryDescriptionTitle;

  @NonNull
  public final TextView summaryDescriptionValue;

  @NonNull
  public final LinearLayout summarySubject;

  @NonNull
  public final TextView summarySubjectTitle;

  @NonNull
  public final TextView summarySubjectValue;

  private FragmentTaskBuilderSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView images, @NonNull LinearLayout info,
      @NonNull LinearLayout summaryDescription, @NonNull TextView summaryDescriptionTitle,
      @NonNull TextView summaryDescriptionValue, @NonNull LinearLayout summarySubject,
      @NonNull TextView summarySubjectTitle, @NonNull TextView summarySubjectValue) {
    this.rootView = rootView;
    this.images = images;
    this.info = info;
    this.summaryDescription = summaryDescription;
    this.summaryDescriptionTitle = summaryDescriptionTitle;
    this.summaryDescriptionValue = summaryDescriptionValue;
    this.summarySubject = summarySubject;
    this.summarySubjectTitle = summarySubjectTitle;
    this.summarySubjectValue = summarySubjectValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to the constructor, the same object bind received as
    // rootView.
    return rootView;
  }

  @NonNull
  public static FragmentTaskBuilderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBuilderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for the root's layout params, and the root is added
    // to it separately below. So attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_task_builder_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBuilderSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookup order matches the field order: images, info, then the description trio and the
    // subject trio, each as container, title, value.
    missingId: {
      id = R.id.images;
      RecyclerView images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.summary_description;
      LinearLayout summaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (summaryDescription == null) {
        break missingId;
      }

      id = R.id.summary_description_title;
      TextView summaryDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.summary_description_value;
      TextView summaryDescriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (summaryDescriptionValue == null) {
        break missingId;
      }

      id = R.id.summary_subject;
      LinearLayout summarySubject = ViewBindings.findChildViewById(rootView, id);
      if (summarySubject == null) {
        break missingId;
      }

      id = R.id.summary_subject_title;
      TextView summarySubjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (summarySubjectTitle == null) {
        break missingId;
      }

      id = R.id.summary_subject_value;
      TextView summarySubjectValue = ViewBindings.findChildViewById(rootView, id);
      if (summarySubjectValue == null) {
        break missingId;
      }

      // By here all eight locals are non-null, so the constructor's NonNull promises hold. The
      // cast fails with ClassCastException only if the root is not a LinearLayout.
      return new FragmentTaskBuilderSummaryBinding((LinearLayout) rootView, images, info,
          summaryDescription, summaryDescriptionTitle, summaryDescriptionValue, summarySubject,
          summarySubjectTitle, summarySubjectValue);
    }
    // Example: a tree with images and info but without summary_description and
    // summary_subject_value reports summary_description, because id was last set at that third
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
