/*
 * Navigation node filled by Gson that carries a navigation type code, the ids of the questions it
 * covers, a return state id and a localized title.
 */
package com.brabelia.mobilesurveysdk.surveyengine.question;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Node holder for navigation related information
 */
public final class NavigationNode extends TypedNode {

    @SerializedName("nav")
    private int navigationType;

    @SerializedName("q")
    private List<String> questions;

    @SerializedName("retId")
    private int returnStateId;

    @SerializedName("title")
    private List<TextItem> title;


    public final int getNavigationType() {
        return navigationType;
    }

    public final List<String> getQuestions() {
        return questions;
    }

    public final int getReturnStateId() {
        return returnStateId;
    }

    public final List<TextItem> getTitle() {
        return title;
    }

    /**
     * Passes a null source to TypedNode, so getType returns null unless Gson fills the "t" field.
     */
    protected NavigationNode(){
        super(null);
    }
}
