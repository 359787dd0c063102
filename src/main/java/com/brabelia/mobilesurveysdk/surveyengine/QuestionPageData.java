/*
 * Contract for page data that exposes an updated string value and holds a settable declaration
 * node.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;

public interface QuestionPageData {
    String getUpdatedValue();
    
    void setDeclarator(Declaration declarator);
    
    Declaration getDeclarator();
}
