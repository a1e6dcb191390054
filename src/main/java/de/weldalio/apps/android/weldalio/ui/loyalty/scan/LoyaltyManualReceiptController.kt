/*
 * Lets the user type a receipt code by hand, acting as the scan view for a ScanContract presenter.
 * Button clicks are checked through the presenter and fed to it as a barcode stream. That stream
 * is registered on each resume, or in setPresenter when the presenter arrives while the fragment
 * is resumed, and the presenter is unsubscribed on pause. The camera permission hint and button
 * are handled here too, leading to the system prompt or the app settings.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.scan

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.FragmentManualInputBinding
import de.weldalio.apps.android.weldalio.isPermissionGranted
import de.weldalio.apps.android.weldalio.safeOnNext
import de.weldalio.apps.android.weldalio.visible
import de.weldalio.apps.android.weldalio.ui.scan.ScanContract
import de.weldalio.apps.android.weldalio.validate
import io.reactivex.rxjava3.core.Observable

class LoyaltyManualReceiptController : Fragment(), ScanContract.View {
    private var _binding: FragmentManualInputBinding? = null
    /**
     * Throws when used outside the view's lifetime, that is before onCreateView or after
     * onDestroyView.
     */
    private val binding: FragmentManualInputBinding
        get() = _binding ?: throw IllegalStateException(
            "Cannot access view in after view destroyed and before view creation"
        )

    private var presenter: ScanContract.Presenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentManualInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onPause() {
        presenter?.unsubscribe()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
        // A new observable is registered on every resume, since onPause unsubscribed the
        // presenter.
        presenter?.addBarcodeDetectorObservable(barcodeObservable())
        // Refreshed on each resume, so a permission granted in the settings screen hides the hint
        // on return.
        context?.let {
            showPermissionHint(
                isPermissionGranted(Manifest.permission.CAMERA, it).not(),
                R.string.scan_product_label_camera_permission_hint,
                R.string.scan_product_label_camera_permission_button
            )
        }
    }

    /**
     * The click listener is installed when the observable is subscribed. Each click then either
     * marks the input container with an error or emits the text as a one-element list.
     */
    private fun barcodeObservable() = Observable.create<List<String>> { emitter ->
        binding.manualInputButton.setOnClickListener {
            binding.manualInputEditText.text?.let {
                // A null presenter also counts as invalid here, because null != true.
                if (presenter?.validateCode(it.toString()) != true) {
                    binding.manualInputContainer.error =
                        resources.getString(R.string.loyalty_scan_receipt_error_title)
                    return@setOnClickListener
                }
                emitter.safeOnNext(listOf(it.toString()))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The 24 minimum matches the presenter's 24-digit rule.
        binding.manualInputEditText.validate(layout = binding.manualInputContainer, minLength = 24)
        binding.permissionButton.setOnClickListener { requestPermission() }
    }

    /**
     * Kept only in memory, so a new fragment instance starts as not yet requested.
     */
    private var permissionRequested = false

    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                presenter?.onCameraPermissionGranted(true, true)
            } else {
                presenter?.onCameraPermissionGranted(false, true)
            }
        }

    override fun requestPermission() {
        when {
            // The system prompt is shown on the first request or when a rationale is indicated.
            // Otherwise the user is sent to this app's settings screen.
            !permissionRequested || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                permissionRequested = true
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
            else -> {
                val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity?.packageName, null))
                startActivity(intent)
            }
        }
    }

    override fun showPermissionHint(show: Boolean, message: Int, buttonText: Int) {
        // Only the container's visibility depends on the arguments, and it uses show alone.
        binding.permissionHintContainer.visible = show
    }

    override fun setPresenter(presenter: ScanContract.Presenter) {
        this.presenter = presenter
        // If the presenter arrives after onResume has already run, onResume found it null, so
        // subscribe and register the barcode observable here instead.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
            this.presenter?.addBarcodeDetectorObservable(barcodeObservable())
        }
    }
}
