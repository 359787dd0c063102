/*
 * Terms-and-conditions Confirmation, which overrides its title and content as mutable properties.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class TermsAndConditions(
    override var title: String,
    override var content: String
) : Confirmation()
