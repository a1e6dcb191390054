/*
 * Builds and drives an editable profile form as one flat list of FormItems grouped by sectionId,
 * kept in persistentViewModel and pushed to the view with updateView. subscribe combines
 * countries, the customer, two privacy URLs from the config and the newsletter channel settings,
 * caches them in fields, and rebuilds the list through createViewModel whenever any cached value
 * changes. After each rebuild, restoreEditState replays onChange so sections with pending edits
 * show their save/cancel buttons again. User edits go through onChange, which keeps each section's
 * button visibility and state in step. onSave validates one section and hands it to a save method
 * that writes through CustomerRepository and then resets that section.
 */
package de.weldalio.apps.android.weldalio.profile.edit

import android.net.Uri
import android.text.InputFilter
import android.text.InputType
import android.view.inputmethod.EditorInfo
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.addDefaultQueryParameters
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyUserDetails
import de.weldalio.apps.android.weldalio.data.stores.StoreRepository
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.ChannelSetting
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.data.user.models.PasswordChangeResponse
import de.weldalio.apps.android.weldalio.data.user.models.Profile
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import de.weldalio.apps.android.weldalio.data.user.models.Size
import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder
import de.weldalio.apps.android.weldalio.ui.forms.sexSpinner.SexTranslation
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ActionFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.AvatarFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.DateInputFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.DeleteProfileFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.EditableFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.Expandable
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FavoriteStoreFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormButtonState
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.HeaderFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.SectionButtonsFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.SpinnerInputFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.SwitchFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.TextButtonFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.TextFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.TextInputFormItem
import de.weldalio.apps.android.weldalio.util.CrashReporter
import de.weldalio.apps.android.weldalio.util.TextValidator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Presenter for the edit-profile screen; all form state lives in persistentViewModel, while the
 * private fields cache the last loaded customer data that the form is built from.
 */
