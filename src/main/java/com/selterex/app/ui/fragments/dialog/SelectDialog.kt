/*
 * A single-choice dialog that shows SelectItem entries as radio buttons under a title. Tapping a
 * row passes that item's value to the listener and then closes the dialog. The binding is created
 * lazily the first time onCreate uses it. The adapter reads the constructor's item list directly.
 */
package com.selterex.app.ui.fragments.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selterex.app.binding.FragmentDialogSelectBinding
import com.selterex.app.ui.SelectItem
import com.sports.schedules.football.nfl.R

class SelectDialog(
    @StringRes
    private val titleResId: Int,
    private val items: List<SelectItem>,
    private val activity: Activity,
    private val listener: SelectListener
) : Dialog(activity) {
    private val binding by lazy { FragmentDialogSelectBinding.inflate(LayoutInflater.from(context)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        binding.headerView.setText(titleResId)
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = SelectAdapter()
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface SelectListener {
        fun onItemSelected(value: Any)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class SelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as? RadioButton)?.apply {
                text = item.label
                isChecked = item.selected
                // The click listener is replaced on every bind, so a recycled view reports the
                // item it now shows.
                setOnClickListener { onItemClicked(this@SelectDialog, item, it) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView adds the row to its parent itself.
            val itemView = LayoutInflater.from(activity).inflate(R.layout.view_select_item, parent, false)
            return ItemViewHolder(itemView)
        }

        private fun onItemClicked(dialog: SelectDialog, item: SelectItem, view: View) {
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            dialog.listener.onItemSelected(item.value)
            dialog.dismiss()
        }
    }
}
