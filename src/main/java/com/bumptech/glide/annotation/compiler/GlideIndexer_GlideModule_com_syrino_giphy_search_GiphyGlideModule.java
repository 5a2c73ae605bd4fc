/*
 * Empty class whose only content is an @Index annotation naming one module class.
 */
package com.bumptech.glide.annotation.compiler;

@Index(modules = { "com.syrino.giphy.search.GiphyGlideModule" })
public class GlideIndexer_GlideModule_com_syrino_giphy_search_GiphyGlideModule {

}
