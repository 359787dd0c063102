package app.core;

import com.teldelor.mobile.gb.models.submitclaim.Expense;

import java.io.IOException;

import app.core.u399u264;
import app.core.u43bu131;
import app.core.u44cu269;
import app.core.u44du399;

/**
 * Writes and reads {@link Expense} objects, delegating the field handling to the model itself.
 */
public final class ExpenseTypeAdapter extends JsonTypeAdapter implements AdapterFactory2 {
    private u399u264 gson;
    private CodeResolver typeRegistry;
    private SelectionListener options;

    public ExpenseTypeAdapter(u399u264 gson2, CodeResolver typeRegistry2, SelectionListener options2) {
        this.gson = gson2;
        this.typeRegistry = typeRegistry2;
        this.options = options2;
    }

    @Override
    public final void write(u44du399 w, Object clazz) throws IOException {
        // A null value is handled here, so the Expense model never receives a null to write.
        if (clazz == null) {
            w.ॱ();
            return;
        }
        ((Expense) clazz).ˏ(this.gson, w, this.options);
    }

    @Override
    public final Object read(u44cu269 r) throws IOException {
        // A NULL token returns null without building an Expense.
        if (r.ॱॱ() == u43bu131.NULL) {
            r.ˊॱ();
            return null;
        }
        // Reading takes the type registry while writing takes the options, so each direction
        // depends on different constructor arguments.
        Expense obj = new Expense();
        obj.ˏ(this.gson, r, this.typeRegistry);
        return obj;
    }
}
