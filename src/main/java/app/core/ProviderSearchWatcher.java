/*
 * Watches the paramedical service field and posts each new text to ClaimSession.postServiceType.
 * On the first change it also registers, once per watcher, an observer on ClaimSession's
 * service-type LiveData tied to the activity's lifecycle. That observer finds the first claim type
 * whose service description equals the posted text, as a (service code, expense type) pair. With
 * it, the observer asks the shared view model for previous providers, the attachment flag, the
 * expense list when there is an expense type, and the daily limit, and tracks the service code in
 * analytics.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.TransformingSequence;

import android.text.Editable;
import android.text.TextWatcher;

import com.teldelor.mobile.gb.models.submitclaim.ClaimType;
import com.teldelor.mobile.gb.models.submitclaim.ClaimsTypes;
import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel;

import java.util.Iterator;
import java.util.List;

public final class ProviderSearchWatcher implements TextWatcher {
    final ParamedicalClaimActivity activity;
    /**
     * Set on the first afterTextChanged so the LiveData observer is added only once; without it
     * every keystroke or setText would add another observer and repeat each request.
     */
    private boolean serviceTypeObserved;

    ProviderSearchWatcher(ParamedicalClaimActivity paramedicalClaimActivity) {
        this.activity = paramedicalClaimActivity;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // Posted on every change, before the once-only check, so the LiveData always carries the
        // latest text; String.valueOf turns a null Editable into "null" instead of throwing.
        ClaimSession.postServiceType(String.valueOf(editable));
        if (this.serviceTypeObserved) {
            return;
        }
        this.serviceTypeObserved = true;
        // Bound to the activity's lifecycle, so values are delivered only while the activity is at
        // least started and the observer is removed when it is destroyed.
        ClaimSession.getServiceTypeLiveData().observe((LifecycleOwner) this.activity, new Observer() {
            @Override
            public final void onChanged(Object value) {
                String str2 = (String) value;
                // A null value is ignored; otherwise the lookup runs for each posted text,
                // including the current value delivered when the observer first becomes active.
                if (str2 != null) {
                    ClaimsTypes it = ClaimTypesHolder.Companion.getClaimsTypes();
                    Pair pair = null;
                    if (it != null) {
                        List<ClaimType> claimTypes = it.getClaimTypes();
                        if (claimTypes != null) {
                            // First claim type whose description matches, as (service code, expense type)
                            Sequence sequence = CollectionsKt.asSequence(claimTypes);
                            // sendWhen true keeps the claim types for which
                            // ServiceDescriptionFilter returns true; the sequences are lazy, so
                            // only claim types up to the first match are tested and mapped.
                            Sequence filtered = new FilteringSequence<>(sequence, true, new ServiceDescriptionFilter(str2));
                            Sequence mapped = new TransformingSequence<>(filtered, ClaimTypeToPairMapper.INSTANCE);
                            Iterator iterator = mapped.iterator();
                            if (iterator.hasNext()) {
                                pair = (Pair) iterator.next();
                            }
                        }
                    }
                    // No holder, no list or no matching description leaves pair null, and none of
                    // the requests below are made.
                    if (pair != null) {
                        ((SharedViewModel) ProviderSearchWatcher.this.activity.sharedViewModel.getValue()).getPreviousProviders(
                                (String) pair.getFirst(), (ClaimFormModel) ProviderSearchWatcher.this.activity.expenseCache.getValue());
                        new AttachmentFlagLoader();
                        AttachmentFlagLoader.fetchServiceAttachmentFlag((String) pair.getFirst(),
                                (SharedViewModel) ProviderSearchWatcher.this.activity.sharedViewModel.getValue());
                        String str3 = (String) pair.getSecond();
                        // An empty expense type keeps the previous expenseType and skips the
                        // expense list; a pair ("X", "") still loads providers, the attachment
                        // flag and the daily limit for "X".
                        if (str3.length() > 0) {
                            ProviderSearchWatcher.this.activity.expenseType = (String) pair.getSecond();
                            ((SharedViewModel) ProviderSearchWatcher.this.activity.sharedViewModel.getValue())
                                    .getExpenseListForParamedical((String) pair.getSecond());
                        }
                        ((SharedViewModel) ProviderSearchWatcher.this.activity.sharedViewModel.getValue())
                                .getDailyLimit((String) pair.getFirst());
                        new ClaimsAnalytics();
                        ClaimsAnalytics.track((String) pair.getFirst());
                    }
                }
            }
        });
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
