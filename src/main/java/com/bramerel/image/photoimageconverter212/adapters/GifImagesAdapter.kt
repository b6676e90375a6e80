/*
 * Shows selectable thumbnails drawn from in-memory bitmaps, each with an icon chosen by the item's
 * isSelected flag. Tapping a row flips that flag, passes the position to the optional callback,
 * and rebinds the row so the icon changes.
 */
package com.bramerel.image.photoimageconverter212.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.image.photoimageconverter212.R
import com.bramerel.image.photoimageconverter212.databinding.ItemGifImagesBinding
import com.bramerel.image.photoimageconverter212.models.GifDataPojo

class GifImagesAdapter(var clickListener: ((Int) -> Unit)? = null) :
    RecyclerView.Adapter<GifImagesAdapter.ViewHolder>() {

    var list = arrayListOf<GifDataPojo>()


    fun setData(list: ArrayList<GifDataPojo>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            ItemGifImagesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            // A new listener is attached on every bind and captures that bind's position, so it is
            // replaced each time the row is reused.
            root.setOnClickListener {
                if (position == -1) {
                    return@setOnClickListener
                }
                // The flag is flipped before the callback runs, so the callback sees the new
                // state; notifyItemChanged then rebinds this row and redraws the icon.
                list[position].toggleSelect()
                clickListener?.invoke(position)
                notifyItemChanged(position)
            }
            ivThumb.setImageBitmap(list[position].data)
            icSelect.setImageResource(
                if (list[position].isSelected) R.drawable.ic_select
                else R.drawable.ic_un_select
            )
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(val binding: ItemGifImagesBinding) : RecyclerView.ViewHolder(binding.root)
}
