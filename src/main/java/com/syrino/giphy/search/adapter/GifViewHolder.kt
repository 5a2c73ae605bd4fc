/*
 * Shows one gif in a list row by loading one rendition of it into the row's ImageView with Glide.
 * Each holder keeps a single rendition, and gif() maps it to the matching Images field. bind then
 * asks Glide for an image whose height keeps that rendition's aspect ratio at the row's current
 * width.
 */
package com.syrino.giphy.search.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.syrino.giphy.api.model.Gif
import com.syrino.giphy.api.model.Image
import com.syrino.giphy.api.model.Images
import com.syrino.giphy.api.model.Rendition
import com.syrino.giphy.api.model.Rendition.*
import com.syrino.giphy.search.R

class GifViewHolder(
        itemView: View,
        val rendition: Rendition?
) : RecyclerView.ViewHolder(itemView) {

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup?, rendition: Rendition? = null): GifViewHolder {
            return inflater.inflate(R.layout.item_gif, parent, false).let {
                GifViewHolder(it, rendition)
            }
        }

    }

    /**
     * Throws ClassCastException unless the root of item_gif is an ImageView.
     */
    private val image: ImageView = itemView as ImageView

    /**
     * Bind a gif to this holder
     *
     * @param item the gif to bind
     */
    fun bind(item: Gif) {
        val gif = gif(item.images)
        val width = itemView.width
        // A 200x100 rendition in a 400-pixel-wide view gives 100/200*400 = 200. Before layout the
        // width is 0, which yields a height of 0.
        val scaledHeight: Float = (gif.height.toFloat() / gif.width.toFloat()) * width

        Glide.with(itemView)
            .asGif()
            .load(gif.url)
            .apply(RequestOptions().override(Target.SIZE_ORIGINAL, scaledHeight.toInt()))
            .into(image)
    }

    /**
     * Get the gif rendition for the holder
     *
     * @param images the images listing
     */
    fun gif(images: Images): Image {
        return this.rendition?.let {
            when(it){
                FIXED_HEIGHT -> images.fixed_height
                FIXED_HEIGHT_STILL -> images.fixed_height_still
                FIXED_HEIGHT_DOWNSAMPLED -> images.fixed_height_downsampled

                FIXED_WIDTH -> images.fixed_width
                FIXED_WIDTH_STILL -> images.fixed_width_still
                FIXED_WIDTH_DOWNSAMPLED -> images.fixed_width_downsampled

                FIXED_HEIGHT_SMALL -> images.fixed_height_small
                FIXED_HEIGHT_SMALL_STILL -> images.fixed_height_small_still

                FIXED_WIDTH_SMALL -> images.fixed_width_small
                FIXED_WIDTH_SMALL_STILL -> images.fixed_width_small_still

                DOWNSIZED -> images.downsized
                DOWNSIZED_LARGE -> images.downsized_large
                DOWNSIZED_STILL -> images.downsized_still

                ORIGINAL -> images.original
                ORIGINAL_STILL -> images.original_still
            }
        } ?: images.fixed_width
    }

}
