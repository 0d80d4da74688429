package be.weltedex.config

/**
 * The sort orders of the restaurant search; value is what the API receives.
 */
enum class FilterOptionType(val value: Int) {
    Naam(0),
    Afstand(1),
    MinWachttijd(2),
    Leveringskost(3),
    Amount(4),
}
