/*
 * Plain view holder shared by draft pick rows and round headers.
 */
package com.selterex.app.ui.draft

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DraftItemViewHolder(view: View): RecyclerView.ViewHolder(view)
