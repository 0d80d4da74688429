/*
 * Stand-in for LiveData-CombineTuple-KT (com.github.Zhuinden:livedata-combinetuple-kt), which only
 * JitPack serves: combineTuple for two sources, as AppViewModel calls it. Each slot stays null until
 * its own source emits, and the pair is emitted again whenever either source emits.
 */
package com.zhuinden.livedatacombinetuplekt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T1, T2> combineTuple(f1: LiveData<T1>, f2: LiveData<T2>): LiveData<Pair<T1?, T2?>> =
    MediatorLiveData<Pair<T1?, T2?>>().apply {
        var first: T1? = null
        var second: T2? = null
        addSource(f1) { first = it; value = Pair(first, second) }
        addSource(f2) { second = it; value = Pair(first, second) }
    }
