/*
 * Base fragment that inflates the given layout, enables the options menu and records whether its
 * view currently exists. Subclasses can then check isViewActive before touching views.
 */
package com.selterex.app.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    private var viewCreated = false

    protected val appCompatActivity: AppCompatActivity?
        get() = activity as? AppCompatActivity

    protected val isViewActive: Boolean
        get() = viewCreated

    override fun onDestroyView() {
        // Cleared before super, so any check made during view teardown already sees the view as
        // gone.
        viewCreated = false
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCreated = true
        setHasOptionsMenu(true)
    }
}
