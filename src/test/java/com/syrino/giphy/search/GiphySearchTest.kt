/*
 * Robolectric tests drive the search from end to end: a bare host activity starts GiphySearch, the
 * started screen is built from its intent, "cat" is typed and searched, and the reply is read from
 * a local JSON file. They check the listed gifs, the returned pick, the error toast and the
 * rendition each holder chooses.
 */
package com.syrino.giphy.search

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.support.v7.widget.RecyclerView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import java.io.File

import com.google.gson.Gson
import com.syrino.giphy.api.model.Images
import com.syrino.giphy.api.model.Rendition
import com.syrino.giphy.search.adapter.GifViewHolder
import com.syrino.giphy.search.model.GiphyGif
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GiphySearchTest {

    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** a 5x3 gif's renditions, named in their urls */
    private val images = Rendition.values().joinToString(",", "{", "}") {
        "\"${it.name.lowercase()}\":{\"url\":\"$it\",\"width\":\"5\",\"height\":\"3\"}"
    }

    /** Starts the search at url from the host and searches "cat" on this thread */
    private fun search(url: String): RecyclerView {
        // Trampoline runs io work on the calling thread, so the file read finishes before the
        // looper is idled.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        GiphySearch.create("key") { this.url = url; rendition = Rendition.FIXED_HEIGHT; limit = 1 }.start(host)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(1557, started.requestCode)
        // The builder's key and limit must appear as query parameters on the given url.
        assertEquals("$url?api_key=key&limit=1", "${started.intent.data}")
        val screen = Robolectric.buildActivity(GiphySearchActivity::class.java, started.intent).setup().get()
        screen.requireViewById<EditText>(R.id.query).apply { setText("cat") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Runs the main-thread work queued by the search before the list is read.
        shadowOf(screen.mainLooper).idle()
        return screen.requireViewById(R.id.gifs)
    }

    @Test
    fun searchListsGifsAndTapReturnsOne() {
        val response = File.createTempFile("search", ".json").apply { deleteOnExit(); writeText("{\"data\":[{\"id\":\"a\",\"images\":$images}]}") }
        val list = search("${response.toURI()}")
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val screen = list.context as Activity
        val result = shadowOf(screen)
        // Passing the result intent through a Parcel makes the GiphyGif go through writeToParcel
        // and createFromParcel.
        val data = Parcel.obtain().run { writeParcelable(result.resultIntent, 0); setDataPosition(0); readParcelable<Intent>(null) }
        assertEquals(true, screen.isFinishing)
        // Each rendition's url is its own name, so FIXED_HEIGHT shows the configured rendition was
        // picked; a different request code gives null.
        assertEquals(GiphyGif("a", "FIXED_HEIGHT", 5, 3), GiphySearch.parseResult(result.resultCode, 1557, data))
        assertEquals(null, GiphySearch.parseResult(result.resultCode, 1558, data))
    }

    @Test
    fun failedSearchShowsMessage() {
        // No such file exists, so the request fails.
        val list = search("file:/missing.json")
        assertEquals(list.context.getString(R.string.search_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun holderPicksRenditionOrFixedWidth() {
        val images = Gson().fromJson(images, Images::class.java)
        Rendition.values().forEach { assertEquals(it.name, GifViewHolder.create(host.layoutInflater, null, it).gif(images).url) }
        // With no rendition given, the holder falls back to fixed_width.
        assertEquals("FIXED_WIDTH", GifViewHolder.create(host.layoutInflater, null).gif(images).url)
    }
}
