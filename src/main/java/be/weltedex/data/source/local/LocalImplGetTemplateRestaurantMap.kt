/*
 * Maps each preferences snapshot to the decoded Restaurant, or to null when the template
 * restaurant key is absent.
 */
package be.weltedex.data.source.local

import androidx.datastore.preferences.core.Preferences

import be.weltedex.data.model.response.Restaurant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LocalImplGetTemplateRestaurantMap(
	private val source: Flow<Preferences>,
	internal val impl: LocalImpl
) : Flow<Restaurant?> {
	override suspend fun collect(collector: FlowCollector<Restaurant?>) {
		// Each collect call subscribes to source anew with a fresh collector.
		source.collect(LocalImplGetTemplateRestaurantMapCollector(collector, this))
	}
}
