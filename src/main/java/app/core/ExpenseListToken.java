/*
 * Jackson type token capturing ArrayList of Expense, so list deserialization keeps the element
 * type.
 */
package app.core;

import com.fasterxml.jackson.core.type.TypeReference;
import com.teldelor.mobile.gb.models.submitclaim.Expense;

import java.util.ArrayList;

public final class ExpenseListToken extends TypeReference<ArrayList<Expense>>
{
}
