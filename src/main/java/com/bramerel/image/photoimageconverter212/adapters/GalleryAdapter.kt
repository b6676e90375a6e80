/*
 * Shows image files as rows whose thumbnails Glide loads from the URI that AppMethods.getImageUri
 * builds from each file's id, and passes taps to an optional callback. setData swaps in a new list
 * and redraws every row. The click handler is attached once per view holder and finds its item
 * when tapped, so it follows whatever row the reused holder currently shows.
 */
package com.bramerel.image.photoimageconverter212.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bramerel.image.photoimageconverter212.R
import com.bramerel.image.photoimageconverter212.databinding.ItemMediaFileBinding
import com.bramerel.image.photoimageconverter212.models.FilePojo
import com.bramerel.image.photoimageconverter212.utils.AppMethods

class GalleryAdapter : RecyclerView.Adapter<GalleryAdapter.MyViewHolder>() {


    private var list = arrayListOf<FilePojo>()


    /**
     * Keeps the caller's list object itself rather than a copy, so later changes the caller makes
     * to it appear at the next bind or item count.
     */
    fun setData(list: ArrayList<FilePojo>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemBinding =
            ItemMediaFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(itemBinding)
    }

    var clickListener: ((ItemMediaFileBinding, FilePojo, position: Int) -> Unit)? = null

    inner class MyViewHolder(val binding: ItemMediaFileBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // Read when tapped rather than captured at creation, because one holder is reused
                // for many rows; NO_POSITION means the holder is not tied to a row at that moment.
                val position = adapterPosition

                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }

                if (clickListener != null) {
                    clickListener!!(binding, list[position], position)
                }
            }
        }


    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val file = list[position]

        holder.binding.apply {

            Glide.with(ivFile)
                .load(AppMethods.getImageUri(file.id))
                .placeholder(R.drawable.placeholder_image)
                .error(R.drawable.placeholder_image)
                .apply(RequestOptions().centerCrop())
                .into(ivFile)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
