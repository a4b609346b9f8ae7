/*
 * Binds the conditions screen of the cat self-service flow to typed fields: an acceptance
 * CheckBox, a description TextView, a WebView and the LinearLayout around it, all under a
 * ScrollView root. Either inflate overload builds the view tree from the layout and hands it to
 * bind. bind is the only path to an instance. It looks up all four views and fails with a
 * NullPointerException naming the first id it cannot find.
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

public final class FragmentSelfserviceCatConditionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox accepted;

  @NonNull
  public final TextView description;

  @NonNull
  public final WebView information;

  @NonNull
  public final LinearLayout informationContainer;

  private FragmentSelfserviceCatConditionsBinding(@NonNull ScrollView rootView,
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
  public static FragmentSelfserviceCatConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceCatConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so a non-null parent only supplies layout parameters;
    // attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_selfservice_cat_conditions, parent, false);
    // When attachToParent is true the parent must not be null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceCatConditionsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // A break leaves this labelled block, skips the return and reaches the error path, with id
    // still holding the lookup that failed.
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

      // The cast needs the inflated root to be a ScrollView, otherwise it throws
      // ClassCastException.
      return new FragmentSelfserviceCatConditionsBinding((ScrollView) rootView, accepted,
          description, information, informationContainer);
    }
    // For example, if the description view is absent, id is R.id.description and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
