package app.core;

import com.teldelor.mobile.gb.models.submitclaim.Expense;

import java.util.ArrayList;

import app.core.u447u26a;

/**
 * Concrete subclass that fixes the type argument to ArrayList<Expense>.
 */
public final class ExpenseListType extends u447u26a<ArrayList<Expense>>{}
