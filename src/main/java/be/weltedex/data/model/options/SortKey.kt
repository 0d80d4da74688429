package be.weltedex.data.model.options

enum class SortKey {
    Standard
}
