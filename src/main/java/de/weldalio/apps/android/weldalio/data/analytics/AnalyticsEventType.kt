/*
 * Lists the event kinds passed to the analytics methods. FirebaseDataSource logs an entry's name
 * either as the event name or as the content type, uppercased or as it stands, so renaming an
 * entry changes what gets reported.
 */
package de.weldalio.apps.android.weldalio.data.analytics

enum class AnalyticsEventType {
    // AD - ads
    AD_TIMELINE_BANNER_CLICKED,

    // CO - coupon
    CO_ACTIVATED_OFFLINE,
    CO_ACTIVATED,
    CO_FLIPPED,
    CO_SHARED,
    CO_SELECT_COUPON,
    /**
     * Sits among the coupon entries without the CO prefix; logging uses the entry's name, not the
     * group it is listed in.
     */
    CONFIG_NOT_LOADED,

    // CP - checkin phase
    CP_ENTER_ADDITIONAL_DATA,
    CP_SKIP_ADDITIONAL_DATA,
    CP_ENTER_FAVORITE_STORE,
    CP_SELECT_PROFILE_IMAGE,
    CP_DELETE_PROFILE_IMAGE,
    CP_SKIP_FAVORITE_STORE,
    CP_USER_DID_LOGIN,

    // EX - external
    EX_START_WEB_VIEW,

    // IN - in-app
    IN_ACTION,
    IN_CLOSED,
    IN_DISPLAYED,

    // IR - interaction
    IR_BUY_SONG,
    IR_MOVE_TO_SETTINGS,
    IR_PLAY_WITH_MOBILE,
    IR_PLAY_WITH_WIFI,
    IR_SHARE_SONG,

    // LO - loyal
    LO_BON_SCAN,
    LO_CAMPAIGN_ACTIVATE,
    LO_CAMPAIGN_DEACTIVATE,
    LO_CAMPAIGN_DETAILS,
    LO_CARD_USE,
    LO_CARD_VIEW,
    LO_FRIENDS_PROMOTE,

    // LS - lifestyle
    LS_NEWS_SHARED,
    LS_SELECT_CONTENT,
    LS_SELECT_LIFESTYLE_DETAIL,
    LS_SELECT_PRODUCT,

    // MO - more
    MO_REGISTER_USER,

    // NE - news
    NE_CALL_NEWS_SOURCE,
    NE_SHOW_NEWS_BOOKMARK,

    // PR - private
    PR_SELECT_COLLECTION_DETAILS,
    PR_SELECT_COLLECTION,
    PR_OUTFIT_SHARED,
    PR_COLLECTION_SHARED,

    // PS - products
    PS_SELECT_FILTERS,
    PS_SELECT_PRODUCT,
    PS_SELECT_EPR_INFO,
    PS_SHARE_PRODUCT_VARIANT,
    PS_TO_NEXT_STORE,

    // PUSH
    PUSH_OPENED,
    PUSH_RECEIVED,

    // SL - stores
    SL_CALL_STORE,
    SL_MOVE_TO_USER_POSITION,
    SL_NAVIGATE_TO_STORE,
    SL_SELECT_MY_STORE,
    SL_DESELECT_MY_STORE,
    SL_SELECT_STORE_IN_SEARCH,
    SL_SELECT_STORE_ON_MAP,

    /**
     * These location entries keep the SL prefix but are set apart from the store actions above.
     */
    SL_LOCATION_DENIED,
    SL_LOCATION_ENABLED,

    // START - Start
    START_CHANGE_DATA,

    /**
     * Entries from here on have no group comment, and only the UI ones share a prefix.
     */
    UI_ABORT_REVIEW,
    UI_APP_DISLIKE_CLICKED,
    UI_APP_FEEDBACK_SENT,
    UI_APP_LIKE_CLICKED,
    UI_REVIEW_REQUEST_DISPLAYED,
    UI_START_APP_FEEDBACK,
    UI_STORE_REVIEW,
    UI_CURRENT_SCORE,
    SOCIAL_MEDIA,

    DOI_BANNER_INTERACTION,

    PRODUCT_NOT_AVAILABLE,
    COLLECTION_NOT_AVAILABLE
}
