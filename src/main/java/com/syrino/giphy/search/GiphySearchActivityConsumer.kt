/*
 * Wraps a Kotlin lambda as an RxJava Consumer so it can be passed to subscribe.
 */
package com.syrino.giphy.search

import io.reactivex.functions.Consumer

internal class GiphySearchActivityConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
