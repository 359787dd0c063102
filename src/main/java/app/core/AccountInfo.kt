package app.core

/**
 * One row of AccountInfoAdapter: a title, its description and an image resource.
 */
data class AccountInfo(val title: String, val description: String, val lobImage: Int)
