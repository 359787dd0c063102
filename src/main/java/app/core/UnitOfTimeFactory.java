/*
 * Turns a unit-of-time description into a DentalProcedureTitle by dispatching to one of the
 * abstract day, month, year or default builders that subclasses supply, with or without a
 * quantity. Matching is exact and case-sensitive, and anything unmatched falls back to the default
 * builder.
 */
package app.core;

import android.content.Context;

public abstract class UnitOfTimeFactory {

  /**
   * Read from SurveyApplication.getAppContext() when the instance is created, so the application
   * context has to exist before any subclass is constructed.
   */
  private final Context context = SurveyApplication.getAppContext();


  protected abstract DentalProcedureTitle defaultUnit();
  protected abstract DentalProcedureTitle defaultUnit(int qty);

  protected abstract DentalProcedureTitle dayUnit();
  protected abstract DentalProcedureTitle dayUnit(int qty);

  protected abstract DentalProcedureTitle monthUnit();
  protected abstract DentalProcedureTitle monthUnit(int qty);

  protected abstract DentalProcedureTitle yearUnit();
  protected abstract DentalProcedureTitle yearUnit(int qty);

  public final Context getContext() {
    return this.context;
  }

  public final DentalProcedureTitle createUnit(String unitOfTimeDescription) {
    DentalProcedureTitle unit;
    // Switches on the string hash, then confirms with equals so a different string sharing the
    // hash still gets the default; a null description throws on hashCode. Example: "Month" yields
    // monthUnit, while "month" or "Week" yields defaultUnit.
    switch (unitOfTimeDescription.hashCode()) {
      case 68476:
        if (unitOfTimeDescription.equals("Day")) {
          unit = this.dayUnit();
        } else {
          unit = this.defaultUnit();
        }
        break;
      case 2751581:
        if (unitOfTimeDescription.equals("Year")) {
          unit = this.yearUnit();
        } else {
          unit = this.defaultUnit();
        }
        break;
      case 74527328:
        if (unitOfTimeDescription.equals("Month")) {
          unit = this.monthUnit();
        } else {
          unit = this.defaultUnit();
        }
        break;
      default:
        unit = this.defaultUnit();
    }

    return unit;
  }

  public final DentalProcedureTitle createUnit(String unitOfTimeDescription, int qty) {
    DentalProcedureTitle unit;
    // Same dispatch as the one-argument form, with qty passed unchanged to whichever builder is
    // chosen.
    switch (unitOfTimeDescription.hashCode()) {
      case 68476:
        if (unitOfTimeDescription.equals("Day")) {
          unit = this.dayUnit(qty);
        } else {
          unit = this.defaultUnit(qty);
        }
        break;
      case 2751581:
        if (unitOfTimeDescription.equals("Year")) {
          unit = this.yearUnit(qty);
        } else {
          unit = this.defaultUnit(qty);
        }
        break;
      case 74527328:
        if (unitOfTimeDescription.equals("Month")) {
          unit = this.monthUnit(qty);
        } else {
          unit = this.defaultUnit(qty);
        }
        break;
      default:
        unit = this.defaultUnit(qty);
    }

    return unit;
  }

}
