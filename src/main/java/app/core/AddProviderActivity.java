/*
 * Collects a new provider's type, names, business name, address, province, postal code and phone
 * number, then hands them to a view model and closes the screen. onCreate builds the toolbar,
 * loads the describer and province arrays, and wires two picker fields to selection dialogs.
 * Observers on the view model's selected provider, province and province index fill those pickers,
 * show or hide the name and business fields, and record the province key. Every text change
 * re-runs isFormValid to enable the next button, which reads the layout errors set by the error
 * watchers and focus listeners. All helpers look views up through findCachedView, which shares one
 * id-to-view map.
 */
package app.core;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import ca.teldelor.MobileGBRS.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teldelor.mobile.gb.submitclaim.viewmodels.AddProviderViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Regex;

/**
 * Activity for entering and saving the details of a new provider.
 */
public final class AddProviderActivity extends BaseActivity2 {
    /**
     * Lazily created map from view id to view, filled only by findCachedView.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Set by ProvinceIndexObserver from listOfProvinceKeys; stays null until an index is posted,
     * and submitProvider sends it as the first half of the province pair.
     */
    private String provinceKey;
    /**
     * Keys and display values come from two separate resource arrays, so the code relies on the
     * same index naming the same province in both.
     */
    private ArrayList<String> listOfProvinceKeys;
    private ArrayList<String> listOfProvinceValues;
    /**
     * Provider type labels, indexed by the integer posted to the selected provider LiveData and
     * shown in the selection dialog.
     */
    private ArrayList<String> listOfDescribers;
    /**
     * Resolved on the first getValue() call from the activity's ViewModelStore and default
     * factory, so the view model outlives configuration changes of this activity.
     */
    private final Lazy<AddProviderViewModel> viewModel;

    public AddProviderActivity() {
        Function0<ViewModelProvider.Factory> factoryProducer = new ViewModelFactoryProvider(this);
        // ViewModelLazy calls the two producers only on first access, so building it here, before
        // onCreate, does not touch the not-yet-ready store.
        viewModel = new ViewModelLazy<AddProviderViewModel>(Reflection.getOrCreateKotlinClass(AddProviderViewModel.class),
                new ViewModelStoreProvider(this), factoryProducer);
    }

