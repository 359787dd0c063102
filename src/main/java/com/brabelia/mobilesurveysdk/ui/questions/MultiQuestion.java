/*
 * Multiple-choice question. At construction it walks the root declaration's members into a list of
 * answers, some nested under group headers. For each answer it records the declaration, keyed by
 * member code, and the on/off state, keyed by declarator id. set writes the toggle code to the
 * value store and updates the local state, while get reads back from the store. validate counts
 * the selected entries in the local state and checks that count against item-count constraints.
 * The engine is held weakly, and once it is gone validation yields an empty list.
 */
package com.brabelia.mobilesurveysdk.ui.questions;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.dates.TokenTextKt;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.ToggleState;
import com.brabelia.mobilesurveysdk.surveyengine.ValidationType;
import com.brabelia.mobilesurveysdk.surveyengine.question.MultiChoiceQuestion;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.Constraint;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.ItemCountConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.DeclaratorNode;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.SyntaxNode;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.TextNode;
import com.brabelia.mobilesurveysdk.surveyengine.validators.ItemCountValidator;
import com.brabelia.mobilesurveysdk.ui.DeclaredValueStore;
import com.brabelia.mobilesurveysdk.ui.MultiAppearance;
import com.brabelia.mobilesurveysdk.ui.QuestionType;
import com.brabelia.mobilesurveysdk.ui.ValidationError;
import com.brabelia.mobilesurveysdk.ui.ValidationQuestionError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * UI representation of Multi item
 */
public final class MultiQuestion extends DefaultQuestion {
    private final QuestionType nodeType;
    /**
     * Defaults to check boxes and is replaced only when the item is a MultiChoiceQuestion.
     */
    private MultiAppearance appearance;
    /**
     * Keyed by member code, which is the code a QuestionAnswer carries, so get and set can find
     * the declaration for an answer.
     */
    private Map<String, Declaration> memberDeclaratorMap;
    /**
     * Keyed by declarator id rather than member code. Only this map feeds the selection count used
     * in validate.
     */
    private Map<String, Boolean> selectedMap;
    private List<QuestionAnswer> currentAnswers;
    /**
     * Weak, so this question does not keep the engine reachable; validate checks for a cleared
     * reference.
     */
    private WeakReference<SurveyEngine> engineContextRef;

    public MultiQuestion(SurveyEngine engineContext, DeclaredValueStore dataStore,
                         QuestionItem item, List<ValidationError2> errors)
                                                throws SdkException {
        super(engineContext, dataStore, item, errors);

        this.nodeType = QuestionType.MULTI;
        this.appearance = MultiAppearance.CHECK_BOXES;
        this.memberDeclaratorMap = new LinkedHashMap<>();
        this.selectedMap = new LinkedHashMap<>();
        this.currentAnswers = new ArrayList<>();
        this.engineContextRef = new WeakReference<>(null);

        MultiChoiceQuestion  multiQuestion = (item instanceof MultiChoiceQuestion) ? (MultiChoiceQuestion)item : null;
        if (multiQuestion != null) {
            this.appearance = multiQuestion.getAppearance();
        }

        this.engineContextRef = new WeakReference<>(engineContext);

        // Runs last because it fills the maps created above and needs the root declaration set by
        // the superclass constructor.
        loadAnswers(engineContext, this.getRootDeclarator$mobilesurveysdk_release(), item);
    }

    /**
     * Resolves the member to its declaration through the item, initializes that declaration's
     * value in the store, and seeds its selection state from the stored value. A member that is
     * not a DeclaratorNode raises SdkException. The answer is always created as a non-group.
     */
    private QuestionAnswer createQuestionAnswer(SurveyEngine surveyEngine, SyntaxNode member, QuestionItem item) throws SdkException {
        if (!(member instanceof DeclaratorNode)) {
            throw new SdkException("Cannot cast declarator member: Code="+member.getCode()+", Type="+member.getType());
        }

        Declaration d = item.getDeclarator(((DeclaratorNode) member).getDeclaratorId());
        QuestionText title = new QuestionText(TokenTextKt.toPlainString(d.getTitle(), surveyEngine.getSurveyParser(), surveyEngine.getEntryPoint()));
        String code = member.getCode();

        memberDeclaratorMap.put(code, d);
        // Must come before getValue below so that the stored toggle exists when the initial state
        // is read.
        this.getDataStore$mobilesurveysdk_release().initializeValue(surveyEngine, d);
        selectedMap.put(d.getDeclaratorId(), this.getValue(d));
        return new QuestionAnswer(code, title, false);
    }

    /**
     * A group header needs a TextNode for its title. It gets no declaration entry, so get and set
     * on a header find nothing.
     */
    private QuestionAnswer createQuestionAnswerGroup(SurveyEngine surveyEngine, SyntaxNode member) throws SdkException {
        if (!(member instanceof TextNode)) {
            throw new SdkException("Cannot cast declarator member: Code="+member.getCode()+", Type="+member.getType());
        }

        QuestionText title = new QuestionText(TokenTextKt.toPlainString(((TextNode)member).getText(), surveyEngine.getSurveyParser(), surveyEngine.getEntryPoint()));
        String code = member.getCode();

        return new QuestionAnswer(code, title, true);
    }

