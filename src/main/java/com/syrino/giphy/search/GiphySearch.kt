package com.syrino.giphy.search

import android.app.Activity
import android.content.Intent

import com.syrino.giphy.api.model.Rendition
import com.syrino.giphy.search.model.GiphyGif

/**
 * Entry point for launching the search screen and reading back the chosen gif.
 */
object GiphySearch {

    /** The request code used for returning search results */
    private const val RC_GIPHY_SEARCH = 1557

    /**
     * Create a new giphy search builder
     *
     * @param apiKey your giphy api key
     * @param init initializer that can set the options for invocation
     */
    fun create(apiKey: String, init: Builder.() -> Unit): Builder {
        // init runs on the builder before it is returned, so options it sets replace the null
        // defaults.
        return Builder(apiKey).apply(init)
    }

    /**
     * Create a new giphy search using default options
     *
     * @param apiKey your giphy api key
     */
    fun create(apiKey: String): Builder {
        return Builder(apiKey)
    }

    /**
     * Parse the activity result returned from the giphy search intent
     *
     * @param resultCode the result code from the returning activity
     * @param requestCode the request code from the returning activity
     * @param data the intent data
     */
    fun parseResult(resultCode: Int, requestCode: Int, data: Intent?): GiphyGif?{
        // Both codes must match, so results from other requests of the same activity yield null.
        if(resultCode == Activity.RESULT_OK
            && requestCode == RC_GIPHY_SEARCH){
            // The key must match the extra the search activity stores its result under.
            return data?.getParcelableExtra("GiphySearchActivity.Gif")
        }
        return null
    }

    /**
     * The giphy search builder.
     */
    class Builder(
            /** your giphy api key */
            val apiKey: String,
            /** alternative gif search url */
            var url: String? = null,
            /** rendering type */
            var rendition: Rendition? = null,
            /** search result limit */
            var limit: Int? = null,
            /** search results locale language code */
            var lang: String? = null) {

        /**
         * Start the giphy search activity
         *
         * @param activity the activity to launch from
         */
        fun start(activity: Activity){
            // The result reaches the activity's onActivityResult with RC_GIPHY_SEARCH; hand it to
            // parseResult.
            activity.startActivityForResult(
                    GiphySearchActivity.createIntent(activity, apiKey, url, rendition, limit, lang),
                    RC_GIPHY_SEARCH)
        }

    }

}