    /**
     * <p>
     *     Lifecycle method for initializing UI widgets and functionality/logic.
     * </p>
     * @param savedInstanceState The Bundle instance
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findCachedView call; before the layout is set, every lookup returns
        // null and the casts and listener setups below would fail.
        setContentView(R.layout.activity_add_provider);

        // Setting the toolbar and its contents.
        View toolbarContainer = findCachedView(R.id.wellness_add_provider_toolbar);
        Toolbar toolbar = toolbarContainer.findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_close_x);
        }
        TextView toolbarTitle = toolbarContainer.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(toolbarTitle.getResources().getString(R.string.add_provider_info));
        // The page label template text is appended to the title so accessibility services announce
        // it as the page heading.
        toolbarTitle.setContentDescription(toolbarTitle.getText() + " "
                + toolbarTitle.getResources().getString(R.string.page_label_template));

        // Store a reference to the provider type describers.
        String[] stringArray = getResources().getStringArray(R.array.provider_describers_array);
        // Copying into an ArrayList gives a mutable list separate from the resource array.
        listOfDescribers = CollectionsKt.arrayListOf(Arrays.copyOf(stringArray, stringArray.length));

        // Similarly, convert the province list keys to List of Strings.
        stringArray = getResources().getStringArray(R.array.province_list_keys);
        listOfProvinceKeys = CollectionsKt.arrayListOf(Arrays.copyOf(stringArray, stringArray.length));

        // And convert the province list values to List of Strings.
        stringArray = getResources().getStringArray(R.array.province_list);
        listOfProvinceValues = CollectionsKt.arrayListOf(Arrays.copyOf(stringArray, stringArray.length));

        // Enforcing content descriptions for AC dropdown items
        DropdownHelper.INSTANCE.attachDropdown((TextInputEditText) findCachedView(R.id.select_provider_type_input), new ContentDescriptionDelegate());
        DropdownHelper.INSTANCE.attachDropdown((TextInputEditText) findCachedView(R.id.select_province_input), new ContentDescriptionDelegate());

        // Hide keys
        ViewUtils.hideSoftInput((TextInputEditText) findCachedView(R.id.select_provider_type_input), this);
        ViewUtils.hideSoftInput((TextInputEditText) findCachedView(R.id.select_province_input), this);

        View providerTypeView = findCachedView(R.id.select_provider_type_input);
        if (providerTypeView != null) {
            providerTypeView.setOnClickListener(new ProviderTypeClickListener(this));
        }

        View provinceView = findCachedView(R.id.select_province_input);
        if (provinceView != null) {
            provinceView.setOnClickListener(new ProvinceClickListener(this));
        }
        // At this point both pickers are empty, so the descriptions fall back to their hints.
        updateContentDescriptions();

        // Register for provider, province selections
        viewModel.getValue().getSelectedProvider().observe(this, new ProviderTypeObserver(this));
        viewModel.getValue().getSelectedProvince().observe(this, new ProvinceObserver(this));
        viewModel.getValue().getSelectedProvinceIndex().observe(this, new ProvinceIndexObserver(this));

        // Add validation listeners for focus changes
        TextInputEditText postalCodeInput = (TextInputEditText) findCachedView(R.id.postal_code_input);
        if (postalCodeInput != null) {
            postalCodeInput.setOnFocusChangeListener(new PostalCodeFocusListener(postalCodeInput, this));
        }
        TextInputEditText phoneNumberInput = (TextInputEditText) findCachedView(R.id.phone_number_input);
        if (phoneNumberInput != null) {
            phoneNumberInput.setOnFocusChangeListener(new PhoneFocusListener(phoneNumberInput, this));
        }

        // Real time watchers for provider details data entry.
        TextInputEditText firstNameInput = (TextInputEditText) findCachedView(R.id.provider_first_name_input);
        // FieldErrorWatcher acts in onTextChanged, which runs before any watcher's
        // afterTextChanged, so the layout error it sets is already current when FormTextWatcher
        // re-checks the form.
        firstNameInput.addTextChangedListener(new FormTextWatcher(this));
        firstNameInput.addTextChangedListener(new FieldErrorWatcher(this, firstNameInput, (TextInputLayout) findCachedView(R.id.input_layout_provider_first_name)));
        TextInputEditText lastNameInput = (TextInputEditText) findCachedView(R.id.provider_last_name_input);
        lastNameInput.addTextChangedListener(new FormTextWatcher(this));
        lastNameInput.addTextChangedListener(new FieldErrorWatcher(this, lastNameInput, (TextInputLayout) findCachedView(R.id.input_layout_provider_last_name)));
        TextInputEditText businessNameInput = (TextInputEditText) findCachedView(R.id.provider_business_name_input);
        businessNameInput.addTextChangedListener(new FormTextWatcher(this));
        businessNameInput.addTextChangedListener(new FieldErrorWatcher(this, businessNameInput, (TextInputLayout) findCachedView(R.id.input_layout_provider_business_name)));
        TextInputEditText addressInput = (TextInputEditText) findCachedView(R.id.address_input);
        addressInput.addTextChangedListener(new FormTextWatcher(this));
        addressInput.addTextChangedListener(new FieldErrorWatcher(this, addressInput, (TextInputLayout) findCachedView(R.id.input_layout_address)));
        TextInputEditText cityInput = (TextInputEditText) findCachedView(R.id.city_input);
        cityInput.addTextChangedListener(new FormTextWatcher(this));
        cityInput.addTextChangedListener(new FieldErrorWatcher(this, cityInput, (TextInputLayout) findCachedView(R.id.input_layout_city)));
        ((TextView) findCachedView(R.id.select_provider_type_input)).addTextChangedListener(new FormTextWatcher(this));
        ((TextView) findCachedView(R.id.postal_code_input)).addTextChangedListener(new FormTextWatcher(this));
        ((TextView) findCachedView(R.id.select_province_input)).addTextChangedListener(new FormTextWatcher(this));
        ((TextView) findCachedView(R.id.phone_number_input)).addTextChangedListener(new FormTextWatcher(this));
        TextInputEditText phoneInput = (TextInputEditText) findCachedView(R.id.phone_number_input);
        phoneInput.addTextChangedListener(new FieldErrorWatcher(this, phoneInput, (TextInputLayout) findCachedView(R.id.input_layout_phone_number)));

        // Set up the listeners for the next button
        findCachedView(R.id.ac_next).setOnClickListener(v -> submitProvider(this));

        // Masks that insert the formatting symbols while typing (phone number, postal code)
        ((TextView) findCachedView(R.id.phone_number_input)).addTextChangedListener(new PhoneMaskWatcher("(###) ###-####"));
        ((TextView) findCachedView(R.id.postal_code_input)).addTextChangedListener(new PhoneMaskWatcher("### ###"));
    }

    /**
     * <p>
     *     Updates content descriptions for AC widgets.
     * </p>
     */
    private void updateContentDescriptions() {
        // Description is the selected-option prefix followed by the field text, or by the hint
        // while the text is empty, so an empty province picker announces its hint.
        EditText providerTypeInput = (EditText) findCachedView(R.id.select_provider_type_input);
        if (providerTypeInput != null) {
            providerTypeInput.setContentDescription(getString(R.string.tested_currently_selected_option) + " " +
                    (String.valueOf(providerTypeInput.getText()).length() == 0 ? providerTypeInput.getHint() : providerTypeInput.getText()));
        }
        EditText provinceInput = (EditText) findCachedView(R.id.select_province_input);
        if (provinceInput != null) {
            provinceInput.setContentDescription(getString(R.string.tested_currently_selected_option) + " " +
                    (String.valueOf(provinceInput.getText()).length() == 0 ? provinceInput.getHint() : provinceInput.getText()));
        }
    }

