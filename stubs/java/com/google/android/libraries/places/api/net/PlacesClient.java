/*
 * Stand-in for the Places SDK's client, which no registry serves. It answers from the small place
 * list in stubs/resources/stubs/places.json, in the shape of Google's geocoding results (the stand-in
 * backend's geocoding route answers from the same list): predictions are the places whose address
 * holds every word of the query, and fetchPlace looks a place up by its id. Tasks complete at once.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The SDK's PlacesClient is an interface whose Tasks finish after a network call; this stub is a
 * class whose Tasks are already complete.
 */
public class PlacesClient {
    private static List<Place> places;

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim();
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (!query.isEmpty()) {
            // The query is split on spaces and commas, and each word must be a substring of the
            // address: "Main, spring" gives "main" and "spring", which both occur in "12 main st,
            // springfield".
            String[] words = query.toLowerCase(Locale.ROOT).split("[\\s,]+");
            for (Place place : places()) {
                String address = place.getAddress().toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : words) {
                    all &= address.contains(word);
                }
                if (all) {
                    predictions.add(new AutocompletePrediction(place, query));
                }
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Place place : places()) {
            if (place.getId().equals(request.getPlaceId())) {
                return Tasks.forResult(new FetchPlaceResponse(place));
            }
        }
        // The SDK fails an unknown id with an ApiException; this stub fails with
        // IllegalArgumentException instead.
        return Tasks.forException(new IllegalArgumentException("No place with id " + request.getPlaceId()));
    }

    private static synchronized List<Place> places() {
        if (places == null) {
            places = new ArrayList<>();
            try (InputStream in = PlacesClient.class.getClassLoader().getResourceAsStream("stubs/places.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                JSONArray list = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    List<Place.Type> types = new ArrayList<>();
                    JSONArray typeNames = item.getJSONArray("types");
                    for (int t = 0; t < typeNames.length(); t++) {
                        types.add(Place.Type.valueOf(typeNames.getString(t).toUpperCase(Locale.ROOT)));
                    }
                    places.add(new Place(item.getString("place_id"), item.getString("formatted_address"),
                            new LatLng(item.getDouble("lat"), item.getDouble("lng")), types));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("The stand-in's place list can't be read", e);
            }
        }
        return places;
    }
}
