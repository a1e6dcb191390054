/*
 * Declares an empty class with no members or behaviour.
 */
package de.weldalio.apps.android.weldalio.news

class ReviewNagger
