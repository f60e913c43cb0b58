/*
 * A MutableLiveData whose onResult sets the value directly.
 */
package app.shared.module.main.livedata

import androidx.lifecycle.MutableLiveData

/** LiveData that a repository call fills with its result. */
open class ResultCallback<T> : MutableLiveData<T>() {
    fun onResult(value: T) {
        // setValue asserts the main thread, so onResult must be called there.
        setValue(value)
    }
}
