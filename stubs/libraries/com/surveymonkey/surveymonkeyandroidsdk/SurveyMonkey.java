// Stand-in for the SurveyMonkey Android SDK (SurveyMonkey), which no registry here serves and which
// is not rebuilt: hands out the stand-in SMFeedbackFragment.
package com.surveymonkey.surveymonkeyandroidsdk;

public final class SurveyMonkey {
    private SurveyMonkey() {
    }

    /** A fragment for the survey with the given hash; the stand-in shows that there is no survey. */
    public static SMFeedbackFragment newSMFeedbackFragmentInstance(String surveyHash) {
        return SMFeedbackFragment.newInstance(surveyHash);
    }
}
