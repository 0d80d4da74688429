/*
 * Exposes the stored foreground flag as a cold Boolean flow, mapping each upstream preferences
 * snapshot and emitting false when the key is absent.
 */
package be.weltedex.data.source.local

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LocalImplGetAppForegroundMap(
	private val source: Flow<Preferences>
) : Flow<Boolean> {
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		source.collect(LocalImplGetAppForegroundMapCollector(collector))
	}
}
