/*
 * Opens the claim form's expense editor for the tapped index.
 */
package app.core

internal class SelectedIndexHandler(
    private val fragment: ClaimFormActivity
) : (Int) -> Unit {

    override fun invoke(selectedIndex: Int) {
        fragment.openExpenseEditor(selectedIndex)
    }
}
