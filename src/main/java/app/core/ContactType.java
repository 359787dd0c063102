/*
 * Two kinds of contact: email and phone.
 */
package app.core;

public enum ContactType{
  EMAIL,
  PHONE
}
