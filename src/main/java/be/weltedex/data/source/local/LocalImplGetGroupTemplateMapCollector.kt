package be.weltedex.data.source.local

import androidx.datastore.preferences.core.Preferences

import be.weltedex.data.model.response.group.GroupRestaurantResponse

import kotlinx.coroutines.flow.FlowCollector

// Called for every preferences snapshot emitted upstream
internal class LocalImplGetGroupTemplateMapCollector(
	private val downstream: FlowCollector<GroupRestaurantResponse?>,
	private val outer: LocalImplGetGroupTemplateMap,
) : FlowCollector<Preferences> {
	/**
	 * Re-decodes on every snapshot, even when unrelated keys change.
	 */
	override suspend fun emit(value: Preferences) {
		// Get the raw JSON string from the preferences
		val templateRestaurant: String? = value[PreferencesKeys.GROUP_TEMPLATE_RESTAURANT]
		
		// Convert the JSON to an object and emit it
		return downstream.emit(templateRestaurant?.let {
			// Invalid stored JSON throws out of emit and terminates collection; absence of the key
			// yields null, not an error.
			outer.impl.jsonConverter.decodeFromString(
				GroupRestaurantResponse.Companion.serializer(), it
			)
		})
	}
}
