/*
 * Creates the main activity's view binding by inflating the layout with the activity's own
 * inflater each time it is invoked.
 */
package be.weltedex.ui

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import be.weltedex.databinding.MainActivityBinding

class MainActivityBindingFactory(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return MainActivityBinding.inflate(activity.layoutInflater)
    }
}
