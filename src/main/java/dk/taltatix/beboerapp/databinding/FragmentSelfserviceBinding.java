/*
 * Binds the fragment_selfservice layout, rooted at a ScrollView, to nine typed fields, including a
 * RecyclerView and several LinearLayout containers with their TextViews. The inflate overloads
 * inflate the layout detached, attach it to a parent only on request, and then delegate to bind.
 * bind checks each id in turn and returns a binding only when all nine are present; the first
 * absent id ends the search and is reported in a NullPointerException. Callers receive fixed
 * references and use getRoot as the view for the enclosing screen.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Instances come only from bind, because the constructor is private, so no field can be null after
 * construction.
 */
public final class FragmentSelfserviceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final TextView economyContent;

  @NonNull
  public final TextView newAddress;

  /**
   * Only the view reference is held; no adapter or layout manager is set up by this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout terminatedWidget;

  @NonNull
  public final TextView terminatedWidgetInspectionDate;

  @NonNull
  public final TextView terminatedWidgetInspector;

  @NonNull
  public final TextView terminatedWidgetPayingUntil;

  @NonNull
  public final LinearLayout watchTerminationDocument;

  /**
   * Stores the views exactly as bind passes them, in the same order as the lookups, with no checks
   * of its own.
   */
  private FragmentSelfserviceBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout description, @NonNull TextView economyContent,
      @NonNull TextView newAddress, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout terminatedWidget, @NonNull TextView terminatedWidgetInspectionDate,
      @NonNull TextView terminatedWidgetInspector, @NonNull TextView terminatedWidgetPayingUntil,
      @NonNull LinearLayout watchTerminationDocument) {
    this.rootView = rootView;
    this.description = description;
    this.economyContent = economyContent;
    this.newAddress = newAddress;
    this.recyclerView = recyclerView;
    this.terminatedWidget = terminatedWidget;
    this.terminatedWidgetInspectionDate = terminatedWidgetInspectionDate;
    this.terminatedWidgetInspector = terminatedWidgetInspector;
    this.terminatedWidgetPayingUntil = terminatedWidgetPayingUntil;
    this.watchTerminationDocument = watchTerminationDocument;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfserviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than the parent,
    // which is the view bind needs. A true attachToParent then adds the root to the parent
    // explicitly, and a null parent in that case throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_selfservice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block with id still set to the failing lookup. The
    // later ids are not searched, so only one missing view is reported per call.
    missingId: {
      id = R.id.description;
      LinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.economy_content;
      TextView economyContent = ViewBindings.findChildViewById(rootView, id);
      if (economyContent == null) {
        break missingId;
      }

      id = R.id.new_address;
      TextView newAddress = ViewBindings.findChildViewById(rootView, id);
      if (newAddress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.terminated_widget;
      LinearLayout terminatedWidget = ViewBindings.findChildViewById(rootView, id);
      if (terminatedWidget == null) {
        break missingId;
      }

      id = R.id.terminated_widget_inspection_date;
      TextView terminatedWidgetInspectionDate = ViewBindings.findChildViewById(rootView, id);
      if (terminatedWidgetInspectionDate == null) {
        break missingId;
      }

      id = R.id.terminated_widget_inspector;
      TextView terminatedWidgetInspector = ViewBindings.findChildViewById(rootView, id);
      if (terminatedWidgetInspector == null) {
        break missingId;
      }

      id = R.id.terminated_widget_paying_until;
      TextView terminatedWidgetPayingUntil = ViewBindings.findChildViewById(rootView, id);
      if (terminatedWidgetPayingUntil == null) {
        break missingId;
      }

      id = R.id.watch_termination_document;
      LinearLayout watchTerminationDocument = ViewBindings.findChildViewById(rootView, id);
      if (watchTerminationDocument == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a root of the wrong type is reported as a
      // ClassCastException only when all nine children are present.
      return new FragmentSelfserviceBinding((ScrollView) rootView, description, economyContent,
          newAddress, recyclerView, terminatedWidget, terminatedWidgetInspectionDate,
          terminatedWidgetInspector, terminatedWidgetPayingUntil, watchTerminationDocument);
    }
    // Reached only through a break. The message carries the full resource name of the missing id,
    // for example "dk.taltatix.beboerapp:id/economy_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
