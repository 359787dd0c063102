/*
 * Shared single function that returns the first element of an android.util.Pair as a String;
 * openExpenseEditor passes it to joinToString. A null first element throws.
 */
package app.core;

import android.util.Pair;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PairFirstMapper extends Lambda implements Function1 {
   public static final PairFirstMapper INSTANCE = new PairFirstMapper();

   @Override
   public final Object invoke(Object item) {
      Object first = ((Pair)item).first;
      Intrinsics.checkExpressionValueIsNotNull(first, "pair.first");
      return (String)first;
   }

   PairFirstMapper() {
      super(1);
   }
}
