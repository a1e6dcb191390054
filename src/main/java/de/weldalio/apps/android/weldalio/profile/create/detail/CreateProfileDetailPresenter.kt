/*
 * Runs the second profile-creation step, which is a form for avatar, birthday, size, sex and
 * address. subscribe loads the customer and the country list together, then builds the form items
 * and shows them. The items are kept in persistentViewModel rather than in the presenter. Clicks
 * and edits replace single items in that list and redraw it. Next validates every editable item,
 * saves the customer, logs whether anything was entered, and then runs onFinishCallback. Skip only
 * runs the callback. subscribe has to deliver a customer before the avatar and save methods do
 * anything.
 */
package de.weldalio.apps.android.weldalio.profile.create.detail

import android.annotation.SuppressLint
import android.text.InputFilter
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.data.user.models.Profile
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import de.weldalio.apps.android.weldalio.data.user.models.Size
import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder
import de.weldalio.apps.android.weldalio.ui.forms.sexSpinner.SexTranslation
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ActionFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.AvatarFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ButtonFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.DateInputFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.EditableFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.Expandable
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormButtonState
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.HeaderFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.SpinnerInputFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.TextButtonFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.TextFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.TextInputFormItem
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

class CreateProfileDetailPresenter(
    val view: CreateProfileDetailContract.View,
    private val onFinishCallback: () -> Unit,
    persistentViewModel: CreateProfileDetailContract.ViewModel,
    private val customerRepository: CustomerRepository,
    private val countryRepository: CountryRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val translationRepository: TranslationRepository
) : CreateProfileDetailContract.Presenter {

    /**
     * Each item key is used both when the item is built and when its value is read back through
     * readValue or readNewValue. A key changed in one place but not the other reads as null.
     */
    companion object {
        private const val SECTION_HEADER = "header"
        private const val SECTION_ADDRESS = "address"
        private const val SECTION_ABOUT_YOU = "about you"
        private const val SECTION_FOOTER = "footer"

        private const val ITEM_HEADER_AVATAR = "header avatar"
        private const val ITEM_HEADER_TEXT = "header text"

        private const val ITEM_FOOTER_BUTTON = "button"

        private const val ITEM_ADDRESS_HEADLINE = "address headline"
        private const val ITEM_STREET = "street"
        private const val ITEM_ZIP = "zip"
        private const val ITEM_CITY = "city"
        private const val ITEM_COUNTRY = "country"

        private const val ITEM_ABOUT_YOU_HEADER = "about you header"
        private const val ITEM_ABOUT_YOU_BIRTHDAY = "about you birthday"
        private const val ITEM_ABOUT_YOU_SEX = "about you sex"
        private const val ITEM_ABOUT_YOU_SIZE = "about you size"
    }

    /**
     * All three are filled only from the subscribe result. Until it arrives, currentCustomer is
     * null and the avatar and save calls return without doing anything.
     */
    private var currentCustomer: Customer? = null
    private var currentCountries: List<Country> = emptyList()
    private var currentUserCountry: Country? = null

    /**
     * Holds only the subscription made in subscribe. The avatar and save subscriptions are not
     * added here, so unsubscribe does not cancel them.
     */
    private val disposables: MutableList<Disposable> = mutableListOf()
    /**
     * Guards onFinishCallback so that it runs at most once across Next and Skip. Nothing in this
     * class sets it back to false, so after the first transition every further tap is ignored.
     */
    private val transitioning = AtomicBoolean(false)
    /**
     * Reads and writes go straight to persistentViewModel.formItems, so the presenter keeps no
     * copy of the list of its own.
     */
    override var viewModel: List<FormItem>
        get() = persistentViewModel.formItems
        set(value) {
            persistentViewModel.formItems = value
        }
    override val persistentViewModel: CreateProfileDetailContract.ViewModel = persistentViewModel

    /**
     * Registers with the view as soon as the presenter is constructed, before subscribe has loaded
     * any data.
     */
    init {
        view.setPresenter(this)
    }

    @SuppressLint("CheckResult")
    override fun deleteAvatar() {
        val customer = currentCustomer
        if (customer == null) {
            return
        }

        // The returned Disposable is discarded, which is why the lint check is suppressed. Errors
        // are only printed, and success does nothing in this class.
        customerRepository.deleteAvatar(customer)
            .standardSubscription()
            .subscribe({ }, { it.printStackTrace() })

    }

    @SuppressLint("CheckResult")
    override fun saveAvatarPath(path: String) {

        val customer = currentCustomer
        if (customer == null) {
            return
        }

        customerRepository.saveAvatar(customer, path)
            .standardSubscription()
            .subscribe({ }, { it.printStackTrace() })
    }

    @SuppressLint("CheckResult")
    override fun saveAll() {
        // Fields the user never picked come back null. Size and sex then fall back to N_A, and the
        // address strings become empty below through orEmpty.
        val birthday = readValue<Date?>(ITEM_ABOUT_YOU_BIRTHDAY)
        val size = readValue<Size?>(ITEM_ABOUT_YOU_SIZE) ?: Size.N_A
        val sex = readValue<Sex?>(ITEM_ABOUT_YOU_SEX) ?: Sex.N_A
        val street = readValue<String?>(ITEM_STREET)
        val postalCode = readValue<String?>(ITEM_ZIP)
        val city = readValue<String?>(ITEM_CITY)
        val country = readValue<Country?>(ITEM_COUNTRY)
        val customer = currentCustomer

        if (customer == null) {
            return
        }

        // A customer without a profile gets a fresh Profile, and its address is then overwritten
        // with the form values.
        val profile = customer.profile ?: Profile()

        val address = profile.address

        // Birthday, size and sex replace the stored values even when they are null or N_A. An
        // untouched form therefore saves N_A for size and sex.
        val updatedCustomer = customer.copy(
            profile = profile.copy(
                birthday = birthday,
                gender = sex,
                size = size,
                address = address.copy(
                    street = street.orEmpty(),
                    city = city.orEmpty(),
                    country = country?.countryCode.orEmpty(),
                    postalCode = postalCode.orEmpty()
                )
            )
        )

        // The save runs on the io scheduler and is not awaited. onButtonClicked invokes
        // onFinishCallback right after saveAll returns.
        customerRepository.saveCustomer(updatedCustomer)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { it.printStackTrace() })

        // A field counts as edited when it holds a value other than null, N_A or the customer's
        // stored one. With only an avatar set, Next still logs the skip event.
        val workflowEdited = size != Size.N_A
                || birthday != null
                || sex != Sex.N_A
                || street.orEmpty() != address.street
                || postalCode.orEmpty() != address.postalCode
                || city.orEmpty() != address.city
                || (country != null && country.countryCode != customer.countryCode)
        // For example, suppose size is N_A, birthday is null, sex is N_A, and the street, zip and
        // city equal the stored ones. If the country is either null or matches, this logs
        // CP_SKIP_ADDITIONAL_DATA.
        logWorkflow(workflowEdited)
    }

    private fun logWorkflow(edited: Boolean) {
        if(edited) {
            analyticsRepository.trackSelectContentEvent(AnalyticsEventType.CP_ENTER_ADDITIONAL_DATA)
        } else {
            analyticsRepository.trackSelectContentEvent(AnalyticsEventType.CP_SKIP_ADDITIONAL_DATA)
        }
    }

    override fun updateView() {
        view.showFormData(viewModel)
    }

    /**
     * The checks are tested in order, so an item that is both Expandable and an ActionFormItem is
     * handled only as expandable.
     */
    override fun onItemClick(item: FormItem) {
        if (item is Expandable) {
            onExpandableItemClick(item)
        } else if (item is ActionFormItem) {
            onActionItemClick(item)
        } else if (item is AvatarFormItem) {
            view.startAvatarSelector()
        }
    }

    /**
     * The item argument is not used. The footer state is recomputed from the whole list with the
     * same rule as in createFooterItems. The list must already hold the footer button, because
     * first() throws if there is no ButtonFormItem.
     */
    override fun onChange(item: EditableFormItem<*>) {
        val avatarUrl = currentCustomer?.profile?.avatarUrl
        val isAvatarUrlEmpty = avatarUrl == null || avatarUrl.isEmpty()
        val anyElementIsChanged = viewModel.filterIsInstance<EditableFormItem<*>>().any { it.newValue != null }
        val footerFormItem = viewModel.filterIsInstance<ButtonFormItem>().first()

        val updatedFooterFormItem = footerFormItem.copy(
            state =  if (anyElementIsChanged || isAvatarUrlEmpty.not()) {
                FormButtonState.Evaluated
            } else {
                FormButtonState.Normal
            }

        )
        // Redraws only when the state actually changed, so typing that keeps the same state causes
        // no refresh.
        if (footerFormItem != updatedFooterFormItem) {
            replaceItem(updatedFooterFormItem)
            updateView()
        }
    }

    override fun onExpandableItemClick(item: Expandable) {
        // Toggles the expanded flag. The position returned by replaceItem is used to scroll the
        // toggled item into view after the redraw.
        val updatedItem = item.copyExpandableItem(!item.expanded)
        val position = replaceItem(updatedItem as FormItem)
        updateView()
        view.scrollToPosition(position)
    }

    override fun onActionItemClick(item: ActionFormItem) {
        // Do nothing
    }

    override fun onButtonItemClick(item: TextButtonFormItem) {
        // Do nothing
    }

    override fun subscribe() {
        // combineLatest emits only once both sources have produced a value, and it emits again on
        // each new customer. Every emission rebuilds the entire form.
        disposables += Observable.combineLatest(
            customerRepository.loadCustomer(),
            countryRepository.getCountries().toObservable(),
            { customer: Customer, countries: List<Country> -> Pair(customer, countries) }
        )
            .standardSubscription()
            .subscribe({ result ->
                currentCustomer = result.first
                currentCountries = result.second
                // The user country must be set before the view model is built, because the zip
                // length filter reads it.
                updateUserCountry(this)
                updateViewModel()
                updateView()
            }, { it.printStackTrace() })
    }

    private fun updateViewModel() {
        viewModel = createViewModel()
    }

    /**
     * Always called with this, so presenter.run simply operates on this instance. With an empty
     * country list the previous country is kept. If no code matches, the result is null.
     */
    private fun updateUserCountry(presenter: CreateProfileDetailPresenter) {
        presenter.run {
            val customer = currentCustomer
            val countries = currentCountries
            if (customer != null && countries.isNotEmpty()) {
                currentUserCountry = countries.find { it.countryCode == customer.countryCode }
            }
        }
    }

    /**
     * Clearing after disposing lets subscribe be called again without keeping the disposed
     * entries.
     */
    override fun unsubscribe() {
        disposables.run {
            forEach { it.dispose() }
            clear()
        }
    }

    /**
     * Returns an empty form until the customer, a profile and a matching country are all present.
     * For example, a customer code of "DE" that is missing from the loaded list shows no items at
     * all.
     */
    private fun createViewModel(): List<FormItem> {
        val customer = currentCustomer ?: return emptyList()
        val profile = customer.profile ?: return emptyList()
        val country = currentCountries.find { it.countryCode == customer.countryCode } ?: return emptyList()
        // The section order here is the display order: header, about you, address, footer.
        return createHeaderItems(profile) +
                createAboutYouItems() +
                createAddressItems(profile, country) +
                createFooterItems()
    }

    private fun createHeaderItems(profile: Profile): List<FormItem> {
        return listOf(
            AvatarFormItem(
                ITEM_HEADER_AVATAR,
                SECTION_HEADER,
                true,
                value = profile.avatarUrl,
                placeHolder = R.drawable.ic_photo_avatar
            ),
            TextFormItem(
                ITEM_HEADER_TEXT,
                SECTION_HEADER,
                true,
                StringHolder(R.string.create_profile_detail_enforcement_message),
            )
        )
    }

    /**
     * The street, zip and city items start from the stored address, and any pending new value is
     * carried over from the previous list through readNewValue.
     */
    private fun createAddressItems(profile: Profile, country: Country): List<FormItem> {
        return listOf(
            HeaderFormItem(
                ITEM_ADDRESS_HEADLINE,
                SECTION_ADDRESS,
                title = StringHolder(
                    R.string.create_profile_detail_address_header
                ),
                expanded = false,
                description = StringHolder(
                    translationRepository.getTranslatedStringForKey("privacy_address_overlay_text").blockingGet()
                )
            ),
            TextInputFormItem(
                ITEM_STREET,
                SECTION_ADDRESS,
                StringHolder(R.string.hint_street),
                value = profile.address.street,
                newValue = readNewValue(ITEM_STREET),
                errorMessage = null,
                validator = null,
                inputType = 112
            ),
            TextInputFormItem(
                ITEM_ZIP,
                SECTION_ADDRESS,
                StringHolder(R.string.hint_postal_code),
                value = profile.address.postalCode,
                newValue = readNewValue(ITEM_ZIP),
                inputFilters = if (currentUserCountry?.isLoyaltyEnabled == true) {
                    listOf(InputFilter.LengthFilter(5))
                } else {
                    emptyList()
                },
                errorMessage = null,
                validator = null,
                inputType = 112
            ),
            TextInputFormItem(
                ITEM_CITY,
                SECTION_ADDRESS,
                StringHolder(R.string.hint_city),
                value = profile.address.city,
                newValue = readNewValue(ITEM_CITY),
                errorMessage = null,
                validator = null,
                inputType = 112
            ),
            SpinnerInputFormItem(
                ITEM_COUNTRY,
                SECTION_ADDRESS,
                StringHolder(R.string.hint_country),
                value = country,
                newValue = readNewValue(ITEM_COUNTRY),
                null,
                null,
                pickerItems = currentCountries,
                pickerItemRenderer = { it.toString() },
                true,
                null
            )
        )
    }

    /**
     * Unlike the address items, the birthday starts with no value and size and sex start at N_A
     * rather than at the customer's stored values. Only values picked in the previous list through
     * readNewValue are carried over.
     */
    private fun createAboutYouItems(): List<FormItem> {
        return listOf(
            HeaderFormItem(
                ITEM_ABOUT_YOU_HEADER,
                SECTION_ABOUT_YOU,
                true,
                StringHolder(R.string.create_profile_detail_about_you_header),
                expanded = false,
                description = StringHolder(
                    translationRepository.getTranslatedStringForKey("privacy_login_data_overlay_text").blockingGet()
                )
            ),
            DateInputFormItem(
                ITEM_ABOUT_YOU_BIRTHDAY,
                SECTION_ABOUT_YOU,
                StringHolder(R.string.hint_birthday),
                null,
                newValue = readNewValue(ITEM_ABOUT_YOU_BIRTHDAY),
                null,
                visible = true,
                null
            ),
            SpinnerInputFormItem(
                ITEM_ABOUT_YOU_SIZE,
                SECTION_ABOUT_YOU,
                StringHolder(R.string.hint_size),
                value = Size.N_A,
                newValue = readNewValue(ITEM_ABOUT_YOU_SIZE),
                null,
                Size.N_A,
                pickerItems = Size.values().toList(),
                pickerItemRenderer = { size -> size.toString() },
                true,
                null
            ),
            SpinnerInputFormItem(
                ITEM_ABOUT_YOU_SEX,
                SECTION_ABOUT_YOU,
                StringHolder(R.string.hint_sex),
                value = Sex.N_A,
                newValue = readNewValue(ITEM_ABOUT_YOU_SEX),
                null,
                Sex.N_A,
                pickerItems = listOf(
                    Sex.FEMALE,
                    Sex.MALE,
                    Sex.N_A
                ),
                pickerItemRenderer = { sex -> SexTranslation(sex as Sex).toString(translationRepository) },
                true,
                null
            )
        )
    }

    /**
     * This runs while viewModel still holds the previous list. New values entered before a rebuild
     * therefore keep the button in the Evaluated state.
     */
    private fun createFooterItems(): List<FormItem> {
        val avatarUrl = currentCustomer?.profile?.avatarUrl
        val isAvatarUrlEmpty = avatarUrl == null || avatarUrl.isEmpty()
        val anyElementIsChanged = viewModel.filterIsInstance<EditableFormItem<*>>().any { it.newValue != null }
        val state = if (anyElementIsChanged || isAvatarUrlEmpty.not()) {
            FormButtonState.Evaluated
        } else {
            FormButtonState.Normal
        }

        return listOf(
            ButtonFormItem(
                ITEM_FOOTER_BUTTON,
                SECTION_FOOTER,
                true,
                StringHolder(R.string.action_next),
                buttonAction = ::onButtonClicked,
                state = state,
                cancelButtonTitle = StringHolder(R.string.action_skip),
                cancelButtonAction = { onSkip() }
            )
        )
    }

    /**
     * Referenced as the buttonAction in createFooterItems. It receives the button item, whose
     * state decides whether anything happens.
     */
    private fun onButtonClicked(button: ButtonFormItem) {
        val state = button.state
        if (state == FormButtonState.Normal) {
            return
        }

        view.hideKeyBoard()

        val formItems = viewModel
        var errorFound = false

        // Each editable item is validated. A failing item is replaced by the version that validate
        // returns, and a passing item that still shows an old error gets its message cleared
        // through copyItem(null).
        formItems.filterIsInstance<EditableFormItem<*>>()
            .forEach { item ->
                val result = item.validate()
                if (result != null) {
                    replaceItem(result)
                    errorFound = true
                } else if (item.errorMessage != null) {
                    replaceItem(item.copyItem(null))
                }
            }
        // On any error the form is redrawn and nothing is saved. The transition flag stays false,
        // so Next can be tried again.
        if (errorFound) {
            updateView()
            scrollToFirstErrorMessage()
            return
        }

        // compareAndSet lets only the first successful Next or Skip save and finish. A double tap
        // cannot save twice.
        if (transitioning.compareAndSet(false, true)) {
            saveAll()
            onFinishCallback.invoke()
        }
    }

    /**
     * Skip ignores the button state and saves nothing, but it shares the transition flag with
     * Next.
     */
    private fun onSkip() {
        if (transitioning.compareAndSet(false, true)) {
            onFinishCallback.invoke()
        }
    }

    /**
     * The index is counted among visible items only. For example, with visible A, hidden B, and
     * visible C carrying an error, the view scrolls to position 1. If no item has an error,
     * nothing happens.
     */
    private fun scrollToFirstErrorMessage() {
        viewModel
            .filter { it.visible }
            .indexOfFirst { it is EditableFormItem<*> && it.errorMessage != null }
            .let { position ->
                if (position < 0) {
                    return
                }

                view.scrollToPosition(position)
            }
    }

}
