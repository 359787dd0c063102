/*
 * Presents a single-choice survey question and stores the chosen option as its code string in a
 * shared value store. The constructor builds a tree of options from the text members of the
 * question's root declaration, at most one level deep, with group answers under header entries.
 * Selection looks the stored code up again in that tree, so a code with no matching option reads
 * back as no selection. The engine is kept only through a weak reference. validate checks just the
 * required constraint and hands the errors to the base class. Answers are loaded before the
 * store's value is initialized.
 */
package com.brabelia.mobilesurveysdk.ui.questions;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.dates.TokenTextKt;
import com.brabelia.mobilesurveysdk.surveyengine.AnswerKind;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.ValidationType;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.question.SingleChoiceQuestion;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.Constraint;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.RequiredConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.SyntaxNode;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.TextNode;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2;
import com.brabelia.mobilesurveysdk.surveyengine.validators.RequiredValidator;
import com.brabelia.mobilesurveysdk.ui.DeclaredValueStore;
import com.brabelia.mobilesurveysdk.ui.QuestionType;
import com.brabelia.mobilesurveysdk.ui.SingleAppearance;
import com.brabelia.mobilesurveysdk.ui.ValidationError;
import com.brabelia.mobilesurveysdk.ui.ValidationQuestionError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SingleQuestion extends DefaultQuestion {

    private final QuestionType nodeType = QuestionType.SINGLE;
    /**
     * Default display, overwritten in the constructor when the item is a single-choice item.
     */
    private SingleAppearance appearance = SingleAppearance.RADIO_BUTTON;
    /**
     * Top-level options in declaration order, where header entries hold their group answers as
     * children. It is filled once by loadAnswers from the constructor and returned directly by
     * getAnswers.
     */
    private List<QuestionAnswer> currentAnswers = new ArrayList<>();
    /**
     * Held weakly; once the engine is gone, validate returns an empty list without touching the
     * current errors.
     */
    private WeakReference<SurveyEngine> engineContextRef = new WeakReference<>(null);

    @Override
    public final QuestionType getNodeType() {
        return this.nodeType;
    }

    public final SingleAppearance getAppearance() {
        return this.appearance;
    }

    public final List<QuestionAnswer> getAnswers() {
        return this.currentAnswers;
    }

    public final void select(QuestionAnswer answer) {
        // Only the code is kept, so any option, including a header, can be stored; selected finds
        // it again by that code.
        this.getDataStore$mobilesurveysdk_release().setValue(String.class, this.getRootDeclarator$mobilesurveysdk_release(), answer.getCode());
    }

    public final QuestionAnswer selected() {
        // Searches each top-level option, then that option's children, before moving to the next
        // top-level option. With options [H{a,b}, c] and a stored code of b, H fails, then a
        // fails, then b is returned. A duplicated code resolves to the first match in this order.
        String value = this.getDataStore$mobilesurveysdk_release().getValue(String.class, this.getRootDeclarator$mobilesurveysdk_release());
        if (value != null) {
            String code = value;
            Iterator<QuestionAnswer> answerIterator = this.getAnswers().iterator();

            // The outer loop body runs only once: when the answers run out it returns null, so a
            // code that matches no option reads as no selection.
            while (true) {
                while (answerIterator.hasNext()) {
                    QuestionAnswer answer = answerIterator.next();
                    if (Objects.equals(answer.getCode(), code)) {
                        return answer;
                    }

                    Iterator<QuestionAnswer> childIterator = answer.getAnswers().iterator();

                    while (childIterator.hasNext()) {
                        QuestionAnswer child = childIterator.next();
                        if (Objects.equals(child.getCode(), code)) {
                            return child;
                        }
                    }
                }

                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public final List<ValidationQuestionError> validate() {
        SurveyEngine engineContext = this.engineContextRef.get();
        if (engineContext == null) {
            return Collections.emptyList();
        } else {
            List<ValidationQuestionError> resultErrors = new ArrayList<>();
            // The answer is read as its stored code string, which is what the required checker
            // receives.
            String currentValue = this.getDataStore$mobilesurveysdk_release().getValue(String.class, this.getRootDeclarator$mobilesurveysdk_release());
            Iterator<Constraint> constraintIterator = this.getItem$mobilesurveysdk_release().getConstraints().iterator();

            while (constraintIterator.hasNext()) {
                Constraint constraint = constraintIterator.next();
                // Only required constraints are checked here; any other type, or a REQUIRED tag on
                // an object that is not a RequiredConstraint, adds nothing.
                if (constraint.getType() == ValidationType.REQUIRED) {
                    RequiredConstraint requiredConstraint = constraint instanceof RequiredConstraint ? (RequiredConstraint) constraint : null;
                    if (requiredConstraint != null) {
                        RequiredValidator.RequiredChecker checker = RequiredValidator.checker;
                        ValidationError2 validerror = checker.buildError(engineContext, requiredConstraint, currentValue, this.getItem$mobilesurveysdk_release());
                        if (validerror != null) {
                            resultErrors.add(new ValidationQuestionError(ValidationError.REQUIRED, validerror.getMessage()));
                        }
                    }
                }
            }

            // The collected list goes to the base class, and the method returns that class's
            // getErrors result rather than resultErrors itself.
            this.setCurrentErrors$mobilesurveysdk_release(resultErrors);
            return this.getErrors();
        }
    }

    /**
     * Walks the declaration's members in order and keeps at most one open group. Given a header H,
     * group answers a and b, a plain answer c and a group answer d, the list becomes [H{a,b}, c]:
     * c closes H, so d has no open group and is dropped. Group answers that come before any header
     * are dropped in the same way.
     */
    private final void loadAnswers(SurveyEngine engineContext, Declaration rootDeclarator) {
        try {
            QuestionAnswer answerGroup = null;
            Iterator<SyntaxNode> memberIterator = rootDeclarator.getMembers().iterator();

            while (memberIterator.hasNext()) {
                SyntaxNode member = memberIterator.next();
                String code = member.getCode();
                // Every member must be a text node; the first one that is not stops loading with
                // an SdkException naming its code and type, which makes the constructor fail.
                if (!(member instanceof TextNode)) {
                    throw new SdkException(new StringBuilder("Cannot cast declarator member: ").append("Code=")
                            .append(member.getCode()).append(", Type=").append(member.getType()).toString());
                }
                TextNode text = (TextNode) member;

                // Option text is rendered to a plain string with the engine's parser and entry
                // point at load time.
                QuestionText questionText = new QuestionText(TokenTextKt.toPlainString(text.getText(), engineContext.getSurveyParser(), engineContext.getEntryPoint()));
                AnswerKind kind = member.getType();
                switch (kind) {
                    case GROUP_HEADER:
                        // A new header both joins the top-level list and becomes the open group
                        // for the group answers that follow it.
                        answerGroup = new QuestionAnswer(code, questionText, true);
                        this.currentAnswers.add(answerGroup);
                        break;
                    case GROUP_ANSWER:
                        if (answerGroup != null) {
                            answerGroup.add$mobilesurveysdk_release(new QuestionAnswer(code, questionText, false));
                            break;
                        }
                        break;
                    default:
                        // An answer outside a group ends the current group.
                        answerGroup = null;
                        this.currentAnswers.add(new QuestionAnswer(code, questionText, false));
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows the exception unchanged, even if it is a checked one.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original object is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), since the
        // method never returns.
        throw (T) thrown;
    }

    public SingleQuestion(SurveyEngine engineContext, DeclaredValueStore dataStore, QuestionItem item, List<ValidationError2> errors) {
        super(engineContext, dataStore, item, errors);
        SingleChoiceQuestion singleItem = item instanceof SingleChoiceQuestion ? (SingleChoiceQuestion) item : null;
        if (singleItem != null) {
            this.appearance = singleItem.getAppearance();
        }

        this.engineContextRef = new WeakReference<>(engineContext);
        // Answers are loaded before the store is initialized, and the engine is passed in directly
        // rather than through the weak reference.
        this.loadAnswers(engineContext, this.getRootDeclarator$mobilesurveysdk_release());
        dataStore.initializeValue(engineContext, this.getRootDeclarator$mobilesurveysdk_release());
    }
}
