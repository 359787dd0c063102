package com.teldelor.mobile.gb.models.BenefitCard;

import app.core.eO;
import app.core.u3b9u437;
import app.core.u3b9u511;

/**
 * Holds one Fault; getFault returns null until setFault stores a value, and setFault accepts null.
 */
public class Error {

    @u3b9u437(ˎ = "fault")
    @u3b9u511
    private Fault fault;

    public Fault getFault() {
        return fault;
    }

    public void setFault(Fault fault) {
        this.fault = fault;
    }

    @Override
    public String toString() {
        eO builder = new eO(this);
        // Appends the "fault" field to the builder's buffer using its style
        builder.ˋ.ˋ(builder.ॱ, "fault", fault, null);
        return builder.toString();
    }
}
