/*
 * Request body carrying survey answers as a single string, together with a survey id, a patient id
 * and a name.
 */
package com.telrivel.common.network.entity;

import com.google.gson.annotations.SerializedName;

public class SurveyResultRequest {

    @SerializedName("answers")
    public String answers;

    /**
     * Both ids start at -1 rather than 0, so an id that is never set is sent as -1.
     */
    @SerializedName("survey_id")
    public long surveyId = -1;

    @SerializedName("patient_id")
    public long patientId = -1;

    @SerializedName("name")
    public String name;
}
