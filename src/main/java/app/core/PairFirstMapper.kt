/*
 * Maps a pair to its first element cast to String; a first element that is not a String fails the
 * cast.
 */
package app.core

object PairFirstMapper : (Pair<*, *>) -> String {

    override fun invoke(pair: Pair<*, *>): String {
        return pair.first as String
    }
}
