/*
 * Plain classes that Gson fills from the search reply: a list of gifs, each with an id and a fixed
 * set of renditions, each holding a url and a pixel size.
 */
package com.syrino.giphy.api.model

/**
 * The search api's response, as Gson reads it
 */
class SearchResponse(val data: List<Gif>)

class Gif(val id: String, val images: Images)

/**
 * Field names keep the reply's snake_case keys, since Gson matches JSON keys to field names
 * exactly as written.
 */
class Images(
        val fixed_height: Image, val fixed_height_still: Image, val fixed_height_downsampled: Image,
        val fixed_width: Image, val fixed_width_still: Image, val fixed_width_downsampled: Image,
        val fixed_height_small: Image, val fixed_height_small_still: Image,
        val fixed_width_small: Image, val fixed_width_small_still: Image,
        val downsized: Image, val downsized_large: Image, val downsized_still: Image,
        val original: Image, val original_still: Image)

class Image(val url: String, val width: Int, val height: Int)
