/*
 * Fixed case numbers for a switch over Resource.Status, keyed by each constant's ordinal. SUCCESS
 * maps to 1, LOADING to 2 and ERROR to 3. A switch can use these numbers in place of the raw
 * ordinals, so its cases do not depend on the order of the constants. Any constant not listed here
 * maps to 0.
 */
package app.core;

/**
 * Ordinal lookup tables for switching over {@link Resource.Status}.
 */
public final class StatusSwitchMap {
  public static final int[] $SwitchMap$app$core$Resource$Status = new int[Resource.Status.values().length];
  /**
   * Filled in the static block with the same three values as the first table.
   */
  public static final int[] $SwitchMap$app$core$Resource$Status$;

  static {
    $SwitchMap$app$core$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
    $SwitchMap$app$core$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
    $SwitchMap$app$core$Resource$Status[Resource.Status.ERROR.ordinal()] = 3;
    $SwitchMap$app$core$Resource$Status$ = new int[Resource.Status.values().length];
    $SwitchMap$app$core$Resource$Status$[Resource.Status.SUCCESS.ordinal()] = 1;
    $SwitchMap$app$core$Resource$Status$[Resource.Status.LOADING.ordinal()] = 2;
    $SwitchMap$app$core$Resource$Status$[Resource.Status.ERROR.ordinal()] = 3;
  }
}
