package be.weltedex.data.model.options

/**
 * An entry of an options popup: its text (a string resource), whether it is chosen, and whether it
 * is the one chosen when nothing else is.
 */
interface Options {
    val name: Int
    var isSelected: Boolean
    val isDefault: Boolean
}
