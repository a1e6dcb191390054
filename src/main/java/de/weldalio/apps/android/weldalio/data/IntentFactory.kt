/*
 * Builds Intents for in-app navigation and links. Most screens share one path: a method fills a
 * Bundle with screen-specific keys and passes it with a MenuAction to createActionIntent, which
 * chooses NavigationActivity or FragmentContainerActivity, optionally adds FLAG_ACTIVITY_NEW_TASK,
 * and stores the action name and Bundle as extras. getClickActionIntent turns a start-page click
 * action into such an intent. The web view, image picker, login and registration screens are
 * addressed directly by class, and external links use a plain ACTION_VIEW.
 */
package de.weldalio.apps.android.weldalio.data

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf

import de.weldalio.apps.android.weldalio.fillIntentArguments
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReward
import de.weldalio.apps.android.weldalio.data.products.models.StartPageItemClickAction
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.imagePicker.PickImageActivity
import de.weldalio.apps.android.weldalio.navigation.MainContract
import de.weldalio.apps.android.weldalio.navigation.NavigationActivity
import de.weldalio.apps.android.weldalio.news.lifestyle.LifestyleController
import de.weldalio.apps.android.weldalio.profile.create.CreateProfileController
import de.weldalio.apps.android.weldalio.profile.login.ProfileLoginContract
import de.weldalio.apps.android.weldalio.profile.login.ProfileLoginController
import de.weldalio.apps.android.weldalio.storeLocator.StoreLocatorController
import de.weldalio.apps.android.weldalio.ui.fragmentContainer.FragmentContainerActivity
import de.weldalio.apps.android.weldalio.ui.loyalty.card.LoyaltyCardController
import de.weldalio.apps.android.weldalio.ui.loyalty.detail.LoyaltyCouponDetailController
import de.weldalio.apps.android.weldalio.ui.loyalty.detail.LoyaltyRewardDetailController
import de.weldalio.apps.android.weldalio.ui.outfitFeed.OutfitFeedController
import de.weldalio.apps.android.weldalio.ui.products18.outfit.OutfitsController
import de.weldalio.apps.android.weldalio.ui.products18.productDetail.EPRFragment
import de.weldalio.apps.android.weldalio.ui.products18.productDetail.ProductDetailController
import de.weldalio.apps.android.weldalio.ui.webView.WebViewActivity

import timber.log.Timber

class IntentFactory(private val context: Context) {

