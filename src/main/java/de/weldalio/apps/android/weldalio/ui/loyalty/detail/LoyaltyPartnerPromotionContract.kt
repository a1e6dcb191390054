/*
 * Shares the partner-promotion flow between detail screens through default interface methods. The
 * view asks the user to confirm in a dialog. The presenter then consumes a promotion code from the
 * repository, and on success the view opens the promotion URL, now carrying that code, in a web
 * view. An HTTP 404 reply becomes a depleted message and any other failure a generic error, with
 * the load indicator shown until the request ends.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.LoadingBaseView
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyPartnerPromotion

import retrofit2.HttpException

import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.net.HttpURLConnection

interface LoyaltyPartnerPromotionContract {
    interface View<T : Presenter> : LoadingBaseView<T> {
        fun getContext(): Context?
        val presenter: T?
        fun getString(id: Int): String
        val translationRepository: TranslationRepository
        fun startActivity(intent: Intent)
        /**
         * Nothing is shown when the view has no context. The coupon is passed straight to
         * activatePartnerPromotion, so LoyaltyCoupon must be a LoyaltyPartnerPromotion.
         */
        fun showPartnerPromotionDialog(promotion: LoyaltyCoupon) {
            getContext()?.let {
                val builder = AlertDialog.Builder(it)

                builder.setTitle(getString(R.string.loyality_message_activate_coop_headline))
                builder.setMessage(getString(R.string.loyality_message_activate_coop_text))

                // accept button: activates the partner promotion
                builder.setPositiveButton(getString(R.string.loyality_message_activate_coop_accept)) { dialog, which ->
                    presenter?.activatePartnerPromotion(promotion)
                }
                // deny button: only dismisses the dialog
                builder.setNegativeButton(getString(R.string.loyality_message_activate_coop_deny), null)
                builder.create().show()
            }
        }

        fun showErrorMessage()
        fun showDepletedMessage()
        /**
         * Puts the promotion's partnerPromotionUrl and its title, picked with the repository's
         * language list, into the "url" and "displayText" extras of a web-view action intent; a
         * null context skips the launch.
         */
        fun showPartnerPromotion(promotion: LoyaltyPartnerPromotion) {
            getContext()?.let {
                val bundle = Bundle()
                val languages = translationRepository.languageList
                bundle.putString("url", promotion.partnerPromotionUrl)
                bundle.putString("displayText", promotion.getTitle(languages))
                startActivity(IntentFactory(it).createActionIntent(MenuAction.START_WEB_VIEW, args = bundle))
            }
        }
    }

    interface Presenter : BaseRXPresenter {
        val loyaltyRepository: LoyaltyRepository
        val disposables: CompositeDisposable
        fun showLoadIndicator(show: Boolean)
        fun showErrorMessage()
        fun showDepletedMessage()
        fun showPartnerPromotion(promotion: LoyaltyPartnerPromotion)

        fun activatePartnerPromotion(promotion: LoyaltyPartnerPromotion) {
            showLoadIndicator(true)
            loadPromoCode(promotion)
        }

        /**
         * The subscription is added to disposables, so disposing that composite cancels a request
         * still in flight and neither callback runs afterwards.
         */
        private fun loadPromoCode(partnerPromo: LoyaltyPartnerPromotion) {
            showLoadIndicator(true)
            disposables.add(
                loyaltyRepository.consumePartnerPromotionCode(partnerPromo).standardSubscription()
                    .subscribe(
                        { code ->
                            run {
                                showLoadIndicator(false)
                                // The consumed code is merged into the promotion URL; if
                                // copyWithPromotionUrl returns null, only the indicator is hidden
                                // and nothing opens.
                                val partnerPromoWithCode = partnerPromo.copyWithPromotionUrl(code)
                                partnerPromoWithCode?.let { showPartnerPromotion(it) }
                            }
                        },
                        {
                            showLoadIndicator(false)
                            // HTTP 404 means no promotion codes are left
                            if (it is HttpException && it.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                                showDepletedMessage()
                            } else {
                                // Anything else falls back to the generic error, including other
                                // status codes such as 500 and exceptions that are not
                                // HttpException.
                                showErrorMessage()
                            }
                        }
                    )
            )
        }
    }
}
