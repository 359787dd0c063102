/*
 * Enum with a single constant, UNKNOWN_ERROR, as its only value.
 */
package com.teldelor.mobile.grs.domain;

public enum GRS_ERROR_RESPONSE {
    UNKNOWN_ERROR;
}
