package app.core

class ItemSelectionObserver<T:Int>(private val owner:AddExpenseActivity,private val values:Array<String>):u131u254<T>{
    override fun ॱ(o: T?) {
        // Null is ignored; otherwise o must be a valid index into values.
        o ?: return
        owner.setLengthOfVisit(values[o])
    }

}
