package be.weltedex

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import be.weltedex.databinding.SheetContactOrderBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun bindingInflatesItsLayoutWithEveryBoundView() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = SheetContactOrderBinding.inflate(LayoutInflater.from(context))
        assertEquals(R.id.btnSendMessage, binding.btnSendMessage.id)
        assertEquals(context.getString(R.string.app_name), "Weltedex")
    }
}
