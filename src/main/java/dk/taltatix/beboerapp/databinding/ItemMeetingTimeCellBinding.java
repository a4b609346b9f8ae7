/*
 * Wraps the item_meeting_time_cell layout in a holder with typed fields for its image child and
 * its text child. The one-argument inflate delegates to the three-argument one, which inflates
 * without attaching, adds the root to parent on request and passes the root to bind. bind can also
 * be called directly on a view tree built elsewhere. An instance only comes out of bind once both
 * children are found; a missing child ends in a NullPointerException instead.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Holds the text and check mark of one row of item_meeting_time_cell.
 */
public final class ItemMeetingTimeCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView meetingTimeRowText;

  private ItemMeetingTimeCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkMark,
      @NonNull TextView meetingTimeRowText) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.meetingTimeRowText = meetingTimeRowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingTimeCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the caller supplies
    // them when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingTimeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_meeting_time_cell, parent, false);
    // parent is nullable in the signature but must be non-null whenever attachToParent is true, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingTimeCellBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.check_mark;
      // The result type follows from the local variable, so a check_mark view of another class
      // fails here with ClassCastException rather than later.
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.meeting_time_row_text;
      TextView meetingTimeRowText = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimeRowText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemMeetingTimeCellBinding((LinearLayout) rootView, checkMark, meetingTimeRowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
