package be.weltedex.data.source.local

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

// Called for every preferences snapshot emitted upstream
internal class LocalImplGetAppForegroundMapCollector(
	private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
	/**
	 * Emits on every snapshot, so changes to unrelated keys repeat the same value downstream.
	 */
	override suspend fun emit(value: Preferences) {
		// Read the stored flag, defaulting to false when absent
		val appForeGroundString = value[PreferencesKeys.IS_APP_ON_FOREGROUND] ?: false
		
		return downstream.emit(appForeGroundString)
	}
}
