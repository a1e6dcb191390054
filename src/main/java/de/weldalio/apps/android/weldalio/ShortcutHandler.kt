/*
 * Publishes launcher shortcuts for a fixed set of menu actions taken from the loaded config.
 * createShortcuts loads the config on an IO thread. getMenuItems keeps the Android-visible menu
 * items for those actions, and createShortcutInfo turns each one into a ShortcutInfoCompat with a
 * translated label and a downloaded icon. registerShortcuts then replaces the current dynamic
 * shortcuts with the result. Both the translation lookup and the icon download block, so
 * createShortcutInfo has to run off the main thread, as it does inside the IO subscription.
 */
package de.weldalio.apps.android.weldalio

import android.content.Context
import android.net.Uri
import androidx.core.graphics.drawable.IconCompat
import com.bumptech.glide.Glide
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.AccessType
import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.config.models.MenuItem
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.schedulers.Schedulers
import android.content.Intent
import java.util.concurrent.TimeUnit

class ShortcutHandler(
    private val configRepository: ConfigRepository,
    private val translationRepository: TranslationRepository
) {

    /**
     * Builds one shortcut whose id is the action name, so each action yields at most one shortcut,
     * and pushing the same action again updates it.
     */
    private fun createShortcutInfo(
        menuItem: MenuItem,
        context: Context,
        iconBasePath: String
    ): ShortcutInfoCompat {

        // The translated string wins. The menu item's displayText is used when the lookup throws a
        // RuntimeException or when the item has no translationKey.
        var shortLabel: String?
        if (menuItem.translationKey != null) {
            try {
                shortLabel = translationRepository.getTranslatedStringForKey(menuItem.translationKey).blockingGet()
            } catch (exception: RuntimeException) {
                shortLabel = menuItem.displayText
            }
        } else {
            shortLabel = menuItem.displayText
        }

        val shortcutInfoBuilder = ShortcutInfoCompat.Builder(context, menuItem.action.name)
                .setShortLabel(shortLabel!!)
                .setLongLabel(shortLabel)
        val intentFactory = IntentFactory(context)
        // Shortcut intents must carry an action, so ACTION_MAIN is set on the intent that
        // IntentFactory builds for the menu action.
        val intent =
            intentFactory.createActionIntent(menuItem.action).apply { action = Intent.ACTION_MAIN }
        shortcutInfoBuilder.setIntent(intent)

        var icon: IconCompat? = null
        menuItem.iconName?.let {
            // The icon name is appended as one encoded path segment, e.g. base "icons" with name
            // "radio.png" gives "icons/radio.png".
            val iconUri = Uri.parse(iconBasePath).buildUpon().appendPath(it).build()

            val iconSize = 96
            // Requests a 96x96 bitmap. get() blocks until Glide finishes and throws if loading
            // fails, which aborts the whole shortcut list for this run.
            val iconTarget = Glide.with(context).asBitmap().load(iconUri)
                .submit(iconSize, iconSize)
            try {
                val iconBitmap = iconTarget.get()
                // The copy keeps the icon independent of Glide's bitmap, which the clear in the
                // finally block hands back to Glide whether or not loading succeeded.
                icon = IconCompat.createWithBitmap(iconBitmap.copy(iconBitmap.config, false))
            } finally {
                Glide.with(context).clear(iconTarget)
            }
        }

        // An item without an iconName gets a shortcut with no icon.
        icon?.let { shortcutInfoBuilder.setIcon(it) }

        return shortcutInfoBuilder.build()
    }

    /**
     * Keeps the order of actions: each requested action maps to the first menu item for it whose
     * accessType is ANDROID or BOTH, and actions with no such item are dropped. For example,
     * [START_PROFILE, START_RADIO] with only the radio item visible to Android yields just the
     * radio item.
     */
    private fun getMenuItems(config: Config, actions: List<MenuAction>): List<MenuItem> {
        val shortcutsAvailableActions = config.menuItems.filter {
            it.accessType == AccessType.ANDROID || it.accessType == AccessType.BOTH
        }
        return actions.mapNotNull { shortcutAction ->
            shortcutsAvailableActions.firstOrNull { it.action == shortcutAction }
        }
    }

    /**
     * Clears the old dynamic shortcuts first, so the result is exactly the new list, and an empty
     * list simply removes them all. Each push is guarded separately, so one failure is logged and
     * the rest are still pushed.
     */
    private fun registerShortcuts(context: Context, shortcuts: List<ShortcutInfoCompat>) {
        try {
            ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        } catch (exception: Exception) {
            CrashReporter.logException(exception)
        }
        for (shortcut in shortcuts) {
            try {
                ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
            } catch (exception: Exception) {
                CrashReporter.logException(exception)
            }
        }
    }

    fun createShortcuts(context: Context) {
        // The config must arrive within CONFIG_TIMEOUT_SECONDS, or the error path logs the timeout
        // and the shortcuts stay unchanged. Results are also observed on IO because building the
        // shortcuts blocks.
        configRepository.loadConfig()
            .timeout(CONFIG_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ config ->
                val iconBasePath = config.properties["iconBasePath"] as? String ?: return@subscribe

                // Without a String iconBasePath property the subscriber returns early and the
                // existing shortcuts stay as they are. This list order is the order in which
                // shortcuts are pushed.
                val shortcutActions = listOf(
                    MenuAction.START_PROFILE,
                    MenuAction.START_STORE_LOCATOR,
                    MenuAction.START_RADIO,
                    MenuAction.START_NEWS
                )
                val shortcuts =
                    getMenuItems(config, shortcutActions).map { createShortcutInfo(it, context, iconBasePath) }
                registerShortcuts(context, shortcuts)
            }, CrashReporter::logException)
    }

    companion object {
        private const val CONFIG_TIMEOUT_SECONDS = 3L
    }
}
