/*
 * A generic RecyclerView adapter that keeps its own mutable item list and follows each edit with
 * the matching notify call. Subclasses only create view holders. This class handles binding, click
 * wiring and forwarding lifecycle events to BaseViewHolder. Clicks report the item together with
 * the holder's current adapter position as a PositionedItem. Holders are told when they are shown
 * or hidden, and showing is gated by the isListVisible lambda.
 */
package com.branodex.android.presentation.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import java.util.Collections

abstract class ArrayAdapter<VH : BaseViewHolder<T>, T>(
    context: Context,
    var isListVisible: () -> Boolean = { true }
) : RecyclerView.Adapter<VH>() {

    private val inflater = LayoutInflater.from(context)

    // The list is exposed as mutable, and editing it directly skips the notify calls that the
    // methods below make.
    val items: MutableList<T> = mutableListOf()

    var onClickListener: ((PositionedItem<T>) -> Unit)? = null
    var onLongClickListener: ((PositionedItem<T>) -> Unit)? = null

    // Replaces the whole list, then replays the diff as fine-grained notifications, or refreshes
    // everything when no diff is given. The diff must describe the change from the old items to
    // these new ones. Returns the total of the inserted rows, for example 5 for inserts of 2 and
    // 3. Returns null when there is no diff or the diff has no insertions.
    fun setItems(items: List<T>, diffResult: DiffUtil.DiffResult? = null): Int? {
        this.items.clear()
        this.items.addAll(items)
        return if (diffResult != null) {
            var insertedCount: Int? = null
            diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) {
                    insertedCount = (insertedCount ?: 0) + count
                    notifyItemRangeInserted(position, count)
                }

                override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)

                override fun onMoved(fromPosition: Int, toPosition: Int) {
                    notifyItemMoved(fromPosition, toPosition)
                }

                override fun onChanged(position: Int, count: Int, payload: Any?) =
                    notifyItemRangeChanged(position, count, payload)
            })
            insertedCount
        } else {
            notifyDataSetChanged()
            null
        }
    }

    fun addItem(index: Int, item: T) {
        items.add(index, item)
        notifyItemInserted(index)
    }

    fun addItems(index: Int, items: List<T>) {
        this.items.addAll(index, items)
        notifyItemRangeInserted(index, items.size)
    }

    // Removes only the first item that is equal to the given one. An absent item is ignored.
    fun deleteItem(item: T) {
        val index = items.indexOf(item)

        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VH

    protected open fun bindItem(holder: VH, item: T, position: Int) = holder.bindItem(item, position)

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateViewHolder(inflater, parent, viewType)

    fun onHideViewHolder(holder: VH) = holder.onHide()

    fun onViewViewHolder(holder: VH) = holder.onView()

    override fun onBindViewHolder(holder: VH, position: Int) {
        // A holder that still carries an item was not recycled, so release its previous binding first.
        if (holder.item != null) {
            holder.onUnbind()
        }
        val item = getItem(position)
        bindItem(holder, item, position)
        // Holders that manage their own clicks keep their listeners. Otherwise the listeners
        // capture this item, but the position is read when the click happens.
        if (!holder.willOverrideClickListener()) {
            holder.itemView.setOnClickListener { handleClick(this, item, holder, it) }
            holder.itemView.setOnLongClickListener { handleLongClick(this, item, holder, it) }
        }
    }

    private fun handleClick(adapter: ArrayAdapter<VH, T>, item: T, holder: VH, view: View) {
        adapter.onClickListener?.invoke(PositionedItem(item, holder.adapterPosition))
    }

    // Returns false, so the long click is not reported as consumed.
    private fun handleLongClick(adapter: ArrayAdapter<VH, T>, item: T, holder: VH, view: View): Boolean {
        adapter.onLongClickListener?.invoke(PositionedItem(item, holder.adapterPosition))
        return false
    }

    // Releases the holder and clears its listeners even when RecyclerView could not recycle the
    // view, then keeps the default decision.
    override fun onFailedToRecycleView(holder: VH): Boolean {
        holder.onRecycled()
        holder.itemView.setOnClickListener(null)
        holder.itemView.setOnLongClickListener(null)
        return super.onFailedToRecycleView(holder)
    }

    // A newly attached holder is reported as viewed only while the list is visible. Detaching
    // always reports it as hidden.
    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        holder.onAttachToWindow()
        if (isListVisible()) {
            onViewViewHolder(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetachFromWindow()
        onHideViewHolder(holder)
    }

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        holder.onRecycled()
        holder.itemView.setOnClickListener(null)
        holder.itemView.setOnLongClickListener(null)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    // Replaces the item at an existing index, and an index outside the list throws.
    fun swap(position: Int, item: T) {
        items[position] = item
        notifyItemChanged(position)
    }

    // Moves one item by adjacent swaps, shifting the items in between by one. For example, moving
    // from 1 to 3 in [a,b,c,d] gives [a,c,d,b]. Equal positions leave the list unchanged but still
    // notify a move.
    fun swap(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }
}
