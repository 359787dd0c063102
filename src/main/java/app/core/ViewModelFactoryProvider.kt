/*
 * Returns owner.w_() each time it is invoked, as a no-argument function.
 */
package app.core

class ViewModelFactoryProvider(private val owner:Aux):Function0<u131u442.u269>{
    override fun invoke() = owner.w_()
}
