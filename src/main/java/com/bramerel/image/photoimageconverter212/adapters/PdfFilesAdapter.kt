/*
 * Shows FilePojo rows in a RecyclerView. setData fills or extends the private list and redraws
 * every row. onBindViewHolder formats each row's size through StorageManager and its modified time
 * through AppMethods. Each holder's click listener reports the tapped position together with the
 * item at that index. deleteEnabled is read only when a row is bound, so rows already on screen
 * keep their earlier mark until they are bound again.
 */
package com.bramerel.image.photoimageconverter212.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.image.photoimageconverter212.databinding.ItemFileBinding
import com.bramerel.image.photoimageconverter212.models.FilePojo
import com.bramerel.image.photoimageconverter212.utils.AppMethods
import com.bramerel.image.photoimageconverter212.utils.StorageManager

/**
 * Rows of saved PDF files with name, size and date; taps go to the item click listener.
 */
class PdfFilesAdapter : RecyclerView.Adapter<PdfFilesAdapter.MyViewHolder>() {

    private val list = arrayListOf<FilePojo>()
    private var itemClickListener: ((position: Int, item: FilePojo) -> Unit)? = null

    // In delete mode the rows show their selection mark.
    var deleteEnabled = false

    /**
     * clear replaces the shown rows with the list; otherwise the list is appended.
     */
    fun setData(list: ArrayList<FilePojo>, clear: Boolean) {
        // Without clear, rows from earlier calls stay in front and the new ones follow; duplicate
        // entries are kept.
        if (clear) this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: (position: Int, item: FilePojo) -> Unit) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(ItemFileBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class MyViewHolder(val binding: ItemFileBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION when the holder no longer maps to an adapter row;
                // such taps are dropped rather than indexing the list with -1.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    itemClickListener?.invoke(position, list[position])
                }
            }
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = list[position]
        holder.binding.apply {
            tvName.text = item.name
            tvSize.text = StorageManager.bytesToSize(item.size)
            tvTime.text = AppMethods.timeStampToDate(item.modifiedDate)
            ivSelect.visibility = if (deleteEnabled) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount(): Int = list.size
}
