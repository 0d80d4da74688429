/*
 * Keeps the first element seen for each selector key, plus any later repeat of a key for which
 * condition returns true, in the original order; condition runs only on repeats.
 */
package be.weltedex.data.model.response.loyalty

inline fun <T, S> Iterable<T>.filterRewardToShow(selector: (T) -> S, condition: (T) -> Boolean): List<T> {
    val set = HashSet<S>()
    val list = ArrayList<T>()
    for (e in this) {
        if (set.add(selector(e)) || condition(e)) list.add(e)
    }
    return list
}
