/*
 * Binds a DraftNextPreviousView to its info text, team icon and team name; DraftClockBinding also
 * uses it to bind its last-pick and next-pick includes. bind looks the three ids up under the
 * given view only, so each include's children are resolved within that include.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.draft.DraftNextPreviousView;
import com.sports.schedules.football.nfl.R;

public final class DraftNextPreviousBinding implements ViewBinding {
    private final DraftNextPreviousView rootView;
    public final AppCompatTextView infoView;
    public final AppCompatImageView teamIcon;
    public final AppCompatTextView teamName;

    private DraftNextPreviousBinding(DraftNextPreviousView rootView, AppCompatTextView infoView, AppCompatImageView teamIcon, AppCompatTextView teamName) {
        this.rootView = rootView;
        this.infoView = infoView;
        this.teamIcon = teamIcon;
        this.teamName = teamName;
    }

    public static DraftNextPreviousBinding bind(View view) {
        // If any lookup returns null, missingId still holds that id and the exception names it.
        // For example, a missing teamIcon yields a message ending in :id/teamIcon.
        int missingId = R.id.infoView;
        AppCompatTextView infoView = view.findViewById(R.id.infoView);
        if (infoView != null) {
            missingId = R.id.teamIcon;
            AppCompatImageView teamIcon = view.findViewById(R.id.teamIcon);
            if (teamIcon != null) {
                missingId = R.id.teamName;
                AppCompatTextView teamName = view.findViewById(R.id.teamName);
                if (teamName != null) {
                    // The view passed in must be a DraftNextPreviousView, otherwise this cast
                    // throws ClassCastException.
                    return new DraftNextPreviousBinding((DraftNextPreviousView) view, infoView, teamIcon, teamName);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public DraftNextPreviousView getRoot() {
        return rootView;
    }
}
