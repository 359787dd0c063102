package app.core

/**
 * The claim types of one category (ClaimTypesViewModel): the category it asks for and the
 * service that fetches them.
 */
class ClaimTypesRepository(val category: String) {
    val service: ClaimTypesService = ClaimTypesService.create()
}