    /**
     * <p>
     *     Clears the focus from the text inputs.
     * </p>
     */
    public static final void clearInputFocus(AddProviderActivity activity) {
        // Clearing focus fires the postal code and phone focus listeners with hasFocus false, so
        // their errors are shown before a picker dialog opens.
        View firstNameInput = activity.findCachedView(R.id.provider_first_name_input);
        if (firstNameInput != null) firstNameInput.clearFocus();
        View lastNameInput = activity.findCachedView(R.id.provider_last_name_input);
        if (lastNameInput != null) lastNameInput.clearFocus();
        View businessNameInput = activity.findCachedView(R.id.provider_business_name_input);
        if (businessNameInput != null) businessNameInput.clearFocus();
        activity.findCachedView(R.id.address_input).clearFocus();
        activity.findCachedView(R.id.city_input).clearFocus();

        activity.findCachedView(R.id.postal_code_input).clearFocus();

        activity.findCachedView(R.id.phone_number_input).clearFocus();
    }

    /**
     * <p>
     *     Toggle the visibility state for provider type exclusive personal fields.
     * </p>
     * @param showState The boolean state for visibility
     */
    public static final void setNameFieldsVisible(AddProviderActivity activity, boolean showState) {
        // GONE rather than INVISIBLE matters: isFormValid skips a name field only when its layout
        // is GONE.
        if (showState) {
            activity.findCachedView(R.id.input_layout_provider_first_name).setVisibility(View.VISIBLE);
            activity.findCachedView(R.id.input_layout_provider_last_name).setVisibility(View.VISIBLE);
        } else {
            activity.findCachedView(R.id.input_layout_provider_first_name).setVisibility(View.GONE);
            activity.findCachedView(R.id.input_layout_provider_last_name).setVisibility(View.GONE);
        }
    }

    /**
     * <p>
     *     Real-time watcher that enables/disables next button
     *     based on entered field data.
     * </p>
     */
    public static final class FormTextWatcher implements TextWatcher {
        private AddProviderActivity activity;
        public FormTextWatcher(AddProviderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Unused
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Unused
        }

        @Override
        public void afterTextChanged(Editable s) {
            // invalidateOptionsMenu runs in both branches, so the options menu is rebuilt on every
            // edit regardless of the outcome.
            boolean isValid = isFormValid(activity);
            if (isValid) {
                activity.invalidateOptionsMenu();
                activity.findCachedView(R.id.ac_next).setEnabled(true);
            } else {
                // if invalid
                activity.invalidateOptionsMenu();
                activity.findCachedView(R.id.ac_next).setEnabled(false);
            }
            // noOp is empty; the call has no effect.
            noOp();
        }
    }

