/*
 * Binds a LinearLayout root that holds a banner ad container, an empty-state text view, a
 * SportsTabLayout and a ViewPager2, exposing each as a public final field set at bind time. bind
 * checks the children in a set order and stops at the first one that is absent. getRoot returns
 * the view passed to bind.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selterex.app.ui.views.SportsTabLayout;
import com.selterex.app.ui.views.ad.BannerAdContainer;
import com.sports.schedules.football.nfl.R;

public final class BannerTabbedPagerBinding implements ViewBinding {
    public final BannerAdContainer bannerAdView;
    public final AppCompatTextView emptyView;
    private final LinearLayout rootView;
    public final SportsTabLayout tabLayout;
    public final ViewPager2 viewPager;

    private BannerTabbedPagerBinding(LinearLayout rootView, BannerAdContainer bannerAdView, AppCompatTextView emptyView, SportsTabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bannerAdView = bannerAdView;
        this.emptyView = emptyView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BannerTabbedPagerBinding bind(View view) {
        // Each lookup reuses missingId as its argument, so the id searched and the id reported on
        // failure are always the same. If tabLayout is missing, for instance, the exception names
        // <package>:id/tabLayout even when viewPager is missing too.
        int missingId = R.id.bannerAdView;
        BannerAdContainer bannerAdView = (BannerAdContainer) view.findViewById(missingId);
        if (bannerAdView != null) {
            missingId = R.id.emptyView;
            AppCompatTextView emptyView = (AppCompatTextView) view.findViewById(missingId);
            if (emptyView != null) {
                missingId = R.id.tabLayout;
                SportsTabLayout tabLayout = (SportsTabLayout) view.findViewById(missingId);
                if (tabLayout != null) {
                    missingId = R.id.viewPager;
                    ViewPager2 viewPager = (ViewPager2) view.findViewById(missingId);
                    if (viewPager != null) {
                        // The root is cast rather than looked up, so bind must receive the
                        // inflated LinearLayout itself, not a parent or child of it.
                        return new BannerTabbedPagerBinding((LinearLayout) view, bannerAdView, emptyView, tabLayout, viewPager);
                    }
                }
            }
        }
        String missingIdName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
