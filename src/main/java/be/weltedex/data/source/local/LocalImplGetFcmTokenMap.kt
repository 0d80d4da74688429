/*
 * Maps each preferences snapshot to the decoded FcmRegister, or to null when no token string is
 * stored.
 */
package be.weltedex.data.source.local

import androidx.datastore.preferences.core.Preferences

import be.weltedex.data.model.response.notification.FcmRegister

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LocalImplGetFcmTokenMap(
	private val source: Flow<Preferences>,
	internal val impl: LocalImpl
) : Flow<FcmRegister?> {
	override suspend fun collect(collector: FlowCollector<FcmRegister?>) {
		// Passing this lets the collector reach the JSON converter on impl.
		source.collect(LocalImplGetFcmTokenMapCollector(collector, this))
	}
}
