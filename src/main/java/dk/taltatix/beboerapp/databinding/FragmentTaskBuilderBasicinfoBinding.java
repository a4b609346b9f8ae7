/*
 * Binds the fragment_task_builder_basicinfo layout, whose root is a LinearLayout, to fields for
 * the subject and description EditTexts, a descriptionPlaceholder TextView and an info
 * LinearLayout. Callers can use either inflate overload, which inflates and then calls bind, or
 * call bind on an existing tree. bind checks description, descriptionPlaceholder, info and subject
 * in that order and stops at the first absent view, so each call reports at most one missing id.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class FragmentTaskBuilderBasicinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView descriptionPlaceholder;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final EditText subject;

  private FragmentTaskBuilderBasicinfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText description, @NonNull TextView descriptionPlaceholder,
      @NonNull LinearLayout info, @NonNull EditText subject) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionPlaceholder = descriptionPlaceholder;
    this.info = info;
    this.subject = subject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBuilderBasicinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBuilderBasicinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The root joins the parent at addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_task_builder_basicinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBuilderBasicinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_placeholder;
      TextView descriptionPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPlaceholder == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.subject;
      EditText subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      // Reached only once all four lookups succeed. The cast then requires the root itself to be a
      // LinearLayout, or it throws ClassCastException.
      return new FragmentTaskBuilderBasicinfoBinding((LinearLayout) rootView, description,
          descriptionPlaceholder, info, subject);
    }
    // With info and subject both absent, id still holds info's id, so the message names info only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
