package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.ActionType;
import com.brabelia.mobilesurveysdk.surveyengine.BoundaryType;
import com.brabelia.mobilesurveysdk.surveyengine.RoutingMode;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.SectionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.JumpActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateEngine;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/*
Jump Action
===========
Routes to the given boundary and then jumps to the section with the given name.
Parameters          :   string                  name          - Name of the section to jump to.
                        int                     topicIndex    - Index passed to the section router.
*/
public final class SectionJumpRunner extends StateAction<JumpActionInfo> {

    /**
     * The routing mode is DYNAMIC once the state context is finished, otherwise NORMAL.
     */
    @Override
    public final void runAction(SurveyEngine engineContext, StateContext stateContext, JumpActionInfo info) throws SdkException {

        jumpToSectionByName(engineContext, stateContext, info.getBlockName(),
                info.getReturnStateId(),
                info.getBlockType(),
                stateContext.isFinished() ? RoutingMode.DYNAMIC : RoutingMode.NORMAL,
                engineContext.getLanguageSelector().getLoopPath());
    }

    /**
     * Routes first and only then resolves the name. A missing name throws SdkException after
     * routing has already happened.
     */
    private void jumpToSectionByName(SurveyEngine engineContext, StateContext stateContext,
                                     String sectionName, int index,  BoundaryType boundaryType,
                                     RoutingMode routingMode, String toplang) throws SdkException {

        // The index here comes from the action info. It is not the index of the section being
        // jumped to.
        engineContext.getHeaderText().push(index, boundaryType, routingMode, toplang);

        boolean sectionIsPresent;
        // The sections are read after routeTo, so the name is matched against whatever sections
        // routing left in the page state.
        List<SectionInfo> sections = engineContext.getPageState().getSections();

        if (sections instanceof Collection && sections.isEmpty()) {
            sectionIsPresent = false;
        } else {
            sectionIsPresent = false;
            Iterator<SectionInfo> iterator = sections.iterator();
            while (iterator.hasNext()) {
                // Intrinsics.areEqual is null-tolerant, so a null section name matches a section
                // whose name is also null.
                if (Intrinsics.areEqual(iterator.next().getName(), sectionName)) {
                    sectionIsPresent = true;
                    break;
                }
            }
        }

        if (!sectionIsPresent) {
            throw new SdkException("Cannot find section for name: " + sectionName);
        }

        // The list is read again here. When names repeat, the first matching section is the one
        // jumped to.
        for (SectionInfo section : engineContext.getPageState().getSections()) {

            if (Intrinsics.areEqual(section.getName(), sectionName)) {

                ActionType jmp = ActionType.S_JMP;
                // The S_JMP runner is looked up only once a name matches. A registry entry of the
                // wrong type throws here.
                Object action = StateEngine.registry.getStateActions().get(jmp);

                SectionJumpAction sectionJumpAction = (action instanceof SectionJumpAction ? (SectionJumpAction) action : null);

                if (sectionJumpAction == null) {
                    throw new SdkException("Cannot cast action runner: Type=" + jmp + ", Cast=" + Reflection.getOrCreateKotlinClass(SectionJumpAction.class));
                }

                sectionJumpAction.jumpToSection(engineContext, stateContext, section.getId(), -1);
                return;
            }
        }
        // Reached only when this second pass finds no section with the name.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