    /**
     * newActivity picks FragmentContainerActivity instead of NavigationActivity, and newTask
     * defaults to true so the intent can be started from a non-Activity Context. The action
     * travels as its name string under MainContract.MENU_ACTION and the Bundle under "properties",
     * which is left out when args is null.
     */
    fun createActionIntent(
        action: MenuAction,
        newTask: Boolean = true,
        newActivity: Boolean = false,
        args: Bundle? = null
    ): Intent {

        val returnIntent = if (newActivity) {
            Intent(context, FragmentContainerActivity::class.java)
        } else {
            Intent(context, NavigationActivity::class.java)
        }
        if (newTask) {
            returnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        returnIntent.putExtra(MainContract.MENU_ACTION, action.name)

        if (args != null) {
            returnIntent.putExtra("properties", args)
        }

        return returnIntent
    }

    /**
     * Opens the EPR screen in FragmentContainerActivity with the product and variant ids stored
     * under EPRFragment's keys.
     */
    fun createEPRIntent(variant: ProductVariant): Intent {
        val args = Bundle()
        args.putString(EPRFragment.PRODUCT_ID, variant.productId)
        args.putString(EPRFragment.VARIANT_ID, variant.id)

        return createActionIntent(MenuAction.START_EPR, newActivity = true, args = args)
    }

    /**
     * Resolved by whichever app handles the URI; unlike createActionIntent, NEW_TASK is off by
     * default here.
     */
    fun createExternalWebIntent(url: String, newTask : Boolean = false) : Intent {
        val returnIntent = Intent(Intent.ACTION_VIEW)
        returnIntent.data = Uri.parse(url)
        if (newTask) {
            returnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return returnIntent
    }

    /**
     * The title may be null; CLEAR_TOP closes the activities above an existing WebViewActivity in
     * the task rather than stacking another one on top.
     */
    fun createWebIntent(url: String, displayText: String? = null): Intent {
        val params = arrayOf<Pair<String, Any?>>(
            WebViewActivity.ACTIVITY_TITLE to (displayText),
            WebViewActivity.WEB_VIEW_URL to (url)
        )
        val intent = Intent(context, WebViewActivity::class.java)
        intent.fillIntentArguments(params)
        return intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    /**
     * Returns null for UNKNOWN and for collection or outfit-feed actions whose "id" property is
     * missing or not a String, e.g. {"id": 42} gives null. START_COLLECTION and START_OUTFIT_FEED
     * open in FragmentContainerActivity with a new task, while the other branches use
     * NavigationActivity with newTask false.
     */
    fun getClickActionIntent(startPageItemClickAction: StartPageItemClickAction): Intent? {
        when (startPageItemClickAction.action) {

            MenuAction.UNKNOWN -> {
                Timber.d("Unhandled Action")
                return null
            }
            MenuAction.START_COLLECTION -> {
                val collectionId = startPageItemClickAction.properties["id"] as? String
                return if (collectionId != null) getCollectionIntent(collectionId) else null
            }
            MenuAction.START_OUTFIT_FEED -> {
                val collectionId = startPageItemClickAction.properties["id"] as? String
                return if (collectionId != null) getOutfitFeedIntent(collectionId) else null
            }
            // Only four keys are copied: displayText and translationKey when not blank, external
            // only if it is a Boolean, and url only if it is a String; other properties are
            // dropped.
            MenuAction.START_WEB_VIEW -> {
                val args = Bundle()
                if (startPageItemClickAction.displayText.isNotBlank()) {
                    args.putString("displayText", startPageItemClickAction.displayText)
                }
                startPageItemClickAction.translationKey?.let {
                    if (it.isNotBlank()) {
                        args.putString("translationKey", startPageItemClickAction.translationKey)
                    }
                }
                (startPageItemClickAction.properties["external"] as? Boolean)?.let {
                    args.putBoolean("external", it)
                }
                (startPageItemClickAction.properties["url"] as? String)?.let {
                    args.putString("url", it)
                }
                return createActionIntent(startPageItemClickAction.action, false, false, args)
            }
            else -> {
                return createActionIntent(
                    startPageItemClickAction.action,
                    false,
                    false,
                    bundleOf(*startPageItemClickAction.properties.toList().toTypedArray())
                )
            }
        }
    }


    /**
     * Same action and key as getShowOutfitViewIntent, but without a selected outfit position.
     */
    fun getCollectionIntent(collectionId: String) : Intent {
        val args = Bundle()
        args.putString(OutfitsController.COLLECTION_ID, collectionId)

        return createActionIntent(MenuAction.START_COLLECTION, newActivity = true, args = args)
    }

    fun getEditProfileIntent(): Intent {
        return createActionIntent(
            MenuAction.START_PROFILE_CHANGE_DATA,
            newActivity = true
        )
    }

    fun getImagePickerIntent(): Intent {
        return Intent(context, PickImageActivity::class.java)
    }

    /**
     * Opens in FragmentContainerActivity without FLAG_ACTIVITY_NEW_TASK.
     */
    fun getLifestyleIntent(id: String): Intent {
        val args = Bundle()
        args.putString(LifestyleController.LIFESTYLE_NEWS_ID, id)
        return createActionIntent(MenuAction.START_LIFESTYLE, false, true, args)
    }

    /**
     * EntryContext is cast to Parcelable for the extra, so the given value must implement
     * Parcelable or the cast throws ClassCastException.
     */
    fun getLoginProfileIntent(callContext: ProfileLoginContract.EntryContext = ProfileLoginContract.EntryContext.None): Intent {
        val loginController = Intent(context, ProfileLoginController::class.java)
        loginController.putExtra(ProfileLoginContract.ENTRY_CONTEXT_KEY, callContext as Parcelable)
        return loginController
    }

    /**
     * The card's number is what is passed as the card id.
     */
    fun getLoyaltyCardIntent(card: LoyaltyCard): Intent  {
        val args = Bundle()
        args.putString(LoyaltyCardController.LOYALTY_CARD_ID, card.number)

        return createActionIntent(MenuAction.START_LOYALTY_CARD, newActivity = true, args = args)
    }

    /**
     * The card menu item is switched off for the coupon detail screen.
     */
    fun getLoyaltyCouponIntent(coupon: LoyaltyCoupon): Intent {
        val args = Bundle()
        args.putString(LoyaltyCouponDetailController.LOYALTY_COUPON_ID, coupon.id)
        args.putBoolean(LoyaltyCouponDetailController.LOYALTY_SHOW_CARD_MENU_ITEM, false)

        return createActionIntent(MenuAction.START_LOYALTY_COUPON, newActivity = true, args = args)
    }

    /**
     * Same pattern as the coupon intent, with the reward id and the card menu item switched off.
     */
    fun getLoyaltyRewardIntent(reward: LoyaltyReward): Intent {
        val args = Bundle()
        args.putString(LoyaltyRewardDetailController.LOYALTY_REWARD_ID, reward.id)
        args.putBoolean(LoyaltyRewardDetailController.LOYALTY_SHOW_CARD_MENU_ITEM, false)

        return createActionIntent(MenuAction.START_LOYALTY_REWARD, newActivity = true, args = args)
    }

    fun getOutfitFeedIntent(collectionId: String) : Intent {
        val args = Bundle()
        args.putString(OutfitFeedController.COLLECTION_ID, collectionId)

        return createActionIntent(MenuAction.START_OUTFIT_FEED, newActivity = true, args = args)
    }

    fun getRegisterProfileIntent(): Intent {
        return Intent(context, CreateProfileController::class.java)
    }

    /**
     * The store id is added only when it is non-null and non-empty, but the Bundle is always
     * passed, so the "properties" extra is present even when it is empty.
     */
    fun getShowMyStoreIntent(storeId: String?, newTask: Boolean = true, newActivity: Boolean = false) : Intent {
        val args = Bundle()
        if (!storeId.isNullOrEmpty()){
            args.putString(StoreLocatorController.PRESELECTED_STORE_ID, storeId)
        }
        return createActionIntent(MenuAction.START_STORE_LOCATOR, newTask, newActivity, args)
    }

    /**
     * Both ids are stored under ProductDetailController's keys.
     */
    fun getShowNewProductDetailViewIntent(productId: String, variantId: String): Intent {
        val args = Bundle()
        args.putString(ProductDetailController.PRODUCT_ID, productId)
        args.putString(ProductDetailController.VARIANT_ID, variantId)

        return createActionIntent(MenuAction.START_PRODUCT_VARIANT_DETAIL, newActivity = true, args = args)
    }

    /**
     * Reuses START_COLLECTION and adds the position of the outfit to select.
     */
    fun getShowOutfitViewIntent(collectionId: String, outfitPosition: Int) : Intent {
        val args = Bundle()
        args.putString(OutfitsController.COLLECTION_ID, collectionId)
        args.putInt(OutfitsController.SELECTED_OUTFIT_POSITION, outfitPosition)

        return createActionIntent(MenuAction.START_COLLECTION, newActivity = true, args = args)
    }

}
