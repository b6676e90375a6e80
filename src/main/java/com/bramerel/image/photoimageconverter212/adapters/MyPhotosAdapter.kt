/*
 * Lists photo files with a Glide thumbnail, a size label and a colored extension badge taken from
 * each file's MIME type, and passes taps to an optional callback. setData copies the given items
 * into the adapter's own list and stores the Context that binding needs to resolve badge colors,
 * so it must run before any row is bound. Clicks are wired once per holder and find their item
 * through adapterPosition when tapped.
 */
package com.bramerel.image.photoimageconverter212.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bramerel.image.photoimageconverter212.R
import com.bramerel.image.photoimageconverter212.databinding.ItemPhotosBinding
import com.bramerel.image.photoimageconverter212.models.FilePojo
import com.bramerel.image.photoimageconverter212.utils.AppMethods
import com.bramerel.image.photoimageconverter212.utils.StorageManager

class MyPhotosAdapter : RecyclerView.Adapter<MyPhotosAdapter.MyViewHolder>() {

    /**
     * Set only by setData; onBindViewHolder reads it for ContextCompat.getColor, and reading it
     * before setData throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private var list = arrayListOf<FilePojo>()
    fun setData(
        list: ArrayList<FilePojo>,
        context: Context
    ) {
        // Clearing and then adding copies the items, so the caller can change its own list
        // afterwards without changing what is shown.
        this.list.clear()
        this.list.addAll(list)
        this.context = context
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemBinding =
            ItemPhotosBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(itemBinding)
    }

    var clickListener: ((ItemPhotosBinding, FilePojo, position: Int) -> Unit)? = null

    inner class MyViewHolder(val binding: ItemPhotosBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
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
        val item = list[position]
        val binding = holder.binding
        // Extension label taken from the last three characters of the MIME type
        var ext = item.mimeType.substring(item.mimeType.length - 3)
        // For image/jpeg the last three characters are "peg", which is shown as "jpg" instead;
        // image/png gives "png" unchanged.
        if (ext.lowercase() == "peg") {
            ext = "jpg"
        }
        binding.txtSize.text = StorageManager.bytesToSize(item.size)
        // Any other ending, such as "ebp" from image/webp, gets the app's default color, and the
        // badge still shows those three characters.
        val colorRes = when (ext.lowercase()) {
            "png" -> R.color.bg_blue
            "jpg" -> R.color.bg_blue_green
            "gif" -> R.color.bg_yellow
            "bmp" -> R.color.bg_dark_green
            else -> R.color.bg_app_color
        }
        binding.btnExtension.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
        binding.btnExtension.text = ext

        Glide.with(binding.ivThumb)
            .load(AppMethods.getImageUri(item.id))
            .placeholder(R.drawable.placeholder_image)
            .error(R.drawable.placeholder_image)
            .apply(RequestOptions().centerCrop())
            .into(binding.ivThumb)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
