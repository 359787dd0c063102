/*
 * Returns owner.ˎ() on every invocation, as a no-argument function.
 */
package app.core

class ViewModelStoreProvider(private val owner: Aux) : Function0<u197> {
    override fun invoke() = owner.ˎ()
}
