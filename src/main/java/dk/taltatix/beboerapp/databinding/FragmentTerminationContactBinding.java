/*
 * Binds the fragment_termination_contact layout, whose root is a ScrollView, to a
 * contactPhoneNumber EditText, an information TextView, a meetingTimeChoosen TextView and a
 * meetingTimeContainer LinearLayout. Either inflate overload builds the tree and passes it to
 * bind, and bind may also be handed a tree inflated elsewhere. bind resolves the four ids in a
 * fixed order and builds the binding only when all are present. Otherwise it throws
 * NullPointerException naming the first id that was missing.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class FragmentTerminationContactBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText contactPhoneNumber;

  @NonNull
  public final TextView information;

  @NonNull
  public final TextView meetingTimeChoosen;

  @NonNull
  public final LinearLayout meetingTimeContainer;

  private FragmentTerminationContactBinding(@NonNull ScrollView rootView,
      @NonNull EditText contactPhoneNumber, @NonNull TextView information,
      @NonNull TextView meetingTimeChoosen, @NonNull LinearLayout meetingTimeContainer) {
    this.rootView = rootView;
    this.contactPhoneNumber = contactPhoneNumber;
    this.information = information;
    this.meetingTimeChoosen = meetingTimeChoosen;
    this.meetingTimeContainer = meetingTimeContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminationContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminationContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and attaching waits until addView
    // below. That call throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_termination_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTerminationContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.contact_phone_number;
      EditText contactPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneNumber == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.meeting_time_choosen;
      TextView meetingTimeChoosen = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimeChoosen == null) {
        break missingId;
      }

      id = R.id.meeting_time_container;
      LinearLayout meetingTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimeContainer == null) {
        break missingId;
      }

      // All four children are non-null here, so the remaining failure is a ClassCastException when
      // the root is not a ScrollView.
      return new FragmentTerminationContactBinding((ScrollView) rootView, contactPhoneNumber,
          information, meetingTimeChoosen, meetingTimeContainer);
    }
    // If contact_phone_number is absent, the message names it even when the other three are also
    // missing, since id is set before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
