package com.teldelor.mobile.gb.models.BenefitCard;

/**
 * The gateway's fault object of a benefit card error; nothing reads its fields.
 */
public class Fault {
}
