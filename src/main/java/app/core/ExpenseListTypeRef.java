/*
 * Jackson type token that keeps the full ArrayList<Expense> generic type when reading lists of
 * expenses.
 */
package app.core;

import com.fasterxml.jackson.core.type.TypeReference;
import com.teldelor.mobile.gb.models.submitclaim.Expense;

import java.util.ArrayList;

public final class ExpenseListTypeRef extends TypeReference<ArrayList<Expense>> {}
