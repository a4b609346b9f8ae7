/*
 * Gives typed access to the views of the dialog_termination_meeting_time layout: its LinearLayout
 * root, the close button and the meeting-time RecyclerView. Both inflate overloads inflate the
 * layout and then pass the root to bind, which can also take a root inflated elsewhere. bind looks
 * each child up once, so callers read final fields instead of searching the view tree.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Holds the list of meeting times and the close button of dialog_termination_meeting_time.
 */
public final class DialogTerminationMeetingTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final RecyclerView meetingTimeList;

  private DialogTerminationMeetingTimeBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeButton, @NonNull RecyclerView meetingTimeList) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.meetingTimeList = meetingTimeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTerminationMeetingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTerminationMeetingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // which is what bind needs; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_termination_meeting_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTerminationMeetingTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.meeting_time_list;
      RecyclerView meetingTimeList = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimeList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogTerminationMeetingTimeBinding((LinearLayout) rootView, closeButton,
          meetingTimeList);
    }
    // For a missing close_button the message reads Missing required view with ID: followed by a
    // name of the form package:id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
