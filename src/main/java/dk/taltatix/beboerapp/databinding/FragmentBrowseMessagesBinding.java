/*
 * Binds the fragment_browse_messages layout, rooted in a LinearLayout, to typed fields for nine
 * views: layouts named widget, innerLayout and oldMessages, the RecyclerViews list and
 * newMessagesList, a progress bar, an empty-state text, an icon and a text. The inflate overloads
 * inflate the layout and pass its root to bind, which can also wrap a root inflated elsewhere.
 * bind resolves all nine children in a fixed order and throws on the first one missing, so every
 * field is non-null once a binding exists.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * Binding for fragment_browse_messages: the unread widget with its own list and see-all toggle, the
 * list of read messages and the empty state.
 */
public final class FragmentBrowseMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyState;

  /**
   * Declares animateLayoutChanges in the layout, so its layoutTransition is non-null.
   */
  @NonNull
  public final LinearLayout innerLayout;

  /**
   * list and newMessagesList are separate RecyclerViews; each needs its own adapter and layout
   * manager before it shows items.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView newMessagesList;

  @NonNull
  public final LinearLayout oldMessages;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView showMoreLessIcon;

  @NonNull
  public final TextView viewAllMessages;

  /**
   * Declares animateLayoutChanges in the layout, so its layoutTransition is non-null.
   */
  @NonNull
  public final LinearLayout widget;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentBrowseMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyState, @NonNull LinearLayout innerLayout, @NonNull RecyclerView list,
      @NonNull RecyclerView newMessagesList, @NonNull LinearLayout oldMessages,
      @NonNull ProgressBar progressBar, @NonNull ImageView showMoreLessIcon,
      @NonNull TextView viewAllMessages, @NonNull LinearLayout widget) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.innerLayout = innerLayout;
    this.list = list;
    this.newMessagesList = newMessagesList;
    this.oldMessages = oldMessages;
    this.progressBar = progressBar;
    this.showMoreLessIcon = showMoreLessIcon;
    this.viewAllMessages = viewAllMessages;
    this.widget = widget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's root; attaching, when asked for, is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_browse_messages, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any View can be passed, but the nine children must sit below it, because findChildViewById
   * searches the root's descendants and never matches the root itself.
   */
  @NonNull
  public static FragmentBrowseMessagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Nine lookups run from empty_state to widget; with only widget missing, all eight before it
      // succeed and the error names widget.
      id = R.id.empty_state;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.new_messages_list;
      RecyclerView newMessagesList = ViewBindings.findChildViewById(rootView, id);
      if (newMessagesList == null) {
        break missingId;
      }

      id = R.id.old_messages;
      LinearLayout oldMessages = ViewBindings.findChildViewById(rootView, id);
      if (oldMessages == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.show_more_less_icon;
      ImageView showMoreLessIcon = ViewBindings.findChildViewById(rootView, id);
      if (showMoreLessIcon == null) {
        break missingId;
      }

      id = R.id.view_all_messages;
      TextView viewAllMessages = ViewBindings.findChildViewById(rootView, id);
      if (viewAllMessages == null) {
        break missingId;
      }

      id = R.id.widget;
      LinearLayout widget = ViewBindings.findChildViewById(rootView, id);
      if (widget == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentBrowseMessagesBinding((LinearLayout) rootView, emptyState, innerLayout,
          list, newMessagesList, oldMessages, progressBar, showMoreLessIcon, viewAllMessages, widget);
    }
    // id is the failed lookup's id; getResourceName returns it as package:id/name, for example
    // ending in id/new_messages_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
