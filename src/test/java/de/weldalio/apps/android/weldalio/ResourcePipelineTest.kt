package de.weldalio.apps.android.weldalio

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import de.weldalio.apps.android.weldalio.databinding.DropdownMenuPopupItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The build's resources (aapt's R and resources.ap_) reach a binding class of the app under Robolectric.
 * A plain Application hosts it, so the test needs no more of the app than the resources.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {

    @Test
    fun bindingInflatesItsLayoutIntoAParent() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val parent = FrameLayout(context)

        val binding = DropdownMenuPopupItemBinding.inflate(LayoutInflater.from(context), parent, true)

        assertEquals(1, parent.childCount)
        assertSame(binding.root, parent.getChildAt(0))
    }
}
