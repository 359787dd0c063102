/*
 * Confirmation subtype that overrides its title and content and adds a consent title.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class PrivacyPolicy(
    override var title: String,
    override var content: String,
    var consentTitle: String
) : Confirmation()
