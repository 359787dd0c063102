package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData whose each value reaches each of its observers once: a value an observer has had is
 * not delivered again when it comes back.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = mutableListOf<AtomicBoolean>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val flag = AtomicBoolean(isInitialized)
        pending.add(flag)
        super.observe(owner) { value ->
            if (flag.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.forEach { it.set(true) }
        super.setValue(value)
    }
}
