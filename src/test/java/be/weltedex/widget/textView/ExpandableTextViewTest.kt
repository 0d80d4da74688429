/*
 * Inflates the jobs form's description inside a themed activity and measures it at a fixed width
 * to compare its collapsed and expanded heights. The height of a six-line text is the reference: a
 * ten-line text must measure the same until expand() is called, and the same again after
 * collapse(). A listener records the expand and collapse events in order.
 */
package be.weltedex.widget.textView

import android.app.Application
import android.view.View.MeasureSpec
import be.weltedex.databinding.TemplateJobsFragmentBinding
import be.weltedex.databinding.ThemedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The job description of the jobs form: six lines until "more" expands it, all of them until it
 * collapses again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpandableTextViewTest {

    @Test
    fun jobDescriptionShowsSixLinesUntilExpanded() {
        val activity = Robolectric.buildActivity(ThemedActivity::class.java).setup().get()
        val description = TemplateJobsFragmentBinding.inflate(activity.layoutInflater).jobsDescription
        val events = mutableListOf<String>()
        description.addOnExpandListener(object : ExpandableTextView.OnExpandListener {
            override fun onExpand(view: ExpandableTextView) { events += "expand" }
            override fun onCollapse(view: ExpandableTextView) { events += "collapse" }
        })
        fun lines(count: Int) = (1..count).joinToString("\n") { "line $it" }
        // The width is fixed at exactly 1000 px and the height is unspecified, so the measured
        // height follows the number of lines shown.
        fun height(): Int {
            description.measure(
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            return description.measuredHeight
        }
        description.text = lines(6)
        val sixLines = height()
        description.text = lines(10)

        assertEquals(sixLines, height())
        description.expand()
        // The second expand() must add no event: the expected list holds a single "expand".
        description.expand()
        assertTrue(height() > sixLines)
        description.collapse()
        assertEquals(sixLines, height())
        assertEquals(listOf("expand", "collapse"), events)
    }
}
