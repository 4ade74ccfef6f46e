/*
 * Binds a StatsScrollingTable to two RecyclerViews for data and labels, a HorizontalScrollView and
 * a FrameLayout, holding each as a public final field. bind looks up the four children in order
 * and stops with a NullPointerException that names the first absent id. getRoot returns the view
 * that was passed in.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.stats.StatsScrollingTable;
import com.sports.schedules.football.nfl.R;

public final class StatsScrollingTableBinding implements ViewBinding {
    private final StatsScrollingTable rootView;
    public final RecyclerView dataList;
    public final RecyclerView labelList;
    public final HorizontalScrollView scrollView;
    public final FrameLayout scrollViewLayout;
    /**
     * Refers to the same object as rootView; bind passes the cast root for both.
     */
    public final StatsScrollingTable scrollingTable;

    private StatsScrollingTableBinding(StatsScrollingTable rootView, RecyclerView dataList, RecyclerView labelList,
                                       HorizontalScrollView scrollView, FrameLayout scrollViewLayout,
                                       StatsScrollingTable scrollingTable) {
        this.rootView = rootView;
        this.dataList = dataList;
        this.labelList = labelList;
        this.scrollView = scrollView;
        this.scrollViewLayout = scrollViewLayout;
        this.scrollingTable = scrollingTable;
    }

    @Override
    public StatsScrollingTable getRoot() {
        return rootView;
    }

    public static StatsScrollingTableBinding bind(View view) {
        // missingId is updated before every lookup, so the thrown message matches the lookup that
        // failed. With dataList present but labelList missing, it names <package>:id/labelList and
        // scrollView is not searched.
        int missingId = R.id.dataList;
        RecyclerView dataList = view.findViewById(R.id.dataList);
        if (dataList != null) {
            missingId = R.id.labelList;
            RecyclerView labelList = view.findViewById(R.id.labelList);
            if (labelList != null) {
                missingId = R.id.scrollView;
                HorizontalScrollView scrollView = view.findViewById(R.id.scrollView);
                if (scrollView != null) {
                    missingId = R.id.scrollViewLayout;
                    FrameLayout scrollViewLayout = view.findViewById(R.id.scrollViewLayout);
                    if (scrollViewLayout != null) {
                        // The root is cast twice, for rootView and scrollingTable, so a view of
                        // another type fails at the first cast with ClassCastException.
                        return new StatsScrollingTableBinding((StatsScrollingTable) view, dataList, labelList,
                                scrollView, scrollViewLayout, (StatsScrollingTable) view);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
