/*
 * Runs one survey interview. It owns the engine's runtime helpers and the loaded survey state, and
 * it exposes them through getters. The constructor puts every helper in a blank state, backing the
 * store-based ones with in-memory stores. openSurvey then records the survey identity and loads
 * survey data, page states and config through the package service. It attaches each helper by
 * passing this engine to its attach method, starts the interview, and restores the saved block,
 * back-button and loop stacks. stage, entryPoint and surveyInfo are set here and read back through
 * getters. interviewEnded and finished change only through their public setters.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import kotlin.jvm.internal.Intrinsics;
import com.brabelia.mobilesurveysdk.core.CoreContext;
import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ConstraintValidator;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.DeclaratorValueStore;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ExpressionFactory;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.FeatureRegistry;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.LoopController;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.NavigationState;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.QuestionItemLoader;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.RespondentManager;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ResourceTextCache;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.StoreBackedState;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.SurveyStateStore;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationErrors;
import com.brabelia.mobilesurveysdk.surveyengine.data.SurveyDataProvider;
import com.brabelia.mobilesurveysdk.surveyengine.data.store.InMemorySurveyDataStore;
import com.brabelia.mobilesurveysdk.surveyengine.definition.PageState;
import com.brabelia.mobilesurveysdk.surveyengine.definition.SurveyInfo;
import com.brabelia.mobilesurveysdk.surveyengine.backbutton.BackButtonStack;
import com.brabelia.mobilesurveysdk.surveyengine.backbutton.BlockStateStack;

import java.io.FileNotFoundException;
import java.util.Map;

public final class SurveyEngine {

	/**
	 * Both flags start false and change only through setInterviewEnded and setFinished.
	 */
	private boolean interviewEnded;
	private boolean finished;
	private final EngineModule engineModule;
	/**
	 * Empty ids and version -1 mean no survey has been opened yet. openSurvey overwrites all three
	 * before anything is loaded.
	 */
	private String serverId;
	private String surveyId;
	private int surveyVersion;
	private PageState pageState;
	private SurveyInfo surveyInfo;
	/**
	 * Holds an ExitCode code: UNKOWN's from construction, then INTERVIEW_START's once
	 * startInterview completes.
	 */
	private int stage;
	/**
	 * Stays -1 until openSurvey picks either the forced entry point or the survey's default
	 * language id.
	 */
	private int entryPoint;
	/**
	 * These stacks are final, so openSurvey refills them in place from saved state rather than
	 * replacing them.
	 */
	private final BlockStateStack blockStates;
	private final BackButtonStack backButtonStack;
	/**
	 * Only the constructor assigns the helpers below, and initComponents attaches each one to this
	 * engine.
	 */
	private ExpressionFactory surveyParser;
	private SurveyStateStore pageNavigator;
	private DeclaratorValueStore dataStore;
	private QuestionItemLoader logicTracker;
	private NavigationState blockManager;
	private ConstraintValidator tagHandler;
	private LoopController languageSelector;
	private ResourceTextCache sessionController;
	private ValidationErrors responseHandler;
	private RespondentManager responseWriter;
	private StoreBackedState customDataHandler;
	private FeatureRegistry progressReporter;

	public SurveyEngine(EngineModule module) {
		super();
		Intrinsics.checkNotNullParameter(module, "module");
		this.engineModule = module;
		this.serverId = "";
		this.surveyId = "";
		this.surveyVersion = -1;
		this.pageState = new PageState();
		this.surveyInfo = new SurveyInfo();
		this.stage = ExitCode.UNKOWN.getCode();
		this.entryPoint = -1;
		this.blockStates = new BlockStateStack();
		this.backButtonStack = new BackButtonStack();
		this.surveyParser = new ExpressionFactory();
		// Each store-backed helper receives its own new InMemorySurveyDataStore instance.
		this.pageNavigator = new SurveyStateStore(new InMemorySurveyDataStore());
		this.dataStore = new DeclaratorValueStore(new InMemorySurveyDataStore());
		this.logicTracker = new QuestionItemLoader();
		this.blockManager = new NavigationState();
		this.tagHandler = new ConstraintValidator();
		this.languageSelector = new LoopController();
		this.sessionController = new ResourceTextCache();
		this.responseHandler = new ValidationErrors();
		this.responseWriter = new RespondentManager(new InMemorySurveyDataStore());
		this.customDataHandler = new StoreBackedState(new InMemorySurveyDataStore());
		this.progressReporter = new FeatureRegistry();
	}

	/**
	 * Called after initComponents, so every helper is already attached. It initializes the
	 * respondent with the start page and properties, loads stored responses and navigation state,
	 * and saves the custom data. Only then does it set stage to INTERVIEW_START, so an
	 * SdkException thrown earlier leaves stage unchanged.
	 */
	private final void startInterview(String pageId, Map<String, String> respondentProperties, Map<String, String> surveyData) throws SdkException {
		responseWriter.initialize(pageId, respondentProperties);
		dataStore.loadResponse();
		pageNavigator.loadState();
		customDataHandler.saveCustomData(surveyData);
		stage = ExitCode.INTERVIEW_START.getCode();
	}

	/**
	 * Loads the generator code for the current serverId, surveyId and surveyVersion, so those
	 * fields must be set first. progressReporter is attached before the parser loads that code,
	 * and all the other helpers are attached after it. If loading throws, no helper is attached.
	 */
	private final void initComponents() throws FileNotFoundException {
		String generatorCode = CoreContext.getInstance().getPackageService().loadGeneratorCode(serverId, surveyId, surveyVersion);
		progressReporter.attach(SurveyEngine.this);
		surveyParser.load(SurveyEngine.this, generatorCode);
		pageNavigator.attach(SurveyEngine.this);
		dataStore.attach(SurveyEngine.this);
		logicTracker.attach(SurveyEngine.this);
		blockManager.attach(SurveyEngine.this);
		tagHandler.attach(SurveyEngine.this);
		languageSelector.attach(SurveyEngine.this);
		sessionController.attach(SurveyEngine.this);
		responseHandler.attach(SurveyEngine.this);
		responseWriter.attach(SurveyEngine.this);
		customDataHandler.attach(SurveyEngine.this);
	}

	/**
	 * Returns the engine's own block-state stack rather than a copy, so changes made by the caller
	 * affect the engine.
	 */
	public final BlockStateStack getHeaderText() {
		return blockStates;
	}

	/**
	 * The three identity fields are stored before any loading, because initComponents later reads
	 * them from the fields.
	 */
	public final void openSurvey(String serverId, String surveyId, int surveyVersion, Integer forcedEntryPoint, String startPage, Map<String, String> respondentValues, Map<String, String> customData) throws SdkException, FileNotFoundException {
		Intrinsics.checkNotNullParameter(serverId, "serverId");
		Intrinsics.checkNotNullParameter(surveyId, "surveyId");
		Intrinsics.checkNotNullParameter(respondentValues, "respondentValues");
		Intrinsics.checkNotNullParameter(customData, "customData");
		this.serverId = serverId;
		this.surveyId = surveyId;
		this.surveyVersion = surveyVersion;

		// Survey data is loaded through the module's provider before page states and config.
		this.getSurveyDataProvider().load(serverId, surveyId);
		PageState loadedPageState = CoreContext.getInstance().getPackageService().loadStates(serverId, surveyId, surveyVersion);
		this.pageState = loadedPageState;
		this.surveyInfo = CoreContext.getInstance().getPackageService().loadConfig(serverId, surveyId, surveyVersion);
		// A non-null forcedEntryPoint wins. For example, null with a default language id of 2
		// gives entryPoint 2, while a forcedEntryPoint of 5 gives 5 whatever the default.
		this.entryPoint = forcedEntryPoint != null ? forcedEntryPoint.intValue() : this.surveyInfo.getDefaultLangId();
		// Must run before startInterview, because this is the only place the helpers are attached.
		this.initComponents();
		this.startInterview(startPage, respondentValues, customData);
		// The saved stacks are restored after startInterview has run pageNavigator.loadState. A
		// null saved value is passed on as the empty string.
		BlockStateStack blockStateStack = this.blockStates;
		String savedState = this.pageNavigator.getCallBlockState();
		blockStateStack.loadStates(savedState == null ? "" : savedState);
		BackButtonStack backStack = this.backButtonStack;
		savedState = this.pageNavigator.getNavigationState();
		backStack.restore(savedState == null ? "" : savedState);
		LoopController loopController = this.languageSelector;
		savedState = this.pageNavigator.getLoopState();
		loopController.loadFromDatabase(savedState == null ? "" : savedState);
	}

	public final void setInterviewEnded(boolean interviewEnded) {
		this.interviewEnded = interviewEnded;
	}

	public final SurveyInfo getSurveyInfo() {
		return surveyInfo;
	}

	public final void setFinished(boolean finished) {
		this.finished = finished;
	}

	public final StoreBackedState getCustomDataHandler() {
		return customDataHandler;
	}

	public final NavigationState getBlockManager() {
		return blockManager;
	}

	public final boolean isInterviewEnded() {
		return interviewEnded;
	}

	public final FeatureRegistry getProgressReporter() {
		return progressReporter;
	}


	public final boolean isFinished() {
		return finished;
	}

	public final int getStage() {
		return stage;
	}

	public final int getEntryPoint() {
		return entryPoint;
	}


	public final LoopController getLanguageSelector() {
		return languageSelector;
	}


	public final EngineModule getEngineModule() {
		return engineModule;
	}

	public final BackButtonStack getFooterText() {
		return backButtonStack;
	}

	public final int getSurveyVersion() {
		return surveyVersion;
	}

	public final ValidationErrors getResponseHandler() {
		return responseHandler;
	}

	public final QuestionItemLoader getLogicTracker() {
		return logicTracker;
	}

	public final RespondentManager getResponseWriter() {
		return responseWriter;
	}


	public final SurveyStateStore getPageNavigator() {
		return pageNavigator;
	}


	public final DeclaratorValueStore getDataStore() {
		return dataStore;
	}



	public final ExpressionFactory getSurveyParser() {
		return surveyParser;
	}

	public final String getServerId() {
		return serverId;
	}

	public final PageState getPageState() {
		return pageState;
	}



	public final ResourceTextCache getSessionController() {
		return sessionController;
	}

	/**
	 * Not cached: each call asks the module, so it returns whatever provider the module currently
	 * holds.
	 */
	public final SurveyDataProvider getSurveyDataProvider() {
		return engineModule.getSurveyDataProvider();
	}

	public final String getSurveyId() {
		return surveyId;
	}

	public final ConstraintValidator getTagHandler() {
		return tagHandler;
	}


}
