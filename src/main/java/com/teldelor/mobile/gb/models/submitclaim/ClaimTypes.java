/*
 * Seven claim categories; reordering constants changes their ordinal() and compareTo results.
 */
package com.teldelor.mobile.gb.models.submitclaim;

public enum ClaimTypes {
    PARAMEDICAL,
    VISION,
    WELLNESS,
    HEALTH,
    OTHER,
    DENTAL,
    NONE,
}
