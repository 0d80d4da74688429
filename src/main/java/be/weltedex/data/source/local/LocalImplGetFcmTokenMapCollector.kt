package be.weltedex.data.source.local

import androidx.datastore.preferences.core.Preferences

import be.weltedex.data.model.response.notification.FcmRegister

import kotlinx.coroutines.flow.FlowCollector

// Called for every preferences snapshot emitted upstream
internal class LocalImplGetFcmTokenMapCollector(
	private val downstream: FlowCollector<FcmRegister?>,
	private val outer: LocalImplGetFcmTokenMap,
) : FlowCollector<Preferences> {
	/**
	 * Decodes again on every snapshot, even when the token is unchanged.
	 */
	override suspend fun emit(value: Preferences) {
		// Get the raw JSON string from the preferences
		val fcmString: String? = value[PreferencesKeys.FCM_TOKEN]
		
		// Convert the JSON to an object and emit it
		return downstream.emit(fcmString?.let {
			// Malformed JSON throws out of emit and ends the whole collection; a missing key emits
			// null instead.
			outer.impl.jsonConverter.decodeFromString(
				FcmRegister.Companion.serializer(), it
			)
		})
	}
}
