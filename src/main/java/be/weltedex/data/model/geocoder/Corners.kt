package be.weltedex.data.model.geocoder

/** The corners of Bounds and Viewport are plain lat/lng points. */
typealias Northeast = Location
typealias Southwest = Location
