/*
 * Wraps the task detail layout R.layout.fragment_viewtask_task: inflate builds it and hands the
 * root to bind. bind resolves nineteen ids under that root and keeps the results in public final
 * fields. Two of those ids, metroprogressbar and taskinfocontainer, are not kept as plain views:
 * the found view is passed to the bind method of another binding class, and the nested binding is
 * stored instead. The rest are a status block (a container, a header with title and subtitle, and
 * four LinearLayout rows each with title and value TextViews named after them) and a header
 * TextView for the task info block. Any absent id ends bind with an exception rather than a
 * partial holder.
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

public final class FragmentViewtaskTaskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the ControlMetroprogressbarBinding that bind created from the view with id
     * metroprogressbar, not that view itself.
     */
    @NonNull
    public final ControlMetroprogressbarBinding metroprogressbar;

    @NonNull
    public final LinearLayout statuscontainer;

    /**
     * Looked up from the root like every other field here, so the Title and Value views below are
     * not searched for inside this container specifically.
     */
    @NonNull
    public final LinearLayout statuscontainerCreatedby;

    @NonNull
    public final TextView statuscontainerCreatedbyTitle;

    @NonNull
    public final TextView statuscontainerCreatedbyValue;

    @NonNull
    public final LinearLayout statuscontainerCreateddate;

    @NonNull
    public final TextView statuscontainerCreateddateTitle;

    @NonNull
    public final TextView statuscontainerCreateddateValue;

    @NonNull
    public final LinearLayout statuscontainerPlanned;

    @NonNull
    public final TextView statuscontainerPlannedTitle;

    @NonNull
    public final TextView statuscontainerPlannedValue;

    @NonNull
    public final LinearLayout statuscontainerTimeindication;

    @NonNull
    public final TextView statuscontainerTimeindicationTitle;

    @NonNull
    public final TextView statuscontainerTimeindicationValue;

    @NonNull
    public final LinearLayout statuscontainerheader;

    @NonNull
    public final TextView statuscontainerheaderSubtitle;

    @NonNull
    public final TextView statuscontainerheaderTitle;

    /**
     * Nested binding built from the view with id taskinfocontainer; its bind runs inside this
     * class's bind, so any exception it raises surfaces from here.
     */
    @NonNull
    public final FragmentTaskBuilderSummaryBinding taskinfocontainer;

    @NonNull
    public final TextView taskinfocontainerheader;

    /**
     * Private and given every view already resolved, so a holder never exists with a null field;
     * the parameters are assigned one-to-one to the fields below.
     */
    private FragmentViewtaskTaskBinding(@NonNull LinearLayout rootView,
                                        @NonNull ControlMetroprogressbarBinding metroprogressbar,
                                        @NonNull LinearLayout statuscontainer,
                                        @NonNull LinearLayout statuscontainerCreatedby,
                                        @NonNull TextView statuscontainerCreatedbyTitle,
                                        @NonNull TextView statuscontainerCreatedbyValue,
                                        @NonNull LinearLayout statuscontainerCreateddate,
                                        @NonNull TextView statuscontainerCreateddateTitle,
                                        @NonNull TextView statuscontainerCreateddateValue,
                                        @NonNull LinearLayout statuscontainerPlanned,
                                        @NonNull TextView statuscontainerPlannedTitle,
                                        @NonNull TextView statuscontainerPlannedValue,
                                        @NonNull LinearLayout statuscontainerTimeindication,
                                        @NonNull TextView statuscontainerTimeindicationTitle,
                                        @NonNull TextView statuscontainerTimeindicationValue,
                                        @NonNull LinearLayout statuscontainerheader,
                                        @NonNull TextView statuscontainerheaderSubtitle,
                                        @NonNull TextView statuscontainerheaderTitle,
                                        @NonNull FragmentTaskBuilderSummaryBinding taskinfocontainer,
                                        @NonNull TextView taskinfocontainerheader) {
        this.rootView = rootView;
        this.metroprogressbar = metroprogressbar;
        this.statuscontainer = statuscontainer;
        this.statuscontainerCreatedby = statuscontainerCreatedby;
        this.statuscontainerCreatedbyTitle = statuscontainerCreatedbyTitle;
        this.statuscontainerCreatedbyValue = statuscontainerCreatedbyValue;
        this.statuscontainerCreateddate = statuscontainerCreateddate;
        this.statuscontainerCreateddateTitle = statuscontainerCreateddateTitle;
        this.statuscontainerCreateddateValue = statuscontainerCreateddateValue;
        this.statuscontainerPlanned = statuscontainerPlanned;
        this.statuscontainerPlannedTitle = statuscontainerPlannedTitle;
        this.statuscontainerPlannedValue = statuscontainerPlannedValue;
        this.statuscontainerTimeindication = statuscontainerTimeindication;
        this.statuscontainerTimeindicationTitle = statuscontainerTimeindicationTitle;
        this.statuscontainerTimeindicationValue = statuscontainerTimeindicationValue;
        this.statuscontainerheader = statuscontainerheader;
        this.statuscontainerheaderSubtitle = statuscontainerheaderSubtitle;
        this.statuscontainerheaderTitle = statuscontainerheaderTitle;
        this.taskinfocontainer = taskinfocontainer;
        this.taskinfocontainerheader = taskinfocontainerheader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that was passed to bind, for the caller to place in its own
        // hierarchy.
        return rootView;
    }

    @NonNull
    public static FragmentViewtaskTaskBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes produce no layout params until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentViewtaskTaskBinding inflate(@NonNull final LayoutInflater inflater,
                                                      @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is done separately so that bind receives the layout root, and attachToParent
        // true needs a non-null parent or addView throws.
        final View root = inflater.inflate(R.layout.fragment_viewtask_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentViewtaskTaskBinding bind(@NonNull final View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Lookups run in field order and stop at the first absent id, so the error names only
            // that id even when later ones are missing as well.
            id = R.id.metroprogressbar;
            final View metroprogressbar = ViewBindings.findChildViewById(rootView, id);
            if (metroprogressbar == null) {
                break missingId;
            }
            // The nested bind runs before any later lookup, so a failure inside
            // ControlMetroprogressbarBinding.bind is raised before statuscontainer or any other id
            // below is checked.
            final ControlMetroprogressbarBinding binding_metroprogressbar = ControlMetroprogressbarBinding.bind(metroprogressbar);

            id = R.id.statuscontainer;
            final LinearLayout statuscontainer = ViewBindings.findChildViewById(rootView, id);
            if (statuscontainer == null) {
                break missingId;
            }

            id = R.id.statuscontainer_createdby;
            final LinearLayout statuscontainerCreatedby = ViewBindings.findChildViewById(rootView, id);
            if (statuscontainerCreatedby == null) {
                break missingId;
            }

            // Title and value are separate required ids; a row container present without either of
            // them still makes bind fail.
            id = R.id.statuscontainer_createdby_title;
            final TextView statuscontainerCreatedbyTitle = ViewBindings.findChildViewById(rootView, id);
            if (statuscontainerCreatedbyTitle == null) {
                break missingId;
            }

            id = R.id.statuscontainer_createdby_value;
            final TextView statuscontainerCreatedbyValue = ViewBindings.findChildViewById(rootView, id);
            if (statuscontainerCreatedbyValue == null) {
                break missingId;
            }

            id = R.id.statuscontainer_createddate;
            final LinearLayout statuscontainerCreateddate = ViewBindings.findChildViewById(rootView, id);
            if (statuscontainerCreateddate == null) {
                break missingId;
            }

            id = R.id.statuscontainer_createddate_title;
            final TextView statuscontainerCreateddateTitle = ViewBindings.findChildViewById(rootView, id);
            if (statuscontainerCreateddateTitle == null) {
                break missingId;
            }

            id = R.id.statuscontainer_createddate_value;
            final TextView statuscontainerCreateddateValue = ViewBindings.findChildViewById(rootView, id);
            if (statuscontainerCreateddateValue == null) {
                break missingId;
            }

            id = R.id.statuscontainer_planned;
            final LinearLayout statuscontainerPlanned = ViewBindings.findChildViewById(rootView, id);
            if (statuscontainerPlanned == null) {
                break missingId;
            }

            id = R.id.statuscontainer_planned_title;
            final TextView statuscontainerPlannedTitle = ViewBindings.findChildViewById(rootView, id);
            if (statuscontainerPlannedTitle == null) {
                break missingId;
            }

            id = R.id.statuscontainer_planned_value;
            final TextView statuscontainerPlannedValue = ViewBindings.findChildViewById(rootView, id);
            if (statuscontainerPlannedValue == null) {
                break missingId;
            }

            id = R.id.statuscontainer_timeindication;
            final LinearLayout statuscontainerTimeindication = ViewBindings.findChildViewById(rootView, id);
            if (statuscontainerTimeindication == null) {
                break missingId;
            }

            id = R.id.statuscontainer_timeindication_title;
            final TextView statuscontainerTimeindicationTitle = ViewBindings.findChildViewById(rootView, id);
            if (statuscontainerTimeindicationTitle == null) {
                break missingId;
            }

            id = R.id.statuscontainer_timeindication_value;
            final TextView statuscontainerTimeindicationValue = ViewBindings.findChildViewById(rootView, id);
            if (statuscontainerTimeindicationValue == null) {
                break missingId;
            }

            // The header ids are checked after all four rows, so with both a row value and the
            // header title missing, the row value's id is the one reported.
            id = R.id.statuscontainerheader;
            final LinearLayout statuscontainerheader = ViewBindings.findChildViewById(rootView, id);
            if (statuscontainerheader == null) {
                break missingId;
            }

            id = R.id.statuscontainerheader_subtitle;
            final TextView statuscontainerheaderSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (statuscontainerheaderSubtitle == null) {
                break missingId;
            }

            id = R.id.statuscontainerheader_title;
            final TextView statuscontainerheaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (statuscontainerheaderTitle == null) {
                break missingId;
            }

            // Kept as a plain View because only the nested binding made from it is stored, not the
            // view.
            id = R.id.taskinfocontainer;
            final View taskinfocontainer = ViewBindings.findChildViewById(rootView, id);
            if (taskinfocontainer == null) {
                break missingId;
            }
            final FragmentTaskBuilderSummaryBinding binding_taskinfocontainer = FragmentTaskBuilderSummaryBinding.bind(taskinfocontainer);

            id = R.id.taskinfocontainerheader;
            final TextView taskinfocontainerheader = ViewBindings.findChildViewById(rootView, id);
            if (taskinfocontainerheader == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout, or a
            // ClassCastException is thrown.
            return new FragmentViewtaskTaskBinding((LinearLayout) rootView, binding_metroprogressbar,
                    statuscontainer, statuscontainerCreatedby, statuscontainerCreatedbyTitle,
                    statuscontainerCreatedbyValue, statuscontainerCreateddate,
                    statuscontainerCreateddateTitle, statuscontainerCreateddateValue,
                    statuscontainerPlanned, statuscontainerPlannedTitle, statuscontainerPlannedValue,
                    statuscontainerTimeindication, statuscontainerTimeindicationTitle,
                    statuscontainerTimeindicationValue, statuscontainerheader,
                    statuscontainerheaderSubtitle, statuscontainerheaderTitle, binding_taskinfocontainer,
                    taskinfocontainerheader);
        }
        // getResourceName turns the failing int id into package:type/entry form, so a missing
        // planned value gives a message ending in id/statuscontainer_planned_value.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
