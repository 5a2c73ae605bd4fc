/*
 * Shows each gif of a search reply as a row made by GifViewHolder for the given rendition. When a
 * row is tapped, it passes the gif's id and the chosen image's url and size to pick as a GiphyGif.
 */
package com.syrino.giphy.search.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.syrino.giphy.api.model.Gif
import com.syrino.giphy.api.model.Rendition
import com.syrino.giphy.search.model.GiphyGif

/**
 * Lists the gifs, and hands a tapped one to pick
 */
class GifAdapter(private val gifs: List<Gif>, private val rendition: Rendition?, private val pick: (GiphyGif) -> Unit)
    : RecyclerView.Adapter<GifViewHolder>() {

    override fun getItemCount() = gifs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GifViewHolder.create(LayoutInflater.from(parent.context), parent, rendition)

    override fun onBindViewHolder(holder: GifViewHolder, position: Int) {
        val gif = gifs[position]
        holder.bind(gif)
        // holder.gif picks the image for the rendition given at create, or fixed_width when that
        // is null, as the test checks; each bind sets a new listener, replacing the one left from
        // the holder's previous row.
        holder.itemView.setOnClickListener { holder.gif(gif.images).run { pick(GiphyGif(gif.id, url, width, height)) } }
    }

}
