/*
 * Launches a gif search screen from a prepared request URI and returns the gif the user taps.
 * createIntent builds that URI from the API key and optional endpoint, limit and language, and
 * passes the rendition as an extra. Each editor action appends the typed text as the query, then
 * fetches and parses the JSON on an I/O thread. The results go to a GifAdapter on the main thread.
 * Picking a gif stores it under "GiphySearchActivity.Gif" and finishes, and subscriptions live in
 * a CompositeDisposable cleared in onDestroy.
 */
package com.syrino.giphy.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.Toast
import java.net.URL

import com.google.gson.Gson
import com.syrino.giphy.api.model.Rendition
import com.syrino.giphy.api.model.SearchResponse
import com.syrino.giphy.search.adapter.GifAdapter
import com.syrino.giphy.search.model.GiphyGif
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

private operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

/**
 * The search screen: lists the gifs found for the typed query and returns the tapped one.
 */
class GiphySearchActivity : Activity() {

    companion object {

        fun createIntent(context: Context, apiKey: String, url: String?, rendition: Rendition?, limit: Int?, lang: String?): Intent {
            // The public search endpoint is used only when url is null, and api_key is always
            // added.
            val search = Uri.parse(url ?: "https://api.giphy.com/v1/gifs/search").buildUpon().appendQueryParameter("api_key", apiKey)
            // A null limit or lang adds no parameter, while a limit of 25 appends limit=25.
            limit?.let { search.appendQueryParameter("limit", "$it") }
            lang?.let { search.appendQueryParameter("lang", it) }
            // onCreate reads the rendition back by casting the serializable extra, and a null
            // rendition stays null.
            return Intent(context, GiphySearchActivity::class.java).setData(search.build()).putExtra("rendition", rendition)
        }

    }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_giphy_search)
        val list = requireViewById<RecyclerView>(R.id.gifs)
        val rendition = intent.getSerializableExtra("rendition") as Rendition?
        requireViewById<EditText>(R.id.query).setOnEditorActionListener { view, _, _ ->
            val url = URL("${intent.data!!.buildUpon().appendQueryParameter("q", "${view.text}")}")
            // Any network or parse failure reaches the second consumer and shows a toast instead
            // of crashing.
            disposables += Single.fromCallable { Gson().fromJson(url.readText(), SearchResponse::class.java).data }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GiphySearchActivityConsumer { list.adapter = GifAdapter(it, rendition, ::pick) },
                    GiphySearchActivityConsumer { Toast.makeText(this, R.string.search_error, Toast.LENGTH_SHORT).show() })
            // Returning true marks the editor action as handled.
            true
        }
    }

    override fun onDestroy() {
        // Clearing disposes a search still in flight, so its callbacks never touch a destroyed
        // activity.
        disposables.clear()
        super.onDestroy()
    }

    private fun pick(gif: GiphyGif) {
        setResult(RESULT_OK, Intent().putExtra("GiphySearchActivity.Gif", gif))
        finish()
    }

}
