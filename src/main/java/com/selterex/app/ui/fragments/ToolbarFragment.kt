package com.selterex.app.ui.fragments

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBar
import com.selterex.app.ui.toolbar.MainToolbarContainer

abstract class ToolbarFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {

    /**
     * Non-null only between onAttach and onDetach, and only when the host implements ToolbarHost.
     */
    protected var toolbarListener: ToolbarHost? = null
        private set

    /**
     * Implemented by the hosting activity to expose its toolbar.
     */
    interface ToolbarHost {
        fun resetToolbar()

        fun setToolbarLoading(isLoading: Boolean)

        fun onAttached()

        fun getToolbarActionBar(): ActionBar?

        fun getToolbarContainer(): MainToolbarContainer
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that do not implement ToolbarHost get no callbacks and no setupToolbar call.
        this.toolbarListener = context as? ToolbarHost
        // The host is notified before the fragment configures the toolbar.
        toolbarListener?.onAttached()
        toolbarListener?.let { setupToolbar(it.getToolbarContainer(), it.getToolbarActionBar()) }
    }

    override fun onDetach() {
        // Dropped on detach so the fragment keeps no reference to its former host.
        toolbarListener = null
        super.onDetach()
    }

    /**
     * Sets up the provided [ActionBar] for a fragment's needs. If the [ActionBar] is null, then
     * there is nothing to do.
     */
    abstract fun setupToolbar(toolbarContainer: MainToolbarContainer, supportActionBar: ActionBar?)
}
