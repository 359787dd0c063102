/*
 * Shared listener for a finished Void task that only null-checks its argument and otherwise
 * ignores the outcome. promptForReview attaches INSTANCE to the launched review flow.
 */
package app.core;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

final class NoOpCompleteListener<ResultT> implements OnCompleteListener<Void>
{
    public static final NoOpCompleteListener INSTANCE = new NoOpCompleteListener<>();
    
    @Override
    public final void onComplete(final Task<Void> resultValue) {
        Intrinsics.checkNotNullParameter(resultValue, "<anonymous parameter 0>");
    }
}
