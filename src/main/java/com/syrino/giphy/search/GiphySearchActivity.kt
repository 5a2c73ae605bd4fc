package com.syrino.giphy.search

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Lets a file use `disposables += x` to add to a CompositeDisposable.
 */
private operator fun CompositeDisposable.plusAssign(subscribe: Disposable) {
    add(subscribe)
}
