/*
 * Shows the entries of a navigation drawer in a RecyclerView: plain and indented menu rows, cards,
 * text rows and dividers. setMenuItems stores the list with an extra Dummy entry at the end and
 * sends DiffUtil updates. getItemViewType maps each item class to a view-type constant,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder unwraps indented items
 * before calling bindMenuItem. Menu holders receive iconBasePath and iconColor when they are
 * created, so setIconPath and onAttachedToRecyclerView must run before the first holders are
 * built. onViewRecycled clears the map of store-card holders.
 */
package de.weldalio.apps.android.weldalio.navigation

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.GoogleMap

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.config.models.BaseMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.LoginLoyaltyCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.LoginStandardCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.LoyaltyCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.LoyaltyPromotionCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.LoyaltyRegisterCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.MenuItem
import de.weldalio.apps.android.weldalio.data.config.models.MenuItemDivider
import de.weldalio.apps.android.weldalio.data.config.models.MenuItemIndentedWrapper
import de.weldalio.apps.android.weldalio.data.config.models.OptInCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.ProfileCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.StandardRegisterCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.StoreCardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.TextMenuItem
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.databinding.RvItemNavCardConfirmEmailBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemNavCardDummyBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemNavCardLoginBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemNavCardLoyaltyProfileBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemNavCardLoyaltyPromotionBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemNavCardRegisterLoyaltyBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemNavCardRegisterStandardBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemNavCardStandardProfileBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemNavCardStoreBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemNavDividerBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemNavMenuBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemNavMenuIndentedBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemNavTextBinding
import de.weldalio.apps.android.weldalio.isVisible
import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.standardSubscription

import java.text.DateFormat
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

/**
 * Adapter for the drawer list; each click callback receives the item as it was bound, and the
 * indented wrapper is never passed on.
 */
