/*
 * Gives typed access to the views of the fragment_termination_dates layout. inflate builds the
 * view tree from the layout, optionally adds it to a parent, and hands it to bind. bind finds each
 * required child by id and wraps them in one holder. A caller displays getRoot and reads the date
 * picker and the two text views through the public fields.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class FragmentTerminationDatesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView information;

  @NonNull
  public final CalendarView moveOutDatePicker;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView terminationDate;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which is what
   * keeps the non-null fields true.
   */
  private FragmentTerminationDatesBinding(@NonNull ScrollView rootView,
      @NonNull TextView information, @NonNull CalendarView moveOutDatePicker,
      @NonNull ScrollView scrollView, @NonNull TextView terminationDate) {
    this.rootView = rootView;
    this.information = information;
    this.moveOutDatePicker = moveOutDatePicker;
    this.scrollView = scrollView;
    this.terminationDate = terminationDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminationDatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminationDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done by addView below, so
    // attachToParent true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.fragment_termination_dates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTerminationDatesBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.information;
      TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.moveOutDatePicker;
      CalendarView moveOutDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (moveOutDatePicker == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, but only after information
      // and moveOutDatePicker were found; when it passes, scrollView and the root are the same
      // object.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.terminationDate;
      TextView terminationDate = ViewBindings.findChildViewById(rootView, id);
      if (terminationDate == null) {
        break missingId;
      }

      return new FragmentTerminationDatesBinding((ScrollView) rootView, information,
          moveOutDatePicker, scrollView, terminationDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
