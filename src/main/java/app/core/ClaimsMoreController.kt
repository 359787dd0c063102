package app.core

/**
 * What the recent-claims screen asks of its presenter: load (or refresh) the claims, widen the
 * range for "more", and let go of the screen.
 */
interface ClaimsMoreController {
    val rangeDays: Int
    fun loadClaims(refresh: Boolean)
    fun onRefresh()
    fun onDestroy()
}
