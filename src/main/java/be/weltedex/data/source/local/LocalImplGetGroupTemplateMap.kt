/*
 * Maps each preferences snapshot to the decoded GroupRestaurantResponse, or to null when the group
 * template key is absent.
 */
package be.weltedex.data.source.local

import androidx.datastore.preferences.core.Preferences

import be.weltedex.data.model.response.group.GroupRestaurantResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LocalImplGetGroupTemplateMap(
	private val source: Flow<Preferences>,
	internal val impl: LocalImpl
) : Flow<GroupRestaurantResponse?> {
	override suspend fun collect(collector: FlowCollector<GroupRestaurantResponse?>) {
		// Malformed stored JSON makes decoding throw, which ends this collection.
		source.collect(LocalImplGetGroupTemplateMapCollector(collector, this))
	}
}
