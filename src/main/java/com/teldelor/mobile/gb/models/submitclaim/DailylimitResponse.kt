/*
 * Wraps one Dailylimit with an untyped messages list, and both properties are reassignable.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class DailylimitResponse(var messages: List<Any>, var dailyLimit: Dailylimit)