    /**
     * Whether the provider type is chosen and every shown field is filled in without errors.
     */
    public static final boolean isFormValid(AddProviderActivity activity) {
        // Returns false at the first failing rule. Provider type must be non-empty; each of first
        // name, last name and business name passes either when its layout is GONE or when it is
        // visible, has text and has no error. For example, with type index 2 the name layouts are
        // GONE, so only the business name is checked among the three. Then city and address need
        // text and no error, postal code and phone need text that ContactFormatter accepts, and
        // province needs text.
        EditText providerTypeInput = (EditText) activity.findCachedView(R.id.select_provider_type_input);
        if (String.valueOf(providerTypeInput.getText()).length() > 0) {
            EditText firstNameInput = (EditText) activity.findCachedView(R.id.provider_first_name_input);
            TextInputLayout firstNameLayout = (TextInputLayout) activity.findCachedView(R.id.input_layout_provider_first_name);
            // A visible layout with an error, an empty visible field, or an INVISIBLE layout all
            // fail this check.
            if (!((String.valueOf(firstNameInput.getText()).length() > 0
                    && firstNameLayout.getVisibility() == View.VISIBLE && !firstNameLayout.isErrorEnabled())
                    || firstNameLayout.getVisibility() == View.GONE)) {
                return false;
            }
            EditText lastNameInput = (EditText) activity.findCachedView(R.id.provider_last_name_input);
            TextInputLayout lastNameLayout = (TextInputLayout) activity.findCachedView(R.id.input_layout_provider_last_name);
            if (!((String.valueOf(lastNameInput.getText()).length() > 0
                    && lastNameLayout.getVisibility() == View.VISIBLE && !lastNameLayout.isErrorEnabled())
                    || lastNameLayout.getVisibility() == View.GONE)) {
                return false;
            }
            EditText businessNameInput = (EditText) activity.findCachedView(R.id.provider_business_name_input);
            TextInputLayout businessNameLayout = (TextInputLayout) activity.findCachedView(R.id.input_layout_provider_business_name);
            if (!((String.valueOf(businessNameInput.getText()).length() > 0
                    && businessNameLayout.getVisibility() == View.VISIBLE && !businessNameLayout.isErrorEnabled())
                    || businessNameLayout.getVisibility() == View.GONE)) {
                return false;
            }
            EditText cityInput = (EditText) activity.findCachedView(R.id.city_input);
            EditText addressInput = (EditText) activity.findCachedView(R.id.address_input);
            EditText postalCodeInput = (EditText) activity.findCachedView(R.id.postal_code_input);
            EditText phoneNumberInput = (EditText) activity.findCachedView(R.id.phone_number_input);
            EditText provinceInput = (EditText) activity.findCachedView(R.id.select_province_input);
            // City and address are judged by their layout error flags, while postal code and phone
            // are judged directly by ContactFormatter, independent of any error shown on their
            // layouts.
            if (String.valueOf(cityInput.getText()).length() > 0
                    && !((TextInputLayout) activity.findCachedView(R.id.input_layout_city)).isErrorEnabled()
                    && String.valueOf(addressInput.getText()).length() > 0
                    && !((TextInputLayout) activity.findCachedView(R.id.input_layout_address)).isErrorEnabled()
                    && String.valueOf(postalCodeInput.getText()).length() > 0
                    && ContactFormatter.INSTANCE.isPostalCode(String.valueOf(postalCodeInput.getText()))
                    && String.valueOf(phoneNumberInput.getText()).length() > 0
                    && ContactFormatter.INSTANCE.isPhoneNumber(String.valueOf(phoneNumberInput.getText()))
                    && String.valueOf(provinceInput.getText()).length() > 0) {

                return true;
            }
        }
        // Reached when no provider type has been chosen or the final combined check fails.
        return false;
    }

    public static final void noOp() {
    }

    /**
     * <p>
     *     Class for receiving provider type callback results.
     * </p>
     */
    private static final class ProviderTypeObserver<T> implements Observer<Integer> {
        /**
         * Keeps the activity only to update its views when the selected provider index changes.
         */
        private AddProviderActivity activity;
        ProviderTypeObserver(AddProviderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(@Nullable Integer index) {
            if (index != null) {
                // Index 0 shows names and hides business name, 1 shows all three, 2 shows only
                // business name; any other index leaves visibilities unchanged but must still be a
                // valid position in listOfDescribers for the lookup below.
                switch (index) {
                    case 0:
                        setNameFieldsVisible(activity, true);
                        activity.findCachedView(R.id.input_layout_provider_business_name).setVisibility(View.GONE);
                        break;
                    case 1:
                        setNameFieldsVisible(activity, true);
                        activity.findCachedView(R.id.input_layout_provider_business_name).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        setNameFieldsVisible(activity, false);
                        activity.findCachedView(R.id.input_layout_provider_business_name).setVisibility(View.VISIBLE);
                        break;
                    default:
                        // Unused
                        break;
                }
                ((EditText) activity.findCachedView(R.id.select_provider_type_input)).setText(activity.listOfDescribers.get(index));

                // Runs after setText so the description reads the new label; that setText also
                // fires the field's FormTextWatcher, re-validating with the visibilities just set.
                activity.updateContentDescriptions();
            }
        }
    }

