/*
 * Stand-in for the Places SDK's AutocompletePrediction: a place of the stand-in's list that matched a
 * query. The primary text is the address up to its first comma; the given style marks the part of
 * the text that matched the query.
 */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.List;
import java.util.Locale;

public final class AutocompletePrediction {
    private final Place place;
    private final String query;

    public AutocompletePrediction(Place place, String query) {
        this.place = place;
        this.query = query;
    }

    public String getPlaceId() {
        return place.getId();
    }

    public List<Place.Type> getPlaceTypes() {
        return place.getTypes();
    }

    public SpannableString getPrimaryText(CharacterStyle style) {
        String address = place.getAddress();
        int comma = address.indexOf(',');
        return highlight(comma < 0 ? address : address.substring(0, comma), style);
    }

    public SpannableString getFullText(CharacterStyle style) {
        return highlight(place.getAddress(), style);
    }

    private SpannableString highlight(String text, CharacterStyle style) {
        SpannableString span = new SpannableString(text);
        int start = text.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT));
        if (style != null && start >= 0 && !query.isEmpty()) {
            span.setSpan(CharacterStyle.wrap(style), start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