    /**
     * Only the ON toggle code gives true; a missing value, the OFF code or any other string gives
     * false.
     */
    private boolean getValue(Declaration declaration) {
        String raw = this.getDataStore$mobilesurveysdk_release().getValue(String.class, declaration);
        if (raw != null) {
            if (raw.equals(ToggleState.ON.getCode())) {
                return true;
            } else if (raw.equals(ToggleState.OFF.getCode())) {
                return false;
            }
        }
        return false;
    }

    /**
     * Members are taken in order. A GROUP_HEADER starts a new top-level group, each GROUP_ANSWER
     * is added to the most recent group, and any other member becomes a top-level answer. Example:
     * header H, group answer A, then plain member B yield [H containing A, B].
     */
    private void loadAnswers(SurveyEngine surveyEngine, Declaration declarator, QuestionItem item) throws SdkException {
        QuestionAnswer lastGroup = null;

        for (SyntaxNode member : declarator.getMembers()) {
            switch (member.getType()) {
                case GROUP_HEADER:
                    lastGroup = this.createQuestionAnswerGroup(surveyEngine, member);
                    if (lastGroup != null) {
                        currentAnswers.add(lastGroup);
                    }
                    break;
                case GROUP_ANSWER:
                    // A group answer that appears before any header is skipped entirely, so it
                    // gets no declaration and no selection state.
                    if (lastGroup != null) {
                        QuestionAnswer answer = this.createQuestionAnswer(surveyEngine, member, item);
                        if (answer != null) {
                            lastGroup.add$mobilesurveysdk_release(answer);
                        }
                    }
                    break;
                default:
                    QuestionAnswer lastAnswer = this.createQuestionAnswer(surveyEngine, member, item);
                    if (lastAnswer != null) {
                        currentAnswers.add(lastAnswer);
                    }
                    break;
            }
        }
    }

    /**
     * Counts the entries whose state is true; for example, states {a: true, b: false, c: true}
     * give 2.
     */
    private int selected() {
        return selectedMap.entrySet().stream()
                .filter(e -> e.getValue() == true)
                .collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue()))
                .size();
    }

    /**
     * Get selected (true) or not selected (false) given answer
     */
    public final boolean get(QuestionAnswer answer) {
        // Reads the value store rather than selectedMap. Unknown codes, including group headers,
        // give false.
        Declaration declaration = memberDeclaratorMap.get(answer.getCode());
        if (declaration != null) {
            return this.getValue(declaration);
        }
        return false;
    }

    /**
     * Get list of available answers for given item
     *
     * @return list (if empty then answers are not available
     */
    public final List<QuestionAnswer> getAnswers() {
        return currentAnswers;
    }

    /**
     * Get appearance of given question
     */
    public final MultiAppearance getAppearance() {
        return this.appearance;
    }

    @Override
    public final QuestionType getNodeType() {
        return this.nodeType;
    }

    /**
     * Validate question using framework specific logic
     */
    @Override
    public final List<ValidationQuestionError> validate() {
        // A cleared engine reference returns an empty list and leaves the current errors
        // unchanged.
        SurveyEngine engineContext = engineContextRef.get();
        if (engineContext != null) {
            List<ValidationQuestionError> resultList = new ArrayList<>();

            // Only MULTI_ITEM_SELECTED constraints backed by an ItemCountConstraint are checked;
            // every other constraint type is ignored here.
            for (Constraint c : this.getItem$mobilesurveysdk_release().getConstraints()) {
                ValidationType vt = c.getType();
                switch (vt) {
                    case MULTI_ITEM_SELECTED:
                        ItemCountConstraint icc = (c instanceof ItemCountConstraint) ? (ItemCountConstraint) c : null;
                        if (icc != null) {
                            // The validator receives the current selection count; a null result
                            // means the count satisfies that constraint.
                            ValidationError2 ve = ItemCountValidator.checker.buildError(engineContext, icc, this.selected());
                            if (ve != null) {
                                resultList.add(new ValidationQuestionError(ValidationError.MULTI_SELECTED, ve.getMessage()));
                            }
                        }
                        break;
                }
            }

            // The new list replaces the errors set at construction, so earlier engine errors are
            // no longer reported by getErrors.
            this.setCurrentErrors$mobilesurveysdk_release(resultList);
            return this.getErrors();
        }

        return Collections.emptyList();
    }

    /**
     * Set selected true or false for given item
     *
     * WARNING: validation is not performed
     */
    public final void set(QuestionAnswer answer, boolean value) {
        // Unknown codes do nothing. Otherwise both the store and the local state are updated, so
        // get and the count used in validate agree.
        Declaration declaration = memberDeclaratorMap.get(answer.getCode());
        if (declaration != null) {
            this.getDataStore$mobilesurveysdk_release().setValue(String.class, declaration, value ? ToggleState.ON.getCode() : ToggleState.OFF.getCode());
            selectedMap.put(declaration.getDeclaratorId(), value);
        }
    }
}
