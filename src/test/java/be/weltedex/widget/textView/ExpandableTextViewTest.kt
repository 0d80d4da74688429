package be.weltedex.widget.textView

import android.app.Application
import android.view.View.MeasureSpec
import be.weltedex.databinding.TemplateJobsFragmentBinding
import be.weltedex.databinding.ThemedActivity
import org.junit.Assert.assertEquals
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
        description.text = (1..10).joinToString("\n") { "line $it" }

        // The height of the text shown, in lines: the height the view takes is that of its first n lines.
        fun shownLines(): Int {
            description.measure(
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val height = description.measuredHeight - description.compoundPaddingTop - description.compoundPaddingBottom
            return (0..description.layout.lineCount).first { description.layout.getLineTop(it) >= height }
        }

        assertEquals(6, shownLines())
        description.expand()
        description.expand()
        assertEquals(10, shownLines())
        description.collapse()
        assertEquals(6, shownLines())
        assertEquals(listOf("expand", "collapse"), events)
    }
}
