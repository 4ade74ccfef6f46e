/*
 * Binds a DriveHeaderView to an included football-field layout and three text views for result,
 * team and text, exposing each as a final field. The include is found first and bound straight
 * away through FootballFieldViewBinding.bind, then the text views are checked in order. The first
 * absent id ends the chain with a NullPointerException that names it.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.game.DriveHeaderView;
import com.sports.schedules.football.nfl.R;

public final class DriveHeaderBinding implements ViewBinding {
    /**
     * Wraps the bound include rather than a plain View, so callers reach the field's children
     * through this nested binding.
     */
    public final FootballFieldViewBinding footballField;
    private final DriveHeaderView rootView;
    public final AppCompatTextView resultView;
    public final AppCompatTextView teamView;
    public final AppCompatTextView textView;

    private DriveHeaderBinding(DriveHeaderView rootView, FootballFieldViewBinding footballField, AppCompatTextView resultView, AppCompatTextView teamView, AppCompatTextView textView) {
        this.rootView = rootView;
        this.footballField = footballField;
        this.resultView = resultView;
        this.teamView = teamView;
        this.textView = textView;
    }

    public static DriveHeaderBinding bind(View view) {
        int missingId = R.id.football_field_include;
        View footballFieldView = view.findViewById(missingId);
        if (footballFieldView != null) {
            // The include is bound before the text views are searched. Any exception from
            // FootballFieldViewBinding.bind therefore propagates first, even when result_view or a
            // later id is also missing.
            FootballFieldViewBinding footballField = FootballFieldViewBinding.bind(footballFieldView);
            missingId = R.id.result_view;
            AppCompatTextView resultView = (AppCompatTextView) view.findViewById(missingId);
            if (resultView != null) {
                missingId = R.id.team_view;
                AppCompatTextView teamView = (AppCompatTextView) view.findViewById(missingId);
                if (teamView != null) {
                    missingId = R.id.text_view;
                    AppCompatTextView textView = (AppCompatTextView) view.findViewById(missingId);
                    if (textView != null) {
                        // Casting the root assumes bind was given the DriveHeaderView itself.
                        return new DriveHeaderBinding((DriveHeaderView) view, footballField, resultView, teamView, textView);
                    }
                }
            }
        }
        String missingIdName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @Override
    public DriveHeaderView getRoot() {
        return rootView;
    }
}
