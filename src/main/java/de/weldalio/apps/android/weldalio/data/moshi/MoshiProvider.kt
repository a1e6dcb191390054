/*
 * Builds the app's single configured Moshi instance that turns JSON into the data models and back.
 * Registration order matters: Moshi asks the factories and adapters added here in that order,
 * ahead of its built-in ones, and the first non-null adapter wins. The SerializeNulls factory goes
 * first, then a Date adapter, then polymorphic factories that choose a concrete subclass from each
 * object's "type" field. Last come enum adapters that map unrecognised names to a fallback
 * constant, so a new server value does not make parsing throw.
 */
package de.weldalio.apps.android.weldalio.data.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.config.models.AccessType
import de.weldalio.apps.android.weldalio.data.config.models.InterstitialStyle
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.config.models.MenuType
import de.weldalio.apps.android.weldalio.data.doubleOptIn.models.OptInAction
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleButton
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleCompetition
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleContent
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleContentType
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleContentType.UNKNOWN
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGallery
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryImageItem
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryItem
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryItemType
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryProductVariantItem
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleHTML
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleImage
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleUnknown
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleVideo
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifestyleDivider
import de.weldalio.apps.android.weldalio.data.like.models.Like
import de.weldalio.apps.android.weldalio.data.like.models.OutfitLike
import de.weldalio.apps.android.weldalio.data.like.models.ProductLike
import de.weldalio.apps.android.weldalio.data.loyalty.model.TransactionSubType
import de.weldalio.apps.android.weldalio.data.loyalty.model.TransactionType
import de.weldalio.apps.android.weldalio.data.products.models.CommonStartPageItem
import de.weldalio.apps.android.weldalio.data.products.models.CustomerGroup
import de.weldalio.apps.android.weldalio.data.products.models.MoshiCommonStartPageItem
import de.weldalio.apps.android.weldalio.data.products.models.MoshiProductStartPageItem
import de.weldalio.apps.android.weldalio.data.products.models.MoshiUnknownStartPageItem
import de.weldalio.apps.android.weldalio.data.products.models.ProductStartPageItem
import de.weldalio.apps.android.weldalio.data.products.models.ProductStartPageItemType
import de.weldalio.apps.android.weldalio.data.products.models.UnknownStartPageItem
import de.weldalio.apps.android.weldalio.data.products18.models.ImageOrientation
import de.weldalio.apps.android.weldalio.data.products18.models.PublishState
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import de.weldalio.apps.android.weldalio.data.user.models.Size

import java.util.Date

/**
 * Holds no state. Each buildInstance call assembles a new Moshi with its own adapter cache, so
 * callers that want to reuse adapters should keep and share one returned instance.
 */
class MoshiProvider {

