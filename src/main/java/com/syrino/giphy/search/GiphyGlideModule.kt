package com.syrino.giphy.search

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.LibraryGlideModule

/**
 * The included Glide Library module
 */
@GlideModule
class GiphyGlideModule : LibraryGlideModule()
