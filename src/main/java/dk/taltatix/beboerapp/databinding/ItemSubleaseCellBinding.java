/*
 * Binds the item_sublease_cell layout to four typed TextView fields under a LinearLayout root. The
 * one-argument inflate forwards to the three-argument one, which inflates without attaching, adds
 * the root to parent if asked and passes the root to bind. bind can also be given an existing
 * tree. It looks up the four children inside a labeled block and creates the holder only after
 * every one is found; otherwise it throws a NullPointerException carrying the resource name of the
 * first missing ID.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Holds the name, scope, street and postal city of one sublease in item_sublease_cell.
 */
public final class ItemSubleaseCellBinding implements ViewBinding {
  /**
   * Held privately and returned through getRoot as a LinearLayout, a type the cast in bind
   * guarantees.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subleaseCitypostal;

  @NonNull
  public final TextView subleaseName;

  @NonNull
  public final TextView subleaseScope;

  @NonNull
  public final TextView subleaseStreet;

  /**
   * Private, so an instance always comes from bind with all four views present.
   */
  private ItemSubleaseCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subleaseCitypostal, @NonNull TextView subleaseName,
      @NonNull TextView subleaseScope, @NonNull TextView subleaseStreet) {
    this.rootView = rootView;
    this.subleaseCitypostal = subleaseCitypostal;
    this.subleaseName = subleaseName;
    this.subleaseScope = subleaseScope;
    this.subleaseStreet = subleaseStreet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubleaseCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubleaseCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when the caller asks to attach, so bind receives the row root rather
    // than parent.
    View root = inflater.inflate(R.layout.item_sublease_cell, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubleaseCellBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.sublease_citypostal;
      TextView subleaseCitypostal = ViewBindings.findChildViewById(rootView, id);
      if (subleaseCitypostal == null) {
        break missingId;
      }

      id = R.id.sublease_name;
      TextView subleaseName = ViewBindings.findChildViewById(rootView, id);
      if (subleaseName == null) {
        break missingId;
      }

      id = R.id.sublease_scope;
      TextView subleaseScope = ViewBindings.findChildViewById(rootView, id);
      if (subleaseScope == null) {
        break missingId;
      }

      id = R.id.sublease_street;
      TextView subleaseStreet = ViewBindings.findChildViewById(rootView, id);
      if (subleaseStreet == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSubleaseCellBinding((LinearLayout) rootView, subleaseCitypostal, subleaseName,
          subleaseScope, subleaseStreet);
    }
    // id is the ID of the failed lookup. For example, with sublease_citypostal, sublease_name and
    // sublease_scope found, it is R.id.sublease_street.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
