/*
 * RecyclerView adapter for a mixed list of BaseHolderItem subclasses that picks a view holder by
 * each item's runtime class. Each class is registered with a factory keyed by its Class hashCode,
 * which getItemViewType also returns, so onCreateViewHolder can look the factory up; an item whose
 * class was never registered throws there. The Loading placeholder is registered at construction,
 * and setLoading and removeLoading add it to or take it from the end of the list. Every change
 * updates the backing list first and then sends the matching notification.
 */
package com.privelor.commonui.uikit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privelor.commonui.databinding.ItemLoadingBinding

class MultiTypeAdapter :
    RecyclerView.Adapter<BaseViewHolder<BaseHolderItem>>() {
    private val items: MutableList<BaseHolderItem> = mutableListOf()

    /**
     * Keyed by Class.hashCode; registering the same class again replaces its factory.
     */
    private val viewTypeToViewHolderFactory:
            MutableMap<Int, (inflater: LayoutInflater, parent: ViewGroup) ->
    BaseViewHolder<out BaseHolderItem>> =
        mutableMapOf()

    init {
        registerViewType(Loading::class.java,) { inflater, group ->
            LoadingViewHolder(
                ItemLoadingBinding.inflate(inflater, group, false)
            )
        }
    }

    // Register a view type with the corresponding ViewHolder factory
    fun <T : BaseHolderItem> registerViewType(
        clazz: Class<T>,
        factory: (inflater: LayoutInflater, parent: ViewGroup)
        -> BaseViewHolder<T>
    ) {
        // The wrapper stores a BaseViewHolder<T> factory under the map's out-projected type;
        // onCreateViewHolder casts the result back unchecked.
        viewTypeToViewHolderFactory[clazz.hashCode()] = { inflater, parent -> factory(inflater, parent) }
    }

    fun addItems(newItems: List<BaseHolderItem>) {
        // Size is read before adding, so with 3 existing items and 2 new ones the notice is
        // notifyItemRangeInserted(3, 2).
        val previous = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(previous, newItems.size)
    }

    fun addItem(item: BaseHolderItem) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun setLoading() {
        items.add(Loading())
        notifyItemInserted(items.size - 1)
    }

    fun removeLoading() {
        // Only a Loading in the last position is removed; a Loading elsewhere is kept, and an
        // empty list does nothing.
        val index = items.size - 1
        if (index >= 0 && items[index] is Loading) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    // 只移除最后一个元素，并且条件判断
    fun removeLastItemIf(predicate: (BaseHolderItem) -> Boolean): Boolean {
        val index = items.size - 1
        // The predicate sees only the last item; the return value tells the caller whether
        // anything was removed.
        return if (index >= 0 && predicate(items[index])) {
            items.removeAt(index)
            notifyItemRemoved(index)
            true
        } else {
            false
        }
    }

    fun clearItems() {
        // Size is read before clear so the removal notice covers every old position.
        val size = items.size
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    // 重置并添加新数据
    fun setItems(newItems: List<BaseHolderItem>) {
        // Sends a full removal and then an insertion, so every visible row is rebuilt.
        clearItems()
        addItems(newItems)
    }

    fun appendItems(newItems: List<BaseHolderItem>) {
        // Unlike addItems, an empty list returns without any notification.
        if (newItems.isEmpty()) return

        val previousItemCount  = items.size
        items.addAll(newItems)

        notifyItemRangeInserted(previousItemCount , newItems.size)
    }

    override fun getItemCount(): Int = items.size

    // Return the itemViewType based on the class of the item
    override fun getItemViewType(position: Int): Int = items[position].javaClass.hashCode()

    override fun onBindViewHolder(holder: BaseViewHolder<BaseHolderItem>, position: Int) {
        // Passes the position so holders that override the two-argument bind receive it; the
        // default forwards to the one-argument bind.
        holder.bind(items[position], position)
    }


    // Create the corresponding ViewHolder based on the viewType
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseHolderItem> {
        // viewType is the class hash from getItemViewType, so this finds the factory registered
        // for that item's class.
        val factory = viewTypeToViewHolderFactory[viewType]
        return if (factory != null) {
            val inflater = LayoutInflater.from(parent.context)
            @Suppress("UNCHECKED_CAST")
            factory(inflater, parent) as BaseViewHolder<BaseHolderItem>
        } else {
            throw IllegalArgumentException("No ViewHolder registered for viewType $viewType")
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder<BaseHolderItem>) {
        super.onViewRecycled(holder)
        // Lets each holder release its own listeners or resources once RecyclerView recycles it.
        holder.onRecycled() // 可以在 recycled 后做优化清理
    }
}

/**
 * Registers a ViewHolder factory for the item type [T].
 */
inline fun <reified T : BaseHolderItem> MultiTypeAdapter.register(
    noinline holderFactory: (LayoutInflater, ViewGroup) -> BaseViewHolder<T>
) {
    // The reified T supplies the Class, so callers pass only the factory.
    registerViewType(T::class.java) { inflater, parent ->
        holderFactory(inflater, parent)
    }
}
