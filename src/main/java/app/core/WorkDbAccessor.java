/*
 * Bundles WorkManager's work-spec DAO, taken from the WorkDatabase at construction, with a
 * foreground processor and a task executor. It also nests plain holders: a name/value pair, a set
 * of integer and flag options, and integer kind constants with two attribute-id arrays.
 */
package app.core;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class WorkDbAccessor {

    final WorkSpecDao workSpecDao;
    final ForegroundProcessor scheduler;
    private final TaskExecutor progressTracker;

    public WorkDbAccessor(WorkDatabase workDatabase, ForegroundProcessor scheduler,
                   TaskExecutor progressTracker) {
        this.scheduler = scheduler;
        this.progressTracker = progressTracker;
        // The DAO is obtained once here and kept in a package-visible field.
        workSpecDao = workDatabase.workSpecDao();
    }

    public static final class NamedValue {
        public String name;
        public int value;
    }

    /**
     * Mutable public fields that stay zero, false or null until set.
     */
    public static final class Options {
        public int optionOne;
        public boolean optionFlagOne;
        public int optionTwo;
        public int optionThree;
        public int optionFour;
        public boolean optionFlagTwo;
        public int optionFive;
        public int[] optionList;
        public int optionSix;
        public int optionSeven;
        public int optionEight;
    }

    public static final class StyleableIds {
        public static final int KIND_ZERO = 0;
        public static final int KIND_A = 1;
        /**
         * KIND_B aliases KIND_ZERO, so both are 0, and KIND_A and KIND_ONE are both 1; KIND_FIVE
         * is declared before KIND_FOUR.
         */
        public static final int KIND_B = KIND_ZERO;
        public static final int KIND_ONE = 1;
        public static final int KIND_TWO = 2;
        public static final int KIND_THREE = 3;
        public static final int KIND_FIVE = 5;
        public static final int KIND_FOUR = 4;
        public static final int KIND_SIX = 6;

        /**
         * A trailing comma in a Java array initialiser adds no element, so these arrays hold two
         * and seven ids.
         */
        public static final int[] ATTRS_PRIMARY = {2130968959, 2130969184, };
        public static final int[] ATTRS_SECONDARY = {16842931, 2130968966, 2130968967, 2130968968, 2130969012, 2130969021, 2130969022, };
    }
}
