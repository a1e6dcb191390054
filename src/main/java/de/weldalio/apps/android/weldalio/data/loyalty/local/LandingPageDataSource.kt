package de.weldalio.apps.android.weldalio.data.loyalty.local

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LandingDetailedEntry
import de.weldalio.apps.android.weldalio.data.loyalty.model.LandingImageEntry
import de.weldalio.apps.android.weldalio.data.loyalty.model.LandingPageEntry
import de.weldalio.apps.android.weldalio.safeOnSuccess
import jl.a_2
import rf.m_2
import rf.s_2
import java.util.NoSuchElementException

class LandingPageDataSource(
    private val configRepository: ConfigRepository
) {

    /**
     * Builds a fixed five-entry list. Only the four remote image URLs come from config; titles,
     * descriptions and the logo are local resources.
     */
    fun retrieveContent(): s_2<List<LandingPageEntry>> {
        return s_2.f { emitter ->
            // A missing property is logged and falls back to Unit
            val memberImageUrl = try {
                m_2.p(
                    ConfigPropertyOnSubscribe1(
                        configRepository,
                        "loyaltyLandingPageImageMember"
                    )
                ).d()
            } catch (e: NoSuchElementException) {
                a_2.a.b(e)
                Unit
            }

            // Each lookup has its own try, so a missing key affects only its own entry and the
            // other lookups still run.
            val pointsImageUrl = try {
                m_2.p(
                    ConfigPropertyOnSubscribe2(
                        configRepository,
                        "loyaltyLandingPageImagePoints"
                    )
                ).d()
            } catch (e: NoSuchElementException) {
                a_2.a.b(e)
                Unit
            }

            val offersImageUrl = try {
                m_2.p(
                    ConfigPropertyOnSubscribe3(
                        configRepository,
                        "loyaltyLandingPageImageOffers"
                    )
                ).d()
            } catch (e: NoSuchElementException) {
                a_2.a.b(e)
                Unit
            }

            val couponImageUrl = try {
                m_2.p(
                    ConfigPropertyOnSubscribe4(
                        configRepository,
                        "loyaltyLandingPageImageCoupon"
                    )
                ).d()
            } catch (e: NoSuchElementException) {
                a_2.a.b(e)
                Unit
            }


            // Entries are listed in the order written here, and each itemId is a fixed string, so
            // the same ids come back on every call.
            val returnList = listOf<LandingPageEntry>(
                LandingImageEntry(
                    drawableId = R.drawable.ic_get_more_logo_with_ny,
                    itemId = "loyalty_logo",
                    100
                ),
                LandingDetailedEntry(
                    itemId = "loyalty_become_member",
                    remoteImageUrl = memberImageUrl.toString(),
                    titleId = R.string.loyalty_landing_page_item_become_member_title,
                    descriptionId = R.string.loyalty_landing_page_item_become_member_description
                ),
                LandingDetailedEntry(
                    itemId = "loyalty_collect_points",
                    remoteImageUrl = pointsImageUrl.toString(),
                    titleId = R.string.loyalty_landing_page_item_collect_points_title,
                    descriptionId = R.string.loyalty_landing_page_item_collect_points_description
                ),
                LandingDetailedEntry(
                    itemId = "loyalty_club_benefits",
                    remoteImageUrl = offersImageUrl.toString(),
                    titleId = R.string.loyalty_landing_page_item_club_offers_title,
                    descriptionId = R.string.loyalty_landing_page_item_club_offers_description
                ),
                LandingDetailedEntry(
                    itemId = "loyalty_partner_promo",
                    remoteImageUrl = couponImageUrl.toString(),
                    titleId = R.string.loyalty_landing_page_item_club_voucher_title,
                    descriptionId = R.string.loyalty_landing_page_item_club_voucher_description
                )
            )

            // Reached only after all four lookups have returned or been caught. Only
            // NoSuchElementException is caught above, so any other exception leaves this block
            // before anything is emitted.
            emitter.safeOnSuccess(returnList)
        }

    }

}
