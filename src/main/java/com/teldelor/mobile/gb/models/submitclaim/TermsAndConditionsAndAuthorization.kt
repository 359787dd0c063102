/*
 * Confirmation for combined terms and authorization, with mutable title and content.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class TermsAndConditionsAndAuthorization(
    override var title: String,
    override var content: String
) : Confirmation()
