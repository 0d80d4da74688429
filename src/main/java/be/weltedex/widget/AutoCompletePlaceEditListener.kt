package be.weltedex.widget

/**
 * Listener type of AutoCompletePlaceEditTextView; picks are delivered through
 * setOnAutoCompletePlaceEditListener.
 */
interface AutoCompletePlaceEditListener
