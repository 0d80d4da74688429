/*
 * Shows an editable profile screen: it loads the user's profile, fills the form fields and a
 * gender drop-down from the view model's state, and sends each edit back to the view model as the
 * user types or picks. The avatar can come from the gallery or the camera. Either way the image
 * goes through a square crop into one shared cache file, and that file is uploaded once the crop
 * returns. Addresses come back from the search screen as a fragment result, and the birthday comes
 * from a date picker with limits. Saving first runs local checks and shows a snackbar for the
 * first failure, or calls updateProfile.
 */
package be.weltedex.feature.updateProfile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.config.AppConstant
import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.coreSDK.extensions.TAG
import be.weltedex.coreSDK.extensions.hasCameraPermission
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.isEmail
import be.weltedex.coreSDK.extensions.isPhone
import be.weltedex.coreSDK.extensions.midnight
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.shouldShowRequestCameraPermission
import be.weltedex.coreSDK.extensions.textFormatDisplay
import be.weltedex.coreSDK.extensions.toDate
import be.weltedex.coreSDK.extensions.toMillisecond
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.utils.dateTime.RangeValidator
import be.weltedex.data.model.response.Gender
import be.weltedex.data.model.response.hasAvatar
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.databinding.FragmentUpdateProfileBinding
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.homeSearch.HomeSearchFragment
import be.weltedex.feature.homeSearch.SearchFromType
import be.weltedex.feature.updateProfile.dialog.PickAvatarFragment
import be.weltedex.template.utils.mixColor
import coil.load
import coil.request.CachePolicy
import coil.transform.CircleCropTransformation
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UpdateProfileFragment :
	BaseFragmentState<UpdateProfileState, UpdateProfileVM, FragmentUpdateProfileBinding>(
		R.layout.fragment_update_profile,
	) {
	
	override val viewModel: UpdateProfileVM by viewModels()
	override val binding by viewBinding { FragmentUpdateProfileBinding.bind(it) }
	
	/**
	 * Ids 0 to 2 match list positions, so onItemClick can index this list directly by the adapter
	 * position; keep the adapter's order the same as this list's.
	 */
	private val gender: ArrayList<Gender> by lazy {
		arrayListOf(
			Gender(0, getString(R.string.text_none), false),
			Gender(1, getString(R.string.text_man), false),
			Gender(2, getString(R.string.text_woman), false)
		)
	}
	private val genderAdapter: GenderUpAdapter by lazy {
		GenderUpAdapter(
			requireContext(),
			gender,
		)
	}
	
	/**
	 * Last phone text the watcher accepted. Comparing its length with the new text tells typing
	 * forward apart from deleting.
	 */
	private var textPrevious: String = ""
	/**
	 * Shared by the camera, gallery, crop and upload paths. It is created on first need and then
	 * reused, so each fragment instance writes every new avatar into the same cache file.
	 */
	private var croppedPictureFile: File? = null
	private lateinit var takePhoto: ActivityResultLauncher<Intent>
	private lateinit var libraryPhoto: ActivityResultLauncher<Intent>
	private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
	
	@Inject
	lateinit var sharedPrefersManager: SharedPrefersManager
	
	override fun render(state: UpdateProfileState) {
		// While loading, the rest of the state is not applied, so the save button keeps its last
		// enabled state.
		if (state.isLoading) {
			binding.progressBar.visible()
			return
		}
		binding.progressBar.invisible()
		
		binding.btnSave.isEnabled = state.actionEnable
		val data = state.data
		if (data != null) {
			// The text is set with filtering off, so the drop-down does not open. It is only reset
			// when the display value differs from the previous state.
			data.gender?.let { gender ->
				genderAdapter.setGenderSelected(gender)
				val isGenderChange =
					data.genderDisplay != oldState?.data?.genderDisplay
				if (isGenderChange) {
					binding.textGender
						.setText(viewModel.getGenderById(gender), false)
				}
			}
			
			val photo = data.photo
			binding.iconAvatar.load(photo) {
				crossfade(false)
				error(R.drawable.ic_avatar_placeholder)
				fallback(R.drawable.ic_avatar_placeholder)
				placeholder(R.drawable.ic_avatar_placeholder)
				diskCachePolicy(CachePolicy.ENABLED)
			}
			// The text fields are filled only while isFirstRender is false. The flag is set to
			// true at the end of this block, so later renders leave what the user has typed alone.
			if (!isFirstRender) {
				binding.textFirstName.setText(data.firstName)
			}
			if (!isFirstRender) {
				binding.textLastName.setText(data.lastName)
			}
			if (!isFirstRender) {
				binding.textEmail.setText(data.email)
			}
			if (!isFirstRender) {
				binding.textPhone.setText(data.gsm ?: "")
			}
			binding.textAddress.setText(data.address)
			// The birthday is compared with the previous state, so reopening the form does not
			// rewrite the field when nothing has changed.
			val isBirthDayChange = state.data?.birthday != oldState?.data?.birthday
			if (isBirthDayChange) {
				binding.textBirthDay.setText(data.birthday?.toDate()?.textFormatDisplay())
			}
			isFirstRender = true
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Results from the shared search screen are accepted only when they carry
		// SearchFromType.PROFILE. A result with a missing or different origin is dropped.
		setFragmentResultListener("search_location_key") { _, bundle ->
			val address: PlaceAutocomplete? =
				bundle.getParcelable("place_address")
			val from = bundle.getSerializable("searchFrom")
			if (from as? SearchFromType != SearchFromType.PROFILE) {
				return@setFragmentResultListener
			}
			address?.let {
				viewModel.updateAddress(it)
			}
		}
		
		takePhoto =
			registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
				// A photo counts only if the camera returned RESULT_OK and wrote a readable
				// image into croppedPictureFile.
				if (it.resultCode == Activity.RESULT_OK && croppedPictureFile != null &&
					ImageUtils.isImage(croppedPictureFile)
				) {
					handleCameraPicture()
					// Shows the uncropped camera shot at once, circle-cropped locally. READ_ONLY
					// keeps this temporary file out of the disk cache.
					binding.iconAvatar.load(croppedPictureFile) {
						crossfade(true)
						fallback(R.drawable.ic_avatar_placeholder)
						placeholder(R.drawable.ic_avatar_placeholder)
						error(R.drawable.ic_avatar_placeholder)
						diskCachePolicy(CachePolicy.READ_ONLY)
						transformations(CircleCropTransformation())
					}
				}
			}
		libraryPhoto =
			registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult ->
				val uri: Uri? = activityResult.data?.data
				if (activityResult.resultCode == Activity.RESULT_OK && uri != null) {
					try {
						// The picked image is cropped into the shared file, with the result capped
						// at MAX_WIDTH on both sides. The crop result comes back through
						// onActivityResult.
						croppedPictureFile = croppedPictureFile ?: createImageFile()
						croppedPictureFile?.let { file ->
							UCrop.of(uri, Uri.fromFile(file))
								.withMaxResultSize(MAX_WIDTH, MAX_WIDTH)
								.withAspectRatio(1f, 1f)
								.withOptions(createUcropOptions())
								.start(requireContext(), this@UpdateProfileFragment)
						}
					} catch (e: IOException) {
						// no file to crop into, the picked image is ignored
					}
				}
			}
		requestPermissionLauncher =
			registerForActivityResult(
				ActivityResultContracts.RequestPermission()
			) { isGranted: Boolean ->
				if (!isGranted) {
					// The denial is remembered so that requestCameraPermission can send the user
					// to the settings screen later. Nothing here sets it back to false.
					sharedPrefersManager.cameraPermissionDeny = true
				} else {
					openTakeNewPhoto()
				}
			}
        
        // Launched from onCreate rather than per view, so the profile loads once per fragment
        // instance, 350 ms after it first resumes.
        lifecycleScope.launchWhenResumed {
            delay(350)
            viewModel.getUserProfile()
        }
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupFakeStatusBar(binding.fakeStatusBar)
	}
	
	@Deprecated("Deprecated in Java")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Both the camera and gallery flows end here. The upload always reads croppedPictureFile,
		// because UCrop wrote its output there.
		if (Activity.RESULT_OK == resultCode && UCrop.REQUEST_CROP == requestCode) {
			croppedPictureFile?.let(viewModel::uploadAvatar)
		}
	}
	
	override fun initViews() {
		binding.btnBack.setOnClickListener {
			popBackStack()
		}
		binding.iconAvatar.load(R.drawable.ic_avatar_placeholder) {
			crossfade(false)
			diskCachePolicy(CachePolicy.ENABLED)
		}
		binding.textBirthDay.setOnClickListener {
			// The default picker date is today's day and month in the year 2000, at midnight. A
			// saved birthday is used instead when one exists.
			val now = Calendar.getInstance(Locale.getDefault()).midnight()
			now[Calendar.YEAR] = 2000
			val defaultDate = now.timeInMillis
			val selected = viewModel.stateValue.data?.birthday
				?.toDate()?.toMillisecond()
			showDatePicker(selected ?: defaultDate)
		}
		binding.textAddress.setOnClickListener {
			navigate(
				R.id.profileSearchFragment, null,
				HomeSearchFragment.withArguments(SearchFromType.PROFILE)
			)
		}
		binding.textFirstName.addTextChangedListener(
			object : TextWatcher {
				override fun beforeTextChanged(
					s: CharSequence?,
					start: Int,
					count: Int,
					after: Int,
				) {
				
				}
				
				override fun onTextChanged(
					s: CharSequence?,
					start: Int,
					before: Int,
					count: Int,
				) {
                
                }
				
				override fun afterTextChanged(s: Editable?) {
					s?.let {
						val name = s.toString().trim()
						viewModel.updateFirstName(name)
					}
				}
			},
		)
		binding.textLastName.addTextChangedListener(
			object : TextWatcher {
				override fun beforeTextChanged(
					s: CharSequence?,
					start: Int,
					count: Int,
					after: Int,
				) {
                
                }
				
				override fun onTextChanged(
					s: CharSequence?,
					start: Int,
					before: Int,
					count: Int,
				) {
                
                }
				
				override fun afterTextChanged(s: Editable?) {
					s?.let {
						val lastName = s.toString().trim()
						viewModel.updateLastName(lastName)
					}
				}
			},
		)
		binding.textEmail.addTextChangedListener(
			object : TextWatcher {
				override fun beforeTextChanged(
					s: CharSequence?,
					start: Int,
					count: Int,
					after: Int,
				) {
                
                }
				
				override fun onTextChanged(
					s: CharSequence?,
					start: Int,
					before: Int,
					count: Int,
				) {
                
                }
				
				override fun afterTextChanged(s: Editable?) {
					s?.let {
						val email = s.toString().trim()
						viewModel.updateEmail(email)
					}
				}
			}
		)
		binding.textPhone.addTextChangedListener(
			object : TextWatcher {
				override fun beforeTextChanged(
					s: CharSequence?,
					start: Int,
					count: Int,
					after: Int,
				) {
                
                }
				
				override fun onTextChanged(
					s: CharSequence?,
					start: Int,
					before: Int,
					count: Int,
				) {
                
                }
				
				// Edits the field in place. Each setText call runs this watcher again on the new
				// text. Worked example: typing "12" becomes "+12". Typing on to "+12345" becomes
				// "+12345/", and the nested call stores and sends that text. Deleting the slash
				// leaves "+12345" while textPrevious is 7 characters long, so the slash is not
				// added again.
				override fun afterTextChanged(s: Editable?) {
					s?.let {
						var phone = s.toString()
						when {
							// Text longer than 20 characters is cut to 20. Pasting 25 characters
							// keeps the first 20.
							phone.length > 20 -> {
								phone = s.subSequence(0, 20).toString()
								textPrevious = phone
								binding.textPhone.setText(phone)
								binding.textPhone.setSelection(binding.textPhone.length())
								viewModel.updatePhone(phone)
								return
							}
							
							phone.isNotEmpty() && phone.startsWith("+").not() -> {
								phone = "+$phone"
								binding.textPhone.setText(phone)
								binding.textPhone.setSelection(binding.textPhone.length())
								// No view-model update happens here, because the nested watcher
								// call triggered by setText already sent the text with the "+"
								// added.
								return
							}
							
							phone.startsWith("+") && phone.length == 6 &&
									phone.contains("/").not() && textPrevious.length <= phone.length -> {
								phone = "$phone/"
								binding.textPhone.setText(phone)
								binding.textPhone.setSelection(binding.textPhone.length())
							}
						}
						textPrevious = phone
						viewModel.updatePhone(phone)
					}
				}
			},
		)
		
		binding.btnSave.setOnClickListener {
			isCheckPageTwoValidate()
		}
		
		binding.iconAvatar.setOnClickListener {
			// The dialog is only told whether a delete option makes sense. The action it returns
			// is handled after a dismiss and a 350 ms wait, so the next screen opens once the
			// dialog has gone.
			val isHasAvatar = viewModel.stateValue.data?.hasAvatar() == true
			PickAvatarFragment()
				.apply {
					arguments = Bundle().apply {
						putBoolean("has_delete_avatar", isHasAvatar)
					}
				}
				.setOnActionClickListener { type ->
					val dialog = this
					lifecycleScope.launch {
						dialog.dismiss()
						delay(350)
						when (type) {
							// pick from the gallery
							0 -> {
								val intent =
									Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
								libraryPhoto.launch(intent)
							}
							
							// take a new photo with the camera
							1 -> {
								requestCameraPermission()
							}
							
							// remove the current avatar
							2 -> {
								viewModel.deleteAvatar()
							}
						}
					}
				}
				.show(childFragmentManager, PickAvatarFragment.TAG)
		}
		
		binding.textGender.setAdapter(genderAdapter)
		binding.textGender.onItemClickListener =
			object : AdapterView.OnItemClickListener {
				override fun onItemClick(
					parent: AdapterView<*>?,
					view: View?,
					position: Int,
					id: Long,
				) {
					// The drop-down reports a position, which is mapped back to the fixed gender
					// list to get the id and display text.
					val genderSelected = gender[position]
					viewModel.updateGender(genderSelected.display, genderSelected.id)
				}
			}
	}
	
	override fun observeVM() {
		viewModel.message.observe(viewLifecycleOwner) { message ->
			showSnackBar(binding.root, messageText = message)
		}
	}
	
	override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
		// When mixColor yields null, nothing is tinted and null is returned.
		return requireContext().mixColor(templateColor, groupColor)?.also { color ->
			binding.fakeStatusBar.backgroundTint(color)
			binding.appbar.backgroundTint(color)
		}
	}
	
	private fun showDatePicker(currentTime: Long) {
		KeyboardUtils.hideSoftInput(requireActivity())
		// The selectable range runs from 150 years ago to MIN_YEAR_TO_REGISTER years ago, both at
		// local midnight. A RangeValidator also greys out days outside that range.
		val startTime = Calendar.getInstance(Locale.getDefault()).midnight().apply {
			add(Calendar.YEAR, -150)
		}.timeInMillis
		val endTime = Calendar.getInstance(Locale.getDefault()).midnight().apply {
			add(Calendar.YEAR, -AppConstant.User.MIN_YEAR_TO_REGISTER)
		}.timeInMillis
		// A date later than the newest allowed day is clamped to that day, so the picker never
		// opens or preselects outside its own limits.
		val openAt = if (currentTime > endTime) endTime else currentTime
		val constraintsBuilder =
			CalendarConstraints.Builder()
				.setStart(startTime)
				.setEnd(endTime)
				.setOpenAt(openAt)
				.setValidator(RangeValidator(startTime, endTime))
		
		val datePicker =
			MaterialDatePicker.Builder.datePicker()
				.setSelection(openAt)
				.setCalendarConstraints(constraintsBuilder.build())
				.build()
		datePicker.addOnPositiveButtonClickListener {
			// The birthday is stored as yyyy-MM-dd text. render turns it back into a date for
			// display.
			viewModel.updateBirthDay(it.toDate().textFormatDisplay("yyyy-MM-dd"))
		}
		datePicker.show(childFragmentManager, datePicker.tag)
	}
	
	/**
	 * The checks run in order and only the first failure is shown. A blank phone together with a
	 * bad email reports the missing-field message. Birthday and gender are not checked.
	 */
	private fun isCheckPageTwoValidate() {
		val data = viewModel.stateValue.data
		if (data != null) {
			val firstName = data.firstName ?: ""
			val lastName = data.lastName ?: ""
			val email = data.email ?: ""
			val phone = data.gsm ?: ""
			val address = data.address ?: ""
			val message = when {
				phone.isBlank() || email.isBlank() || firstName.isBlank() || lastName.isBlank() -> {
					R.string.message_input_all_field
				}
				
				phone.isPhone().not() -> {
					R.string.message_phone_error
				}
				
				email.isEmail().not() -> {
					R.string.message_email_error
				}
				
				address.isBlank() -> {
					R.string.message_address_error
				}
				
				else -> {
					null
				}
			}
			
			if (message == null) {
				// Focus is cleared before saving.
				binding.textFirstName.clearFocus()
				binding.textLastName.clearFocus()
				binding.textGender.clearFocus()
				binding.textEmail.clearFocus()
				binding.textPhone.clearFocus()
				binding.textBirthDay.clearFocus()
				viewModel.updateProfile()
			} else {
				showSnackBar(binding.root, message)
			}
		}
	}
	
	/**
	 * The second condition reduces to "the rationale should show, or no denial is recorded". So
	 * the system dialog is used for a first request and after a soft denial. When no rationale is
	 * due and a denial was recorded, the app settings screen opens instead.
	 */
	fun requestCameraPermission() {
		val isPermissionDeny = sharedPrefersManager.cameraPermissionDeny
		val shouldShowRequestPermission = shouldShowRequestCameraPermission()
		when {
			hasCameraPermission() -> {
				openTakeNewPhoto()
			}
			
			(shouldShowRequestPermission.not() && isPermissionDeny.not()) ||
					shouldShowRequestPermission -> {
				requestPermissionLauncher.launch(Manifest.permission.CAMERA)
			}
			
			else -> {
				openPermissionSetting()
			}
		}
	}

    private fun openTakeNewPhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If the file cannot be created, the camera still launches, just without EXTRA_OUTPUT. The
        // takePhoto callback then ignores the result, because croppedPictureFile is null.
        croppedPictureFile = croppedPictureFile ?: try {
            createImageFile()
        } catch (e: IOException) {
            null
        }
        croppedPictureFile?.let {
            // The camera app writes through a FileProvider content URI for the cache file.
            takePictureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    requireContext(), "be.weltedex.itsready.readyfreddy.provider", it
                )
            )
        }
        takePhoto.launch(takePictureIntent)
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Each call makes a new uniquely named file in the app cache directory.
        return File.createTempFile("cropped_avatar", ".jpg", requireContext().cacheDir)
    }
	
	private fun handleCameraPicture() {
		croppedPictureFile?.let { file ->
			try {
				// The photo is cropped in place: the source and the destination are the same file,
				// so the cropped image replaces the shot.
				UCrop.of(Uri.fromFile(file), Uri.fromFile((file)))
					.withMaxResultSize(MAX_WIDTH, MAX_WIDTH)
					.withAspectRatio(1f, 1f)
					.withOptions(createUcropOptions())
					.start(requireContext(), this)
			} catch (e: FileNotFoundException) {
				e.printStackTrace()
			} catch (e: IOException) {
				e.printStackTrace()
			}
		}
	}
	
	private fun createUcropOptions(): UCrop.Options {
		val options = UCrop.Options()
		options.setCircleDimmedLayer(true)
		options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
		options.setCompressionQuality(COMPRESSION_QUALITY)
		// Only one aspect-ratio choice is offered, 1:1, which matches withAspectRatio.
		options.setAspectRatioOptions(0, AspectRatio("Default", 1f, 1f))
		return options
	}
	
	private fun openPermissionSetting() {
		val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
		// Opens the system details page for this app's package, where the camera permission can be
		// granted by hand.
		val uri = Uri.fromParts("package", requireContext().packageName, null)
		intent.data = uri
		startActivity(intent)
	}
	
	companion object {
		/**
		 * JPEG quality for cropped avatars, on a scale of 0 to 100.
		 */
		private const val COMPRESSION_QUALITY = 85
		/**
		 * Used as both the maximum width and the maximum height, so a crop is at most 600 by 600
		 * pixels.
		 */
		private const val MAX_WIDTH = 600
	}
}
