/*
 * Binds a StatsScrollingLabelRowView to its label cell and number cell text views. bind checks
 * labelCell first, then numberCell, and throws NullPointerException naming the first one absent.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.stats.StatsScrollingLabelRowView;
import com.sports.schedules.football.nfl.R;

public final class StatsLabelRowBinding implements ViewBinding {
    private final StatsScrollingLabelRowView rootView;
    public final AppCompatTextView labelCell;
    public final AppCompatTextView numberCell;

    private StatsLabelRowBinding(StatsScrollingLabelRowView rootView, AppCompatTextView labelCell, AppCompatTextView numberCell) {
        this.rootView = rootView;
        this.labelCell = labelCell;
        this.numberCell = numberCell;
    }

    public static StatsLabelRowBinding bind(View view) {
        // If both cells are missing, only labelCell is reported, since the chain stops at the
        // first null and numberCell is never searched.
        int missingId = R.id.labelCell;
        AppCompatTextView labelCell = (AppCompatTextView) view.findViewById(R.id.labelCell);
        if (labelCell != null) {
            missingId = R.id.numberCell;
            AppCompatTextView numberCell = (AppCompatTextView) view.findViewById(R.id.numberCell);
            if (numberCell != null) {
                // The bound view itself becomes the root, so it must be a
                // StatsScrollingLabelRowView or this cast throws ClassCastException.
                return new StatsLabelRowBinding((StatsScrollingLabelRowView) view, labelCell, numberCell);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public StatsScrollingLabelRowView getRoot() {
        return rootView;
    }
}
