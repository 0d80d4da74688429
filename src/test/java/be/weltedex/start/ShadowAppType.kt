package be.weltedex.start

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * The app type (template/utils' isAppTemplate, isAppGroup, isAppGeneral), which a build fixes by a
 * literal, as another build sets it: a test sets [type] to "group" or "general" to run the app as
 * that build. Its users instrument be.weltedex.template.utils.
 */
@Implements(className = "be.weltedex.template.utils.TemplateExtensionsKt")
class ShadowAppType {
    companion object {
        var type = "template"

        @JvmStatic
        @Implementation
        fun isAppTemplate(): Boolean = type == "template"

        @JvmStatic
        @Implementation
        fun isAppGroup(): Boolean = type == "group"

        @JvmStatic
        @Implementation
        fun isAppGeneral(): Boolean = type == "general"

        @JvmStatic
        @Resetter
        fun reset() {
            type = "template"
        }
    }
}
