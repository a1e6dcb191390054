/*
 * Builds the fixed five-entry loyalty landing page: a logo image, then four detail entries whose
 * image URLs come from config properties. Each URL is read by wrapping one of the four image
 * OnSubscribe classes in an Observable and blocking for its first value. The reads run one after
 * another on whichever thread subscribes to the returned Single. A property that cannot be read
 * only blanks its own URL, so no entry is dropped from the list.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.local

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LandingDetailedEntry
import de.weldalio.apps.android.weldalio.data.loyalty.model.LandingImageEntry
import de.weldalio.apps.android.weldalio.data.loyalty.model.LandingPageEntry
import de.weldalio.apps.android.weldalio.safeOnSuccess
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.NoSuchElementException

class LandingPageDataSource(
    private val configRepository: ConfigRepository
) {

    /**
     * Nothing runs until the Single is subscribed, and every subscription re-reads all four
     * properties.
     */
    fun retrieveContent(): Single<List<LandingPageEntry>> {
        return Single.create { emitter ->
            // A missing property is logged and falls back to an empty URL
            val memberImageUrl = try {
                // blockingFirst waits for configSubject's first Config. A missing or non-String
                // property arrives here as NoSuchElementException and is caught below. Any other
                // exception leaves the lambda, and Single.create turns it into an error of the
                // returned Single.
                Observable.create(
                    MemberImageConfigPropertyOnSubscribe(
                        configRepository,
                        ConfigRepository.LOYALTY_LANDING_PAGE_IMAGE_MEMBER_PROPERTIES_KEY
                    )
                ).blockingFirst()
            } catch (e: NoSuchElementException) {
                Timber.e(e)
                ""
            }

            val pointsImageUrl = try {
                Observable.create(
                    PointsImageConfigPropertyOnSubscribe(
                        configRepository,
                        ConfigRepository.LOYALTY_LANDING_PAGE_IMAGE_POINTS_PROPERTIES_KEY
                    )
                ).blockingFirst()
            } catch (e: NoSuchElementException) {
                Timber.e(e)
                ""
            }

            val offersImageUrl = try {
                Observable.create(
                    OffersImageConfigPropertyOnSubscribe(
                        configRepository,
                        ConfigRepository.LOYALTY_LANDING_PAGE_IMAGE_OFFERS_PROPERTIES_KEY
                    )
                ).blockingFirst()
            } catch (e: NoSuchElementException) {
                Timber.e(e)
                ""
            }

            // Each lookup is independent, so a failure here keeps the three URLs already read.
            val couponImageUrl = try {
                Observable.create(
                    CouponImageConfigPropertyOnSubscribe(
                        configRepository,
                        ConfigRepository.LOYALTY_LANDING_PAGE_IMAGE_COUPON_PROPERTIES_KEY
                    )
                ).blockingFirst()
            } catch (e: NoSuchElementException) {
                Timber.e(e)
                ""
            }


            // The list keeps this order: logo, member, points, offers, coupon. The identifiers
            // stay fixed whichever URLs resolved.
            val returnList = listOf<LandingPageEntry>(
                LandingImageEntry(
                    imageSource = R.drawable.ic_get_more_logo_with_ny,
                    identifier = "loyalty_logo",
                    100
                ),
                LandingDetailedEntry(
                    identifier = "loyalty_become_member",
                    imageUrl = memberImageUrl,
                    title = R.string.loyalty_landing_page_item_become_member_title,
                    detailText = R.string.loyalty_landing_page_item_become_member_description
                ),
                LandingDetailedEntry(
                    identifier = "loyalty_collect_points",
                    imageUrl = pointsImageUrl,
                    title = R.string.loyalty_landing_page_item_collect_points_title,
                    detailText = R.string.loyalty_landing_page_item_collect_points_description
                ),
                LandingDetailedEntry(
                    identifier = "loyalty_club_benefits",
                    imageUrl = offersImageUrl,
                    title = R.string.loyalty_landing_page_item_club_offers_title,
                    detailText = R.string.loyalty_landing_page_item_club_offers_description
                ),
                LandingDetailedEntry(
                    identifier = "loyalty_partner_promo",
                    imageUrl = couponImageUrl,
                    title = R.string.loyalty_landing_page_item_club_voucher_title,
                    detailText = R.string.loyalty_landing_page_item_club_voucher_description
                )
            )

            // Emits the whole list once, and the Single succeeds even when some or all image URLs
            // are empty.
            emitter.safeOnSuccess(returnList)
        }

    }

}
