package com.selterex.app;

import dagger.hilt.internal.GeneratedComponent;

/**
 * One per view inflated inside a Hilt fragment; it injects nothing of its own.
 */
public abstract class ViewWithFragmentComponent
    implements dagger.hilt.android.components.ViewWithFragmentComponent, GeneratedComponent {
}
