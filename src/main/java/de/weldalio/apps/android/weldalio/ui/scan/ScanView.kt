/*
 * Shows a back-camera preview and runs barcode analysis on it, passing the detected codes to a
 * presenter through an RxJava subject. Each onResume checks the camera permission. Without it, any
 * running executor is shut down, the presenter is told and a system request is launched, whose
 * answer also goes to the presenter. With it, a single-thread executor is created once and
 * setupCamera runs after a post to the camera view. The presenter subscribes on resume and
 * unsubscribes on pause.
 */
package de.weldalio.apps.android.weldalio.ui.scan

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.FragmentReceiptScanBinding
import de.weldalio.apps.android.weldalio.isPermissionGranted
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.roundToInt

class ScanView : Fragment(), ScanContract.View {

    private var presenter: ScanContract.Presenter? = null

    private var _binding: FragmentReceiptScanBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, so callbacks that can outlive
     * the view must check the lifecycle first, as flashFocusOverlay does.
     */
    private val binding get() = _binding
        ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")


    private lateinit var cameraExecutor: ExecutorService
    private lateinit var cameraProvider: ProcessCameraProvider
    /**
     * True only while cameraExecutor holds an executor that has not been shut down; every shutdown
     * resets it, so the next onResume builds a new executor and reruns setupCamera.
     */
    private var cameraInitialized = false

    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted)
                // The second argument is true here because the result comes from the request,
                // while onResume passes false.
                presenter?.onCameraPermissionGranted(true, true)
            else
                presenter?.onCameraPermissionGranted(false, true)
        }

    /**
     * A PublishSubject emits only to current subscribers, so lists sent before the presenter
     * subscribes are lost; after onError the subject is terminated and later onNext calls emit
     * nothing.
     */
    val barcodeObservable: PublishSubject<List<String>> = PublishSubject.create()

    private fun setupCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            // The listener runs on the main executor after the future completes, so get returns
            // without blocking.
            cameraProvider = cameraProviderFuture.get()
            val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

            val previewUseCase = Preview.Builder().build()

            // image analysis use case feeding detected barcodes into barcodeObservable
            val analysisUseCase = ImageAnalysis.Builder().build()
            analysisUseCase.setAnalyzer(cameraExecutor, BarcodeImageAnalyzer(
                onSuccess = { codes -> barcodeObservable.onNext(codes) },
                onFailure = { barcodeObservable.onError(it) }
            ))

            presenter?.addBarcodeDetectorObservable(barcodeObservable)

            // Clears use cases bound by an earlier setupCamera before binding new ones.
            cameraProvider.unbindAll()

            try {
                cameraProvider.bindToLifecycle(
                    this,
                    cameraSelector,
                    previewUseCase,
                    analysisUseCase
                )
                // The surface is attached only after binding succeeds; if binding throws, the
                // exception is logged and the preview stays without a surface.
                previewUseCase.setSurfaceProvider(binding.cameraView.surfaceProvider)
            } catch (e: Exception) {
                CrashReporter.logException(e)
            }

        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun close() {
        // Delegates to the activity's back dispatcher, so closing acts like a back press.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun flashFocusOverlay() {
        val overlayColor = ResourcesCompat.getColor(resources, R.color.nyRed, null)
        // create an animator that fades a red color filter on the overlay image in and out
        val animator = ValueAnimator.ofFloat(0f, 1f, 0f).apply {
            addUpdateListener {
                // only update the color filter while the fragment is resumed
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    val animatedValue = it.animatedValue as Float
                    val fadedOverlayColor = Color.argb(
                        (Color.alpha(overlayColor) * animatedValue).roundToInt(),
                        Color.red(overlayColor),
                        Color.green(overlayColor),
                        Color.blue(overlayColor)
                    )
                    binding.overlayImage.setColorFilter(fadedOverlayColor)
                }
            }
            duration = 900
            interpolator = AccelerateDecelerateInterpolator()
        }

        // start the animation through the overlay image's message queue
        binding.overlayImage.post { animator.start() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container and returns the root for the fragment to
        // attach.
        _binding = FragmentReceiptScanBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulled here so that later binding access fails fast instead of touching a destroyed
        // view.
        _binding = null
        if (cameraInitialized) {
            cameraExecutor.shutdown()
            cameraInitialized = false
        }
    }

    override fun onPause() {
        presenter?.unsubscribe()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
        // Checked on every resume, so a permission revoked while the screen was in the background
        // stops the analysis executor.
        if (!isPermissionGranted(android.Manifest.permission.CAMERA, requireContext())) {
            if (cameraInitialized) {
                cameraExecutor.shutdown()
                cameraInitialized = false
            }
            presenter?.onCameraPermissionGranted(granted = false, fromRequest = false)
            requestPermissionLauncher.launch(android.Manifest.permission.CAMERA)
        } else {
            if (!cameraInitialized) {
                cameraExecutor = Executors.newSingleThreadExecutor()
                // defer camera setup to the camera view's message queue
                binding.cameraView.post {
                    // The posted block can run after the fragment is detached, and requireContext
                    // in setupCamera would then throw.
                    if (isAdded) {
                        setupCamera()
                    }
                }
                cameraInitialized = true
            } else {
                // The camera is already bound and setupCamera does not run again, so the existing
                // subject is handed to the presenter once more.
                presenter?.addBarcodeDetectorObservable(barcodeObservable)
            }
            presenter?.onCameraPermissionGranted(granted = true, fromRequest = false)
        }
    }

    override fun requestPermission() {
    }

    override fun showBarcodeOverlay(show: Boolean) {
        binding.scanOverlay.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showCameraView(show: Boolean) {
        binding.cameraView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showPermissionHint(show: Boolean, message: Int, buttonText: Int) {
    }

    override fun vibrate() {
        // A 200 ms pulse at amplitude 255, the maximum; nothing happens if the service is
        // unavailable.
        ContextCompat.getSystemService(requireContext(), Vibrator::class.java)?.vibrate(
            VibrationEffect.createOneShot(200, 255)
        )
    }

    override fun setPresenter(presenter: ScanContract.Presenter) {
        this.presenter = presenter
        // If the fragment is already resumed, the subscribe call in onResume found no presenter,
        // so it subscribes here instead.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
            presenter.subscribe()
    }
}
