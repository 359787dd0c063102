/*
 * Writes an Expense through its own writeJson, reads the text back through readJson into a second
 * Expense, and checks that the written properties return. writeJson reports each property's
 * position to names, which writes it as "f" plus that position. readJson asks codes for the read
 * code of each name it meets, using READ_CODES. With a Gson that requires @Expose, the gated
 * properties are left out both when writing and when reading.
 */
package com.teldelor.mobile.gb.models.submitclaim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.CodeResolver;
import app.core.SelectionListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;

/** Expense's own writeJson/readJson: names go out by write code, come back by read code; requireExpose drops the gated ones. */
public class ExpenseJsonTest {

    // write code -> read code of the same property: lineNumber, feeCharged, length, type, expenseType
    private static final Map<String, Integer> READ_CODES = Map.of("f81", 12, "f55", 23, "f50", 24, "f29", 55, "f86", 73);
    /**
     * For example, lineNumber reported at position 81 is written as "f81".
     */
    private final SelectionListener names = (writer, pos) -> writer.name("f" + pos);
    /**
     * A name is turned back into its read code, for example "f81" into 12; any name not in the
     * table gives -1.
     */
    private final CodeResolver codes = reader -> READ_CODES.getOrDefault(reader.nextName(), -1);

    /**
     * Only six of the constructor's arguments vary; the rest are null or empty, and the last is an
     * empty list.
     */
    private static Expense expense(int lineNumber, Double fee, String length, String type, Double cob, String expenseType) {
        return new Expense(lineNumber, fee, length, null, "", type, cob, null, "", null, expenseType,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                new ArrayList<>());
    }

    private String write(Gson gson) throws Exception {
        StringWriter out = new StringWriter();
        expense(2, 12.5, "30 min", "T", null, "E").writeJson(gson, new JsonWriter(out), names);
        return out.toString();
    }

    private Expense read(Gson gson, String json) throws Exception {
        // The target starts with values that differ from the written ones, so each assertion shows
        // whether readJson overwrote the field.
        Expense expense = expense(0, null, "", "", 1.0, "");
        expense.readJson(gson, new JsonReader(new StringReader(json)), codes);
        return expense;
    }

    @Test
    public void writtenExpenseReadsBack() throws Exception {
        Gson gson = new Gson();
        // Round trip: the written expense (2, 12.5, "30 min", "T", "E") is read into the differing
        // target.
        Expense back = read(gson, write(gson));
        assertEquals(2, back.getLineNumber());
        assertEquals(12.5, back.getFeeCharged(), 0.0);
        assertEquals("30 min", back.getLength());
        assertEquals("T", back.getType());
        assertEquals("E", back.getExpenseType());
    }

    @Test
    public void requireExposeDropsTheGatedProperties() throws Exception {
        Gson exposeOnly = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String json = write(exposeOnly);
        // length goes out as "f50" and is dropped, while expenseType as "f86" is still written.
        assertFalse(json, json.contains("\"f50\""));
        assertTrue(json, json.contains("\"f86\":\"E\""));

        // The JSON comes from a plain Gson, so every property is present, but length and type keep
        // the target's "" while expenseType is read as "E".
        Expense back = read(exposeOnly, write(new Gson()));
        assertEquals("", back.getLength());
        assertEquals("", back.getType());
        assertEquals("E", back.getExpenseType());
    }
}
