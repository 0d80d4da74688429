package be.weltedex.data.model.response

/**
 * The restaurant lists of the home tab: near the user, ordered from before, liked.
 */
enum class RestaurantType {
    NEAR,
    ORDERED,
    LIKED
}
