/*
 * Shows one survey page in a bottom sheet, with one pager slide for each text or single-choice
 * question. onViewCreated binds the views, loads surveyFrameConfig into surveyFrame and starts it
 * with this dialog as the listener. onSurveyPageReady then rebuilds the adapter's fragment list
 * and attaches the pager. Next and Back save the current answer and move within the pager, handing
 * over to surveyFrame at either end. Next only moves once the question validates. The page-change
 * listener keeps currentQuestionFragment, currentPosition and pageCount in step for the buttons.
 * Finishing records the survey id in preferences; every other ending just dismisses.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ca.teldelor.MobileGBRS.R;

import com.brabelia.mobilesurveysdk.database.externals.SurveyLanguage;
import com.brabelia.mobilesurveysdk.ui.SurveyFrame;
import com.brabelia.mobilesurveysdk.ui.SurveyFrameConfig;
import com.brabelia.mobilesurveysdk.ui.SurveyFrameLifecycleListener;
import com.brabelia.mobilesurveysdk.ui.SurveyPage;
import com.brabelia.mobilesurveysdk.ui.ValidationQuestionError;
import com.brabelia.mobilesurveysdk.ui.questions.DefaultQuestion;
import com.brabelia.mobilesurveysdk.ui.questions.NumericQuestion;
import com.brabelia.mobilesurveysdk.ui.questions.Question;
import com.brabelia.mobilesurveysdk.ui.questions.SingleQuestion;
import com.brabelia.mobilesurveysdk.ui.questions.TextQuestion;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p> This dialog shows the Survey questions in a ViewPager for Swiping through the questions
 */
public final class SurveyMainBottomSheetDialog extends BaseBottomSheetDialog implements SurveyFrameLifecycleListener {
    /**
     * These views are looked up in onViewCreated and stay null until then.
     */
    private TextView titleView;
    private SurveyViewPager viewPager;
    private ImageView closeButton;
    private Button nextButton, backButton;

    /**
     * Set once in the constructor and returned by getLayoutId.
     */
    private int layoutId;
    /**
     * The number of fragments on the current survey page, set in onSurveyPageReady.
     * updateNavigationButtons uses it to spot the last slide.
     */
    private int pageCount;
    /**
     * The index of the slide now shown. The Next and Back click handlers read it at click time and
     * pass it to goNext and goBack.
     */
    private int currentPosition;
    private SurveyPageAdapter viewPageAdapter;
    /**
     * The fragment whose answer is saved and validated by the buttons. It is set to the first
     * fragment when a page is ready and replaced on every page selection.
     */
    private SurveyQuestionFragment currentQuestionFragment;
    /**
     * Loaded from the "surveyNotifPref" file in onViewCreated. onSurveyFinished uses it to store
     * the set of submitted survey ids.
     */
    private SharedPreferences sharedPrefs;

    /**
     * Drives the survey. It is loaded and started in onViewCreated and reports back through this
     * dialog's SurveyFrameLifecycleListener methods.
     */
    public final SurveyFrame surveyFrame = new SurveyFrame();
    /**
     * The caller must set this before the view is created. When it is non-null, its language id is
     * taken from surveyModel before surveyFrame.load receives it.
     */
    public SurveyFrameConfig surveyFrameConfig;
    /**
     * Supplies the language in onViewCreated and the surveyId recorded in onSurveyFinished, so the
     * caller must set it before either runs.
     */
    public StatementDeliveryRepository.SurveyDetails surveyModel;
    /**
     * Language code the survey is shown in; null shows the survey's default language.
     */
    public String lang;

    @NotNull
    public static final Companion Companion = new Companion();

    /*START Class Implementations*/
    public final class SurveyPageAdapter extends FragmentPagerAdapter {
        final ArrayList<SurveyQuestionFragment> fragments = new ArrayList<>();

        @NotNull
        @Override
        public Fragment getItem(int position) {
            Object obj = fragments.get(position);
            return (SurveyQuestionFragment) obj;
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        public SurveyPageAdapter(@NotNull FragmentManager fragmentManager) {
            super(fragmentManager);
        }
    }

    /**
     * Saves the current answer without validating it. On the first slide it hands over to
     * surveyFrame.back(). Otherwise it moves the pager one slide left, and that move fires
     * onPageSelected, which updates the tracked position and fragment.
     */
    private final void goBack(int currentItem) {
        SurveyQuestionFragment surveyQuestionFragment = currentQuestionFragment;
        surveyQuestionFragment.saveAnswer();
        if (currentItem <= 0) {
            surveyFrame.back();
        } else {
            int backPosition = currentItem - 1;
            ViewPager viewPager = this.viewPager;
            viewPager.setCurrentItem(backPosition, true);
        }
        // The keyboard is hidden on both branches, so a text field's keyboard does not stay open
        // over the next question.
        ErrorConverter.hideKeyboard(getView(), (Activity) getActivity());
    }

