/*
 * Declares an empty helper class with only a no-argument constructor.
 */
package app.core;

class LoginFlowHelper
{
  public LoginFlowHelper() {}
}
