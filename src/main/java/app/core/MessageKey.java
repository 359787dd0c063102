/*
 * Enumerates dotted message key strings, one per constant, each kept in the public value field.
 * Two parallel groups, keyed under message.mps and message.slx, cover the same fields: home and
 * office phone number, area code and extension, email and empty email, four address lines,
 * municipality, province, postal code, country and city. A single further key stands outside both
 * groups.
 */
package app.core;

public enum MessageKey
{
    MESSAGE_MPS_UPDATE_PHONE_HOME_NUMBER_VALIDATION("message.mps.update.phone.home.number.validation"),
    MESSAGE_MPS_UPDATE_PHONE_HOME_AREACODE_VALIDATION("message.mps.update.phone.home.areacode.validation"),
    /**
     * The key string spells extension, unlike this constant name; search by the string when
     * tracing a key.
     */
    MESSAGE_MPS_UPDATE_PHONE_HOME_EXTENTION_VALIDATION("message.mps.update.phone.home.extension.validation"),
    MESSAGE_MPS_UPDATE_PHONE_OFFICE_NUMBER_VALIDATION("message.mps.update.phone.office.number.validation"),
    MESSAGE_MPS_UPDATE_PHONE_OFFICE_AREACODE_VALIDATION("message.mps.update.phone.office.areacode.validation"),
    MESSAGE_MPS_UPDATE_PHONE_OFFICE_EXTENSION_VALIDATION("message.mps.update.phone.office.extension.validation"),
    MESSAGE_MPS_UPDATE_EMAIL_VALIDATION("message.mps.update.email.validation"),
    MESSAGE_MPS_UPDATE_EMAIL_EMPTY_VALIDATION("message.mps.update.email.empty.validation"),
    MESSAGE_MPS_UPDATE_ADDRESS_LINE1_VALIDATION("message.mps.update.address.line1.validation"),
    MESSAGE_MPS_UPDATE_ADDRESS_LINE2_VALIDATION("message.mps.update.address.line2.validation"),
    MESSAGE_MPS_UPDATE_ADDRESS_LINE3_VALIDATION("message.mps.update.address.line3.validation"),
    MESSAGE_MPS_UPDATE_ADDRESS_LINE4_VALIDATION("message.mps.update.address.line4.validation"),
    /**
     * The constant name has no VALIDATION suffix, yet its key still ends in .validation like the
     * others.
     */
    MESSAGE_MPS_UPDATE_ADDRESS_MUNICIPALITY("message.mps.update.address.municipality.validation"),
    /**
     * The key reads province.validation in full, whatever the constant's spelling.
     */
    MESSAGE_MPS_UPDATE_ADDRESS_PROVINCE_VALIDTION("message.mps.update.address.province.validation"),
    MESSAGE_MPS_UPDATE_ADDRESS_POSTALCODE_VALIDATION("message.mps.update.address.postalcode.validation"),
    MESSAGE_MPS_UPDATE_ADDRESS_COUNTRY_VALIDATION("message.mps.update.address.country.validation"),
    /**
     * The name omits ADDRESS, while the key keeps the address segment like the other address keys.
     */
    MESSAGE_MPS_UPDATE_CITY_VALIDATION("message.mps.update.address.city.validation"),
    /**
     * The slx group repeats the mps group field for field, with the same naming differences,
     * changing only the key prefix.
     */
    MESSAGE_SLX_UPDATE_PHONE_HOME_NUMBER_VALIDATION("message.slx.update.phone.home.number.validation"),
    MESSAGE_SLX_UPDATE_PHONE_HOME_AREACODE_VALIDATION("message.slx.update.phone.home.areacode.validation"),
    MESSAGE_SLX_UPDATE_PHONE_HOME_EXTENTION_VALIDATION("message.slx.update.phone.home.extension.validation"),
    MESSAGE_SLX_UPDATE_PHONE_OFFICE_NUMBER_VALIDATION("message.slx.update.phone.office.number.validation"),
    MESSAGE_SLX_UPDATE_PHONE_OFFICE_AREACODE_VALIDATION("message.slx.update.phone.office.areacode.validation"),
    MESSAGE_SLX_UPDATE_PHONE_OFFICE_EXTENSION_VALIDATION("message.slx.update.phone.office.extension.validation"),
    MESSAGE_SLX_UPDATE_EMAIL_VALIDATION("message.slx.update.email.validation"),
    MESSAGE_SLX_UPDATE_EMAIL_EMPTY_VALIDATION("message.slx.update.email.empty.validation"),
    MESSAGE_SLX_UPDATE_ADDRESS_LINE1_VALIDATION("message.slx.update.address.line1.validation"),
    MESSAGE_SLX_UPDATE_ADDRESS_LINE2_VALIDATION("message.slx.update.address.line2.validation"),
    MESSAGE_SLX_UPDATE_ADDRESS_LINE3_VALIDATION("message.slx.update.address.line3.validation"),
    MESSAGE_SLX_UPDATE_ADDRESS_LINE4_VALIDATION("message.slx.update.address.line4.validation"),
    MESSAGE_SLX_UPDATE_ADDRESS_MUNICIPALITY("message.slx.update.address.municipality.validation"),
    MESSAGE_SLX_UPDATE_ADDRESS_PROVINCE_VALIDTION("message.slx.update.address.province.validation"),
    MESSAGE_SLX_UPDATE_ADDRESS_POSTALCODE_VALIDATION("message.slx.update.address.postalcode.validation"),
    MESSAGE_SLX_UPDATE_ADDRESS_COUNTRY_VALIDATION("message.slx.update.address.country.validation"),
    MESSAGE_SLX_UPDATE_CITY_VALIDATION("message.slx.update.address.city.validation"),
    /**
     * The only key outside the two update groups.
     */
    MESSAGE_MFA_TIMESPAN_EXPIRED("message.mfa.timespan.expired");
    
    /**
     * Public and final, read directly; the enum offers no getter.
     */
    public final String value;
    
    private MessageKey(final String value) {
        this.value = value;
    }
}
