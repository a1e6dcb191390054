package de.weldalio.apps.android.weldalio.ui.products18.productDetail
