/*
 * Shows a fixed list of DataItem objects in a RecyclerView, one row per item inflated from
 * Layouts.item. Glide loads each row's icon from the item's iconUrl, and the row text shows its
 * title. A tap passes the item to the optional click listener, which is set through the property
 * or setOnItemClickListener.
 */
package com.ai.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privelor.home.api.DataItem
import com.bumptech.glide.Glide
import java.util.Objects
import unnamed.Layouts
import unnamed.ViewIds

// Adapter for RecyclerView
class ItemAdapter(private val items: List<DataItem>) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {
    var itemClickListener: ((DataItem) -> Unit)? = null

    // ViewHolder class for each functional area
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused on every rebind.
         */
        val icon: ImageView = itemView.findViewById<ImageView>(ViewIds.itemIcon)
        val text: TextView = itemView.findViewById<TextView>(ViewIds.itemText)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        Glide.with(holder.icon.context).load(item.iconUrl).into(holder.icon)
        holder.text.setText(item.title)
        // The listener is read at tap time, so one set after binding still applies. While it is
        // null, taps do nothing.
        holder.itemView.setOnClickListener(View.OnClickListener { v: View? ->
            if (itemClickListener != null) {
                itemClickListener?.invoke(item)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(parent.context).inflate(Layouts.item, parent, false)
        return ItemViewHolder(Objects.requireNonNull(view))
    }

    fun setOnItemClickListener(listener: (DataItem) -> Unit) {
        this.itemClickListener = listener
    }
}
