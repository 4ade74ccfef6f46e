/*
 * Looks up the four child views a FrameLayout-rooted list screen needs (a ViewStub, an empty-state
 * text view, a LinearLayout and a RecyclerView) and exposes them as final fields. bind is the only
 * way to get an instance, and getRoot returns the view that was passed in.
 */
package com.selterex.app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sports.schedules.football.nfl.R;

public final class AtBatListBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ViewStub atBatStub;
    public final AppCompatTextView emptyView;
    public final LinearLayout layout;
    public final RecyclerView list;

    private AtBatListBinding(FrameLayout rootView, ViewStub atBatStub, AppCompatTextView emptyView, LinearLayout layout, RecyclerView list) {
        this.rootView = rootView;
        this.atBatStub = atBatStub;
        this.emptyView = emptyView;
        this.layout = layout;
        this.list = list;
    }

    public static AtBatListBinding bind(View view) {
        // missingId is moved forward before each lookup, so when a lookup returns null it still
        // holds that id. For example, if emptyView is absent, the message names
        // <package>:id/emptyView and the later ids are never searched.
        int missingId = R.id.at_bat_stub;
        ViewStub atBatStub = view.findViewById(R.id.at_bat_stub);
        if (atBatStub != null) {
            missingId = R.id.emptyView;
            AppCompatTextView emptyView = view.findViewById(R.id.emptyView);
            if (emptyView != null) {
                missingId = R.id.layout;
                LinearLayout layout = view.findViewById(R.id.layout);
                if (layout != null) {
                    missingId = R.id.list;
                    RecyclerView list = view.findViewById(R.id.list);
                    if (list != null) {
                        // The cast assumes the bound view itself is a FrameLayout; any other root
                        // type fails here with ClassCastException.
                        return new AtBatListBinding((FrameLayout) view, atBatStub, emptyView, layout, list);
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
