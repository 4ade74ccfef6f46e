/*
 * Binds a TeamGameView row to eleven children: an alarm icon, text views for at/vs, status, team
 * name, radio and TV, three LinearLayouts and two border views. bind looks each id up in a set
 * order, with each success nesting the next lookup, so the first absent id ends the chain and is
 * named in a NullPointerException. All children are exposed as public final fields set once, and
 * getRoot returns the view that was passed in.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.team.TeamGameView;
import com.selterex.app.ui.views.AlarmIconView;
import com.sports.schedules.football.nfl.R;

public final class TeamGameBinding implements ViewBinding {
    public final AlarmIconView alarmIconView;
    public final AppCompatTextView atVsView;
    public final LinearLayout channelLayout;
    public final LinearLayout container;
    public final LinearLayout mainLayout;
    public final AppCompatTextView radioTextView;
    /**
     * Found under the id rightBorderView, not rightBorder, so a missing-view error for this field
     * names rightBorderView.
     */
    public final View rightBorder;
    private final TeamGameView rootView;
    public final AppCompatTextView statusView;
    public final AppCompatTextView teamNameView;
    public final View tvBorder;
    public final AppCompatTextView tvTextView;

    /**
     * Parameter order differs from field declaration order: rootView comes first and the rest
     * follow the lookup order in bind. A new child therefore has to take the same position in both
     * this constructor and the call at the end of bind.
     */
    private TeamGameBinding(TeamGameView rootView, AlarmIconView alarmIconView, AppCompatTextView atVsView, LinearLayout channelLayout, LinearLayout container, LinearLayout mainLayout, AppCompatTextView radioTextView, View rightBorder, AppCompatTextView statusView, AppCompatTextView teamNameView, View tvBorder, AppCompatTextView tvTextView) {
        this.rootView = rootView;
        this.alarmIconView = alarmIconView;
        this.atVsView = atVsView;
        this.channelLayout = channelLayout;
        this.container = container;
        this.mainLayout = mainLayout;
        this.radioTextView = radioTextView;
        this.rightBorder = rightBorder;
        this.statusView = statusView;
        this.teamNameView = teamNameView;
        this.tvBorder = tvBorder;
        this.tvTextView = tvTextView;
    }

    public static TeamGameBinding bind(View view) {
        // missingId starts at the first id in the chain and advances before every lookup, so it
        // always holds the id whose search failed. For example, with alarmIconView, atVsView and
        // channelLayout found but container missing, the message names <package>:id/container and
        // the seven later ids are never checked.
        int missingId = R.id.alarmIconView;
        AlarmIconView alarmIconView = (AlarmIconView) view.findViewById(R.id.alarmIconView);
        if (alarmIconView != null) {
            missingId = R.id.atVsView;
            AppCompatTextView atVsView = (AppCompatTextView) view.findViewById(R.id.atVsView);
            if (atVsView != null) {
                missingId = R.id.channelLayout;
                LinearLayout channelLayout = (LinearLayout) view.findViewById(R.id.channelLayout);
                if (channelLayout != null) {
                    missingId = R.id.container;
                    LinearLayout container = (LinearLayout) view.findViewById(R.id.container);
                    if (container != null) {
                        missingId = R.id.mainLayout;
                        LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.mainLayout);
                        if (mainLayout != null) {
                            missingId = R.id.radioTextView;
                            AppCompatTextView radioTextView = (AppCompatTextView) view.findViewById(R.id.radioTextView);
                            if (radioTextView != null) {
                                missingId = R.id.rightBorderView;
                                // Unlike the cast lookups around it, this one and tvBorder below
                                // take a plain View, so any view type under that id is accepted.
                                View rightBorder = view.findViewById(R.id.rightBorderView);
                                if (rightBorder != null) {
                                    missingId = R.id.statusView;
                                    AppCompatTextView statusView = (AppCompatTextView) view.findViewById(R.id.statusView);
                                    if (statusView != null) {
                                        missingId = R.id.teamNameView;
                                        AppCompatTextView teamNameView = (AppCompatTextView) view.findViewById(R.id.teamNameView);
                                        if (teamNameView != null) {
                                            missingId = R.id.tvBorder;
                                            View tvBorder = view.findViewById(R.id.tvBorder);
                                            if (tvBorder != null) {
                                                missingId = R.id.tvTextView;
                                                AppCompatTextView tvTextView = (AppCompatTextView) view.findViewById(R.id.tvTextView);
                                                if (tvTextView != null) {
                                                    // Reached only when all eleven lookups succeed; the
                                                    // root is then cast to TeamGameView, which throws
                                                    // ClassCastException for any other type.
                                                    return new TeamGameBinding((TeamGameView) view, alarmIconView, atVsView, channelLayout, container, mainLayout, radioTextView, rightBorder, statusView, teamNameView, tvBorder, tvTextView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public TeamGameView getRoot() {
        return rootView;
    }
}
