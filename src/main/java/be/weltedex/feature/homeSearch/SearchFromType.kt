package be.weltedex.feature.homeSearch

/**
 * The screen that opened the address search; the picked place goes back to it under
 * "searchFrom" with this value.
 */
enum class SearchFromType {
    HOME,
    PROFILE,
    REGISTER,
    CONFIRM_DELIVERY
}