class NavigationDrawerMenuAdapter(private val itemClick: (BaseMenuItem) -> Unit, private val translationRepository: TranslationRepository,
                                  private val countryRepository: CountryRepository) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), RecyclerView.RecyclerListener {

    //region Adapter fields and functions

    private var menuItems: List<BaseMenuItem> = listOf()
    /**
     * Base path for menu icons; until setIconPath is called it stays null.
     */
    private var iconBasePath: String? = null
    /**
     * Tint for menu icons; it starts at 0 and is replaced in onAttachedToRecyclerView when the
     * style defines a tint.
     */
    var iconColor: Int = 0

    /**
     * Includes the Dummy that setMenuItems appends, so even an empty input list gives a count of
     * 1.
     */
    override fun getItemCount(): Int = menuItems.size

    /**
     * Both login card classes map to MENU_ITEM_LOGIN and so share one holder type; an unmatched
     * class yields -1, which onCreateViewHolder turns into a divider.
     */
    override fun getItemViewType(position: Int): Int = when (menuItems[position]) {
        is MenuItem -> MENU_ITEM
        is MenuItemDivider -> MENU_ITEM_DIVIDER
        is MenuItemIndentedWrapper -> MENU_ITEM_INDENTED
        is ProfileCardMenuItem -> MENU_ITEM_PROFILE
        is LoyaltyCardMenuItem -> MENU_ITEM_LOYALTY
        is StoreCardMenuItem -> MENU_ITEM_STORE
        is LoyaltyPromotionCardMenuItem -> MENU_ITEM_PROMOTE_LOYALTY
        is StandardRegisterCardMenuItem -> MENU_ITEM_REGISTER_STANDARD
        is LoyaltyRegisterCardMenuItem -> MENU_ITEM_REGISTER_LOYALTY
        is LoginStandardCardMenuItem -> MENU_ITEM_LOGIN
        is LoginLoyaltyCardMenuItem -> MENU_ITEM_LOGIN
        is OptInCardMenuItem -> MENU_ITEM_OPT_IN
        is Dummy -> MENU_ITEM_DUMMY
        is TextMenuItem -> MENU_ITEM_TEXT
        else -> -1
    }

    /**
     * Reads the tint attribute from the drawer icon style once per attach, before any holder is
     * created, so new holders take this colour.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Resolves only android.R.attr.tint, so index 0 of the returned array is that tint.
        val typedArray = recyclerView.context.obtainStyledAttributes(
            R.style.NY_TextAppearance_Drawer_MenuCard_Icon,
            intArrayOf(android.R.attr.tint)
        )
        // Passing the current iconColor as default keeps the previous value when the style has no
        // tint.
        iconColor = typedArray.getColor(0, iconColor)
        // The TypedArray must be recycled after reading; it cannot be used after this call.
        typedArray.recycle()
    }

    /**
     * For an indented item the holder receives the wrapped MenuItem, never the wrapper.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads menuItems directly, so setMenuItems must have updated the field before
        // RecyclerView binds.
        val wrapperOrItem = menuItems[position]
        // The unwrapped item is what the click listener in IndentedMenuItemViewHolder later
        // reports.
        val item = if (wrapperOrItem is MenuItemIndentedWrapper) wrapperOrItem.menuItem else wrapperOrItem
        (holder as BaseItemViewHolder).bindMenuItem(item)
    }

    /**
     * Every holder built here must extend BaseItemViewHolder, because onBindViewHolder casts to
     * it.
     */
    @SuppressLint("PrivateResource")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch returns from inside its let block, so the when acts only as a dispatch.
        val layoutInflater = LayoutInflater.from(parent.context)
        when (viewType) {
            // iconBasePath and iconColor are copied into the holder here, so later changes reach
            // only holders created afterwards.
            MENU_ITEM -> RvItemNavMenuBinding.inflate(layoutInflater, parent, false).let {
                return MenuItemViewHolder(it, iconBasePath, iconColor, itemClick, translationRepository)
            }
            MENU_ITEM_INDENTED -> RvItemNavMenuIndentedBinding.inflate(layoutInflater, parent, false).let {
                return IndentedMenuItemViewHolder(it, iconBasePath, iconColor, itemClick, translationRepository)
            }
            // The profile holder gets its repositories through lateinit properties instead of its
            // constructor, so it is only ready to bind after these two assignments.
            MENU_ITEM_PROFILE -> RvItemNavCardStandardProfileBinding.inflate(layoutInflater, parent, false).let {
                return MenuItemProfileCardViewHolder(it, itemClick).also { holder ->
                    holder.translationRepository = translationRepository
                    holder.countryRepository = countryRepository
                }
            }
            MENU_ITEM_LOYALTY -> RvItemNavCardLoyaltyProfileBinding.inflate(layoutInflater, parent, false).let {
                return MenuItemLoyaltyCardViewHolder(it, itemClick)
            }
            // RecyclerView calls onViewRecycled on this store holder before reusing it.
            MENU_ITEM_STORE -> RvItemNavCardStoreBinding.inflate(layoutInflater, parent, false).let {
                return MenuItemStoreCardViewHolder(it, itemClick)
            }
            MENU_ITEM_PROMOTE_LOYALTY -> RvItemNavCardLoyaltyPromotionBinding.inflate(layoutInflater, parent, false).let {
                return MenuItemPromoteLoyaltyCardViewHolder(it, itemClick)
            }
            MENU_ITEM_REGISTER_STANDARD -> RvItemNavCardRegisterStandardBinding.inflate(layoutInflater, parent, false).let {
                return MenuItemStandardRegisterCardViewHolder(it, itemClick)
            }
            MENU_ITEM_REGISTER_LOYALTY -> RvItemNavCardRegisterLoyaltyBinding.inflate(layoutInflater, parent, false).let {
                return MenuItemLoyaltyRegisterCardViewHolder(it, itemClick)
            }
            MENU_ITEM_LOGIN -> RvItemNavCardLoginBinding.inflate(layoutInflater, parent, false).let {
                return MenuItemLoginCardViewHolder(it, itemClick)
            }
            MENU_ITEM_OPT_IN -> RvItemNavCardConfirmEmailBinding.inflate(layoutInflater, parent, false).let {
                return MenuItemOptInCardViewHolder(it, itemClick)
            }
            // Built for the Dummy entry that setMenuItems appends.
            MENU_ITEM_DUMMY -> RvItemNavCardDummyBinding.inflate(layoutInflater, parent, false).let {
                return MenuItemDummyViewHolder(it)
            }
            MENU_ITEM_TEXT -> RvItemNavTextBinding.inflate(layoutInflater, parent, false).let {
                return MenuItemTextViewHolder(it)
            }
            else -> RvItemNavDividerBinding.inflate(layoutInflater, parent, false).let {
                // Reached for MENU_ITEM_DIVIDER, for the -1 that getItemViewType returns for
                // unknown classes, and for any other unmatched type.
                return MenuItemDividerViewHolder(it)
            }
        }
    }

    /**
     * This one override serves both Adapter.onViewRecycled and RecyclerListener.onViewRecycled,
     * which share this signature.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is MenuItemStoreCardViewHolder -> {
                // clear the map and reset its type before the holder is reused
                holder.map?.clear()
                // map is nullable, so both calls are skipped when it was never set.
                holder.map?.setMapType(GoogleMap.MAP_TYPE_NONE)
            }
            else -> return
        }
    }

    //endregion

    //region View Holder

    abstract class BaseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Called on every bind with an item of any subtype; each holder filters out types it does
         * not handle.
         */
        abstract fun bindMenuItem(menuItem: BaseMenuItem)
    }

    /**
     * Open so subclasses can supply other views through iconView and textView.
     */
    open class MenuItemViewHolder(
        private val binding: RvItemNavMenuBinding,
        private val iconBasePath: String?,
        private val iconColor: Int,
        private val itemClick: (BaseMenuItem) -> Unit,
        private val translationRepository: TranslationRepository
    ) : BaseItemViewHolder(binding.root) {
        /**
         * The Disposable returned by subscribe is not kept, so a request is never cancelled when
         * the holder is rebound; the boundItem checks below stop a late result from overwriting
         * the text.
         */
        @SuppressLint("CheckResult")
        override fun bindMenuItem(menuItem: BaseMenuItem) {
            // Items of any other type are ignored, leaving the earlier binding in place.
            if (menuItem is MenuItem) {
                // Records the current item by reference so async callbacks from an earlier bind
                // can tell they are out of date.
                boundItem = menuItem
                itemView.setOnClickListener { itemClick.invoke(menuItem) }
                // A null or empty iconName hides the icon instead of loading a path.
                if (menuItem.iconName?.isNotEmpty() == true) {
                    iconView.isVisible(true)
                    // Builds the path by plain concatenation, for example base "icons" and name
                    // "home" give "icons/home"; the name is not encoded.
                    iconView.load(
                        iconView.context,
                        iconBasePath + "/" + menuItem.iconName
                    )
                    // SRC_IN keeps the icon's shape and replaces its colour with iconColor.
                    iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
                } else {
                    iconView.isVisible(false)
                }

                // Shows displayText at once so the row has text while a translation loads.
                textView.text = menuItem.displayText
                // With a translation key the text is replaced when the translation arrives; an
                // error restores displayText. Either callback does nothing if the holder has been
                // rebound to another item.
                menuItem.translationKey?.let { translationKey ->
                    translationRepository.getTranslatedStringForKey(translationKey)
                        .standardSubscription()
                        .subscribe(
                            { string: String -> if (boundItem === menuItem) textView.text = string },
                            { _: Throwable -> if (boundItem === menuItem) textView.text = menuItem.displayText }
                        )
                } ?: run {
                    textView.text = menuItem.displayText
                }
            }
        }

        /**
         * Initialised to null when the holder is built, before the first bind.
         */
        private var boundItem: MenuItem? = null

        /**
         * Getter reads the binding on each access, so overrides can point to a different view.
         */
        open val iconView: ImageView get() = binding.menuItemIconImageView

        open val textView: TextView get() = binding.menuItemTitleTextView
    }

    /**
     * Same flow as MenuItemViewHolder except for how the icon path is built and which views are
     * used.
     */
    class IndentedMenuItemViewHolder(
        private val binding: RvItemNavMenuIndentedBinding,
        private val iconBasePath: String?,
        private val iconColor: Int,
        private val itemClick: (BaseMenuItem) -> Unit,
        private val translationRepository: TranslationRepository
    ) : BaseItemViewHolder(binding.root) {
        /**
         * Like MenuItemViewHolder, it drops the Disposable and relies on boundItem to ignore late
         * results.
         */
        @SuppressLint("CheckResult")
        override fun bindMenuItem(menuItem: BaseMenuItem) {
            if (menuItem is MenuItem) {
                boundItem = menuItem
                itemView.setOnClickListener { itemClick.invoke(menuItem) }
                if (menuItem.iconName?.isNotEmpty() == true) {
                    iconView.isVisible(true)
                    // Uri.Builder.appendPath encodes the icon name as one path segment, so a name
                    // "a b" becomes "a%20b" after the base path, unlike the plain concatenation in
                    // MenuItemViewHolder.
                    iconView.load(
                        iconView.context,
                        Uri.parse(iconBasePath)
                            .buildUpon()
                            .appendPath(menuItem.iconName)
                            .build()
                            .toString()
                    )
                    iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
                } else {
                    iconView.isVisible(false)
                }

                textView.text = menuItem.displayText
                // Falls back to displayText on error, and only while this holder still shows the
                // same item.
                menuItem.translationKey?.let { translationKey ->
                    translationRepository.getTranslatedStringForKey(translationKey)
                        .standardSubscription()
                        .subscribe(
                            { string: String -> if (boundItem === menuItem) textView.text = string },
                            { _: Throwable -> if (boundItem === menuItem) textView.text = menuItem.displayText }
                        )
                } ?: run {
                    textView.text = menuItem.displayText
                }
            }
        }

        /**
         * Identity of the item last bound to this holder, compared with === in the callbacks.
         */
        private var boundItem: MenuItem? = null

        private val iconView: ImageView get() = binding.menuItemIndentedIconImageView

        private val textView: TextView get() = binding.menuItemIndentedTitleTextView
    }

    /**
     * Dividers have no data; the layout alone draws them.
     */
    class MenuItemDividerViewHolder(
        val binding: RvItemNavDividerBinding
    ) : BaseItemViewHolder(binding.root) {
        override fun bindMenuItem(menuItem: BaseMenuItem) = Unit
    }

    /**
     * Binds nothing; its layout is the only content of the appended Dummy row.
     */
    class MenuItemDummyViewHolder(
        val binding: RvItemNavCardDummyBinding
    ) : CardViewHolder(binding.root) {
        override fun bindMenuItem(menuItem: BaseMenuItem) = Unit
    }

    class MenuItemTextViewHolder(
        val binding: RvItemNavTextBinding
    ) : BaseItemViewHolder(binding.root) {
        /**
         * Resolved once when the holder is built, not on each bind.
         */
        private val textView = binding.menuItemTextText

        /**
         * Non-text items are ignored.
         */
        override fun bindMenuItem(menuItem: BaseMenuItem) {
            (menuItem as? TextMenuItem)?.let {
                textView.text = it.text
                // The text appearance is applied first because it can set a colour; the textColor
                // set afterwards overrides it.
                TextViewCompat.setTextAppearance(textView, menuItem.style)
                // Resolves textColor as a colour resource id with no theme.
                textView.setTextColor(ResourcesCompat.getColor(
                    textView.resources,
                    menuItem.textColor,
                    null
                ))
            }
        }
    }

    //endregion

    //region Card View Holder

    abstract class CardViewHolder(itemView: View) : BaseItemViewHolder(itemView)

    /**
     * Shows total points, the card number and the last transaction, and reports clicks on the
     * container.
     */
    class MenuItemLoyaltyCardViewHolder(
        val binding: RvItemNavCardLoyaltyProfileBinding,
        val onItemClick: (BaseMenuItem) -> Unit
    ) : CardViewHolder(binding.root) {

        private val pointsView = binding.navCardLoyaltyProfilePoints

        private val otherView = binding.navCardLoyaltyProfileOther

        private val container = binding.navCardLoyaltyProfileContainer

        /**
         * Uses the default locale's date style and is created once per holder.
         */
        private val dateFormatter = DateFormat.getDateInstance()

        @SuppressLint("SetTextI18n")
        override fun bindMenuItem(menuItem: BaseMenuItem) {
            if (menuItem is LoyaltyCardMenuItem) {
                val userDetails = menuItem.userDetails
                val lastTransaction = menuItem.lastTransaction
                // Placeholder used when there is no last transaction.
                val unknownString = ""
                with(itemView.resources) {
                    // Inserts totalPoints as a string into the points resource text.
                    val pointsString = getString(R.string.nav_header_loyalty_points, "${userDetails.totalPoints}")
                    // Uses "-" when no primary or first active card exists.
                    val loyaltyCardNumber = getString(R.string.loyalty_card_number_label,
                        userDetails.primaryOrFirstActiveCard?.number ?: "-"
                    )
                    // With a transaction the argument reads "<formatted date> (120)" for 120
                    // points; without one it reads " -", because the empty placeholder is followed
                    // by a space and "-".
                    val lastTransactionLabel = getString(R.string.nav_drawer_item_loyalty_last_transaction,
                        "${lastTransaction?.let { dateFormatter.format(it.date) } ?: unknownString} ${lastTransaction?.let { "(${it.points})" } ?: "-"}"
                    )

                    pointsView.text = pointsString
                    // trimIndent drops the blank first and last lines and the shared indent,
                    // leaving two lines: card number, then last transaction.
                    otherView.text = """
                        $loyaltyCardNumber
                        $lastTransactionLabel
                    """.trimIndent()
                }

                // Only the container forwards clicks, not the whole row.
                container.setOnClickListener { onItemClick.invoke(menuItem) }
            }
        }

    }

    /**
     * Shows the customer's name and a three-line address; the country line is looked up
     * synchronously during binding.
     */
    class MenuItemProfileCardViewHolder(
        val binding: RvItemNavCardStandardProfileBinding,
        val onItemClick: (BaseMenuItem) -> Unit
    ) : BaseItemViewHolder(binding.root) {

        /**
         * Both repositories are set in onCreateViewHolder.
         */
        lateinit var translationRepository: TranslationRepository

        /**
         * Like translationRepository, it is used only when the address has a non-blank country
         * code.
         */
        lateinit var countryRepository: CountryRepository

        private val nameView = binding.navCardStandardProfileName

        private val addressView = binding.navCardStandardProfileAddress

        private val container = binding.navCardStandardProfileContainer

        @SuppressLint("SetTextI18n")
        override fun bindMenuItem(menuItem: BaseMenuItem) {
            // Other item types leave the holder unchanged.
            if (menuItem is ProfileCardMenuItem) {
                val customerProfile = menuItem.customerProfile
                nameView.text = customerProfile.fullName

                // The address text has street, then postal code and city, then the translated
                // country name; with a blank country the third line stays as an empty line after
                // trimIndent instead of being removed.
                val address = customerProfile.address
                // country lookups wait at most 200 ms each; on any failure the country line stays empty
                addressView.text = """
                    ${address.street}
                    ${address.postalCode} ${address.city}
                    ${try {
                        if (!address.country.isBlank()) {
                            val country = try {
                                countryRepository.getCountryForCodeSingle(address.country)
                                    .timeout(200, TimeUnit.MILLISECONDS)
                                    .blockingGet()
                            } catch (e: NoSuchElementException) {
                                null
                            }
                            country?.let {
                                translationRepository.getTranslatedStringForKey(it.name)
                                    .timeout(200, TimeUnit.MILLISECONDS)
                                    .blockingGet()
                            } ?: ""
                        } else ""
                    } catch (t: Throwable) {
                        ""
                    }}
                """.trimIndent()

                // The listener is set on the container, not on itemView.
                container.setOnClickListener { onItemClick.invoke(menuItem) }
            }
        }

    }

    /**
     * The login card binds no data; any item type only wires the click, which reports the item
     * unchanged.
     */
    class MenuItemLoginCardViewHolder(
        val binding: RvItemNavCardLoginBinding,
        val onItemClick: (BaseMenuItem) -> Unit
    ) : CardViewHolder(binding.root) {

        override fun bindMenuItem(menuItem: BaseMenuItem) {
            binding.navCardLoginContainer.setOnClickListener { onItemClick.invoke(menuItem) }
        }

    }

    /**
     * Same pattern as the login card: any item only gets a click listener.
     */
    class MenuItemLoyaltyRegisterCardViewHolder(
        val binding: RvItemNavCardRegisterLoyaltyBinding,
        val onItemClick: (BaseMenuItem) -> Unit
    ) : CardViewHolder(binding.root) {

        override fun bindMenuItem(menuItem: BaseMenuItem) {
            binding.navCardRegisterLoyaltyContainer.setOnClickListener { onItemClick.invoke(menuItem) }
        }

    }

    /**
     * Only the container's click listener is bound; any item type is accepted.
     */
    class MenuItemStandardRegisterCardViewHolder(
        val binding: RvItemNavCardRegisterStandardBinding,
        val onItemClick: (BaseMenuItem) -> Unit
    ) : CardViewHolder(binding.root) {

        override fun bindMenuItem(menuItem: BaseMenuItem) {
            binding.navCardRegisterStandardContainer.setOnClickListener { onItemClick.invoke(menuItem) }
        }

    }

    /**
     * Shows the opt-in text and button label from string resource ids carried by the item.
     */
    class MenuItemOptInCardViewHolder(
        val binding: RvItemNavCardConfirmEmailBinding,
        val onItemClick: (BaseMenuItem) -> Unit
    ) : CardViewHolder(binding.root) {

        private val textView = binding.navCardConfirmEmailText

        private val container = binding.navCardConfirmEmailContainer

        override fun bindMenuItem(menuItem: BaseMenuItem) {
            // Returns before touching views for other item types, so an earlier listener stays
            // set.
            val optInItem = menuItem as? OptInCardMenuItem ?: return
            textView.setText(optInItem.optInTextRes)
            // The title view shows the item's button text resource.
            binding.navCardConfirmEmailTitle.setText(optInItem.buttonTextRes)

            container.setOnClickListener { onItemClick.invoke(menuItem) }
        }

    }

    /**
     * Binds only the container click and passes the item through unchanged.
     */
    class MenuItemPromoteLoyaltyCardViewHolder(
        val binding: RvItemNavCardLoyaltyPromotionBinding,
        val onItemClick: (BaseMenuItem) -> Unit
    ) : CardViewHolder(binding.root) {

        override fun bindMenuItem(menuItem: BaseMenuItem) {
            binding.navCardLoyaltyPromotionContainer.setOnClickListener { onItemClick.invoke(menuItem) }
        }

    }

    //endregion

    class Dummy : BaseMenuItem

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; each value must
     * stay distinct.
     */
    companion object {
        private const val MENU_ITEM = 1
        private const val MENU_ITEM_DIVIDER = 2
        private const val MENU_ITEM_INDENTED = 3
        private const val MENU_ITEM_PROFILE = 5
        private const val MENU_ITEM_LOYALTY = 6
        private const val MENU_ITEM_STORE = 7
        private const val MENU_ITEM_PROMOTE_LOYALTY = 8
        private const val MENU_ITEM_REGISTER_STANDARD = 9
        private const val MENU_ITEM_REGISTER_LOYALTY = 10
        private const val MENU_ITEM_LOGIN = 11
        private const val MENU_ITEM_OPT_IN = 12
        private const val MENU_ITEM_DUMMY = 13
        private const val MENU_ITEM_TEXT = 14
    }

    /**
     * Affects only holders created after this call, because each menu holder copies the path in
     * its constructor.
     */
    fun setIconPath(iconBasePath: String) {
        this.iconBasePath = iconBasePath
    }

    /**
     * Replaces the list, appending one new Dummy, and sends the minimal set of changes to the
     * RecyclerView.
     */
    fun setMenuItems(menuItems: List<BaseMenuItem>) {
        // The old list is captured locally so the diff callback still reads it after the field is
        // reassigned below.
        val oldMenuItems = this.menuItems
        // an empty card always closes the menu
        val newMenuItems = menuItems + listOf(Dummy())
        // Runs synchronously on the calling thread; false turns off move detection, so a reordered
        // item is reported as a removal plus an insertion.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldMenuItems.size

            override fun getNewListSize(): Int = newMenuItems.size

            // Uses equals for identity; Dummy does not override it, so each call's new Dummy never
            // matches the old one. For example, old [A, B, Dummy] and new [A, C, Dummy] keep A and
            // report B and the old Dummy removed, C and the new Dummy inserted.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldMenuItems[oldItemPosition] == newMenuItems[newItemPosition]

            // Same check as areItemsTheSame, so a matched pair is never reported as changed; an
            // item whose equals differs counts as removed and reinserted.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldMenuItems[oldItemPosition] == newMenuItems[newItemPosition]
        }, false)
        // Assigned before dispatch because the notifications make RecyclerView read counts and
        // items from the new list.
        this.menuItems = newMenuItems
        diff.dispatchUpdatesTo(this)
    }
}