    /**
     * Saves the answer first, so validation sees the latest input. If the question passes, the
     * last slide hands over to surveyFrame.next() and any other slide advances the pager. With 3
     * fragments, currentItem 2 meets 2 >= 3 - 1 and calls next(), while currentItem 1 moves to
     * slide 2.
     */
    private final void goNext(int currentItem) {
        SurveyQuestionFragment surveyQuestionFragment = currentQuestionFragment;
        surveyQuestionFragment.saveAnswer();
        SurveyQuestionFragment surveyQuestionFragment2 = currentQuestionFragment;
        DefaultQuestion defaultQuestion = surveyQuestionFragment2.getQuestion();
        if (validateQuestion(defaultQuestion)) {
            SurveyPageAdapter surveyPageAdapter = viewPageAdapter;
            if (currentItem >= surveyPageAdapter.fragments.size() - 1) {
                surveyFrame.next();
            } else {
                int nextPosition = currentItem + 1;
                ViewPager viewPager = this.viewPager;
                viewPager.setCurrentItem(nextPosition, true);
            }
        }
        ErrorConverter.hideKeyboard(getView(), (Activity) getActivity());
    }

    /**
     * Returns false and shows the errors on the current fragment when validate() reports any. Any
     * exception also yields false, without showing errors. On success it passes an empty list so
     * earlier error messages are cleared.
     */
    private final boolean validateQuestion(DefaultQuestion question) {
        try {
            List<ValidationQuestionError> errorObjs = question.validate();
            if (!errorObjs.isEmpty()) {
                SurveyQuestionFragment surveyQuestionFragment = currentQuestionFragment;
                surveyQuestionFragment.showErrors(errorObjs);
                return false;
            }
        } catch (Exception e) {
            String message = e.getMessage();
            return false;
        }
        SurveyQuestionFragment surveyQuestionFragment2 = currentQuestionFragment;
        surveyQuestionFragment2.showErrors(Collections.<ValidationQuestionError>emptyList());
        return true;
    }

    /**
     * On the first slide, the Next and Back visibility follows the SurveyPage's showForward and
     * showBackward flags. Every later slide shows both buttons. INVISIBLE keeps the buttons' space
     * in the layout.
     */
    private final void updateNavigationButtons(int position) {
        if (position == 0) {
            Button button = nextButton;
            Button button2 = button;
            if (button2 != null) {
                SurveyPage page = surveyFrame.getPage();
                button2.setVisibility(page.getShowForward() ? View.VISIBLE : View.INVISIBLE);
            }

            Button button3 = backButton;
            Button button4 = button3;
            if (button4 != null) {
                SurveyPage page2 = surveyFrame.getPage();
                button4.setVisibility(page2.getShowBackward() ? View.VISIBLE : View.INVISIBLE);
            }

        } else {
            Button button5 = backButton;
            Button button6 = button5;
            if (button6 != null) {
                button6.setVisibility(View.VISIBLE);
            }
            Button button7 = nextButton;
            Button button8 = button7;
            if (button8 != null) {
                button8.setVisibility(View.VISIBLE);
            }
        }

        // Only the last slide gets the first string resource, and every other slide gets the
        // second. With pageCount 3, position 2 gets the first label and positions 0 and 1 get the
        // second. With a single fragment, position 0 is both first and last.
        if (position == pageCount - 1) {
            Button button9 = nextButton;
            button9.setText(getString(2131821609));
        } else {
            Button button10 = nextButton;
            button10.setText(getString(2131821608));
        }
    }

    /**
     * Runs both on swipes and on the buttons' setCurrentItem calls. It keeps the title,
     * currentQuestionFragment and currentPosition matched to the shown slide, then refreshes the
     * buttons.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int i) {
        }

        @Override
        public void onPageScrolled(int i, float v, int px) {

        }

        @Override
        public void onPageSelected(int position) {
            TextView textView = titleView;
            SurveyPageAdapter surveyPageAdapter = viewPageAdapter;
            Object obj = surveyPageAdapter.fragments.get(position);
            SurveyQuestionFragment surveyQuestionFragment = (SurveyQuestionFragment) obj;
            String str = surveyQuestionFragment.title;
            textView.setText((CharSequence) str);
            SurveyPageAdapter surveyPageAdapter2 = viewPageAdapter;
            Object obj2 = surveyPageAdapter2.fragments.get(position);
            currentQuestionFragment = (SurveyQuestionFragment) obj2;
            currentPosition = position;

            updateNavigationButtons(position);

        }
    };
    /*END Class Implementations*/

