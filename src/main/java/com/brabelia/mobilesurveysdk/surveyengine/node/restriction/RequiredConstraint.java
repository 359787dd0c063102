package com.brabelia.mobilesurveysdk.surveyengine.node.restriction;

/**
 * Model class for holding information regarding required constraint.
 */
public final class RequiredConstraint extends Constraint {

}
