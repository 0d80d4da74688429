package be.weltedex.data.source.local

import androidx.datastore.preferences.core.Preferences

import be.weltedex.data.model.response.Restaurant

import kotlinx.coroutines.flow.FlowCollector

// Called for every preferences snapshot emitted upstream
internal class LocalImplGetTemplateRestaurantMapCollector(
	private val downstream: FlowCollector<Restaurant?>,
	private val outer: LocalImplGetTemplateRestaurantMap,
) : FlowCollector<Preferences> {
	/**
	 * Runs for every snapshot, including changes to unrelated keys.
	 */
	override suspend fun emit(value: Preferences) {
		// Get the raw JSON string from the preferences
		val templateRestaurant: String? = value[PreferencesKeys.TEMPLATE_RESTAURANT]
		
		// Convert the JSON to an object and emit it
		return downstream.emit(templateRestaurant?.let {
			// A parse failure propagates to the collector and stops the flow; no stored restaurant
			// emits null.
			outer.impl.jsonConverter.decodeFromString(
				Restaurant.Companion.serializer(), it
			)
		})
	}
}