    /*START Companion Object*/
    public static final class Companion {
        private Companion() {
        }
    }
    /*END Companion Object*/

    public SurveyMainBottomSheetDialog() {
        String simpleName = SurveyMainBottomSheetDialog.class.getSimpleName();
        layoutId = 2131493050;
    }

    /*START Base Overriden Methods*/
    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public int getThemeResId() {
        return R.style.BottomSheetFragment;
    }

    @Override
    public void onViewCreated(@NotNull View rootView, @NotNull LayoutInflater inflater) {
        /* Restore Shared Prefs */
        PreferencesHelper preferencesHelper = PreferencesHelper.INSTANCE;
        Context context = getContext();
        // Preferences are read here so that onSurveyFinished can later record the submission.
        sharedPrefs = PreferencesHelper.getPreferences(context, "surveyNotifPref");

        /* Initialize Views*/

        View view = rootView.findViewById(R.id.surveyCloseImageView);
        closeButton = (ImageView) view;

        View view2 = rootView.findViewById(R.id.surveyNextButton);
        nextButton = (Button) view2;

        View view3 = rootView.findViewById(R.id.surveyBackButton);
        backButton = (Button) view3;

        View view4 = rootView.findViewById(R.id.surveyViewPager);
        viewPager = (SurveyViewPager) view4;

        View view5 = rootView.findViewById(R.id.surveyTitleTV);
        titleView = (TextView) view5;

        /*START UI State*/
        Button button = backButton;
        // The starting state: Back is hidden and Next is shown until onSurveyPageReady calls
        // updateNavigationButtons(0).
        button.setVisibility(View.INVISIBLE);

        Button button2 = nextButton;
        button2.setVisibility(View.VISIBLE);
        /*END UI State*/

        Button button3 = nextButton;
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                goNext(currentPosition);
            }
        });

        Button button4 = backButton;
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                goBack(currentPosition);
            }
        });

        FragmentManager childFragmentManager = getChildFragmentManager();
        // The adapter uses the child fragment manager, so the question fragments belong to this
        // dialog fragment.
        viewPageAdapter = new SurveyPageAdapter(childFragmentManager);

        ImageView imageView = closeButton;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Closing goes through surveyFrame, and this handler does not dismiss the dialog
                // itself.
                surveyFrame.quit(false);
            }
        });

        SurveyFrameLifecycleListener surveyFrameLifecycleListener = this;

        // Order matters here: the language is set on the config, the frame is loaded, the listener
        // is registered and only then the frame is started. A surveyModel with no language passes
        // null as the language id. Any exception from these steps hides the keyboard and dismisses
        // the dialog.
        try {
            SurveyFrameConfig surveyFrameConfig = this.surveyFrameConfig;
            if (surveyFrameConfig != null) {
                StatementDeliveryRepository.SurveyDetails surveyDetails = this.surveyModel;
                SurveyLanguage surveyLanguage = surveyDetails.language;
                surveyFrameConfig.setLanguageId(surveyLanguage != null ? Integer.valueOf(surveyLanguage.getId()) : null);
            }

            SurveyFrame surveyFrame = this.surveyFrame;
            SurveyFrameConfig surveyFrameConfig2 = this.surveyFrameConfig;
            surveyFrame.load(surveyFrameConfig2);

            this.surveyFrame.setSurveyFrameLifeCycleListener(surveyFrameLifecycleListener);
            this.surveyFrame.start();

        } catch (Exception e) {
            String message = e.getMessage();

            ErrorConverter.hideKeyboard(getView(), (Activity) getActivity());

            dismiss();
        }
    }

    @Override
    public void onSurveyPageReady(@NotNull final SurveyPage page) {
        try {
            SurveyPageAdapter surveyPageAdapter = viewPageAdapter;
            // Clearing the list first lets a new page replace the previous page's fragments
            // instead of appending to them.
            surveyPageAdapter.fragments.clear();
            int index = 0;
            for (Object item : page.getQuestions()) {
                int n = index + 1;
                // index counts the fragments added so far, and this check throws if that count has
                // gone negative.
                if (index < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                }
                final Question question = (Question) item;
                SurveyQuestionFragment surveyQuestionFragment = null;

                /*  Initialize the surveyQuestionFragment according to the question type */
                if (question instanceof TextQuestion) {
                    SerializableQuestion surveyQuestion = new SerializableQuestion(question);
                    Fragment baseFragment = new SurveyTextQuestionFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SurveyQuestion", surveyQuestion);
                    baseFragment.setArguments(bundle);
                    surveyQuestionFragment = (SurveyQuestionFragment) baseFragment;/* Get Fragment Title */
                    String str = ((TextQuestion) question).getTitle().get();
                    surveyQuestionFragment.title = str;
                } else if (question instanceof NumericQuestion) {
                    // numeric questions get no fragment
                } else if (question instanceof SingleQuestion) {
                    SerializableQuestion surveyQuestion = new SerializableQuestion(question);
                    Fragment baseFragment = new SurveySingleQuestionFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SurveyQuestion", surveyQuestion);
                    baseFragment.setArguments(bundle);
                    surveyQuestionFragment = (SurveyQuestionFragment) baseFragment;/* Get Fragment Title */
                    String str = ((SingleQuestion) question).getTitle().get();
                    surveyQuestionFragment.title = str;
                }
                /* Now add the question fragment to the viewPageAdapter list*/
                // Only questions with a fragment (text and single choice) go in the pager; the
                // others are passed over.
                if (surveyQuestionFragment == null) continue;
                SurveyPageAdapter surveyPageAdapter2 = viewPageAdapter;
                surveyPageAdapter2.fragments.add(surveyQuestionFragment);
                index = n;
            }
            SurveyPageAdapter surveyPageAdapter3 = viewPageAdapter;
            // The page must yield at least one text or single-choice question, because fragment 0
            // is read here and again for the title.
            Object obj = surveyPageAdapter3.fragments.get(0);
            currentQuestionFragment = (SurveyQuestionFragment) obj;
            currentPosition = 0;

            /* Initializing the title bar which contains the question textView*/

            TextView textView = titleView;
            SurveyPageAdapter surveyPageAdapter4 = viewPageAdapter;
            Object obj2 = surveyPageAdapter4.fragments.get(0);
            SurveyQuestionFragment surveyQuestionFragment2 = (SurveyQuestionFragment) obj2;
            String str2 = surveyQuestionFragment2.title;
            textView.setText((CharSequence) str2);

            SurveyPageAdapter surveyPageAdapter5 = viewPageAdapter;
            // pageCount has to be set before updateNavigationButtons(0) runs, since that method
            // compares against it.
            pageCount = surveyPageAdapter5.fragments.size();

            ViewPager viewPager2 = viewPager;
            SurveyPageAdapter surveyPageAdapter6 = viewPageAdapter;
            // The adapter is attached only after its list is complete, so the pager's first read
            // sees every fragment.
            viewPager2.setAdapter((PagerAdapter) surveyPageAdapter6);

            ViewPager viewPager3 = viewPager;
            ViewPager.OnPageChangeListener obj3 = pageChangeListener;

            viewPager3.addOnPageChangeListener(obj3);

            // The first slide's buttons are set by hand, because attaching the adapter does not go
            // through onPageSelected.
            updateNavigationButtons(0);

        } catch (Throwable th) {
            // The catch block rethrows the same throwable, so failures here reach the caller
            // unchanged.
            throw th;
        }
    }

    @Override
    public void onSurveyErrored(@NotNull SurveyPage page, @NotNull Map<String, String> values,
                                @NotNull Exception exception) {
        // The page and values are not used. Any error from the frame just hides the keyboard and
        // closes the dialog.
        String message = exception.getMessage();

        ErrorConverter.hideKeyboard(getView(), (Activity) getActivity());

        dismiss();
    }

    @Override
    public void onSurveyFinished(@NotNull final SurveyPage page, @NotNull Map<String, String> values) {
        // The dialog is dismissed before the id is recorded, and the toast shows afterwards.
        ErrorConverter.hideKeyboard(getView(), (Activity) getActivity());

        dismiss();

        PreferencesHelper preferencesHelper = PreferencesHelper.INSTANCE;
        SharedPreferences sharedPreferences = sharedPrefs;
        StatementDeliveryRepository.SurveyDetails surveyDetails = surveyModel;
        String surveyId = surveyDetails.surveyId;
        String string = "submittedSurveys";
        Set set = sharedPreferences.getStringSet("submittedSurveys", (Set) new HashSet());
        // The stored set is copied into a new HashSet before adding, because the Android
        // SharedPreferences contract forbids modifying the set returned by getStringSet. Adding an
        // id that is already present leaves the set unchanged, and apply() writes the result
        // asynchronously.
        Set set2 = (Set) new HashSet((Collection) set);
        set2.add(surveyId);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(string, set2);
        editor.apply();

        ErrorConverter.showToast(getContext(), getString(2131821610));
    }

    @Override
    public void onSurveyQuit(@NotNull Map<String, String> values) {
        // Quitting records nothing in preferences and only closes the dialog.
        ErrorConverter.hideKeyboard(getView(), (Activity) getActivity());

        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /*END Base Overriden Methods*/

}
