/*
 * Supplies Confirmation's title and content as mutable constructor properties, which data-class
 * equality compares.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class ConsentAuthorization(override var title: String, override var content: String) : Confirmation()
