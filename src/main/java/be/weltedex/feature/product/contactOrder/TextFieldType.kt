package be.weltedex.feature.product.contactOrder

/**
 * The required fields of the contact form, whose error styling an edit clears.
 */
enum class TextFieldType {
    FIRST_NAME,
    LAST_NAME,
    EMAIL,
    PHONE_NUMBER,
}
