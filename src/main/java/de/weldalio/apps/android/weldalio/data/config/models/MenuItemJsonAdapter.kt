/*
 * Converts MenuItem to and from JSON with Moshi's streaming reader and writer. Each constructor
 * parameter gets a field adapter, resolved once from the Moshi instance. fromJson matches names
 * against a fixed options table, collects the values into locals, and records in a bit mask which
 * defaulted parameters were present. When all of them were present it calls the MenuItem
 * constructor directly; otherwise it calls Kotlin's defaults constructor, found by reflection and
 * cached. toJson writes every property under its name.
 */
package de.weldalio.apps.android.weldalio.data.config.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MenuItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenuItem>() {
  /**
   * selectName returns the position in this list, so the order must match the numbered branches in
   * fromJson; for example "action" is index 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderID",
      "menuType", "displayText", "translationKey", "iconName", "action", "properties", "visibility",
      "menuItems", "accessType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "orderID")

  private val menuTypeAdapter: JsonAdapter<MenuType> = moshi.adapter(MenuType::class.java,
      emptySet(), "menuType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "displayText")

  /**
   * This is resolved for String just like stringAdapter; the only difference is that fromJson
   * keeps its null results, while a null displayText throws.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "translationKey")

  private val menuActionAdapter: JsonAdapter<MenuAction> = moshi.adapter(MenuAction::class.java,
      emptySet(), "action")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "properties")

  /**
   * Child items are read through Moshi's MenuItem adapter, so nested menus parse recursively.
   */
  private val nullableListOfMenuItemAdapter: JsonAdapter<List<MenuItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MenuItem::class.java), emptySet(),
      "menuItems")

  private val accessTypeAdapter: JsonAdapter<AccessType> = moshi.adapter(AccessType::class.java,
      emptySet(), "accessType")

  /**
   * Holds the cached defaults constructor. Volatile makes a stored value visible across threads,
   * and concurrent first calls simply look it up more than once.
   */
  @Volatile
  private var constructorRef: Constructor<MenuItem>? = null

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("MenuItem").append(')')
  }

  override fun fromJson(reader: JsonReader): MenuItem {
    var orderID: Int? = null
    var menuType: MenuType? = null
    var displayText: String? = null
    var translationKey: String? = null
    var iconName: String? = null
    var action: MenuAction? = null
    var properties: Map<String, Any>? = null
    var visibility: String? = null
    var menuItems: List<MenuItem>? = null
    var accessType: AccessType? = null
    // Bit i stands for constructor parameter i: a set bit means use the default, a cleared bit
    // means the JSON supplied the value. Only translationKey (3), action (5) and accessType (9)
    // have defaults, so only bits 3, 5 and 9 are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names and their values are skipped rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
        0 -> orderID = intAdapter.fromJson(reader)
                ?: throw unexpectedNull("orderID", "orderID", reader)
        1 -> menuType = menuTypeAdapter.fromJson(reader)
                ?: throw unexpectedNull("menuType", "menuType", reader)
        2 -> displayText = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("displayText", "displayText", reader)
        3 -> {
          translationKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        // iconName has no default in MenuItem, so when it is absent it stays null and no mask bit
        // changes.
        4 -> iconName = nullableStringAdapter.fromJson(reader)
        5 -> {
          action = menuActionAdapter.fromJson(reader)
                  ?: throw unexpectedNull("action", "action", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> properties = nullableMapOfStringAnyAdapter.fromJson(reader)
        7 -> visibility = nullableStringAdapter.fromJson(reader)
        8 -> menuItems = nullableListOfMenuItemAdapter.fromJson(reader)
        9 -> {
          accessType = accessTypeAdapter.fromJson(reader)
                  ?: throw unexpectedNull("accessType", "accessType", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffdd7 is -1 with bits 3, 5 and 9 cleared, meaning all three defaulted fields appeared
    // in the JSON. If action is missing, mask0 ends as 0xfffffdf7, and the reflective path
    // supplies MenuAction.UNKNOWN.
    if (mask0 == 0xfffffdd7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MenuItem(
          orderID = orderID ?: throw missingProperty("orderID", "orderID", reader),
          menuType = menuType ?: throw missingProperty("menuType", "menuType", reader),
          displayText = displayText ?: throw missingProperty("displayText", "displayText",
                  reader),
          translationKey = translationKey,
          iconName = iconName,
          action = action!!,
          properties = properties,
          visibility = visibility,
          menuItems = menuItems,
          accessType = accessType!!
      )
    }
    // Kotlin emits this constructor for classes with default parameters. It takes the ten
    // parameters, then the Int mask, then a marker type; it is looked up once and kept in
    // constructorRef.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        MenuItem::class.java.getDeclaredConstructor(
        Int::class.javaPrimitiveType, MenuType::class.java, String::class.java,
        String::class.java, String::class.java, MenuAction::class.java,
        Map::class.java, String::class.java, List::class.java, AccessType::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // Required fields still throw when absent. Missing defaulted fields are passed as null and the
    // trailing null fills the marker slot, while the mask tells the constructor which defaults to
    // apply.
    return localConstructor.newInstance(
        orderID ?: throw missingProperty("orderID", "orderID", reader),
        menuType ?: throw missingProperty("menuType", "menuType", reader),
        displayText ?: throw missingProperty("displayText", "displayText", reader),
        translationKey,
        iconName,
        action,
        properties,
        visibility,
        menuItems,
        accessType,
        mask0,
        null
    )
  }

  /**
   * Writes all ten properties in declaration order through the same field adapters used for
   * reading.
   */
  override fun toJson(writer: JsonWriter, value_: MenuItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderID")
    intAdapter.toJson(writer, value_.orderID)
    writer.name("menuType")
    menuTypeAdapter.toJson(writer, value_.menuType)
    writer.name("displayText")
    stringAdapter.toJson(writer, value_.displayText)
    writer.name("translationKey")
    nullableStringAdapter.toJson(writer, value_.translationKey)
    writer.name("iconName")
    nullableStringAdapter.toJson(writer, value_.iconName)
    writer.name("action")
    menuActionAdapter.toJson(writer, value_.action)
    writer.name("properties")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.properties)
    writer.name("visibility")
    nullableStringAdapter.toJson(writer, value_.visibility)
    writer.name("menuItems")
    nullableListOfMenuItemAdapter.toJson(writer, value_.menuItems)
    writer.name("accessType")
    accessTypeAdapter.toJson(writer, value_.accessType)
    writer.endObject()
  }
}
