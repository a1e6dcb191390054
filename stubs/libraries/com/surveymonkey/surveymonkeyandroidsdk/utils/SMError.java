// Stand-in for the SurveyMonkey Android SDK (SMError), which no registry here serves and which is
// not rebuilt: the error handed to SMFeedbackFragmentListener.onFetchRespondentFailure.
package com.surveymonkey.surveymonkeyandroidsdk.utils;

public class SMError extends Exception {
    public SMError(String message) {
        super(message);
    }
}
