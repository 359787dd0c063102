package app.core

import com.brabelia.mobilesurveysdk.ui.questions.Question
import java.io.Serializable

/**
 * Hands a survey question to its fragment through the fragment's arguments. The question holds
 * the running survey engine, so it is not written out when the arguments are saved.
 */
class SerializableQuestion(@Transient val question: Question) : Serializable