    /**
     * Each polymorphic factory needs unique labels per base type, or withSubtype throws
     * IllegalArgumentException. The LifeStyle enums' json values must therefore stay distinct.
     * Decoding reads the "type" label, and only Like has a default: {"type":"ProductExternal"}
     * becomes ProductLike, while {"type":"Foo"} decodes to null. The same unlisted label for
     * LifeStyleContent, LifeStyleGalleryItem or either start-page base throws JsonDataException.
     * The enum fallbacks apply only to unknown strings. A JSON null still throws, except for Sex
     * and Size: their nullSafe wrappers turn null into null, and "x" becomes N_A. The Date adapter
     * covers only unqualified java.util.Date, and its inner RFC 3339 adapter is null-safe.
     */
    fun buildInstance(): Moshi = Moshi.Builder()
            .add(SerializeNulls.JSON_ADAPTER_FACTORY)
            .add(
                Date::class.java,
                TimestampSafeDateAdapter(Rfc3339DateJsonAdapter().nullSafe())
            )
            .add(
                PolymorphicJsonAdapterFactory
                    .of(LifeStyleContent::class.java, "type")
                    .withSubtype(LifeStyleCompetition::class.java, LifeStyleContentType.COMPETITION.json)
                    .withSubtype(LifeStyleGallery::class.java, LifeStyleContentType.GALLERY.json)
                    .withSubtype(LifeStyleHTML::class.java, LifeStyleContentType.HTML.json)
                    .withSubtype(LifeStyleImage::class.java, LifeStyleContentType.IMAGE.json)
                    .withSubtype(LifeStyleUnknown::class.java, UNKNOWN.json)
                    .withSubtype(LifeStyleVideo::class.java, LifeStyleContentType.VIDEO.json)
                    .withSubtype(LifeStyleButton::class.java, LifeStyleContentType.BUTTON.json)
                    .withSubtype(LifestyleDivider::class.java, LifeStyleContentType.DIVIDER.json)
            )
            .add(
                PolymorphicJsonAdapterFactory
                    .of(LifeStyleGalleryItem::class.java, "type")
                    .withSubtype(LifeStyleGalleryImageItem::class.java, LifeStyleGalleryItemType.IMAGE_ITEM.json)
                    .withSubtype(
                        LifeStyleGalleryProductVariantItem::class.java,
                        LifeStyleGalleryItemType.PRODUCT_VARIANT_ITEM.json)
            )
            .add(
                PolymorphicJsonAdapterFactory
                    .of(ProductStartPageItem::class.java, "type")
                    .withSubtype(CommonStartPageItem::class.java, "COMMON")
                    .withSubtype(UnknownStartPageItem::class.java, "UNKNOWN")
            )
            .add(
                PolymorphicJsonAdapterFactory
                    .of(MoshiProductStartPageItem::class.java, "type")
                    .withSubtype(MoshiCommonStartPageItem::class.java, "COMMON")
                    .withSubtype(MoshiUnknownStartPageItem::class.java, "UNKNOWN")
            )
            .add(
                PolymorphicJsonAdapterFactory.of(Like::class.java, "type")
                    .withSubtype(ProductLike::class.java, "ProductExternal")
                    .withSubtype(OutfitLike::class.java, "OutfitExternal")
                    .withDefaultValue(null)

            )
            .add(
                MenuAction::class.java, EnumJsonAdapter.create(MenuAction::class.java)
                    .withUnknownFallback(MenuAction.UNKNOWN)
            )
            .add(
                ProductStartPageItemType::class.java, EnumJsonAdapter.create(ProductStartPageItemType::class.java)
                    .withUnknownFallback(ProductStartPageItemType.UNKNOWN)
            )
            .add(
                OptInAction::class.java, EnumJsonAdapter.create(OptInAction::class.java)
                    .withUnknownFallback(OptInAction.UNKNOWN)
            )
            .add(
                Sex::class.java, EnumJsonAdapter.create(Sex::class.java)
                    .withUnknownFallback(Sex.N_A)
                    .nullSafe()
            )
            .add(
                PublishState::class.java, EnumJsonAdapter.create(PublishState::class.java)
                    .withUnknownFallback(PublishState.UNKNOWN)
            )
            .add(
                CustomerGroup::class.java, EnumJsonAdapter.create(CustomerGroup::class.java)
                    .withUnknownFallback(CustomerGroup.UNKNOWN)
            )
            .add(
                Size::class.java, EnumJsonAdapter.create(Size::class.java)
                    .withUnknownFallback(Size.N_A)
                    .nullSafe()
            )
            .add(
                AccessType::class.java, EnumJsonAdapter.create(AccessType::class.java)
                    .withUnknownFallback(AccessType.BOTH)
            )
            .add(
                MenuType::class.java, EnumJsonAdapter.create(MenuType::class.java)
                    .withUnknownFallback(MenuType.NEVER)
            )
            .add(
                LifeStyleContentType::class.java, EnumJsonAdapter.create(LifeStyleContentType::class.java)
                    .withUnknownFallback(UNKNOWN)
            )
            .add(
                ImageOrientation::class.java, EnumJsonAdapter.create(ImageOrientation::class.java)
                    .withUnknownFallback(ImageOrientation.NA)
            )
            .add(
                TransactionType::class.java, EnumJsonAdapter.create(TransactionType::class.java)
                    .withUnknownFallback(TransactionType.UNKNOWN)
            )
            .add(
                TransactionSubType::class.java, EnumJsonAdapter.create(TransactionSubType::class.java)
                    .withUnknownFallback(TransactionSubType.UNKNOWN)
            )
            .add(
                BehaviourSubjectResultWrapper.ResultStatus::class.java,
                EnumJsonAdapter.create(BehaviourSubjectResultWrapper.ResultStatus::class.java)
                    .withUnknownFallback(BehaviourSubjectResultWrapper.ResultStatus.UNDEFINED)
            )
            .add(
                LifeStyleGalleryItemType::class.java,
                EnumJsonAdapter.create(LifeStyleGalleryItemType::class.java)
                    .withUnknownFallback(LifeStyleGalleryItemType.UNKNOWN)
            )
            .add(
                InterstitialStyle::class.java,
                EnumJsonAdapter.create(InterstitialStyle::class.java)
                    .withUnknownFallback(InterstitialStyle.PopUp)
            )
            .build()
}
