/*
 * Drives a sign-up form: it builds a list of form items, validates the user's input, and submits a
 * registration to the customer repository. subscribe() waits for the customer and the country list
 * together. It then builds localized legal URLs, picks the customer's country, and rebuilds the
 * whole item list. The list depends on whether that country has loyalty enabled: loyalty adds a
 * logo, postal code, country, promotion and a different set of legal items. onChange and
 * onRegisterButtonClicked re-read that list to set the button state and collect the values.
 * registerUser is guarded by two atomic flags so that only one request runs at a time.
 */
package de.weldalio.apps.android.weldalio.profile.create.mandatory

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.text.InputFilter
import android.text.InputType
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.addDefaultQueryParameters
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Address
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.data.user.models.Profile
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository
import de.weldalio.apps.android.weldalio.profile.viewModels.ImageHolder
import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ActionFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ButtonFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.EditableFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.Expandable
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormButtonState
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.HeaderFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ImageFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.InfoFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.SwitchFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.TextButtonFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.TextFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.TextInputFormItem
import de.weldalio.apps.android.weldalio.util.TextValidator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Registers itself with the view on construction. The current form lives in persistentViewModel,
 * so every read and write of viewModel goes through that object rather than through a field of the
 * presenter.
 */
class CreateProfilePresenter constructor(
        val view: CreateProfileContract.View,
        private val onFinishCallback: () -> Unit,
        override val persistentViewModel: CreateProfileContract.ViewModel,
        private val translationRepository: TranslationRepository,
        private val configRepository: ConfigRepository,
        private val countryRepository: CountryRepository,
        private val customerRepository: CustomerRepository,
        private val loyaltyRepository: LoyaltyRepository,

        private val userInteractionRepository: UserInteractionRepository,
        context: Context
) : CreateProfileContract.Presenter {

    /**
     * Held weakly so the presenter does not keep the Context alive. createHeaderItems returns no
     * header items once it has been collected.
     */
    private val context: WeakReference<Context> = WeakReference(context)

    /**
     * Section and item ids. Lookups such as the confirm-password validator, onChange and
     * onRegisterButtonClicked find items in the current list by these strings, so each id must
     * stay unique within the list.
     */
    companion object {
        private const val SECTION_HEADER = "header"
        private const val SECTION_LOGIN = "login"
        private const val SECTION_ABOUT_YOU = "about you"
        private const val SECTION_JURIDICAL = "juridical"
        private const val SECTION_PROMOTION = "promotion"
        private const val SECTION_BUTTON = "button"

        // Header
        private const val ITEM_HEADER_LOGO = "logo"

        // About you
        private const val ITEM_ABOUT_YOU_HEADER = "about you header"
        private const val ITEM_ABOUT_YOU_FIRST_NAME = "about you first name"
        private const val ITEM_ABOUT_YOU_LAST_NAME = "about you last name"
        private const val ITEM_ABOUT_YOU_ZIP_CODE = "about you zip code"
        private const val ITEM_ABOUT_YOU_ADDRESS_COUNTRY = "about you country"

        // Login
        private const val ITEM_LOGIN_HEADER = "login header"
        private const val ITEM_LOGIN_TEXT = "login text"
        private const val ITEM_LOGIN_EMAIL = "login email"
        private const val ITEM_LOGIN_PASSWORD = "login password"
        private const val ITEM_LOGIN_PASSWORD_CONFIRM = "login password confirm"


        // Promo
        private const val ITEM_PROMO_TITLE = "promo title"
        private const val ITEM_PROMO_TEXT = "promo text"
        private const val ITEM_PROMO_ID = "promo id"

        // Juridical
        private const val ITEM_JURIDICAL_HEADER = "juridical header"
        private const val ITEM_JURIDICAL_PRIVACY = "juridical privacy"
        private const val ITEM_JURIDICAL_TOS = "juridical tos"
        private const val ITEM_JURIDICAL_NEWSLETTER = "juridical newsletter"

        // Mandatory
        private const val ITEM_MANDATORY = "mandatory hint"
        // Button
        private const val ITEM_BUTTON_BUTTON = "juridical button"

    }


    /**
     * Country shown in the address country item and sent with the registration. It is set once
     * from customerCountry in subscribe and is sent only while that item is in the list.
     */
    private var currentAddressCountry: Country? = null

    /**
     * Null until the first combined emission in subscribe; registerUser does nothing while it is
     * null.
     */
    private var customer: Customer? = null

    /**
     * Decides the loyalty layout in createViewModel and the newsletter subscription flag in
     * registerUser. It is assigned only while still null, so later emissions keep the first match.
     */
    private var customerCountry: Country? = null

    private var countries: List<Country> = emptyList()

    /**
     * Every subscription made here is collected so that unsubscribe can dispose all of them at
     * once.
     */
    private val disposables = mutableListOf<Disposable>()

    /**
     * Written by createLocalizedUrls and force-unwrapped by both juridical builders, so it must be
     * set before createViewModel runs.
     */
    private var newsletterUrl: String? = null

    private var privacyUrl: String? = null

    private var tosUrl: String? = null

    /**
     * Invitation id read in subscribe; it prefills the promotion input as its committed value.
     */
    private var shareId: String? = null

    /**
     * True while a registration request is in flight. compareAndSet in registerUser lets only one
     * caller through until success or failure resets it.
     */
    private val registering : AtomicBoolean = AtomicBoolean(false)

    /**
     * Set after a successful registration so that further button taps send nothing; only
     * unsubscribe clears it.
     */
    private val registered : AtomicBoolean = AtomicBoolean(false)

    private val textValidator = TextValidator()

    init {
        view.setPresenter(this)
    }

    /**
     * Reads and writes go straight to persistentViewModel.formItems, so replacing the list here
     * replaces it there too.
     */
    override var viewModel: List<FormItem>
        get() = persistentViewModel.formItems
        set(value) {
            persistentViewModel.formItems = value
        }

    /**
     * Name fields pass when textValidator.checkMinLength(text, 2) returns null; a returned string
     * becomes the error. The text is newValue, else value, else "" for an untouched field.
     */
    private fun createAboutYouItems(loyalty: Boolean): List<FormItem> {
        return mutableListOf<FormItem>(
                HeaderFormItem(
                        id = ITEM_ABOUT_YOU_HEADER,
                        sectionId = SECTION_ABOUT_YOU,
                        title = StringHolder(R.string.about_you),
                        expanded = false,
                        description = StringHolder(getTranslation("privacy_login_data_overlay_text"))
                ),
                TextInputFormItem(
                        id = ITEM_ABOUT_YOU_FIRST_NAME,
                        sectionId = SECTION_ABOUT_YOU,
                        title = StringHolder(R.string.hint_first_name),
                        value = null,
                        newValue = readNewValue(ITEM_ABOUT_YOU_FIRST_NAME),
                        validator = { rawFormItem ->
                            val text: String = rawFormItem.newValue ?: rawFormItem.value ?: ""
                            textValidator
                                    .checkMinLength(
                                            text,
                                            2
                                    )
                                    ?.let { StringHolder(it) }
                        },
                        inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                ),
                TextInputFormItem(
                        id = ITEM_ABOUT_YOU_LAST_NAME,
                        sectionId = SECTION_ABOUT_YOU,
                        title = StringHolder(R.string.hint_last_name),
                        value = null,
                        newValue = readValue(ITEM_ABOUT_YOU_LAST_NAME),
                        validator = { formItem ->
                            val text: String = formItem.newValue ?: formItem.value ?: ""
                            textValidator.checkMinLength(text, 2)?.let { StringHolder(it) }
                        },
                        inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                )
        ).apply {
            // Only the loyalty layout asks for postal code and country, so the non-loyalty section
            // has just the header and two name inputs.
            if (loyalty) {
                add(
                        TextInputFormItem(
                                id = ITEM_ABOUT_YOU_ZIP_CODE,
                                sectionId = SECTION_ABOUT_YOU,
                                title = StringHolder(R.string.hint_postal_code),
                                value = null,
                                newValue = readNewValue(ITEM_ABOUT_YOU_ZIP_CODE),
                                inputFilters = listOf(InputFilter.LengthFilter(5)),
                                validator = null,
                                inputType = InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
                        )
                )
                // Read-only display of currentAddressCountry's localized name. Its presence in the
                // list is what onRegisterButtonClicked checks before sending a country code.
                add(
                        InfoFormItem(
                                id = ITEM_ABOUT_YOU_ADDRESS_COUNTRY,
                                sectionId = SECTION_ABOUT_YOU,
                                value = currentAddressCountry?.localizedName,
                                title = StringHolder(R.string.hint_country),
                                true
                        )
                )
            }
        }.toList()
    }

    /**
     * The button calls onRegisterButtonClicked. onChange switches its state between Normal and
     * Evaluated depending on whether every editable item is valid.
     */
    private fun createFooterItem(): List<FormItem> {
        return listOf(

                TextFormItem(
                        id = ITEM_MANDATORY,
                        sectionId = SECTION_BUTTON,
                        visible = true,
                        text = StringHolder(R.string.mandatory_field_hint),
                        style = R.style.NY_TextAppearance_Body2
                ),
                ButtonFormItem(
                        id = ITEM_BUTTON_BUTTON,
                        sectionId = SECTION_BUTTON,
                        title = StringHolder(R.string.user_profile_login_or_register_register_button),
                        buttonAction = { onRegisterButtonClicked() },
                        state = FormButtonState.Normal
                )
        )
    }

    /**
     * Returns a single logo item for loyalty countries and nothing otherwise, or nothing if the
     * Context has been collected.
     */
    private fun createHeaderItems(loyalty: Boolean): List<FormItem> {
        val context = context.get() ?: return emptyList()
        // Masks uiMode to its night bits: UI_MODE_NIGHT_YES picks the white logo, and any other
        // value picks the default one.
        val logoHolder = when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> ImageHolder(R.drawable.ic_get_more_with_ny_white)
            else -> ImageHolder(R.drawable.ic_get_more_logo_with_ny)
        }
        return if (loyalty) {
            listOf(
                    ImageFormItem(
                            id = ITEM_HEADER_LOGO,
                            sectionId = SECTION_HEADER,
                            true,
                            src = logoHolder
                    )
            )
        } else {
            emptyList()
        }
    }

    /**
     * Loyalty countries get newsletter, terms switch and a plain privacy text. Other countries get
     * privacy, terms and newsletter switches.
     */
    private fun createJuridicalViewModel(loyalty: Boolean): List<FormItem> {
        return if (loyalty) {
            createLoyaltyJuridicalViewModel()
        } else {
            createLegacyJuridicalViewModel()
        }
    }

    /**
     * Each translation is used as a format string whose placeholder receives the localized URL.
     * This requires createLocalizedUrls to have run, or the !! throws.
     */
    private fun createLegacyJuridicalViewModel(): List<FormItem> {
        val newsletterText = String.format(
                getTranslation("register_newsletter_text"),
                newsletterUrl!!
        )
        val privacyText = String.format(
                getTranslation("register_legacy_privacy_text"),
                privacyUrl!!
        )
        val TosText = String.format(
                getTranslation("register_legacy_terms_text"),
                tosUrl!!
        )
        // Privacy and terms carry the default validator with their own error texts. The newsletter
        // switch has no validator, so it never blocks registration.
        return listOf(
                HeaderFormItem(
                        id = ITEM_JURIDICAL_HEADER,
                        sectionId = SECTION_JURIDICAL,
                        title = StringHolder(R.string.user_profile_legal_header),
                        expanded = false,
                        description = null
                ),
                SwitchFormItem(
                        id = ITEM_JURIDICAL_PRIVACY,
                        sectionId = SECTION_JURIDICAL,
                        title = null,
                        description = StringHolder(privacyText, true),
                        indented = false,
                        value = false,
                        newValue = readNewValue(ITEM_JURIDICAL_PRIVACY),
                        errorMessage = null,
                        visible = true,
                        validator = SwitchFormItem.createDefaultValidator(
                                StringHolder(R.string.user_profile_register_privacy_error)
                        ),
                        mandatory = true
                ),
                SwitchFormItem(
                        id = ITEM_JURIDICAL_TOS,
                        sectionId = SECTION_JURIDICAL,
                        title = null,
                        description = StringHolder(TosText, true),
                        indented = false,
                        value = false,
                        newValue = readNewValue(ITEM_JURIDICAL_TOS),
                        errorMessage = null,
                        visible = true,
                        validator = SwitchFormItem.createDefaultValidator(
                                StringHolder(R.string.user_profile_register_tos_error)
                        ),
                        mandatory = true
                ),
                SwitchFormItem(
                        id = ITEM_JURIDICAL_NEWSLETTER,
                        sectionId = SECTION_JURIDICAL,
                        title = null,
                        description = StringHolder(newsletterText, true),
                        indented = false,
                        value = false,
                        newValue = readNewValue(ITEM_JURIDICAL_NEWSLETTER),
                        errorMessage = null,
                        visible = true,
                        mandatory = true
                )
        )
    }

    /**
     * Chooses loyalty or legacy config keys from the customer's country, then reads each URL by
     * blocking on the first value its observable emits. It appends the country to each URL and
     * stores the results for the juridical builders.
     */
    private fun createLocalizedUrls(customer: Customer, countries: List<Country>) {
        // Throws if the customer has no country code; subscribe's success handler calls this
        // before anything else.
        val countryCode = customer.countryCode!!
        // Matched case-insensitively, so "de" and "DE" are the same country here. If nothing
        // matches, isLoyaltyEcommerce is false and the legacy keys are used.
        val country = countries.find { it.countryCode.lowercase(Locale.ROOT) == countryCode.lowercase(Locale.ROOT) }
        val isLoyaltyEcommerce = country?.isLoyaltyEnabled == true

        val privacyUrlId = if (isLoyaltyEcommerce) {
            "registerLoyaltyPrivacyUrl"
        } else {
            "registerLegacyPrivacyUrl"
        }

        val termsUrlId = if (isLoyaltyEcommerce) {
            "registerLoyaltyTermsUrl"
        } else {
            "registerLegacyTermsUrl"
        }
        // blockingFirst waits on the calling thread until each config property emits, and rethrows
        // if the stream fails first.
        var privacyUrl = configRepository.getConfigPropertyByNameObservable<String>(privacyUrlId).blockingFirst()
        var termsUrl = configRepository.getConfigPropertyByNameObservable<String>(termsUrlId).blockingFirst()
        val newsletterUrl = configRepository.getConfigPropertyByNameObservable<String>("registerNewsletterUrl").blockingFirst()
        // If addDefaultQueryParameters throws, the country is appended by hand, e.g. "<privacy
        // url>?country=DE", which assumes the URL had no query yet.
        privacyUrl = try {
            Uri.parse(privacyUrl).addDefaultQueryParameters(countryCode).toString()
        } catch (e: Exception) {
            "$privacyUrl?country=$countryCode"
        }
        termsUrl = try {
            Uri.parse(termsUrl).addDefaultQueryParameters(countryCode).toString()
        } catch (e: Exception) {
            "$termsUrl?country=$countryCode"
        }
        // The config value is itself a format string: with countryCode "DE", its placeholder is
        // replaced by "?country=DE".
        val localizedNewsletterUrl = String.format(newsletterUrl, "?country=$countryCode")
        this.privacyUrl = privacyUrl
        this.tosUrl = termsUrl
        this.newsletterUrl = localizedNewsletterUrl
    }

    /**
     * Email and password use textValidator; the confirm field compares itself against the password
     * item currently in the list.
     */
    private fun createLoginItems(): List<FormItem> {
        return listOf(

                HeaderFormItem(
                        id = ITEM_LOGIN_HEADER,
                        sectionId = SECTION_LOGIN,
                        title = StringHolder(R.string.user_profile_register_guide_headline),
                        expanded = false,
                        description = StringHolder(getTranslation("privacy_login_data_overlay_text"))
                ),
                TextFormItem(
                        id = ITEM_LOGIN_TEXT,
                        sectionId = SECTION_LOGIN,
                        visible = true,
                        text = StringHolder(R.string.user_profile_register_about_you_text)
                ),
                TextInputFormItem(
                        id = ITEM_LOGIN_EMAIL,
                        sectionId = SECTION_LOGIN,
                        title = StringHolder(R.string.hint_email),
                        value = null,
                        newValue = readNewValue(ITEM_LOGIN_EMAIL),
                        inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                        validator = { rawFormItem ->
                            val text: String = rawFormItem.newValue ?: rawFormItem.value ?: ""
                            textValidator.checkEmail(text)?.let { StringHolder(it) }
                        }
                ),
                TextInputFormItem(
                        id = ITEM_LOGIN_PASSWORD,
                        sectionId = SECTION_LOGIN,
                        title = StringHolder(R.string.hint_password),
                        value = null,
                        newValue = readNewValue(ITEM_LOGIN_PASSWORD),
                        inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD,
                        validator = { rawFormItem ->
                            val text: String = rawFormItem.newValue ?: rawFormItem.value ?: ""
                            textValidator.checkPassword(text)?.let { StringHolder(it) }
                        }
                ),
                TextInputFormItem(
                        id = ITEM_LOGIN_PASSWORD_CONFIRM,
                        sectionId = SECTION_LOGIN,
                        title = StringHolder(R.string.hint_confirm_password),
                        value = null,
                        newValue = readNewValue(ITEM_LOGIN_PASSWORD_CONFIRM),
                        inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD,
                        validator = validator@{ rawFormItem ->
                            val formItem = rawFormItem as? TextInputFormItem
                                    ?: return@validator null
                            // Looks up the live password item in viewModel at validation time, not
                            // the one built here, so it sees the user's latest input.
                            val otherFormItem = viewModel.find {
                                it.sectionId == formItem.sectionId && it.id == ITEM_LOGIN_PASSWORD
                            } as? TextInputFormItem
                            // Compares raw newValue only. If both are null (neither field
                            // touched), or the password item is missing and the confirm field is
                            // empty, no error is reported.
                            if (otherFormItem?.newValue != formItem.newValue) {
                                StringHolder(R.string.error_password_not_matching)
                            } else {
                                null
                            }
                        }
                )
        )
    }

    /**
     * Same URL requirement as the legacy builder. Privacy is a TextFormItem here, so it is not
     * editable and onRegisterButtonClicked never validates it.
     */
    private fun createLoyaltyJuridicalViewModel(): List<FormItem> {
        val newsletterText = String.format(
                getTranslation("register_newsletter_text"),
                newsletterUrl!!
        )
        val tosText = String.format(
                getTranslation("register_loyalty_terms_text"),
                tosUrl!!
        )
        val privacyText = String.format(
                getTranslation("register_loyalty_privacy_text"),
                privacyUrl!!
        )
        return listOf(
                HeaderFormItem(
                        id = ITEM_JURIDICAL_HEADER,
                        sectionId = SECTION_JURIDICAL,
                        title = StringHolder(R.string.user_profile_legal_header),
                        expanded = false,
                        description = null
                ),

                SwitchFormItem(
                        id = ITEM_JURIDICAL_NEWSLETTER,
                        sectionId = SECTION_JURIDICAL,
                        title = null,
                        description = StringHolder(newsletterText, true),
                        indented = false,
                        value = false,
                        newValue = readNewValue(ITEM_JURIDICAL_NEWSLETTER),
                        errorMessage = null,
                        visible = true,
                        mandatory = true
                ),
                SwitchFormItem(
                        id = ITEM_JURIDICAL_TOS,
                        sectionId = SECTION_JURIDICAL,
                        title = null,
                        description = StringHolder(tosText, true),
                        indented = false,
                        value = false,
                        newValue = readNewValue(ITEM_JURIDICAL_TOS),
                        errorMessage = null,
                        visible = true,
                        validator = SwitchFormItem.createDefaultValidator(
                                StringHolder(R.string.user_profile_register_tos_error)
                        ),
                        mandatory = true
                ),

                TextFormItem(
                        id = ITEM_JURIDICAL_PRIVACY,
                        sectionId = SECTION_JURIDICAL,
                        visible = true,
                        text = StringHolder(privacyText, true)
                )
        )
    }

    /**
     * Loyalty countries get a header, text and a share-id input with no validator. Its committed
     * value comes from shareId, which subscribe reads before building the list.
     */
    private fun createPromotionItems(loyalty: Boolean): List<FormItem> {
        return if (loyalty) {
            listOf(
                    HeaderFormItem(
                            id = ITEM_PROMO_TITLE,
                            sectionId = SECTION_PROMOTION,
                            title = StringHolder(R.string.user_profile_promote_friend_title),
                            expanded = false,
                            description = null
                    ),
                    TextFormItem(
                            id = ITEM_PROMO_TEXT,
                            sectionId = SECTION_PROMOTION,
                            visible = true,
                            text = StringHolder(R.string.user_profile_promote_friend_text)
                    ),
                    TextInputFormItem(
                            id = ITEM_PROMO_ID,
                            sectionId = SECTION_PROMOTION,
                            title = StringHolder(R.string.hint_share_id),
                            value = shareId,
                            newValue = readNewValue(ITEM_PROMO_ID),
                            validator = null,
                            inputType = InputType.TYPE_CLASS_TEXT
                    )
            )
        } else {
            emptyList()
        }
    }

    /**
     * Concatenates the sections in fixed order: header, login, about you, promotion, juridical,
     * footer. Without loyalty, header and promotion add nothing.
     */
    private fun createViewModel(): List<FormItem> {
        val isLoyaltyEcommerce = customerCountry?.isLoyaltyEnabled == true
        return createHeaderItems(isLoyaltyEcommerce) + createLoginItems() + createAboutYouItems(isLoyaltyEcommerce) + createPromotionItems(isLoyaltyEcommerce) + createJuridicalViewModel(isLoyaltyEcommerce) + createFooterItem()
    }

    /**
     * Action items have no behaviour on this screen.
     */
    override fun onActionItemClick(item: ActionFormItem) {
    }

    override fun onButtonItemClick(item: TextButtonFormItem) {
    }

    /**
     * Waits at most 500 ms for a translation and falls back to the key itself. For example, a slow
     * lookup of "privacy_login_data_overlay_text" yields that literal key as the text. Errors
     * other than the timeout are rethrown by blockingGet.
     */
    private fun getTranslation(key: String): String {
        return translationRepository
                .getTranslatedStringForKey(key)
                .timeout(500L, TimeUnit.MILLISECONDS, Single.just(key))
                .blockingGet()
    }

    /**
     * Recomputes the button state from all editable items after any edit and redraws only when
     * that state actually changed.
     */
    override fun onChange(item: EditableFormItem<*>) {
        val hasInvalidItems = viewModel.filterIsInstance<EditableFormItem<*>>().any { !it.isValid() }
        // first throws if no footer button is in the list, so this relies on createViewModel
        // having run.
        val buttonItem = viewModel.filterIsInstance<ButtonFormItem>().first { it.id == ITEM_BUTTON_BUTTON }
        val newButtonItem = buttonItem.copy(
                state = if (hasInvalidItems) FormButtonState.Normal else FormButtonState.Evaluated
        )
        if (buttonItem != newButtonItem) {
            replaceItem(newButtonItem)
            updateView()
        }
    }

    /**
     * Toggles the section's expanded flag, swaps the copy into the list and scrolls the view to
     * the value replaceItem returns.
     */
    override fun onExpandableItemClick(item: Expandable) {
        val newItem = item.copyExpandableItem(!item.expanded)
        val pos = replaceItem(newItem as FormItem)
        updateView()
        view.scrollToPosition(pos)
    }

    override fun onItemClick(item: FormItem) {
        when (item) {
            is Expandable -> onExpandableItemClick(item)
            is ActionFormItem -> onActionItemClick(item)
            else -> {}
        }
    }

    /**
     * Notifies the caller first, then awards 10 interaction points in GlobalScope. That coroutine
     * is not tied to this presenter and unsubscribe does not cancel it.
     */
    private fun onFinished() {
        onFinishCallback.invoke()
        GlobalScope.launch {
            userInteractionRepository.addInteractionPoints(10)
        }
    }

    /**
     * Validates every editable item and writes its error into the list, or clears an old error. If
     * anything failed it redraws, scrolls to the first error and stops; otherwise it reads the
     * values and calls registerUser.
     */
    private fun onRegisterButtonClicked() {
        view.hideKeyboard()
        val formItems = viewModel.filterIsInstance<EditableFormItem<*>>()
        var hasError = false
        // validate() returns an item carrying its error, which replaces the current one. An item
        // that passes but still shows an old error is replaced by a copy with no message.
        formItems.forEach { item ->
            val error = item.validate()
            if (error != null) {
                replaceItem(error)
                hasError = true
            } else if (item.errorMessage != null) {
                replaceItem(item.copyItem(null))
            }
        }
        if (hasError) {
            updateView()
            scrollToFirstErrorMessage()

            return
        }

        // Only the email is trimmed; the password and names are sent exactly as typed.
        val email = readValue<String>(ITEM_LOGIN_EMAIL)?.trim()
        val password = readValue<String>(ITEM_LOGIN_PASSWORD)
        val firstName = readValue<String>(ITEM_ABOUT_YOU_FIRST_NAME)
        val lastName = readValue<String>(ITEM_ABOUT_YOU_LAST_NAME)
        val postalCode = readValue<String>(ITEM_ABOUT_YOU_ZIP_CODE)
        // Sends the country only when the country item is in the list, which holds just for the
        // loyalty layout.
        val addressCountry = currentAddressCountry.takeIf { viewModel.any { it.id == ITEM_ABOUT_YOU_ADDRESS_COUNTRY } }
        val shareId = readValue<String>(ITEM_PROMO_ID)
        // A newsletter switch with no value counts as not subscribed.
        val newsletter = readValue<Boolean>(ITEM_JURIDICAL_NEWSLETTER) ?: false

        // Returns without any message if a required value is null, even after validation passed.
        if (firstName == null || lastName == null || email == null || password == null) {
            return
        }

        registerUser(
                firstName,
                lastName,
                postalCode,
                addressCountry?.countryCode,
                email,
                password,
                shareId,
                newsletter
        )
    }

    /**
     * Builds an updated customer from the form and submits it once. On success it finishes the
     * screen; on failure it shows a message chosen by error type and allows another attempt.
     */
    private fun registerUser(
            firstName: String,
            lastName: String,
            postalCode: String?,
            addressCountryCode: String?,
            email: String,
            password: String,
            shareId: String?,
            newsletter: Boolean
    ) {
        // These checks run before the flag, so a tap made before subscribe has delivered a
        // customer is dropped without touching registering.
        val customer = customer ?: return
        val profile = customer.profile ?: Profile()
        val address = profile.address

        // Passes only when no request is in flight and none has succeeded; compareAndSet sets the
        // in-flight flag in the same step.
        if (!registering.compareAndSet(false,true) || registered.get()) {
            return
        }

        view.showLoadIndicator(true)
        // Keeps the existing customer and profile fields and overwrites only email, names and the
        // address country and postal code. Nulls become empty strings.
        val newCustomer = customer.copy(
                email = email,
                profile = profile.copy(
                        firstName = firstName,
                        lastName = lastName,
                        address = address.copy(
                                country = addressCountryCode ?: "",
                                postalCode = postalCode ?: ""
                        )
                )
        )
        val isLoyaltyEcommerce = customerCountry?.isLoyaltyEnabled == true
        // Example: newsletter on in a non-loyalty country sends newsletter true,
        // isNewsletterSubscribed false and newsletter true as the three flags.
        val isNewsletterSubscribed = newsletter && isLoyaltyEcommerce
        disposables += customerRepository
                .register(
                        newCustomer,
                        password,
                        shareId,
                        newsletter,
                        isNewsletterSubscribed,
                        newsletter
                )
                .standardSubscription()
                .subscribe(
                        {
                            // The screen is finished before the flags change: registered blocks
                            // any later call, and registering is released.
                            onFinished()
                            registered.set(true)
                            registering.set(false)
                        },
                        {
                            // 409 Conflict offers a password reset as the message's action, and
                            // 500 shows the generic error. Other HTTP codes show no message, but
                            // the indicator and flag are still reset below.
                            if (it is HttpException) {
                                if (it.code() == HttpURLConnection.HTTP_CONFLICT) {
                                    view.showErrorMessage(
                                            translationRepository.getString(R.string.error_account_already_exists),
                                            translationRepository.getString(R.string.forgot_password),
                                            { view.showPasswordReset() }
                                    )
                                } else if (it.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                                    view.showErrorMessage(
                                            translationRepository.getString(R.string.register_user_error_message),
                                            translationRepository.getString(R.string.button_ok),
                                            {}
                                    )
                                }
                            } else if (it is SocketTimeoutException) {
                                // A socket timeout gets its own message; any other failure type
                                // falls back to the generic registration error.
                                view.showErrorMessage(
                                        translationRepository.getString(R.string.error_connection_timeout),
                                        translationRepository.getString(R.string.button_ok),
                                        {}
                                )
                            } else {
                                view.showErrorMessage(
                                        translationRepository.getString(R.string.register_user_error_message),
                                        translationRepository.getString(R.string.button_ok),
                                        {}
                                )
                            }
                            // Runs for every failure kind, so the user can tap register again.
                            view.showLoadIndicator(false)
                            registering.set(false)
                        }
                )
    }

    /**
     * Finds the first item showing an error and scrolls to it, if there is one.
     */
    private fun scrollToFirstErrorMessage() {
        val visibleItems = viewModel.filter { it.visible }
        // The index is counted among visible items only, so hidden items before the error do not
        // shift the position.
        val pos = visibleItems.indexOfFirst {
            val item = it as? EditableFormItem<*>
            item?.errorMessage != null
        }
        if (pos >= 0) {
            view.scrollToPosition(pos)
        }
    }

    /**
     * Reads the share id, then waits for both the customer and the country list. Each combined
     * emission rebuilds the URLs and the whole form; an error offers a retry that calls subscribe
     * again.
     */
    override fun subscribe() {
        shareId = loyaltyRepository.getInvitationShareId()
        // combineLatest emits once both sources have emitted and again whenever either emits
        // later, so the form can be rebuilt more than once.
        disposables += Observable
                .combineLatest(
                        customerRepository.loadCustomer(),
                        countryRepository.getCountries().toObservable(),
                        BiFunction { customer: Customer, countries: List<Country> -> Pair(customer, countries) }
                )
                .standardSubscription()
                .subscribe(
                        { (customer, countries) ->
                            createLocalizedUrls(customer, countries)
                            this.customer = customer
                            this.countries = countries
                            // The customer's country is taken only once and by exact,
                            // case-sensitive code match. If nothing matches it stays null, the
                            // layout is non-loyalty, and a later emission tries again.
                            if (this.countries.isNotEmpty() && customerCountry == null) {
                                customerCountry = countries.firstOrNull { it.countryCode == customer.countryCode }
                                currentAddressCountry = customerCountry
                            }
                            updateViewModel()
                            updateView()
                        },
                        {
                            // The retry action calls subscribe again, which adds a new
                            // subscription to disposables.
                            view.showErrorMessage(
                                    translationRepository.getString(R.string.register_user_error_message),
                                    translationRepository.getString(R.string.button_ok),
                                    { subscribe() }
                            )
                        }
                )
    }

    /**
     * Disposes every subscription, including a registration in flight, and resets both flags so a
     * new subscribe can register again.
     */
    override fun unsubscribe() {
        disposables.forEach { it.dispose() }
        disposables.clear()
        registering.set(false)
        registered.set(false)
    }

    /**
     * Replaces the whole list in persistentViewModel; the view sees it only after updateView.
     */
    private fun updateViewModel() {
        viewModel = createViewModel()
    }

    /**
     * Hands the current list to the view, which is called after every change to the list.
     */
    override fun updateView() {
        view.showFormData(viewModel)
    }
}
