package app.core;

import com.google.gson.reflect.TypeToken;
import com.teldelor.mobile.gb.models.submitclaim.DentalError;

import java.util.ArrayList;

/**
 * Concrete subclass that fixes the type argument to ArrayList<DentalError>.
 */
public final class DentalErrorListType extends TypeToken<ArrayList<DentalError>>{}
