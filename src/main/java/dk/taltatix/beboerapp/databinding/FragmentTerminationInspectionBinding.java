/*
 * Gives typed access to the views of the fragment_termination_inspection layout: a switch, two
 * containers, date and time spinners, a date preview text and a description. inflate builds the
 * tree, optionally adds it to a parent, and calls bind. bind looks up the seven required children
 * by id, casts the root to ScrollView and passes everything to the private constructor. The first
 * missing id ends the lookup and is named in the exception.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import dk.taltatix.beboerapp.R;

public final class FragmentTerminationInspectionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout inspectionLayout;

  @NonNull
  public final LinearLayout inspectionPreview;

  @NonNull
  public final SwitchMaterial inspectionSwitch;

  /**
   * Date and time are chosen through two Spinners, and only the date has a matching preview text
   * view, moveOutInspectionDateValuePreview.
   */
  @NonNull
  public final Spinner moveOutInspectionDateValue;

  @NonNull
  public final TextView moveOutInspectionDateValuePreview;

  @NonNull
  public final Spinner moveOutInspectionTimeValue;

  /**
   * Not a child lookup: bind casts the root, so this field and getRoot return the same ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView terminationMoveOutWishDescription;

  private FragmentTerminationInspectionBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout inspectionLayout, @NonNull LinearLayout inspectionPreview,
      @NonNull SwitchMaterial inspectionSwitch, @NonNull Spinner moveOutInspectionDateValue,
      @NonNull TextView moveOutInspectionDateValuePreview,
      @NonNull Spinner moveOutInspectionTimeValue, @NonNull ScrollView scrollView,
      @NonNull TextView terminationMoveOutWishDescription) {
    this.rootView = rootView;
    this.inspectionLayout = inspectionLayout;
    this.inspectionPreview = inspectionPreview;
    this.inspectionSwitch = inspectionSwitch;
    this.moveOutInspectionDateValue = moveOutInspectionDateValue;
    this.moveOutInspectionDateValuePreview = moveOutInspectionDateValuePreview;
    this.moveOutInspectionTimeValue = moveOutInspectionTimeValue;
    this.scrollView = scrollView;
    this.terminationMoveOutWishDescription = terminationMoveOutWishDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminationInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller must place getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminationInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root instead of the parent; attaching happens
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_termination_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTerminationInspectionBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.inspection_layout;
      LinearLayout inspectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (inspectionLayout == null) {
        break missingId;
      }

      id = R.id.inspection_preview;
      LinearLayout inspectionPreview = ViewBindings.findChildViewById(rootView, id);
      if (inspectionPreview == null) {
        break missingId;
      }

      id = R.id.inspection_switch;
      SwitchMaterial inspectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (inspectionSwitch == null) {
        break missingId;
      }

      id = R.id.moveOutInspectionDateValue;
      // If this id belongs to a view of another class, the lookup fails with ClassCastException
      // rather than the missing-view message.
      Spinner moveOutInspectionDateValue = ViewBindings.findChildViewById(rootView, id);
      if (moveOutInspectionDateValue == null) {
        break missingId;
      }

      id = R.id.moveOutInspectionDateValue_preview;
      TextView moveOutInspectionDateValuePreview = ViewBindings.findChildViewById(rootView, id);
      if (moveOutInspectionDateValuePreview == null) {
        break missingId;
      }

      id = R.id.moveOutInspectionTimeValue;
      Spinner moveOutInspectionTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (moveOutInspectionTimeValue == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, but only after the first
      // six lookups succeed; if one of them is missing, the NullPointerException below comes
      // first.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.termination_move_out_wish_description;
      TextView terminationMoveOutWishDescription = ViewBindings.findChildViewById(rootView, id);
      if (terminationMoveOutWishDescription == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view, so every field passed on is non-null.
      return new FragmentTerminationInspectionBinding((ScrollView) rootView, inspectionLayout,
          inspectionPreview, inspectionSwitch, moveOutInspectionDateValue,
          moveOutInspectionDateValuePreview, moveOutInspectionTimeValue, scrollView,
          terminationMoveOutWishDescription);
    }
    // The name is in full package:type/entry form, for example
    // "dk.taltatix.beboerapp:id/inspection_switch" when the switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
