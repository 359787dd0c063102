/*
 * Supplies a new RecentClaimsUseCases.Placeholder on each call, typed only as Any.
 */
package app.core

object ClaimModelFactory : () -> Any {

    override fun invoke(): Any {
        return RecentClaimsUseCases.Placeholder()
    }
}
