/*
 * Creates a new ClaimFormModel through its no-argument constructor on every call.
 */
package app.core

object ModelFactory : Function0<ClaimFormModel> {
    override fun invoke(): ClaimFormModel = ClaimFormModel()
}
