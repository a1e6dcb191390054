// Stand-in for the SurveyMonkey Android SDK (SMFeedbackFragmentListener), which no registry here
// serves and which is not rebuilt: what the host activity is told when a survey ends.
package com.surveymonkey.surveymonkeyandroidsdk;

import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;
import org.json.JSONObject;

public interface SMFeedbackFragmentListener {
    void onFetchRespondentSuccess(JSONObject respondent);

    void onFetchRespondentFailure(SMError error);
}
