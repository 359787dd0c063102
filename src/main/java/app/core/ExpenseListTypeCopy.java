package app.core;

import com.teldelor.mobile.gb.models.submitclaim.Expense;

import java.util.ArrayList;

import app.core.u447u26a;

public final class ExpenseListTypeCopy extends u447u26a<ArrayList<Expense>>{}
