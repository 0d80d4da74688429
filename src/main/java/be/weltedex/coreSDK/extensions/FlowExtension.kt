/*
 * Logs any upstream exception and completes the flow instead of rethrowing it.
 */
package be.weltedex.coreSDK.extensions

import com.blankj.utilcode.util.LogUtils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

fun <T> Flow<T>.handleErrors(): Flow<T> =
    this.catch {
        LogUtils.e(it)
    }
