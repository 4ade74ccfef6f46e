/*
 * Binds a StatsScrollingHeaderLabelRowView to a label cell, a number cell and a LinearLayout, as
 * final fields set by bind. Lookups run in the order labelCell, layout, numberCell, and the first
 * null ends the chain with a NullPointerException naming that id.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.stats.StatsScrollingHeaderLabelRowView;
import com.sports.schedules.football.nfl.R;

public final class StatsHeaderLabelRowBinding implements ViewBinding {
    private final StatsScrollingHeaderLabelRowView rootView;
    public final AppCompatTextView labelCell;
    public final LinearLayout layout;
    public final AppCompatTextView numberCell;

    private StatsHeaderLabelRowBinding(StatsScrollingHeaderLabelRowView rootView, AppCompatTextView labelCell,
                                       LinearLayout layout, AppCompatTextView numberCell) {
        this.rootView = rootView;
        this.labelCell = labelCell;
        this.layout = layout;
        this.numberCell = numberCell;
    }

    @Override
    public StatsScrollingHeaderLabelRowView getRoot() {
        return rootView;
    }

    public static StatsHeaderLabelRowBinding bind(View view) {
        // Each missingId assignment comes before its lookup, so a missing numberCell, with the
        // other two present, is reported as <package>:id/numberCell.
        int missingId = R.id.labelCell;
        AppCompatTextView labelCell = view.findViewById(R.id.labelCell);
        if (labelCell != null) {
            missingId = R.id.layout;
            LinearLayout layout = view.findViewById(R.id.layout);
            if (layout != null) {
                missingId = R.id.numberCell;
                AppCompatTextView numberCell = view.findViewById(R.id.numberCell);
                if (numberCell != null) {
                    // The root is cast to StatsScrollingHeaderLabelRowView; passing any other view
                    // type throws ClassCastException here.
                    return new StatsHeaderLabelRowBinding((StatsScrollingHeaderLabelRowView) view, labelCell,
                            layout, numberCell);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
