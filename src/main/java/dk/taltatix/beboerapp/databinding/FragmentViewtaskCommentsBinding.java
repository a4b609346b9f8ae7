/*
 * Wraps the comments layout R.layout.fragment_viewtask_comments in a holder of its four child
 * views: the text input, the RecyclerView, the progress bar and the send ImageView. inflate builds
 * the view tree and hands its root to bind. bind resolves each id under that root and stores the
 * results in public final fields, which callers read directly. Any absent id makes bind throw
 * instead of returning a holder with a gap, so every field is non-null once an instance exists.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class FragmentViewtaskCommentsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText inputfield;

    /**
     * Found under the platform id android.R.id.list rather than an app id, so the layout must give
     * this RecyclerView exactly that id.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ProgressBar loadingspinner;

    @NonNull
    public final ImageView sendbutton;

    /**
     * Private, so the only way to get an instance is bind, which calls this only after all four
     * lookups have succeeded.
     */
    private FragmentViewtaskCommentsBinding(@NonNull LinearLayout rootView,
                                            @NonNull AppCompatEditText inputfield, @NonNull RecyclerView list,
                                            @NonNull ProgressBar loadingspinner, @NonNull ImageView sendbutton) {
        this.rootView = rootView;
        this.inputfield = inputfield;
        this.list = list;
        this.loadingspinner = loadingspinner;
        this.sendbutton = sendbutton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentViewtaskCommentsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentViewtaskCommentsBinding inflate(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply layout params for the
        // root's layout attributes, while the returned view stays the layout root that bind needs;
        // passing attachToParent true with a null parent fails with a NullPointerException at
        // addView.
        final View root = inflater.inflate(R.layout.fragment_viewtask_comments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentViewtaskCommentsBinding bind(@NonNull final View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.inputfield;
            final AppCompatEditText inputfield = ViewBindings.findChildViewById(rootView, id);
            if (inputfield == null) {
                break missingId;
            }

            id = android.R.id.list;
            final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.loadingspinner;
            final ProgressBar loadingspinner = ViewBindings.findChildViewById(rootView, id);
            if (loadingspinner == null) {
                break missingId;
            }

            id = R.id.sendbutton;
            final ImageView sendbutton = ViewBindings.findChildViewById(rootView, id);
            if (sendbutton == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout, otherwise a
            // ClassCastException is thrown here.
            return new FragmentViewtaskCommentsBinding((LinearLayout) rootView, inputfield, list,
                    loadingspinner, sendbutton);
        }
        // Only the first missing id is reported; a layout lacking the list yields a message ending
        // in android:id/list even if the send button is absent too.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
