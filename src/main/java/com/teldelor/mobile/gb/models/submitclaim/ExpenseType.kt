/*
 * Holds an expense type's display value, code, sort order and brand id, all mutable.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class ExpenseType(var resultValue: String, var code: String, var sortOrder: Int, var brandId: Int)