    /**
     * <p>
     *     Class for receiving province callback results.
     * </p>
     */
    private static final class ProvinceObserver<T> implements Observer<String> {
        private AddProviderActivity activity;
        ProvinceObserver(AddProviderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(@Nullable String s) {
            if (s != null) {
                ((EditText) activity.findCachedView(R.id.select_province_input)).setText(s);
                // Setting the text also fires the province field's FormTextWatcher; a null value
                // leaves the field untouched.
                activity.updateContentDescriptions();
            }
        }
    }

    /**
     * <p>
     *     Class for receiving province index callback results.
     * </p>
     */
    private static final class ProvinceIndexObserver<T> implements Observer<Integer> {
        private AddProviderActivity activity;
        ProvinceIndexObserver(AddProviderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(@Nullable Integer index) {
            if (index != null) {
                // The index must be valid in listOfProvinceKeys; the key is kept apart from the
                // displayed name so both reach submitProvider.
                activity.provinceKey = activity.listOfProvinceKeys.get(index);
            }
        }
    }

    /**
     * <p>
     *     Click handler for provider selection.
     * </p>
     */
    private static final class ProviderTypeClickListener implements View.OnClickListener {
        private AddProviderActivity activity;
        ProviderTypeClickListener(AddProviderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Clear the focus from primary inputs
            clearInputFocus(activity);

            // Show dialog
            EditText providerTypeInput = (EditText) activity.findCachedView(R.id.select_provider_type_input);
            // The current field text is passed so the dialog can tell which describer is chosen;
            // with no view, String.valueOf turns the null into the text "null".
            SelectProviderDialogFragment newFragment = new SelectProviderDialogFragment(activity.listOfDescribers,
                    String.valueOf(providerTypeInput != null ? providerTypeInput.getText() : null));
            newFragment.show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * <p>
     *     Click handler for province selection.
     * </p>
     */
    private static final class ProvinceClickListener implements View.OnClickListener {
        private AddProviderActivity activity;
        ProvinceClickListener(AddProviderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Clear the focus from primary inputs
            clearInputFocus(activity);

            EditText provinceInput = (EditText) activity.findCachedView(R.id.select_province_input);
            // Same null handling as the provider picker: a missing view yields the text "null".
            final String currentProvince = String.valueOf(provinceInput != null ? provinceInput.getText() : null);
            SelectProvinceDialogFragment newFragment = new SelectProvinceDialogFragment(activity.listOfProvinceValues, currentProvince);
            newFragment.show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * <p>
     *     Focus changed listener for postal code. Performs input validation upon losing focus.
     * </p>
     */
    private static final class PostalCodeFocusListener implements View.OnFocusChangeListener {
        private TextInputEditText editText;
        private AddProviderActivity activity;
        PostalCodeFocusListener(TextInputEditText editText, AddProviderActivity activity) {
            this.editText = editText;
            this.activity = activity;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus clears the error; losing it sets an error only for non-empty text that
            // isPostalCode rejects, so an empty field shows no error, though isFormValid still
            // rejects it.
            String str = String.valueOf(editText.getText());

            if (hasFocus) {
                ((TextInputLayout) activity.findCachedView(R.id.input_layout_postal_code)).setErrorEnabled(false);
            } else {
                // Not in focus (committed)
                if (!hasFocus && (!ContactFormatter.INSTANCE.isPostalCode(str) && (str.length() > 0))) {
                    TextInputLayout postalCodeLayout = (TextInputLayout) activity.findCachedView(R.id.input_layout_postal_code);
                    postalCodeLayout.setErrorEnabled(true);
                    postalCodeLayout.setError(activity.getString(R.string.error_postal_code));
                }
            }
        }
    }

    /**
     * <p>
     *     Focus changed listener for phone. Performs input validation upon losing focus.
     * </p>
     */
    private static final class PhoneFocusListener implements View.OnFocusChangeListener {
        private TextInputEditText phoneEditText;
        private AddProviderActivity activity;
        PhoneFocusListener(TextInputEditText editText, AddProviderActivity activity) {
            this.phoneEditText = editText;
            this.activity = activity;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            String phone = String.valueOf(phoneEditText.getText());
            // On losing focus, non-empty text is flagged when, after collapsing whitespace runs to
            // single spaces, isPhoneNumber rejects it, or when it starts with '1'.
            if (hasFocus) {
                ((TextInputLayout) activity.findCachedView(R.id.input_layout_phone_number)).setErrorEnabled(false);
            } else {
                // Not in focus (committed)
                if ((!ContactFormatter.INSTANCE.isPhoneNumber(phone.replaceAll("\\s+", " ")) || phone.charAt(0) == '1')
                        && phone.length() > 0) {
                    TextInputLayout phoneLayout = (TextInputLayout) activity.findCachedView(R.id.input_layout_phone_number);
                    phoneLayout.setErrorEnabled(true);
                    phoneLayout.setError(phoneLayout.getContext().getString(R.string.error_enter_valid_phone_number));
                }
            }
        }
    }

    /**
     * <p>
     *     Fires when next button is clicked.
     * </p>
     */
    public static final void submitProvider(AddProviderActivity activity) {
        // For submitting new providers to viewmodel
        activity.viewModel.getValue().saveProvider(
                activity.viewModel.getValue().getSelectedProvider().getValue(),
                String.valueOf(((EditText) activity.findCachedView(R.id.provider_first_name_input)).getText()),
                String.valueOf(((EditText) activity.findCachedView(R.id.provider_last_name_input)).getText()),
                String.valueOf(((EditText) activity.findCachedView(R.id.provider_business_name_input)).getText()),
                String.valueOf(((EditText) activity.findCachedView(R.id.city_input)).getText()),
                String.valueOf(((EditText) activity.findCachedView(R.id.address_input)).getText()),
                new Pair<>(activity.provinceKey, String.valueOf(((EditText) activity.findCachedView(R.id.select_province_input)).getText())),
                String.valueOf(((EditText) activity.findCachedView(R.id.postal_code_input)).getText()),
                String.valueOf(((EditText) activity.findCachedView(R.id.phone_number_input)).getText()));
        // The activity finishes right after saveProvider returns. Values are read straight from
        // the views, the provider is whatever index the LiveData holds, and the province pair is
        // (provinceKey, displayed name).
        activity.finish();
    }

    /**
     * <p>
     *     Real-time watcher that flags backslashes and angle brackets in the field input,
     *     and phone numbers with more than 10 digits.
     * </p>
     */
    public static final class FieldErrorWatcher implements TextWatcher {
        /**
         * Shared by the name, address, city and phone fields; the layout it receives decides
         * whether the phone digit rule applies.
         */
        private AddProviderActivity activity;
        private TextInputEditText editText;
        private TextInputLayout inputLayout;

        public FieldErrorWatcher(AddProviderActivity activity, TextInputEditText editText, TextInputLayout inputLayout) {
            this.activity = activity;
            this.editText = editText;
            this.inputLayout = inputLayout;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Unused
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Unused
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the watched field's text, not the callback sequence; an absent Editable counts
            // as empty.
            String inputText = "";
            Editable edittable = editText.getText();
            if (edittable != null) {
                inputText = edittable.toString();
            }

            boolean visibilityState = false;
            // The pattern matches any backslash, '<' or '>' anywhere, so "Smith<" sets the error
            // while "O'Neil" does not.
            if (new Regex("[\\\\<>]+").containsMatchIn((CharSequence) inputText)) {
                visibilityState = true;
                inputLayout.setError(activity.getString(2131821808));
            }
            // Runs on every change, so an error set earlier, including one from
            // PhoneFocusListener, is cleared as soon as the text no longer contains those
            // characters.
            inputLayout.setErrorEnabled(visibilityState);


            // Special case for phone
            if (Intrinsics.areEqual(inputLayout, activity.findCachedView(R.id.input_layout_phone_number))) {
                EditText edit = (EditText) activity.findCachedView(R.id.phone_number_input);
                if (edit != null) {
                    String str = String.valueOf(edit.getText());
                    StringBuilder digits = new StringBuilder();
                    for (int i = 0; i < str.length(); i++) {
                        char c = str.charAt(i);
                        if (Character.isDigit(c)) {
                            digits.append(c);
                        }
                    }
                    String filtered = digits.toString();
                    if (filtered.length() > 10) {
                        inputLayout.setErrorEnabled(true);
                        inputLayout.setError(inputLayout.getContext().getString(R.string.error_enter_valid_phone_number));
                    }
                }
            }
        }
    }

    @Override
    public final View findCachedView(int id) {
        // The map is created on first use because this override can be reached before the field
        // would otherwise be set.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result is stored but reads back as null, so later calls retry findViewById
        // instead of keeping the miss.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
