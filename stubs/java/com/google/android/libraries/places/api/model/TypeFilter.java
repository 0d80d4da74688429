/* Stand-in for the Places SDK's TypeFilter; GEOCODE keeps the places that have an address. */
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    GEOCODE
}
