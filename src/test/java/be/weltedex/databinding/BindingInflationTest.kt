package be.weltedex.databinding

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewbinding.ViewBinding
import be.weltedex.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Inflates the layout of every binding class through the class itself, in an activity with the
 * app's theme, so a layout that lacks a bound view, or holds a view of another type, fails here.
 * Fragments named in layouts (nav hosts, the map) are replaced by an empty one, so no screen
 * starts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflationTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val activity = Robolectric.buildActivity(ThemedActivity::class.java).setup().get()
        val bindings = bindingClasses()
        assertTrue("binding classes found: ${bindings.size}", bindings.size > 100)

        val failures = bindings.mapNotNull { type ->
            try {
                inflate(type, activity.layoutInflater, activity)
                null
            } catch (e: InvocationTargetException) {
                "${type.simpleName}: ${e.targetException}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    private fun inflate(type: Class<*>, inflater: LayoutInflater, activity: AppCompatActivity): ViewBinding {
        val withAttach = type.methods.find { it.name == "inflate" && it.parameterCount == 3 }
        return if (withAttach != null) {
            withAttach.invoke(null, inflater, FrameLayout(activity), false) as ViewBinding
        } else {
            // A <merge> layout goes straight into the view that uses it.
            type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, ConstraintLayout(activity)) as ViewBinding
        }
    }

    private fun bindingClasses(): List<Class<*>> =
        javaClass.classLoader!!.getResources("be/weltedex/databinding").toList()
            .flatMap { File(it.toURI()).listFiles()!!.toList() }
            .filter { it.name.endsWith("Binding.class") }
            .map { Class.forName("be.weltedex.databinding." + it.name.removeSuffix(".class")) }
            .distinct()
}

class ThemedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = EmptyFragment()
        }
        super.onCreate(savedInstanceState)
    }
}

class EmptyFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
