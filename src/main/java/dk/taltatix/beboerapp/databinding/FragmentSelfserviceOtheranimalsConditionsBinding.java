/*
 * Binds the fragment_selfservice_otheranimals_conditions layout to typed final fields: a
 * ScrollView holding an accept checkbox, a description text, and a WebView inside its container.
 * inflate builds the layout and passes the root to bind, which returns a binding only when all
 * four views are found.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class FragmentSelfserviceOtheranimalsConditionsBinding implements ViewBinding {
  /**
   * Layout root; bind casts it to ScrollView, so the layout's top element has to be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox accepted;

  @NonNull
  public final TextView description;

  /**
   * The binding only holds this WebView reference and loads nothing into it.
   */
  @NonNull
  public final WebView information;

  @NonNull
  public final LinearLayout informationContainer;

  private FragmentSelfserviceOtheranimalsConditionsBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox accepted, @NonNull TextView description, @NonNull WebView information,
      @NonNull LinearLayout informationContainer) {
    this.rootView = rootView;
    this.accepted = accepted;
    this.description = description;
    this.information = information;
    this.informationContainer = informationContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfserviceOtheranimalsConditionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceOtheranimalsConditionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachToRoot is false so that inflate returns the layout root; a
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_selfservice_otheranimals_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceOtheranimalsConditionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // Lookups run accepted, description, information, then information_container. The first one
    // missing ends the block with id left on it, so if accepted and information are both absent,
    // only accepted is reported.
    missingId: {
      id = R.id.accepted;
      CheckBox accepted = ViewBindings.findChildViewById(rootView, id);
      if (accepted == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.information;
      WebView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.information_container;
      LinearLayout informationContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, even when all four
      // children exist.
      return new FragmentSelfserviceOtheranimalsConditionsBinding((ScrollView) rootView, accepted,
          description, information, informationContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
