package com.brabelia.mobilesurveysdk.sync.dto

/** Body of a respondent upload: its values, answers and answer controls, keyed by name. */
class RespondentUpload(
    val startTime: Int,
    val endTime: Int,
    val respondentValues: Map<String, String>,
    val responses: Map<String, String>,
    val responseControls: Map<String, String>,
    val scenario: ProgramScenario?,
    val abort: List<String>,
    val languageId: Int
)
