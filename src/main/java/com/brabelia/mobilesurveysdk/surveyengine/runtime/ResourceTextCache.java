/*
 * Caches resource texts per survey entry point and looks them up by key. attach preloads the texts
 * for the engine's entry point. getText searches the cached list for that entry and, when the
 * entry or the key is missing, fetches again and replaces the cached list. Lookups fall back to an
 * empty string rather than throwing.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runtime;

import kotlin.jvm.internal.Intrinsics;
import com.brabelia.mobilesurveysdk.core.CoreContext;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.ResourceText;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class ResourceTextCache extends EngineBoundState  {
    /**
     * Maps an entry number to the texts fetched for it; an empty list is stored when the resource
     * manager feature is off.
     */
    private Map<Integer,List<ResourceText>> resourceCache = new LinkedHashMap<>();

    /**
     * Texts come from the resource manager only when the RESOURCE_MANAGER feature is enabled.
     * Otherwise an empty list is returned.
     */
    private final List<ResourceText> fetchResources(int entry) throws FileNotFoundException {
        return this.getEngineContext().getProgressReporter().isFeatureEnabled(FeatureType.RESOURCE_MANAGER) ?
                 CoreContext.getInstance().getPackageService().loadTexts(this.getEngineContext().getServerId(), this.getEngineContext().getSurveyId()
                , this.getEngineContext().getSurveyVersion(), entry) : CollectionsKt.<ResourceText>emptyList();
    }

    public final String getNoResponseText(int entry) {
        return this.getEngineContext().getProgressReporter().isFeatureEnabled(FeatureType.RESOURCE_MANAGER) ? this.getText("WI_NO_RESPONSE", entry) : "";
    }

    public final String getText(String key) {
        return this.getText(key, this.getEngineContext().getEntryPoint());
    }

    public final String getText(String key, int entry) {
        try {
            List<ResourceText> cached = resourceCache.get(entry);

            if (cached != null) {
                Iterator<ResourceText> cachedIterator = cached.iterator();

                ResourceText element;
                // Linear search by key using a null-safe equality; element ends as null when no
                // key matches.
                do {
                    if (!cachedIterator.hasNext()) {
                        element = null;
                        break;
                    }

                    element = cachedIterator.next();
                } while (!Intrinsics.areEqual((Object) element.getKey(), (Object) key));

                if (element != null) {
                    return element.getValue();
                }
            }

            // Reached when the entry was never cached or its list lacks the key; the fresh list
            // replaces the old one, so an absent key causes a new fetch on each call.
            List<ResourceText> fetched = this.fetchResources(entry);
            resourceCache.put(entry, fetched);
            Iterator<ResourceText> fetchedIterator = fetched.iterator();

            ResourceText found;
            do {
                if (!fetchedIterator.hasNext()) {
                    found = null;
                    break;
                }
                found = fetchedIterator.next();
            } while (!Intrinsics.areEqual((Object) found.getKey(), (Object) key));

            if (found != null) {
                return found.getValue();
            }

            return "";
        } catch (Exception e) {
            // Failures, including the FileNotFoundException fetchResources can throw, are logged
            // as a warning and yield "".
            LogUtils.logger.logWarning("Failed to get resource text.", e);
            return "";
        }
    }

    @Override
    public final void attach(SurveyEngine engineContext) throws FileNotFoundException {
        super.attach(engineContext);
        // Preloading comes after super.attach because fetchResources reads the server, survey and
        // version through the engine context.
        this.resourceCache.put(engineContext.getEntryPoint(), this.fetchResources(engineContext.getEntryPoint()));
    }

}
