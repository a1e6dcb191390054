package de.weldalio.apps.android.weldalio.imagePicker

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.system.ErrnoException
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.children
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.ActivityPickImageBinding
import de.weldalio.apps.android.weldalio.isPermissionGranted
import de.weldalio.apps.android.weldalio.util.CrashReporter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Date

class PickImageActivity : AppCompatActivity() {

	companion object {

		const val PICK_IMAGE_URL = "AVATAR_URL"
		const val PICK_IMAGE_RATIO = "pickImageRatio"
		const val PICK_IMAGE_WIDTH = "pickImageWidth"
		const val PICK_IMAGE_HEIGHT = "pickImageHeight"

		enum class ImageRatio {
			FREE, ONE_BY_ONE;
		}
	}

	private lateinit var binding: ActivityPickImageBinding

	private var firstStartAfterCreation: Boolean? = null
	private var currentPhotoPath: String? = null
	private var cropImageUri: Uri? = null
	private var ratio: ImageRatio = ImageRatio.ONE_BY_ONE

	private val readStoragePermissionResultListener =
		registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
			if (granted && cropImageUri != null) {
				binding.cropImageView.setImageUriAsync(cropImageUri)
				if (ratio == ImageRatio.ONE_BY_ONE)
					binding.cropImageView.setAspectRatio(1, 1)
			}
		}

	private val imagePickerResultListener =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode == Activity.RESULT_OK) {
				val imageUri = getPickImageResultUri(result.data)
				// If storage permission is missing and the URI cannot be opened, ask for the
				// permission; the image is loaded once it is granted.
				if (!isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE, this)
					&& isUriRequiresPermissions(imageUri)
				) {
					cropImageUri = imageUri
					readStoragePermissionResultListener.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
					return@registerForActivityResult
				}
				binding.cropImageView.setImageUriAsync(imageUri)
				// In FREE mode the crop view keeps its default aspect behaviour.
				if (ratio == ImageRatio.ONE_BY_ONE)
					binding.cropImageView.setAspectRatio(1, 1)
			}
		}

	private val requestPermissionResultListener =
		registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
			if (granted)
				imagePickerResultListener.launch(getPickImageChooserIntent())
		}

	@SuppressLint("SourceLockedOrientationActivity")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityPickImageBinding.inflate(layoutInflater)
		setContentView(binding.root)
		firstStartAfterCreation = true
		// Lock screen orientation to portrait.
		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		// Setup toolbar with back navigation and title.
		supportActionBar?.let {
			it.setDisplayHomeAsUpEnabled(true)
			it.setTitle(R.string.pick_image_title)
			it.show()
		}
		// Parse image ratio which is transmitted as extra of the starting intent.
		if (intent.hasExtra(PICK_IMAGE_RATIO)) {
			val ratioString = intent.getStringExtra(PICK_IMAGE_RATIO)!!
			// An unknown name makes valueOf throw IllegalArgumentException, and the ratio then
			// falls back to ONE_BY_ONE.
			ratio = try {
				ImageRatio.valueOf(ratioString)
			} catch (ex: RuntimeException) {
				ImageRatio.ONE_BY_ONE
			}
		} else
			ratio = ImageRatio.ONE_BY_ONE
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.pick_image_menu, menu)
		// Tint icons in menu with the default tool-bar tint color.
		val toolBarIconTintColor = ContextCompat.getColor(this, R.color.toolBarIconTint)
		menu.children.forEach { menuItem ->
			menuItem.icon?.let { menuItemDrawable ->
				menuItemDrawable.mutate()
				menuItemDrawable.setTintList(ColorStateList.valueOf(toolBarIconTintColor))
			}
		}
		return true
	}

	// Handle clicks on the action-bar items.
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			// Back navigation
			android.R.id.home -> {
				onBackPressedDispatcher.onBackPressed()
				return true
			}

			R.id.pick_image_repeat -> {
				restartPicker()
				return true
			}

			R.id.pick_image_save -> {
				saveImage()
				return true
			}

			else ->
				return super.onOptionsItemSelected(item)
		}
	}

	// The system hides the activity for all kinds of reasons (e.g. configuration change, memory deallocation, etc.) but
	// we want a way to only trigger the image picker intent right after our custom request. So we have to toggle for
	// the `onResume` method.
	override fun onResume() {
		super.onResume()
		// Only the first resume after onCreate opens the picker. Recreating the activity runs
		// onCreate again, so the picker opens again.
		if (firstStartAfterCreation == true) {
			firstStartAfterCreation = false
			if (!isPermissionGranted(Manifest.permission.CAMERA, this))
				// The picker opens only after the camera permission is granted. If the user denies
				// it, nothing is launched.
				requestPermissionResultListener.launch(Manifest.permission.CAMERA)
			else
				imagePickerResultListener.launch(getPickImageChooserIntent())
		}
	}

	private fun createImageFile(): File? {
		// Create an image file name
		val timeStamp: String = Date().time.toString()
		val imageFileName = "JPEG_" + timeStamp + "_"
		val image = try {
			val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
			// createTempFile inserts a random part, for example "JPEG_<millis>_<random>.jpg". If
			// storageDir is null, the default temp directory is used.
			val file = File.createTempFile(
				imageFileName, /* prefix */
				".jpg", /* suffix */
				storageDir      /* directory */
			)
			currentPhotoPath = "file:" + file.absolutePath
			file
		} catch (ex: Exception) {
			CrashReporter.logException(ex)
			null
		}

		return image
	}

	// The captured image is stored in the external cache directory and shared through the file provider.
	private fun getCaptureImageOutputUri(): Uri? {
		val target =
			(if (externalCacheDir != null) File(externalCacheDir!!.path, "avatar.jpg") else null)
		var outputFileUri: Uri? = null
		if (target != null) {
			try {
				// getUriForFile throws IllegalArgumentException when the path is not covered by
				// the provider. In that case the URI stays null and camera intents get no
				// EXTRA_OUTPUT.
				outputFileUri =
					FileProvider.getUriForFile(this, "de.pilot.weldalio.android.fileprovider", target)
			} catch (ignored: IllegalArgumentException) {
			}
		}
		return outputFileUri
	}

	// Create a chooser intent to select the source to be used to pick the image, either from camera or from gallery.
	// For the code to retrieve the image, see method `getPickImageResultUri(data: Intent?)`
	private fun getPickImageChooserIntent(): Intent {
		// Determine URI for camera-intent file.
		val outputFileUri = getCaptureImageOutputUri()
		val packageManager = packageManager
		// Collect all camera intents.
		val allIntents = mutableListOf<Intent>()
		// Only collect intents if camera permission is granted.
		if (isPermissionGranted(Manifest.permission.CAMERA, this)) {
			val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
			val listCam =
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
					packageManager.queryIntentActivities(captureIntent, PackageManager.ResolveInfoFlags.of(0))
				else
					packageManager.queryIntentActivities(captureIntent, 0)
			for (res in listCam) {
				// Each resolved activity gets its own explicit copy of the intent, so the chooser
				// lists every app separately.
				val intent = Intent(captureIntent)
				intent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
				intent.setPackage(res.activityInfo.packageName)
				if (outputFileUri != null)
					intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
				allIntents.add(intent)
			}
		}
		// Collect all gallery intents.
		val galleryIntent = Intent(Intent.ACTION_GET_CONTENT).also { it.type = "image/*" }
		val listGallery =
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
				packageManager.queryIntentActivities(galleryIntent, PackageManager.ResolveInfoFlags.of(0))
			else
				packageManager.queryIntentActivities(galleryIntent, 0)
		for (res in listGallery) {
			val intent = Intent(galleryIntent)
			intent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
			intent.setPackage(res.activityInfo.packageName)
			allIntents.add(intent)
		}

		// The main intent is the last in the list (fe. getallery) so pickup the useless one
		var mainIntent = allIntents.lastOrNull() ?: galleryIntent
		// Prefer the system documents UI as the chooser's main target when it was resolved.
		// Otherwise the last collected intent is used, which is a gallery app whenever any gallery
		// app exists.
		for (intent in allIntents)
			if (intent.component?.className == "com.android.documentsui.DocumentsActivity") {
				mainIntent = intent
				break
			}
		// The main intent is removed so it is not listed twice, once as the chooser target and
		// once in EXTRA_INITIAL_INTENTS.
		allIntents.remove(mainIntent)

		// Create a chooser from the main intent
		val chooserIntent = Intent.createChooser(mainIntent, "Select source").also {
			// Add all other intents
			it.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toTypedArray<Parcelable>())
		}
		return chooserIntent
	}

	// Get the URI of the selected image for the chooser intent, created by the method `getPickImageChooserIntent()`
	private fun getPickImageResultUri(data: Intent?): Uri? {
		var isCamera = true
		// A result with no data URI is treated as a camera capture. The image is then read from
		// the fixed cache file the camera was told to write to, not from the result.
		if (data != null && data.data != null) {
			val action = data.action
			isCamera = action != null && action == MediaStore.ACTION_IMAGE_CAPTURE
		}
		return if (isCamera) getCaptureImageOutputUri() else data?.data
	}

	// Test if we can open the given Android URI to test if permission required error is thrown.
	private fun isUriRequiresPermissions(uri: Uri?): Boolean {
		if (uri == null)
			return false
		try {
			val resolver: ContentResolver = contentResolver
			val stream: InputStream? = resolver.openInputStream(uri)
			stream?.close()
			return false
		} catch (e: FileNotFoundException) {
			// Only a FileNotFoundException caused by an ErrnoException counts as a permission
			// failure. Any other failure returns false.
			if (e.cause is ErrnoException)
				return true
		} catch (ignored: Exception) {
		}
		return false
	}

	private fun restartPicker() {
		imagePickerResultListener.launch(getPickImageChooserIntent())
	}

	private fun saveImage() {
		val bitmap = if (ratio == ImageRatio.ONE_BY_ONE)
			// In square mode the crop is always returned at 512x512.
			binding.cropImageView.getCroppedImage(512, 512)
		else
			binding.cropImageView.getCroppedImage()
		// Early exit if no data in bitmap.
		if (bitmap == null) {
			setResult(RESULT_CANCELED, null)
			finish()
			return
		}
		// Both paths & images as a result are independent of camera or gallery.
		try {
			// A null file makes !! throw, which is caught below. finish() still runs with no
			// result set, so the caller receives RESULT_CANCELED.
			val imageFile = createImageFile()!!
			val fos = FileOutputStream(imageFile)
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos)
			fos.close()
			val data = Intent().also {
				// This passes a plain filesystem path, not a URI string.
				it.putExtra(PICK_IMAGE_URL, Uri.fromFile(imageFile).path)
				it.putExtra(PICK_IMAGE_HEIGHT, bitmap.height)
				it.putExtra(PICK_IMAGE_WIDTH, bitmap.width)
			}
			setResult(RESULT_OK, data)
		} catch (ex: Exception) {
			CrashReporter.logException(ex)
		} finally {
			finish()
		}
	}
}
