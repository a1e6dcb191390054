package de.weldalio.apps.android.weldalio.ui.forms.viewModel
