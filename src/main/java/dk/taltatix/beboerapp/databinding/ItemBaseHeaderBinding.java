/*
 * Wraps the base header layout R.layout.item_base_header: a ConstraintLayout root holding a count
 * TextView, an icon ImageView and a title TextView. inflate builds the layout and passes its root
 * to bind. bind looks up the three views by id in the order count, icon, title and then builds the
 * holder. An absent view stops bind with an exception that names the first missing id.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class ItemBaseHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView count;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    /**
     * Private, so holders come only from bind, after all three views are known to be non-null.
     */
    private ItemBaseHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
                                  @NonNull ImageView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.count = count;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent, so no layout params are built and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout params
        // while bind still receives the header's own root; attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_base_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBaseHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If count and title are both absent, the message names count, because it is checked
        // first.
        missingId:
        {
            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the header's root element to be a ConstraintLayout, otherwise
            // ClassCastException.
            return new ItemBaseHeaderBinding((ConstraintLayout) rootView, count, icon, title);
        }
        // getResourceName gives the package:type/entry form, so a missing icon produces a message
        // ending in id/icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
