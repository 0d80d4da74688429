/*
 * Runs a callback after a delay in a lifecycle coroutine scope and logs any IllegalStateException
 * the callback throws.
 */
@file:JvmName("LifecycleOwnerExtensionKt")

package be.weltedex.coreSDK.extensions

import androidx.lifecycle.LifecycleCoroutineScope
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun LifecycleCoroutineScope.delayer(duration: Long? = 0L, callBack: () -> Unit):LifecycleCoroutineScope{
    // Only a null duration skips the coroutine. The callback then runs at once, outside the try.
    duration?.let {
        launch {
            delay(duration)
            try {
                callBack()
            }catch (ex:IllegalStateException){
                LogUtils.e("Something wrongs",ex)
            }
        }
    }?: callBack()
    return this
}
