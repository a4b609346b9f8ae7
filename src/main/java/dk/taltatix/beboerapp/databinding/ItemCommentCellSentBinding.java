/*
 * Wraps the sent-comment cell layout R.layout.item_comment_cell_sent, with the same four ids as
 * ItemCommentCellReceivedBinding: a LinearLayoutCompat bubble plus message, sender-name and
 * timestamp TextViews under a LinearLayout root. inflate builds the layout and hands its root to
 * bind. bind resolves the four views in that order and throws on the first missing one, so a
 * constructed holder always has all fields set.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

public final class ItemCommentCellSentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id from the root like the text views; holding it does not imply the text views are
     * its children.
     */
    @NonNull
    public final LinearLayoutCompat bubble;

    @NonNull
    public final TextView bubbleMessage;

    @NonNull
    public final TextView senderName;

    @NonNull
    public final TextView sentTimestamp;

    /**
     * Private, so bind is the only source of instances and runs this only once every lookup has
     * succeeded.
     */
    private ItemCommentCellSentBinding(@NonNull LinearLayout rootView,
                                       @NonNull LinearLayoutCompat bubble, @NonNull TextView bubbleMessage,
                                       @NonNull TextView senderName, @NonNull TextView sentTimestamp) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.bubbleMessage = bubbleMessage;
        this.senderName = senderName;
        this.sentTimestamp = sentTimestamp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentCellSentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is neither attached nor given layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentCellSentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout params
        // while bind still receives the cell root; attachToParent true requires a non-null parent
        // or addView throws.
        View root = inflater.inflate(R.layout.item_comment_cell_sent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentCellSentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Only the first absent id is recorded; with both bubble and timestamp missing, the
            // message names bubble.
            id = R.id.bubble;
            LinearLayoutCompat bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.bubble_message;
            TextView bubbleMessage = ViewBindings.findChildViewById(rootView, id);
            if (bubbleMessage == null) {
                break missingId;
            }

            id = R.id.sender_name;
            TextView senderName = ViewBindings.findChildViewById(rootView, id);
            if (senderName == null) {
                break missingId;
            }

            id = R.id.sent_timestamp;
            TextView sentTimestamp = ViewBindings.findChildViewById(rootView, id);
            if (sentTimestamp == null) {
                break missingId;
            }

            // The cast requires the sent layout's root element to be a LinearLayout, otherwise
            // ClassCastException.
            return new ItemCommentCellSentBinding((LinearLayout) rootView, bubble, bubbleMessage,
                    senderName, sentTimestamp);
        }
        // The message carries the resource name in package:type/entry form, for example ending in
        // id/sent_timestamp when only the timestamp is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
