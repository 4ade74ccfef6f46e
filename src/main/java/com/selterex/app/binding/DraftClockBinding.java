/*
 * Binds a DraftClockView root with two border views, a clock icon, info, time and title text
 * views, and two included layouts for the last and next picks, each wrapped in its own
 * DraftNextPreviousBinding. bind walks the required ids in a set order, hands each include to
 * DraftNextPreviousBinding.bind, and throws on the first absence. Each nested bind searches only
 * its include's own subtree, so the two pick layouts can reuse the same child ids without
 * colliding.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.draft.DraftClockView;
import com.sports.schedules.football.nfl.R;

public final class DraftClockBinding implements ViewBinding {
    private final DraftClockView rootView;
    public final View borderLast;
    public final View borderNext;
    public final AppCompatImageView clockIcon;
    public final AppCompatTextView clockInfo;
    /**
     * Holds the same object as rootView; bind assigns both from the one view it receives.
     */
    public final DraftClockView draftClock;
    public final AppCompatTextView clockTime;
    public final AppCompatTextView clockTitle;
    public final DraftNextPreviousBinding lastPick;
    public final DraftNextPreviousBinding nextPick;

    private DraftClockBinding(DraftClockView rootView, View borderLast, View borderNext, AppCompatImageView clockIcon, AppCompatTextView clockInfo, DraftClockView draftClock, AppCompatTextView clockTime, AppCompatTextView clockTitle, DraftNextPreviousBinding lastPick, DraftNextPreviousBinding nextPick) {
        this.rootView = rootView;
        this.borderLast = borderLast;
        this.borderNext = borderNext;
        this.clockIcon = clockIcon;
        this.clockInfo = clockInfo;
        this.draftClock = draftClock;
        this.clockTime = clockTime;
        this.clockTitle = clockTitle;
        this.lastPick = lastPick;
        this.nextPick = nextPick;
    }

    /**
     * Order matters for error reporting. The last pick include is bound before the next pick
     * include is even looked up, so a missing child inside the last pick surfaces as that nested
     * bind's exception, naming the inner id, ahead of a missing next_pick_include.
     */
    public static DraftClockBinding bind(View view) {
        int missingId = R.id.border_last;
        View borderLast = view.findViewById(R.id.border_last);
        if (borderLast != null) {
            missingId = R.id.border_next;
            View borderNext = view.findViewById(R.id.border_next);
            if (borderNext != null) {
                missingId = R.id.clock_icon;
                AppCompatImageView clockIcon = view.findViewById(R.id.clock_icon);
                if (clockIcon != null) {
                    missingId = R.id.clock_info;
                    AppCompatTextView clockInfo = view.findViewById(R.id.clock_info);
                    if (clockInfo != null) {
                        // The cast happens mid-chain, so a root that is not a DraftClockView fails
                        // with ClassCastException only after the first four children were found,
                        // and before clock_time is checked.
                        DraftClockView draftClock = (DraftClockView) view;
                        missingId = R.id.clock_time;
                        AppCompatTextView clockTime = view.findViewById(R.id.clock_time);
                        if (clockTime != null) {
                            missingId = R.id.clock_title;
                            AppCompatTextView clockTitle = view.findViewById(R.id.clock_title);
                            if (clockTitle != null) {
                                missingId = R.id.last_pick_include;
                                View lastPickView = view.findViewById(R.id.last_pick_include);
                                if (lastPickView != null) {
                                    // Any exception from the nested bind propagates unchanged, so
                                    // its message names an id inside the include rather than
                                    // last_pick_include.
                                    DraftNextPreviousBinding lastPick = DraftNextPreviousBinding.bind(lastPickView);
                                    missingId = R.id.next_pick_include;
                                    View nextPickView = view.findViewById(R.id.next_pick_include);
                                    if (nextPickView != null) {
                                        DraftNextPreviousBinding nextPick = DraftNextPreviousBinding.bind(nextPickView);
                                        return new DraftClockBinding((DraftClockView) view, borderLast, borderNext, clockIcon, clockInfo, draftClock, clockTime, clockTitle, lastPick, nextPick);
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
    public DraftClockView getRoot() {
        return rootView;
    }
}
