/*
 * Backs a Spinner with a fixed list of FolderPojo read by position. getView builds the closed
 * spinner's title from ItemSpinnerTitleBinding, and getDropDownView builds each open row from
 * ItemSpinnerBinding. Both reuse convertView when one is given. The row thumbnail loads
 * asynchronously through Glide, with the given placeholder shown while it loads and when it fails.
 */
package com.bramerel.image.photoimageconverter212.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bramerel.image.photoimageconverter212.databinding.ItemSpinnerBinding
import com.bramerel.image.photoimageconverter212.databinding.ItemSpinnerTitleBinding
import com.bramerel.image.photoimageconverter212.models.FolderPojo
import com.bramerel.image.photoimageconverter212.utils.AppMethods

/**
 * The gallery's folder spinner: the closed spinner shows the folder name, each drop-down row the
 * folder's first image, its name and its file count.
 */
class SpinnerAdapter(
    private val placeholder: Drawable?,
    private val folders: ArrayList<FolderPojo>
) : BaseAdapter() {

    override fun getCount(): Int = folders.size

    override fun getItem(position: Int): FolderPojo = folders[position]

    /**
     * Ids are plain positions, so they change if the folders list is reordered.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is rebound rather than inflated again; only its text is set, so nothing
        // from its earlier folder remains.
        val binding = convertView?.let { ItemSpinnerTitleBinding.bind(it) }
            ?: ItemSpinnerTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.tvTitle.text = folders[position].bucketName
        return binding.root
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { ItemSpinnerBinding.bind(it) }
            ?: ItemSpinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val folder = folders[position]
        binding.tvFolderName.text = folder.bucketName
        // The count is the number of entries in fileList, shown as plain digits.
        binding.tvCount.text = folder.fileList.size.toString()
        // A folder without files loads nothing and shows the placeholder.
        Glide.with(binding.ivFirst)
            .load(folder.fileList.firstOrNull()?.let { AppMethods.getImageUri(it.id) })
            .placeholder(placeholder)
            .error(placeholder)
            .apply(RequestOptions().centerCrop())
            .into(binding.ivFirst)
        return binding.root
    }
}
