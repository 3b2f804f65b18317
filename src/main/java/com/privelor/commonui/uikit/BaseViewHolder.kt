package com.privelor.commonui.uikit

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Base ViewHolder for all items in the RecyclerView.
 *
 * Subclasses should override the `bind` method to populate data into the views,
 * and optionally override `onRecycled()` to clean up any resources or listeners.
 */
abstract class BaseViewHolder<DATA>(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds data to the ViewHolder. Default implementation delegates to convenience bind method.
     *
     * @param item The data object for this item.
     * @param position The adapter position of this item.
     */
    open fun bind(item: DATA, position: Int) {
        // Lets subclasses that override only bind(item) still be reached, since the adapter calls
        // this two-argument form.
        bind(item)
    }

    /**
     * Convenience bind method without position. Override this for simple use cases.
     *
     * Note: Prefer implementing `bind(item, position)` if position is needed.
     *
     * @param item The data object for this item.
     */
    open fun bind(item: DATA) {
        // No-op by default.
    }

    /**
     * Called when the ViewHolder is recycled.
     *
     * Default implementation does nothing. Override to release resources, unregister listeners, etc.
     */
    open fun onRecycled() {
        // No-op by default.
    }
}