class EditProfilePresenter(
    val view: EditProfileContract.View,
    override val persistentViewModel: EditProfileContract.ViewModel,
    private val loyaltyRepository: LoyaltyRepository,
    private val storeRepository: StoreRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val countryRepository: CountryRepository,
    private val customerRepository: CustomerRepository,
    private val configRepository: ConfigRepository,
    private val translationRepository: TranslationRepository
) : EditProfileContract.Presenter {

    /**
     * Section ids group items for show, hide, validate and save; item ids are always looked up
     * together with a sectionId, so ITEM_AVATAR and SECTION_AVATAR can share the same text.
     */
    companion object {
        private const val SECTION_AVATAR = "avatar"
        private const val SECTION_ABOUT_YOU = "about you"
        private const val SECTION_ADDRESS = "address"
        private const val SECTION_DELETE_USER = "delete user"
        private const val SECTION_STORE = "store"
        private const val SECTION_NEWSLETTER_CHANNELS = "newsletter channels"
        private const val SECTION_SETTINGS = "settings"
        private const val SECTION_SET_PASSWORD = "settings set password"

        private const val ITEM_HEADLINE_ABOUT_YOU = "headline about you"
        private const val ITEM_AVATAR = "avatar"
        private const val ITEM_FIRST_NAME = "field first name"
        private const val ITEM_LAST_NAME = "field last name"
        private const val ITEM_BIRTHDAY = "field birthday"
        private const val ITEM_GENDER = "field gender"
        private const val ITEM_SIZE = "field size"
        private const val ITEM_ABOUT_YOU_BUTTONS = "section buttons about you"

        private const val ITEM_HEADLINE_ADDRESS = "headline address"
        private const val ITEM_STREET = "field street"
        private const val ITEM_ZIP = "field zip"
        private const val ITEM_CITY = "field city"
        private const val ITEM_COUNTRY = "field country"
        private const val ITEM_ADDRESS_BUTTONS = "section buttons address"

        private const val ITEM_HEADLINE_STORE = "headline store"
        private const val ITEM_STORE_BUTTON = "store button"

        private const val ITEM_HEADLINE_SETTINGS = "headline settings"

        private const val ITEM_SET_PASSWORD_ACTION = "password set action"
        private const val ITEM_DELETE_USER = "delete user"
        private const val ITEM_NEWSLETTER_ACTION = "newsletter action"
        private const val ITEM_CURRENT_PASSWORD = "password current"
        private const val ITEM_PASSWORD_NEW = "password new"
        private const val ITEM_PASSWORD_CONFIRM = "password new confirm"
        private const val ITEM_SET_PASSWORD_BUTTONS = "section buttons set password"
        private const val ITEM_CHANNELS_BUTTONS = "channels buttons"

        private const val ITEM_NEWSLETTER_DESCRIPTION = "newsletter description"
        private const val ITEM_NEWSLETTER_UNREGISTER_ACTION = "newsletter unregister"
    }

    /**
     * Set from loyaltyRepository in subscribe; when non-null the zip input gets a length filter
     * and the delete item uses its loyalty texts.
     */
    private var loyaltyDetails: LoyaltyUserDetails? = null
    /**
     * When true, the next subscribe call reloads the combined customer data even if a customer is
     * already cached; subscribe clears it right after starting the load.
     */
    private var customerNeedsUpdate: Boolean = false
    /**
     * Holds the subscribe streams; unsubscribe clears it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Localized privacy URL; null or blank hides the privacy text item, and it is reset to null
     * when the combined load fails.
     */
    private var privacyUrl: String? = null
    /**
     * Last loaded customer; createViewModel only builds the profile sections while this and its
     * profile are non-null.
     */
    private var currentCustomer: Customer? = null
    /**
     * Set together with currentCustomer, which createAddressItems relies on when it passes this
     * list to the country spinner.
     */
    private var currentCountries: List<Country>? = null
    /**
     * Null until loaded or after a failed load; createNewsletterItems returns an empty list while
     * it is null.
     */
    private var channelSettings: List<ChannelSetting>? = null
    /**
     * Held outside disposables, so only the next saveNewPassword call disposes a pending password
     * change.
     */
    private var passwordChangeDisposable: Disposable? = null

    /**
     * Registers with the view as soon as the presenter is constructed.
     */
    init {
        view.setPresenter(this)
    }

    /**
     * Builds the avatar item in its own section, then the about-you header, name, birthday, size
     * and gender inputs, a mandatory hint and hidden save/cancel buttons. Each input takes its
     * newValue from readNewValue, so pending edits are carried into the rebuilt items. The name
     * validators require at least 2 characters through the TextValidator extensions at the end of
     * the file; size offers every Size value with N_A as default, and gender a fixed list of
     * three.
     */
    private fun createAboutYouItems(customerProfile: Profile, textValidator: TextValidator): List<FormItem> =
        listOf(
            AvatarFormItem(
                id = ITEM_AVATAR,
                sectionId = SECTION_AVATAR,
                visible = true,
                value = customerProfile.avatarUrl,
                placeHolder = R.drawable.ic_photo_avatar
            ),

            HeaderFormItem(
                id = ITEM_HEADLINE_ABOUT_YOU,
                sectionId = SECTION_ABOUT_YOU,
                title = R.string.about_you.asStringHolder(),
                expanded = false,
                description = getTranslation("privacy_login_data_overlay_text").asStringHolder()
            ),

            // First Name
            TextInputFormItem(
                id = ITEM_FIRST_NAME,
                sectionId = SECTION_ABOUT_YOU,
                title = R.string.hint_first_name.asMandatoryStringHolder(),
                value = customerProfile.firstName,
                newValue = readNewValue(ITEM_FIRST_NAME),
                validator = { textValidator.validateFirstName(it) },
                inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            ),

            // Last Name
            TextInputFormItem(
                id = ITEM_LAST_NAME,
                sectionId = SECTION_ABOUT_YOU,
                title = R.string.hint_last_name.asMandatoryStringHolder(),
                value = customerProfile.lastName,
                newValue = readNewValue(ITEM_LAST_NAME),
                validator = { textValidator.validateLastName(it) },
                inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            ),

            // Birthday
            DateInputFormItem(
                id = ITEM_BIRTHDAY,
                sectionId = SECTION_ABOUT_YOU,
                title = R.string.hint_birthday.asStringHolder(),
                value = customerProfile.birthday,
                newValue = readNewValue(ITEM_BIRTHDAY),
                errorMessage = null,
                validator = null
            ),

            // Size
            SpinnerInputFormItem(
                id = ITEM_SIZE,
                sectionId = SECTION_ABOUT_YOU,
                title = R.string.hint_size.asStringHolder(),
                value = customerProfile.size,
                newValue = readNewValue(ITEM_SIZE),
                default = Size.N_A,
                pickerItems = Size.values().toList(),
                pickerItemRenderer = { getTranslation((it as Size).label) },
                errorMessage = null,
                visible = true,
                validator = null
            ),

            // Gender
            SpinnerInputFormItem(
                id = ITEM_GENDER,
                sectionId = SECTION_ABOUT_YOU,
                title = R.string.hint_sex.asStringHolder(),
                value = customerProfile.gender,
                newValue = readNewValue(ITEM_GENDER),
                default = Sex.N_A,
                pickerItems = listOf(Sex.FEMALE, Sex.MALE, Sex.N_A),
                pickerItemRenderer = { SexTranslation(it as Sex).toString(translationRepository) },
                errorMessage = null,
                visible = true,
                validator = null
            ),

            //Footer
            TextFormItem(
                id = "mandatory hint",
                sectionId = SECTION_ABOUT_YOU,
                visible = true,
                text = R.string.mandatory_field_hint.asStringHolder()
            ),

            // Save Button
            SectionButtonsFormItem(
                id = ITEM_ABOUT_YOU_BUTTONS,
                sectionId = SECTION_ABOUT_YOU,
                visible = false,
                cancelActions = { onCancel(it as SectionButtonsFormItem) },
                saveAction = { onSave(it as SectionButtonsFormItem) }
            )
        )

    /**
     * Builds the address header, street, zip, city and country inputs and hidden buttons. The zip
     * input is capped at 5 characters only while loyaltyDetails is non-null. The country spinner
     * lists currentCountries, preselects the country matched in createViewModel and has no
     * default, so an unmatched address leaves it empty.
     */
    private fun createAddressItems(
        customerProfile: Profile,
        addressCountry: Country?
    ): List<FormItem> =
        listOf(
            HeaderFormItem(
                id = ITEM_HEADLINE_ADDRESS,
                sectionId = SECTION_ADDRESS,
                title = R.string.create_profile_detail_address_header.asStringHolder(),
                expanded = false,
                description = getTranslation("privacy_address_overlay_text").asStringHolder()
            ),

            // Street
            TextInputFormItem(
                id = ITEM_STREET,
                sectionId = SECTION_ADDRESS,
                title = R.string.hint_street.asStringHolder(),
                value = customerProfile.address.street,
                newValue = readNewValue(ITEM_STREET),
                validator = null,
                inputType = InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
            ),

            // Zip
            TextInputFormItem(
                id = ITEM_ZIP,
                sectionId = SECTION_ADDRESS,
                title = R.string.hint_postal_code.asStringHolder(),
                value = customerProfile.address.postalCode,
                newValue = readNewValue(ITEM_ZIP),
                validator = null,
                inputFilters = if (loyaltyDetails != null) listOf(InputFilter.LengthFilter(5)) else emptyList(),
                inputType = InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
            ),

            // City
            TextInputFormItem(
                id = ITEM_CITY,
                sectionId = SECTION_ADDRESS,
                title = R.string.hint_city.asStringHolder(),
                value = customerProfile.address.city,
                newValue = readNewValue(ITEM_CITY),
                validator = null,
                inputType = InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
            ),

            // Country
            SpinnerInputFormItem(
                id = ITEM_COUNTRY,
                sectionId = SECTION_ADDRESS,
                title = R.string.hint_country.asStringHolder(),
                value = addressCountry,
                newValue = readNewValue(ITEM_COUNTRY),
                default = null,
                pickerItems = currentCountries!!,
                pickerItemRenderer = { (it as Country).name },
                errorMessage = null,
                visible = true,
                validator = null
            ),

            // Save Button
            SectionButtonsFormItem(
                id = ITEM_ADDRESS_BUTTONS,
                sectionId = SECTION_ADDRESS,
                visible = false,
                cancelActions = { onCancel(it as SectionButtonsFormItem) },
                saveAction = { onSave(it as SectionButtonsFormItem) }
            )
        )

    /**
     * Builds one collapsed delete item whose text and button label depend on loyaltyDetails.
     * Delete removes the current customer and closes the view on success, only logging a failure.
     * Cancel collapses the item again by replacing it with an expanded = false copy and redrawing.
     */
    private fun createDeleteProfileItems(): List<FormItem> =
        listOf(
            DeleteProfileFormItem(
                id = ITEM_DELETE_USER,
                sectionId = SECTION_DELETE_USER,
                title = R.string.user_profile_delete_user.asStringHolder(),
                description = if (loyaltyDetails != null)
                    getTranslation("delete_user_overlay_text_loyalty").asHtml()
                else
                    getTranslation("delete_user_overlay_text_no_loyalty").asHtml(),
                deleteButtonText = if (loyaltyDetails != null)
                    R.string.user_profile_delete_user_button_loyalty.asStringHolder()
                else
                    R.string.action_delete_user_account.asStringHolder(),
                cancelButtonText = R.string.button_cancel.asStringHolder(),
                expanded = false,
                onDeleteClicked = {
                    customerRepository.deleteCurrentCustomer().standardSubscription()
                        .subscribe({ view.close() }, { CrashReporter.logException(it) })
                },
                onCancelClicked = {
                    replaceItem((it as DeleteProfileFormItem).copy(expanded = false))
                    updateView()
                }
            )
        )

    /**
     * Chooses the loyalty or the legacy URL by customer.loyalty and appends the default query
     * parameters for the customer's country code; if parsing or appending throws, the bare URL is
     * returned. countryCode is non-null here because subscribe filters out customers without one
     * before calling this.
     */
    private fun createLocalizedPrivacyUrl(customer: Customer, loyaltyUrl: String, legacyUrl: String): String {
        val countryCode = customer.countryCode!!
        val privacyUrlWithoutParams = if (customer.loyalty) loyaltyUrl else legacyUrl

        return try {
            val uri = Uri.parse(privacyUrlWithoutParams)
            uri.addDefaultQueryParameters(countryCode).toString()
        } catch (e: Exception) {
            privacyUrlWithoutParams
        }
    }

    /**
     * Returns nothing while channelSettings is null; otherwise the action header, a description,
     * one switch per channel, an unsubscribe button when the customer has consented to email
     * advertising, and hidden section buttons.
     */
    private fun createNewsletterItems(): List<FormItem> {
        val items = mutableListOf<FormItem>()

        // noChannelSubscribed is true only when no channel is subscribed. The description is visible, and
        // the switches and the unsubscribe button are enabled, only in that case.
        channelSettings?.let { channelSettings ->
            val noChannelSubscribed = channelSettings.none { it.subscribed }

            // The action item is the section's toggle; onActionItemClick shows or hides the other
            // items of this section when it is tapped.
            items.add(
                ActionFormItem(
                    id = ITEM_NEWSLETTER_ACTION,
                    sectionId = SECTION_NEWSLETTER_CHANNELS,
                    visible = true,
                    title = R.string.settings_newsletter_headline_text.asStringHolder(),
                    icon = R.drawable.ic_ellipses
                )
            )

            // Shares its visibility with the switches, so it appears and disappears with them.
            items.add(
                TextFormItem(
                    id = ITEM_NEWSLETTER_DESCRIPTION,
                    sectionId = SECTION_NEWSLETTER_CHANNELS,
                    visible = noChannelSubscribed,
                    text = R.string.settings_newsletter_description_text.asStringHolder()
                )
            )

            // One switch per channel, in the order of channelSettings.
            items.addAll(
                channelSettings.map {
                    // The switch id is the channel name, which saveNewsletterChannelSettings uses
                    // to map switches back to channels; newValue is null, so each rebuild drops
                    // pending toggles.
                    SwitchFormItem(
                        id = it.name,
                        sectionId = SECTION_NEWSLETTER_CHANNELS,
                        title = getTranslation(it.name).asStringHolder(),
                        description = null,
                        indented = true,
                        // activelyUpdateValue: the switch shows the channel's current value, no earlier edit
                        value = it.subscribed,
                        newValue = null,
                        errorMessage = null,
                        visible = noChannelSubscribed
                    )
                }
            )

            // The unsubscribe button exists only when optInEmailAdvertisementConsent is true;
            // without preferences or consent it is left out entirely.
            currentCustomer?.preferences?.let { preferences ->
                if (preferences.optInEmailAdvertisementConsent) {
                    // Tapping it goes through onButtonItemClick, which opens the unsubscribe
                    // overlay.
                    items.add(
                        TextButtonFormItem(
                            id = ITEM_NEWSLETTER_UNREGISTER_ACTION,
                            sectionId = SECTION_NEWSLETTER_CHANNELS,
                            visible = noChannelSubscribed,
                            title = R.string.settings_newsletter_unsubscribe_button_text.asStringHolder()
                        )
                    )
                }
            }

            // Starts hidden; onChange shows it once a switch has a newValue.
            items.add(
                SectionButtonsFormItem(
                    id = ITEM_CHANNELS_BUTTONS,
                    sectionId = SECTION_NEWSLETTER_CHANNELS,
                    visible = false,
                    cancelActions = { onCancel(it as SectionButtonsFormItem) },
                    saveAction = { onSave(it as SectionButtonsFormItem) }
                )
            )
        }

        // Empty when channelSettings is null, so the newsletter section then contributes no items.
        return items
    }

    /**
     * Always returns one item, hidden when the URL is null or blank; the URL is passed as the link
     * of the StringHolder.
     */
    private fun createPrivacyItems(): List<FormItem> {
        // Reads the field into a local so a null URL becomes an empty string for the blank check
        // and the link.
        val privacyUrl = this.privacyUrl.orEmpty()
        // The item uses the same text for its id and sectionId, so no section buttons or action
        // item belong to it.
        return listOf(
            TextFormItem(
                id = "privacy policy",
                sectionId = "privacy policy",
                visible = privacyUrl.isNotBlank(),
                text = R.string.privacy_reminder_text.asStringHolder(privacyUrl)
            )
        )
    }

    /**
     * The header sits in SECTION_SETTINGS while the action, inputs and buttons sit in
     * SECTION_SET_PASSWORD, so expanding the header and opening the password inputs are separate.
     * The inputs start hidden with a null value and are revealed by onActionItemClick; cancel runs
     * resetAndHideSetPasswordFields instead of onCancel, so the inputs are also hidden again.
     */
    private fun createSetPasswordItems(textValidator: TextValidator): List<FormItem> =
        listOf(
            HeaderFormItem(
                id = ITEM_HEADLINE_SETTINGS,
                sectionId = SECTION_SETTINGS,
                title = R.string.settings_activity_title.asStringHolder(),
                expanded = false,
                description = getTranslation("privacy_settings_overlay_text").asStringHolder()
            ),

            // Set Password Button
            ActionFormItem(
                id = ITEM_SET_PASSWORD_ACTION,
                sectionId = SECTION_SET_PASSWORD,
                visible = true,
                title = R.string.user_profile_change_password.asStringHolder(),
                icon = R.drawable.ic_key_solid_24dp
            ),

            // Current Password Input
            TextInputFormItem(
                id = ITEM_CURRENT_PASSWORD,
                sectionId = SECTION_SET_PASSWORD,
                title = R.string.hint_current_password.asStringHolder(),
                value = null,
                newValue = readNewValue(ITEM_CURRENT_PASSWORD),
                visible = false,
                validator = null,
                inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            ),

            // New Password Input
            TextInputFormItem(
                id = ITEM_PASSWORD_NEW,
                sectionId = SECTION_SET_PASSWORD,
                title = R.string.hint_password.asStringHolder(),
                value = null,
                newValue = readNewValue(ITEM_PASSWORD_NEW),
                visible = false,
                validator = { textValidator.validatePassword(it) },
                inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            ),

            // Repeat Password Input
            TextInputFormItem(
                id = ITEM_PASSWORD_CONFIRM,
                sectionId = SECTION_SET_PASSWORD,
                title = R.string.hint_confirm_password.asStringHolder(),
                value = null,
                newValue = readNewValue(ITEM_PASSWORD_CONFIRM),
                visible = false,
                validator = validate@{ item ->
                    val confirmItem = item as? TextInputFormItem ?: return@validate null

                    // Looks up the new-password item in the current viewModel at validation time,
                    // so the comparison uses the latest typed value rather than the one present
                    // when this item was built.
                    val newPasswordFormItem =
                        viewModel.find { it.sectionId == confirmItem.sectionId && it.id == ITEM_PASSWORD_NEW }
                                as? TextInputFormItem

                    // Example: new "abc12345" and confirm "abc1234" differ and give the mismatch
                    // error; two null values count as equal and give no error.
                    if (newPasswordFormItem?.newValue != confirmItem.newValue)
                        R.string.error_password_not_matching.asStringHolder()
                    else null
                },
                inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD,
                imeOptions = EditorInfo.IME_ACTION_DONE
            ),

            // Save Button
            SectionButtonsFormItem(
                id = ITEM_SET_PASSWORD_BUTTONS,
                sectionId = SECTION_SET_PASSWORD,
                visible = false,
                cancelActions = { resetAndHideSetPasswordFields() },
                saveAction = { onSave(it as SectionButtonsFormItem) }
            )
        )

    /**
     * A null store leaves the favorite-store item empty, and onItemClick then opens the store
     * picker instead of showing a store.
     */
    private fun createStoreItems(store: Store?): List<FormItem> =
        listOf(
            HeaderFormItem(
                id = ITEM_HEADLINE_STORE,
                sectionId = SECTION_STORE,
                title = R.string.user_profile_register_favorite_store_title.asStringHolder(),
                expanded = false,
                description = getTranslation("privacy_favorite_store_overlay_text").asStringHolder()
            ),

            // Favorite Store
            FavoriteStoreFormItem(
                id = ITEM_STORE_BUTTON,
                sectionId = SECTION_STORE,
                value = store
            )
        )

    /**
     * The about-you, address, store and password sections are built only when a customer with a
     * profile is cached; newsletter, delete and privacy items are always appended. The order of
     * the lists is the order in the form.
     */
    private fun createViewModel(): List<FormItem> {
        val viewModel = mutableListOf<FormItem>()
        // One validator instance is shared by the about-you and password sections of this build.
        val textValidator = TextValidator()

        currentCustomer?.profile?.let { customerProfile ->
            val customerCountryName = customerProfile.address.country.lowercase(Locale.ROOT)
            val customerCountry =
                currentCountries
                    ?.find { it.countryCode.lowercase(Locale.ROOT) == customerCountryName }
                    ?: currentCountries?.find { it.name.lowercase(Locale.ROOT) == customerCountryName }

            // The store is fetched synchronously with blockingGet on the calling thread; a result
            // whose objectId is empty is treated as no store.
            val store =
                if (customerProfile.storeId.isNotEmpty()) {
                    storeRepository.getStoreById(customerProfile.storeId)
                        .blockingGet()
                        .takeIf { it.objectId.isNotEmpty() }
                } else null

            // flatten keeps the section order given in the list.
            viewModel.addAll(
                listOf(
                    createAboutYouItems(customerProfile, textValidator),
                    createAddressItems(customerProfile, addressCountry = customerCountry),
                    createStoreItems(store),
                    createSetPasswordItems(textValidator)
                ).flatten()
            )
        }

        // Appended after the profile sections, so these items follow them whenever both are
        // present.
        viewModel.addAll(
            listOf(
                createNewsletterItems(),
                createDeleteProfileItems(),
                createPrivacyItems()
            ).flatten()
        )

        // Returns a read-only copy of the mutable list.
        return viewModel.toList()
    }

    /**
     * Hides every button item of the section, resets its state to Normal and redraws once.
     */
    private fun hideActionButtons(sectionId: String) {
        val actionButtons =
            viewModel
                .filter { it.sectionId == sectionId }
                .filterIsInstance<SectionButtonsFormItem>()
                .map { item ->
                    item.copy(visible = false, state = FormButtonState.Normal)
                }

        actionButtons.forEach { formItem -> replaceItem(formItem) }
        updateView()
    }

    private fun hideKeyboard() {
        view.hideKeyBoard()
    }

    /**
     * Copies each edited item of the section with null for the first two arguments and true for
     * the third, the same call onActionItemClick makes when opening a section, and hides the
     * section buttons. It does not redraw; onCancel does that.
     */
    private fun hideSection(item: SectionButtonsFormItem) {
        val inputItems =
            viewModel
                .filter { it.sectionId == item.sectionId && it is EditableFormItem<*> &&  it.newValue != null }
                .map { it as EditableFormItem<*> }
                .map { it.copyItem(null, null, true) }

        val newItems =
            inputItems + item.copy(visible = false, state = FormButtonState.Normal)

        newItems.forEach { formItem -> replaceItem(formItem) }
    }

    /**
     * For the newsletter section the items are rebuilt from channelSettings, which drops pending
     * toggles and returns hidden buttons; other sections are reset through hideSection. Either way
     * the view is redrawn once.
     */
    private fun onCancel(item: SectionButtonsFormItem) {
        hideKeyboard()

        if (item.sectionId == SECTION_NEWSLETTER_CHANNELS)
            createNewsletterItems().forEach { replaceItem(it) }
        else
            hideSection(item)

        updateView()
    }

    /**
     * Validates every editable item of the button's section: an item with an error replaces the
     * old one, and an item that is now valid but still shows an error is copied with the error
     * cleared. Any error redraws and stops; otherwise the section's save method runs and no redraw
     * happens here.
     */
    private fun onSave(item: SectionButtonsFormItem) {
        hideKeyboard()

        val itemsToValidate =
            viewModel
                .filter { it.sectionId == item.sectionId }
                .filterIsInstance<EditableFormItem<*>>()

        var everythingIsValid = true
        // validate returns a replacement item carrying the error, or null when the item is valid.
        itemsToValidate.forEach {
            val error = it.validate()
            if (error != null) {
                replaceItem(error)
                everythingIsValid = false
            } else if (it.errorMessage != null) {
                replaceItem(it.copyItem(null))
            }
        }

        if (!everythingIsValid) {
            updateView()
            return
        }

        // Sections without a match do nothing; only these four sections get section buttons.
        when (item.sectionId) {
            SECTION_ABOUT_YOU -> saveProfile()
            SECTION_ADDRESS -> saveAddress()
            SECTION_SET_PASSWORD -> saveNewPassword()
            SECTION_NEWSLETTER_CHANNELS -> saveNewsletterChannelSettings()
        }
    }

    /**
     * Clears and hides all password inputs and hides the section buttons, used both for cancel and
     * after a successful change; the action item is not editable, so it stays visible.
     */
    private fun resetAndHideSetPasswordFields() {
        hideKeyboard()

        viewModel
            .filter { it.sectionId == SECTION_SET_PASSWORD }
            .filterIsInstance<EditableFormItem<*>>()
            .map { it.copyItem(null, null, false) }
            .plus(
                viewModel
                    .filter { it.sectionId == SECTION_SET_PASSWORD }
                    .filterIsInstance<SectionButtonsFormItem>()
                    .map { it.copy(visible = false, state = FormButtonState.Normal) }
            ).forEach {
                replaceItem(it)
            }

        updateView()
    }

    /**
     * Clears the edits of all editable items in the section without redrawing; saveCustomer calls
     * hideActionButtons right after, which redraws.
     */
    private fun resetInputItems(sectionId: String) {
        viewModel
            .filter { it.sectionId == sectionId }
            .filterIsInstance<EditableFormItem<*>>()
            .map { it.copyItem(null, null, false) }
            .forEach {
                replaceItem(it)
            }
    }

    /**
     * After a rebuild, calls onChange once for each section that has section buttons and at least
     * one edited item, so its buttons reappear with the right state. associateBy keeps the last
     * edited item per section, which is enough because onChange reads the whole section anyway.
     */
    private fun restoreEditState() {
        viewModel
            .filterIsInstance<SectionButtonsFormItem>()
            .map { it.sectionId }
            .let { actionSectionIds ->
                viewModel
                    .filterIsInstance<EditableFormItem<*>>()
                    // find only items that are edited and have action buttons
                    .filter { it.newValue != null && actionSectionIds.contains(it.sectionId) }
                    // one item per section is enough, later ones replace earlier ones
                    .associateBy { it.sectionId }
                    .values
            }
            .forEach { onChange(it) }
    }

    /**
     * Null fields are saved as empty strings, and the country as its country code, or an empty
     * string when none is chosen.
     */
    private fun saveAddress() {
        val street: String? = readValue(ITEM_STREET)
        val zip: String? = readValue(ITEM_ZIP)
        val city: String? = readValue(ITEM_CITY)
        val country: Country? = readValue(ITEM_COUNTRY)

        // Without a cached customer and profile the edits are left in place and nothing is saved.
        val customer: Customer = this.currentCustomer ?: return
        val customerProfile: Profile = customer.profile ?: return

        val updatedProfile =
            customerProfile.copy(
                address = customerProfile.address.copy(
                    street = street.orEmpty(),
                    city = city.orEmpty(),
                    country = country?.countryCode.orEmpty(),
                    postalCode = zip.orEmpty()
                )
            )

        val updatedCustomer = customer.copy(profile = updatedProfile)
        saveCustomer(updatedCustomer, sectionId = SECTION_ADDRESS)
    }

    /**
     * Result is only logged on failure; the disposable is not kept, and fresh data depends on
     * customerNeedsUpdate being set by the caller.
     */
    private fun saveAvatar(customer: Customer, url: String) =
        customerRepository.saveAvatar(customer, url).standardSubscription()
            .subscribe({}, { CrashReporter.logException(it) })

    /**
     * On success the section's edits are cleared and its buttons hidden; on failure the error is
     * only logged, so the section keeps its edits and visible buttons.
     */
    private fun saveCustomer(
        updatedCustomer: Customer,
        sectionId: String
    ) = customerRepository.saveCustomer(updatedCustomer).standardSubscription()
        .subscribe(
            {
                resetInputItems(sectionId)
                hideActionButtons(sectionId)
            },
            { CrashReporter.logException(it) }
        )

    /**
     * Returns silently when no customer is cached or either password field has no value.
     */
    private fun saveNewPassword() {
        val customer = this.currentCustomer ?: return

        val password = readValue<String>(ITEM_CURRENT_PASSWORD) ?: return
        val newPassword = readValue<String>(ITEM_PASSWORD_NEW) ?: return

        // Disposes a still-running change so only the latest request's result updates the form.
        passwordChangeDisposable?.dispose()
        passwordChangeDisposable = customerRepository.changePassword(customer, password, newPassword)
            .standardSubscription().subscribe(
            {
                // Success clears and hides the fields, Unauthorized marks the current-password
                // input, and any other response leaves the form unchanged.
                when (it) {
                    PasswordChangeResponse.Success -> resetAndHideSetPasswordFields()
                    PasswordChangeResponse.Unauthorized -> showUnauthorizedPasswordChange()
                    else -> {}
                }
            },
            { CrashReporter.logException(it) }
        )
    }

    /**
     * Builds the channel list from the switches whose id is a known channel name, taking the
     * edited value or else the original one. Example: channel "email" loaded unsubscribed and
     * toggled on gives ChannelSetting("email", true).
     */
    private fun saveNewsletterChannelSettings() {

        val channelNames = channelSettings?.map { it.name } ?: emptyList()

        val channels =
            viewModel
                .filter { it.sectionId == SECTION_NEWSLETTER_CHANNELS }
                .filterIsInstance<SwitchFormItem>()
                .filter { channelNames.contains(it.id) }
                .map { ChannelSetting(it.id, it.newValue ?: it.value) }

        // Without a cached customer nothing is sent.
        val customer = currentCustomer ?: return

        // With consent the channels are set directly; without it the customer is registered for
        // the newsletter, which needs both an email and a country code, or nothing is sent.
        if (customer.preferences?.optInEmailAdvertisementConsent == true) {
            customerRepository.setChannels(customer, channels).standardSubscription()
                .subscribe({
                    // When the returned settings equal the cached ones nothing is rebuilt and the
                    // buttons keep their current state.
                    if (channelSettings != it) {
                        channelSettings = it
                        updateViewModel()
                        hideActionButtons(SECTION_NEWSLETTER_CHANNELS)
                    }
                }, { CrashReporter.logException(it) })
        } else {
            // After registration the customer is refreshed through the repository; this presenter
            // does not rebuild the form itself here.
            customer.email?.let { email ->
                customer.countryCode?.let { countryCode ->
                    customerRepository.registerForNewsletter(email, countryCode, channels).standardSubscription()
                        .subscribe(
                            { customerRepository.refreshCustomer() },
                            { CrashReporter.logException(it) }
                        )
                }
            }
        }
    }

    /**
     * Birthday may be saved as null, while size and gender must have a value; the !! throws
     * otherwise.
     */
    private fun saveProfile() {
        val firstName: String? = readValue(ITEM_FIRST_NAME)
        val lastName: String? = readValue(ITEM_LAST_NAME)
        val birthday: Date? = readValue(ITEM_BIRTHDAY)
        val size = readValue<Size>(ITEM_SIZE)!!
        val gender = readValue<Sex>(ITEM_GENDER)!!

        // Without a cached customer and profile nothing is saved and the edits stay.
        val customer: Customer = this.currentCustomer ?: return
        val customerProfile: Profile = customer.profile ?: return

        val updatedProfile =
            customerProfile.copy(
                firstName = firstName,
                lastName = lastName,
                birthday = birthday,
                gender = gender,
                size = size
            )

        val updatedCustomer = customer.copy(profile = updatedProfile)
        saveCustomer(updatedCustomer, sectionId = SECTION_ABOUT_YOU)
    }

    /**
     * Puts the unauthorized message on the current-password input and redraws; the other password
     * fields keep their values.
     */
    private fun showUnauthorizedPasswordChange() {
        val item = viewModel
            .find { it.sectionId == SECTION_SET_PASSWORD && it.id == ITEM_CURRENT_PASSWORD }
                as TextInputFormItem

        replaceItem(
            item.copy(
                errorMessage = R.string.user_profile_change_password_unauthorized.asStringHolder()
            )
        )

        updateView()
    }

    /**
     * Shows the load indicator, opts the customer out of email marketing and hides the indicator
     * on success and failure alike. The rebuild uses the cached data, not a fresh load.
     */
    private fun unregisterNewsletters() {
        currentCustomer?.let { customer ->
            view.showLoadIndicator(show = true)
            customerRepository.optOutEmailMarketing(customer).standardSubscription()
                .subscribe(
                    {
                        // Rebuilding after the opt-out hands the view a fresh item list built from
                        // the cached data.
                        updateViewModel()
                        view.showLoadIndicator(show = false)
                    },
                    { optOutError ->
                        CrashReporter.logException(optOutError)
                        view.showLoadIndicator(show = false)
                    }
                )
        }
    }

    /**
     * Order matters: rebuild from cached fields, let restoreEditState bring back button states for
     * pending edits, then redraw.
     */
    private fun updateViewModel() {
        viewModel = createViewModel()
        restoreEditState()
        updateView()
    }

    // region avatar
    override fun deleteAvatar() {
        // Without a cached customer nothing happens; otherwise the flag, the delete request and
        // the analytics event are issued in this order.
        val customer = this.currentCustomer ?: return
        customerNeedsUpdate = true // ensure that latest data is queried on next subscribe
        deleteAvatar(customer)
        analyticsRepository.trackEvent(AnalyticsEventType.CP_DELETE_PROFILE_IMAGE)
    }
    // endregion

    fun getTranslation(key: String): String =
        translationRepository.getTranslatedStringForKey(key)
            .timeout(500L, TimeUnit.MILLISECONDS, Single.just(key))
            .blockingGet()

    // region viewModel
    override var viewModel: List<FormItem>
        get() = persistentViewModel.formItems

        set(model) {
            // Every read and write of viewModel goes to persistentViewModel.formItems; the
            // presenter keeps no copy of its own.
            persistentViewModel.formItems = model
        }

    /**
     * The password section only opens: hidden editable, button and text items there are made
     * visible, and nothing happens if all are already shown. Other sections toggle their editable
     * and text items, and when closing they also hide any visible section buttons.
     */
    override fun onActionItemClick(item: ActionFormItem) {
        if (item.sectionId == SECTION_SET_PASSWORD) {
            viewModel
                .filter {
                    // Hidden items of the tapped password section, which createSetPasswordItems
                    // builds as the three inputs and the buttons.
                    it.sectionId == item.sectionId
                            && (
                                it is EditableFormItem<*>
                                || it is SectionButtonsFormItem
                                || it is TextFormItem
                                || it is TextButtonFormItem
                            )
                            && !it.visible
                }
                .map { it.copyFormItem(visible = true) }
                .takeUnless { it.isEmpty() }
                ?.let { shownItems ->
                    shownItems.forEach { replaceItem(it) }
                    // Redraws only when at least one item was revealed.
                    updateView()
                }
        } else {
            // Buttons are not part of this list, so opening a section leaves them hidden until
            // onChange shows them.
            viewModel
                .filter {
                    it.sectionId == item.sectionId
                            && (
                                it is EditableFormItem<*>
                                        || it is TextFormItem
                                        || it is TextButtonFormItem
                                    )
                }
                .toMutableList()
                .let { handledItems ->
                    val isSectionVisible = handledItems.any { it.visible }

                    // Example: a newsletter section with visible switches counts as open, so this
                    // tap closes it.
                    if (isSectionVisible) {
                        // one of our items is visible, so the section gets closed
                        val sectionButtons =
                            viewModel.filter {
                                it.sectionId == item.sectionId && it is SectionButtonsFormItem && it.visible
                            }

                        // we also have a visible save/cancel button to hide
                        if (sectionButtons.isNotEmpty()) handledItems += sectionButtons
                    }

                    // A section with none of its handled items visible is opened by this tap.
                    val isOpeningSection = !isSectionVisible

                    // Editable items are copied with null for the first two arguments and the open
                    // flag as the third; the other items only get their visibility set.
                    handledItems.map {
                        if (it is EditableFormItem<*>)
                            it.copyItem(null, null, isOpeningSection)
                        else
                            it.copyFormItem(visible = isOpeningSection)
                    }
                }.takeUnless { it.isEmpty() }
                ?.let { changedItems ->
                    changedItems.forEach { replaceItem(it) }
                    // Skipped when the section had no matching items.
                    updateView()
                }
        }
    }

    /**
     * Only the newsletter unsubscribe button is handled; any other id throws NotImplementedError.
     */
    override fun onButtonItemClick(item: TextButtonFormItem) {
        when (item.id) {
            ITEM_NEWSLETTER_UNREGISTER_ACTION -> view.showUnsubscribeNewsletterOverlay(show = true)
            else -> throw kotlin.NotImplementedError("unknown button id")
        }
    }

    /**
     * Recomputes the section's buttons after an edit; the section must have a
     * SectionButtonsFormItem, or first throws. Example: in about-you, first name changed to a
     * valid value makes the buttons visible and Evaluated; if last name is then invalid, the state
     * drops to Normal but they stay visible because an edit exists.
     */
    override fun onChange(item: EditableFormItem<*>) {
        val editableItems =
            viewModel.filterIsInstance<EditableFormItem<*>>().filter { it.sectionId == item.sectionId }

        // Items with a pending edit decide whether the buttons are shown.
        val newValueItems = editableItems.filter { it.newValue != null }

        // Takes the first button item of the section; each section built here has at most one.
        val buttons =
            viewModel
                .filterIsInstance<SectionButtonsFormItem>()
                .first { it.sectionId == item.sectionId }

        // Uses isValid on all editable items of the section, edited or not, so an invalid
        // untouched item also keeps the state at Normal.
        val changedItemsHaveAllValidValues = editableItems.isEmpty() || editableItems.all { it.isValid() }

        // Evaluated needs both all items valid and at least one edit.
        val formButtonState =
            if (changedItemsHaveAllValidValues && newValueItems.isNotEmpty())
                FormButtonState.Evaluated
            else
                FormButtonState.Normal

        // Password buttons only get a new state, because they are shown together with the inputs;
        // other sections are shown exactly while an edit exists. No copy is made when nothing
        // differs.
        val replaceButtons =
            if (buttons.sectionId == SECTION_SET_PASSWORD
                && (buttons.visible != newValueItems.isNotEmpty() || buttons.state != formButtonState)
            )
                buttons.copy(state = formButtonState)
            else if (buttons.visible != newValueItems.isNotEmpty() || buttons.state != formButtonState)
                buttons.copy(visible = newValueItems.isNotEmpty(), state = formButtonState)
            else null

        var updatedView = false

        // Errors are cleared only from edited items and only once the whole section is valid.
        if (changedItemsHaveAllValidValues) {
            newValueItems
                .map { it.takeIf { editable -> editable.errorMessage != null }?.copyItem(null) }
                .filterNotNull()
                .let { resetErrors ->
                    resetErrors.forEach { replaceItem(it) }
                    if (resetErrors.isNotEmpty()) updatedView = true
                }
        }

        replaceButtons?.let { replaceItem(it) }
        if (replaceButtons != null) {
            updatedView = true
        }

        // Redraws only when an error was cleared or the buttons changed.
        if (updatedView) updateView()
    }

    /**
     * Toggles expanded, redraws and scrolls to the position replaceItem returns for the changed
     * item.
     */
    override fun onExpandableItemClick(item: Expandable) {
        val expandedItem = item.copyExpandableItem(expanded = !item.expanded) as FormItem
        val position = replaceItem(expandedItem)
        updateView()
        view.scrollToPosition(position)
    }

    /**
     * The reload happens on the next subscribe call, not here.
     */
    override fun onFavoriteStoreReturned() {
        // ensure that latest data is queried on next subscribe
        customerNeedsUpdate = true
    }

    /**
     * Expandable is checked first, so an item that is also one of the later types is only expanded
     * or collapsed.
     */
    override fun onItemClick(item: FormItem) {
        when {
            item is Expandable -> onExpandableItemClick(item)
            item is ActionFormItem -> onActionItemClick(item)
            // A chosen store is shown by its objectId; with no store the picker opens.
            item is FavoriteStoreFormItem ->
                item.value?.let { view.showStore(it.objectId) }
                    ?: view.startFavoriteStorePicker()
            item is AvatarFormItem -> view.startAvatarSelector()
            item is TextButtonFormItem -> onButtonItemClick(item)
        }
    }

    /**
     * Only closes the overlay; the subscriptions stay as they are.
     */
    override fun onUnsubscribeCancel() = view.showUnsubscribeNewsletterOverlay(show = false)

    /**
     * Closes the overlay before the opt-out starts, so the load indicator is not hidden behind it.
     */
    override fun onUnsubscribeConfirm() {
        view.showUnsubscribeNewsletterOverlay(show = false)
        unregisterNewsletters()
    }
    // endregion

    // region Lifecycle
    override fun saveAvatarPath(imagePath: String) {
        // Without a cached customer nothing happens; otherwise the flag is set before the save
        // request and the analytics event.
        val customer = this.currentCustomer ?: return
        customerNeedsUpdate = true // ensure that latest data is queried on next subscribe
        saveAvatar(customer, imagePath)
        analyticsRepository.trackEvent(AnalyticsEventType.CP_SELECT_PROFILE_IMAGE)
    }

    /**
     * Reloads only on the first call or after customerNeedsUpdate was set. combineLatest waits
     * until every source has emitted, then emits again whenever any one does; customers without a
     * country code are filtered out, and loadCustomer is subscribed twice, once for the customer
     * and once for its channels.
     */
    override fun subscribe() {
        if (this.currentCustomer == null || customerNeedsUpdate) {
            disposables.add(
                    Observable.combineLatest(
                        countryRepository.getCountries().toObservable(),
                        customerRepository.loadCustomer()
                            .filter { it.countryCode != null },
                        configRepository.getConfigPropertyByNameObservable<String>("registerLegacyPrivacyUrl"),
                        configRepository.getConfigPropertyByNameObservable<String>("registerLoyaltyPrivacyUrl"),
                        customerRepository.loadCustomer()
                            .flatMap { customer: Customer ->
                                customerRepository.getChannels(customer).toObservable()
                            },
                        { countries: List<Country>,
                          customer: Customer,
                          legacyPrivacyUrl: String,
                          loyaltyPrivacyUrl: String,
                          channelSettings: List<ChannelSetting> ->
                            CustomerData(
                                countries,
                                customer,
                                createLocalizedPrivacyUrl(customer, loyaltyPrivacyUrl, legacyPrivacyUrl),
                                channelSettings
                            )
                        }
                    ).standardSubscription()
                .subscribe(
                    {
                        // Each cached value is compared with the new one so the form is rebuilt
                        // only when something differs.
                        var updated = false

                        if (this.privacyUrl != it.privacyUrl) {
                            this.privacyUrl = it.privacyUrl
                            updated = true
                        }

                        // Countries and customer are replaced together, which keeps
                        // currentCountries set whenever currentCustomer is.
                        if (this.currentCustomer != it.customer || this.currentCountries != it.countries) {
                            currentCustomer = it.customer
                            currentCountries = it.countries
                            updated = true
                        }

                        if (this.channelSettings != it.channelSettings) {
                            channelSettings = it.channelSettings
                            updated = true
                        }

                        // An emission identical to the cached data leaves the form and its pending
                        // edits untouched.
                        if (updated)
                            updateViewModel()
                    },
                    {
                        // On error the combined stream ends; the URL and channels are cleared
                        // without a rebuild, so the form shows the old items until the next
                        // rebuild.
                        privacyUrl = null
                        channelSettings = null
                        CrashReporter.logException(it)
                    }
                )
            )
            // Cleared as soon as the load is started, not when data arrives, so a failed load is
            // not retried until the flag is set again.
            customerNeedsUpdate = false
        }

        // The loyalty stream is subscribed on every call, not only when the customer reloads.
        disposables.add(
            loyaltyRepository.getUserDetails().standardSubscription()
                .subscribe(
                    {
                        // The emission's value may be null, meaning no loyalty details.
                        val details = it.value
                        if (loyaltyDetails != details) {
                            loyaltyDetails = details
                        }
                        // Rebuilds on every emission once a customer is cached, even if the
                        // details are unchanged.
                        if (currentCustomer != null) updateViewModel()
                    },
                    {
                        // On error the form is rebuilt as for a customer without loyalty details.
                        loyaltyDetails = null
                        if (currentCustomer != null) updateViewModel()
                    }
                )
        )
    }

    /**
     * clear disposes all tracked subscriptions and keeps the container usable for the next
     * subscribe.
     */
    override fun unsubscribe() = disposables.clear()
    // endregion

    override fun updateView() = view.showFormData(viewModel)

    /**
     * Only logs a failure; the disposable is not tracked.
     */
    private fun deleteAvatar(customer: Customer) =
        customerRepository.deleteAvatar(customer).standardSubscription()
            .subscribe({}, { CrashReporter.logException(it) })

    /**
     * One combined emission of subscribe, with the privacy URL already localized for the customer.
     */
    private data class CustomerData(
            val countries: List<Country>,
            val customer: Customer,
            val privacyUrl: String,
            val channelSettings: List<ChannelSetting>
    )
}

