package com.brabelia.mobilesurveysdk.sync.dto

/** The trigger scenario that started a respondent's interview. */
class ProgramScenario(val programKey: String, val scenarioId: Int)
