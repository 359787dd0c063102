package com.brabelia.mobilesurveysdk.surveyengine;

import app.core.u3b9u437;

/**
 * Each constant's number equals its annotation value and its ordinal, from 0 to 28. The number
 * itself is not stored, so inserting or reordering constants shifts the ordinals away from those
 * values. New types belong at the end, with the next number, 29.
 */
public enum QuestionType2 {

    @u3b9u437(ˎ = "0")
    UNDEFIEND(0),

    @u3b9u437(ˎ = "1")
    SINGLE(1),
    @u3b9u437(ˎ = "2")
    MULTI(2),
    @u3b9u437(ˎ = "3")
    GRID(3),

    @u3b9u437(ˎ = "4")
    OPEN_TEXT(4),
    @u3b9u437(ˎ = "5")
    NUMERIC(5),

    @u3b9u437(ˎ = "6")
    DATE(6),
    @u3b9u437(ˎ = "7")
    INFO(7),
    @u3b9u437(ˎ = "8")
    RANKING(8),
    @u3b9u437(ˎ = "9")
    OPEN_TEXT_LIST(9),
    @u3b9u437(ˎ = "10")
    NUMERIC_LIST(10),
    @u3b9u437(ˎ = "11")
    GRID_3D(11),
    @u3b9u437(ˎ = "12")
    LOOP(12),
    @u3b9u437(ˎ = "13")
    FOLDER(13),
    @u3b9u437(ˎ = "14")
    PAGE(14),
    @u3b9u437(ˎ = "15")
    BLOCK(15),
    @u3b9u437(ˎ = "16")
    BLOCK_TO_CALL(16),
    @u3b9u437(ˎ = "17")
    CONDITION(17),
    @u3b9u437(ˎ = "18")
    SCRIPT(18),
    @u3b9u437(ˎ = "19")
    DIRECTIVE(19),
    @u3b9u437(ˎ = "20")
    STOP(20),
    @u3b9u437(ˎ = "21")
    EMAIL(21),
    @u3b9u437(ˎ = "22")
    CHART(22),
    @u3b9u437(ˎ = "23")
    TELEPHONE(23),
    @u3b9u437(ˎ = "24")
    GEO_LOCATION(24),
    @u3b9u437(ˎ = "25")
    MULTI_GRID(25),
    @u3b9u437(ˎ = "26")
    IMAGE_UPLOADER(26),
    @u3b9u437(ˎ = "27")
    VIDEO_CAPTURE(27),
    @u3b9u437(ˎ = "28")
    AUDIO_CAPTURE(28);



    QuestionType2(int type) {
    }


}
