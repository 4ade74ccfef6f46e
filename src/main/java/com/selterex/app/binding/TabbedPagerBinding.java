/*
 * Binds a LinearLayout root to an empty-state text view, a SportsTabLayout and a ViewPager2, the
 * same children as BannerTabbedPagerBinding without the banner ad. bind checks emptyView,
 * tabLayout and viewPager in that order and throws NullPointerException naming the first one not
 * found.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selterex.app.ui.views.SportsTabLayout;
import com.sports.schedules.football.nfl.R;

public final class TabbedPagerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatTextView emptyView;
    public final SportsTabLayout tabLayout;
    public final ViewPager2 viewPager;

    private TabbedPagerBinding(LinearLayout rootView, AppCompatTextView emptyView, SportsTabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static TabbedPagerBinding bind(View view) {
        // Because missingId is set just before each lookup, a layout that lacks only viewPager is
        // reported as <package>:id/viewPager.
        int missingId = R.id.emptyView;
        AppCompatTextView emptyView = view.findViewById(R.id.emptyView);
        if (emptyView != null) {
            missingId = R.id.tabLayout;
            SportsTabLayout tabLayout = view.findViewById(R.id.tabLayout);
            if (tabLayout != null) {
                missingId = R.id.viewPager;
                ViewPager2 viewPager = view.findViewById(R.id.viewPager);
                if (viewPager != null) {
                    // The root must be a LinearLayout; the cast throws ClassCastException
                    // otherwise.
                    return new TabbedPagerBinding((LinearLayout) view, emptyView, tabLayout, viewPager);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
