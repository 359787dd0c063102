/*
 * A view holder for survey rows whose bind step leaves the row exactly as its inflated layout
 * shows it.
 */
package app.core;

import android.content.Context;
import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class SurveyItemViewHolder extends BaseViewHolder {
    public SurveyItemViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    @Override
    public <T extends ParcelableItem> void bind(@NotNull T item, @NotNull Context context) {
    }
}
