/*
 * Wraps one procedure title string as an immutable value whose equality, hash and text form all
 * derive from that single field.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class DentalProcedureTitle {

  public final String procedureValue;

  public DentalProcedureTitle(String procedureValue) {
    this.procedureValue = procedureValue;
  }

  @Override
  public final boolean equals(Object other) {
    // Identity short-circuits to true; otherwise only another DentalProcedureTitle whose value
    // compares equal, null-safely, matches, so two instances holding null are equal.
    if (this != other) {
      if (other instanceof app.core.DentalProcedureTitle) {
        app.core.DentalProcedureTitle title = (app.core.DentalProcedureTitle)other;
        if (Intrinsics.areEqual(this.procedureValue, title.procedureValue)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    String value = this.procedureValue;
    return value != null ? value.hashCode() : 0;
  }

  @Override
  public final String toString() {
    return "DentalProcedureTitles(procedureValue=" + this.procedureValue + ")";
  }
}
