/*
 * Binds a DraftItemView row to its draft-choice and pick-number text views, team icon and team
 * name, exposing them as public final fields set once by bind. bind searches the four ids in order
 * and throws NullPointerException naming the first that is not found; getRoot returns the bound
 * view.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.draft.DraftItemView;
import com.sports.schedules.football.nfl.R;

public final class DraftItemBinding implements ViewBinding {
    private final DraftItemView rootView;
    public final AppCompatTextView draftChoice;
    public final AppCompatTextView pickNumber;
    public final AppCompatImageView teamIcon;
    public final AppCompatTextView teamName;

    private DraftItemBinding(DraftItemView rootView, AppCompatTextView draftChoice, AppCompatTextView pickNumber, AppCompatImageView teamIcon, AppCompatTextView teamName) {
        this.rootView = rootView;
        this.draftChoice = draftChoice;
        this.pickNumber = pickNumber;
        this.teamIcon = teamIcon;
        this.teamName = teamName;
    }

    public static DraftItemBinding bind(View view) {
        // Setting missingId before each lookup keeps the error message precise. With pickNumber
        // and teamName both absent, only <package>:id/pickNumber is reported, because the chain
        // stops there.
        int missingId = R.id.draftChoice;
        AppCompatTextView draftChoice = view.findViewById(R.id.draftChoice);
        if (draftChoice != null) {
            missingId = R.id.pickNumber;
            AppCompatTextView pickNumber = view.findViewById(R.id.pickNumber);
            if (pickNumber != null) {
                missingId = R.id.teamIcon;
                AppCompatImageView teamIcon = view.findViewById(R.id.teamIcon);
                if (teamIcon != null) {
                    missingId = R.id.teamName;
                    AppCompatTextView teamName = view.findViewById(R.id.teamName);
                    if (teamName != null) {
                        // The root must itself be a DraftItemView; the cast is not checked
                        // beforehand, so another type fails with ClassCastException.
                        return new DraftItemBinding((DraftItemView) view, draftChoice, pickNumber, teamIcon, teamName);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public DraftItemView getRoot() {
        return rootView;
    }
}
