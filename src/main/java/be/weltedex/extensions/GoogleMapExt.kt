/*
 * Extensions on a nullable LatLng that pass the coordinates to the Google Maps app through an
 * ACTION_VIEW intent: one starts navigation and one shows a labelled location. A null position
 * does nothing. The activity starts only when resolveActivity finds a handler, so the call simply
 * returns when no handler exists.
 */
package be.weltedex.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.google.android.gms.maps.model.LatLng

fun LatLng?.directions(androidContext: Context) {
    if (this == null) {
        return
    }
    val gmmIntentUri = Uri.parse("google.navigation:q=${this.latitude},${this.longitude}")
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    mapIntent.setPackage("com.google.android.apps.maps")
    if (mapIntent.resolveActivity(androidContext.packageManager) != null) {
        androidContext.startActivity(mapIntent)
    }
}

fun LatLng?.openMap(androidContext: Context, address: String?) {
    if (this == null) {
        return
    }
    // The address is placed in parentheses after the query coordinates, with nothing inside them
    // when it is null.
    val gmmIntentUri = Uri.parse("geo:<${this.latitude}>,<${this.longitude}>?q=<${this.latitude}>,<${this.longitude}>(${address ?: ""})")
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    mapIntent.setPackage("com.google.android.apps.maps")
    if (mapIntent.resolveActivity(androidContext.packageManager) != null) {
        androidContext.startActivity(mapIntent)
    }
}
