/*
 * Gson type token that captures ArrayList<Expense>, so a JSON array can be deserialized into a
 * list of Expense.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.teldelor.mobile.gb.models.submitclaim.Expense;

import java.util.ArrayList;

public final class ExpenseListType extends TypeToken<ArrayList<Expense>>{}
