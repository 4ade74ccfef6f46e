/*
 * Binds a FrameLayout root to an empty-state text view, a ComparisonTable, a LinearLayout and an
 * included linescore layout wrapped in a LinescoreBinding. bind checks the four ids in order,
 * binds the include last, and throws NullPointerException naming the first id it cannot find.
 * getRoot returns the view passed in.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.stats.comparison.ComparisonTable;
import com.sports.schedules.football.nfl.R;

public final class GameStatsBinding2 implements ViewBinding {
    private final FrameLayout rootView;
    public final AppCompatTextView emptyView;
    public final ComparisonTable gameStatsTable;
    public final LinearLayout layout;
    public final LinescoreBinding linescoreInclude;

    private GameStatsBinding2(FrameLayout rootView, AppCompatTextView emptyView, ComparisonTable gameStatsTable,
            LinearLayout layout, LinescoreBinding linescoreInclude) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.gameStatsTable = gameStatsTable;
        this.layout = layout;
        this.linescoreInclude = linescoreInclude;
    }

    public static GameStatsBinding2 bind(View view) {
        // missingId always equals the id of the lookup in progress. With gameStatsTable absent,
        // the message names <package>:id/gameStatsTable, and layout and linescore_include are
        // never searched.
        int missingId = R.id.emptyView;
        AppCompatTextView emptyView = view.findViewById(R.id.emptyView);
        if (emptyView != null) {
            missingId = R.id.gameStatsTable;
            ComparisonTable table = view.findViewById(R.id.gameStatsTable);
            if (table != null) {
                missingId = R.id.layout;
                LinearLayout layout = view.findViewById(R.id.layout);
                if (layout != null) {
                    missingId = R.id.linescore_include;
                    View linescoreView = view.findViewById(R.id.linescore_include);
                    if (linescoreView != null) {
                        // The linescore include is bound only after the other three children are
                        // found, so an exception from LinescoreBinding.bind can only occur once
                        // they are present, and it propagates out of this method unchanged.
                        LinescoreBinding linescoreInclude = LinescoreBinding.bind(linescoreView);
                        return new GameStatsBinding2((FrameLayout) view, emptyView, table, layout, linescoreInclude);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
