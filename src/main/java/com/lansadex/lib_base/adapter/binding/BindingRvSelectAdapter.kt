/*
 * Holds its own copy of the rows and the index of one selected row, with -1 when none is selected.
 * Every change of data or selection redraws all rows, so onBind can consult isSelected to draw the
 * mark. A tap selects the tapped row, then hands its item to the listener.
 */
package com.lansadex.lib_base.adapter.binding

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A RecyclerView adapter with one selected item. Subclasses name their binding type as VB; each
 * row inflates it through its static inflate(LayoutInflater, ViewGroup, boolean).
 */
abstract class BindingRvSelectAdapter<VB : ViewBinding, T> :
    RecyclerView.Adapter<BindingRvSelectAdapter.Holder<VB>>() {

    class Holder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    private val data = mutableListOf<T>()
    private var selected = -1
    private var listener: ((T) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    private val bindingClass = generateSequence<Class<*>>(javaClass) { it.superclass }
        .map { it.genericSuperclass }
        .filterIsInstance<ParameterizedType>()
        .first { it.rawType == BindingRvSelectAdapter::class.java }
        .actualTypeArguments[0] as Class<VB>

    abstract fun onBind(binding: VB, item: T, position: Int)

    fun setNewData(list: List<T>) {
        data.clear()
        data.addAll(list)
        selected = -1
        notifyDataSetChanged()
    }

    fun setSelectItem(position: Int) {
        selected = position
        notifyDataSetChanged()
    }

    /**
     * indexOf gives -1 for an item that is absent, which clears the selection.
     */
    fun setSelectItemData(item: T) = setSelectItem(data.indexOf(item))

    fun getSelectedItem(): Pair<Int, T>? = data.getOrNull(selected)?.let { Pair(selected, it) }

    fun isSelected(item: T, position: Int): Boolean = position == selected

    fun setOnClickListener(listener: (T) -> Unit) {
        this.listener = listener
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<VB> =
        Holder(bindingClass.inflateBinding(parent))

    override fun onBindViewHolder(holder: Holder<VB>, position: Int) {
        val item = data[position]
        onBind(holder.binding, item, position)
        holder.itemView.setOnClickListener {
            setSelectItem(holder.bindingAdapterPosition)
            listener?.invoke(data[selected])
        }
    }
}
