// Stand-in for the SurveyMonkey Android SDK (SMFeedbackFragment), which no registry here serves and
// which is not rebuilt: a fragment that only says that no survey is available in this build.
package com.surveymonkey.surveymonkeyandroidsdk;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

public class SMFeedbackFragment extends Fragment {
    public static final String TAG = "SMFeedbackFragment";
    private static final String ARG_SURVEY_HASH = "survey_hash";

    public SMFeedbackFragment() {
    }

    static SMFeedbackFragment newInstance(String surveyHash) {
        SMFeedbackFragment fragment = new SMFeedbackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SURVEY_HASH, surveyHash);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView message = new TextView(inflater.getContext());
        message.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        message.setGravity(Gravity.CENTER);
        message.setBackgroundColor(Color.WHITE);
        message.setTextColor(Color.DKGRAY);
        int padding = (int) (24 * inflater.getContext().getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText("No survey available: the survey service is not part of this build.");
        // Taps stay on this screen instead of reaching the views below it.
        message.setClickable(true);
        return message;
    }
}
