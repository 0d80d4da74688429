package be.weltedex.coreSDK.extensions

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The e-mail and phone checks that login, register, the profile and the jobs form use.
 */
@RunWith(RobolectricTestRunner::class)
class StringExtensionTest {
    @Test
    fun email() {
        assertTrue("jan.peeters@example.be".isEmail())
        assertFalse("jan.peeters@example".isEmail())
        assertFalse("jan peeters@example.be".isEmail())
        assertFalse("".isEmail())
    }

    @Test
    fun phone() {
        // As the phone field formats it, and as typed by hand.
        assertTrue("+32471/123456".isPhone())
        assertTrue("0471 12 34 56".isPhone())
        assertFalse("+32471".isPhone())
        assertFalse("+32471/12a456".isPhone())
        assertFalse("+32471/1234567890123".isPhone())
        assertFalse("".isPhone())
    }
}