/**
 * Wraps a string resource id, optionally with a link, for the form items.
 */
private fun Int.asStringHolder(link: String? = null) = StringHolder(this, link)
/**
 * Same wrapper marked as belonging to a mandatory field.
 */
private fun Int.asMandatoryStringHolder() = StringHolder(this, mandatory = true)
/**
 * Wraps text that is already translated.
 */
private fun String.asStringHolder() = StringHolder(this)
/**
 * Wraps translated text with the second constructor argument set to true, used for the delete
 * item's description.
 */
private fun String.asHtml() = StringHolder(this, true)
/**
 * Checks the edited value, else the stored one, else an empty string, against a minimum length of
 * 2; a message from checkMinLength becomes the error, and null means valid.
 */
private fun TextValidator.validateFirstName(item: EditableFormItem<String>) = checkMinLength(item.newValue ?: item.value ?: "", 2)?.let { StringHolder(it) }
/**
 * Same rule and fallback order as the first-name check.
 */
private fun TextValidator.validateLastName(item: EditableFormItem<String>) = checkMinLength(item.newValue ?: item.value ?: "", 2)?.let { StringHolder(it) }
/**
 * Uses the same fallback order and turns a message from checkPassword into the error.
 */
private fun TextValidator.validatePassword(item: EditableFormItem<String>) = checkPassword(item.newValue ?: item.value ?: "")?.let { StringHolder(it) }
