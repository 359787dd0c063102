package app.core

class NonBlankStringObserver<T:String>(private val owner:AddExpenseActivity):u131u254<T> {
    override fun ॱ(o: T?) {
        // Only null or empty strings are skipped; whitespace-only text still passes.
        if(o == null || (o.isEmpty() && o.isBlank())) return
        owner.setLengthOfVisit(o)
    }

}
