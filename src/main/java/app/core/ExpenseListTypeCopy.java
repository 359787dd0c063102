/*
 * Gson type token for ArrayList<Expense>, with the same captured type as ExpenseListType.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.teldelor.mobile.gb.models.submitclaim.Expense;

import java.util.ArrayList;

public final class ExpenseListTypeCopy extends TypeToken<ArrayList<Expense>>{}
