/*
 * Stand-in for the Google Places SDK's entry point (com.google.android.libraries.places), which no
 * registry serves. createClient gives a client that answers from the small place list in
 * stubs/resources/stubs/places.json instead of Google's servers.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private Places() {
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient();
    }
}
