/*
 * Fragment that shows the start page list of image and news items, a full-screen customer group
 * chooser and customer group filter chips. User taps in the list, the chips and the chooser go to
 * the presenter, which calls back into the view methods here to navigate, scroll or update the UI.
 * The presenter is subscribed in onResume and unsubscribed in onPause, and setPresenter subscribes
 * at once if the fragment is already resumed. The binding exists only from onCreateView to
 * onDestroyView, and every view field is set and cleared on that same span.
 */
package de.weldalio.apps.android.weldalio.ui.fashion

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import de.weldalio.apps.android.weldalio.BaseFragment
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import de.weldalio.apps.android.weldalio.data.products.models.CustomerGroup
import de.weldalio.apps.android.weldalio.data.products.models.StartPageItemClickAction
import de.weldalio.apps.android.weldalio.databinding.FragmentBrandsBinding
import de.weldalio.apps.android.weldalio.databinding.ViewSelectCustomerGroupBinding
import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.navigation.MainContract
import de.weldalio.apps.android.weldalio.profile.create.CreateProfileController
import de.weldalio.apps.android.weldalio.profile.login.ProfileLoginController
import de.weldalio.apps.android.weldalio.scrollToTop
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider

class FashionView :
  BaseFragment(),
  FashionContract.View {
  /** Recycler View, which holds the brand items */
  private var recyclerView: RecyclerView? = null
  /**
   * Assigned in onCreateView and cleared in onDestroyView, so the interface's default
   * showLoadIndicator can reach the progress views only while the view exists.
   */
  override var loadIndicator: ContentLoadingProgressBar? = null
  override var loadIndicatorContainer: View? = null

  /**
   * Never assigned here, so it stays null.
   */
  @Suppress("unused")
  override var loadIndicatorHorizontal: ContentLoadingProgressBar? = null

  /** Presenter, which is responsible for the business logic of the brand list */
  private var presenter: FashionContract.Presenter? = null

  /** Holds the binding of the fragment instance */
  private var _binding: FragmentBrandsBinding? = null

  /**
   * Throws before onCreateView or after onDestroyView, so every method that reads binding needs a
   * live view.
   */
  private val binding get() = _binding
    ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

  /**
   * Inflates the view and sets up the start page list, the customer group filter
   * and the customer group selection
   *
   * {@inheritDoc}
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The click handler dispatches on the item's runtime type, and an item of any other type is
    // ignored.
    val adapter = FashionAdapter(
      Glide.with(this),
      itemClick = { pictureViewHolderModel ->
        when (pictureViewHolderModel) {
          is StartPageItemClickAction -> {
            // user has clicked on an image item in the list
            presenter?.imageActionClicked(pictureViewHolderModel)
          }
          is LifeStyleNews -> {
            presenter?.newsClicked(pictureViewHolderModel)
          }
        }
      },
      onLogin = { navigateToLogin() },
      onRegister = { navigateToRegistration() }
    )

    // attachToRoot is false because the fragment returns the root itself and the framework
    // attaches it.
    _binding = FragmentBrandsBinding.inflate(inflater, container, false)
    recyclerView = binding.brandsRecyclerView
    recyclerView?.layoutManager = LinearLayoutManager(context)
    recyclerView?.adapter = adapter
    loadIndicator = binding.loadProgressView.contentLoadIndicator
    loadIndicatorContainer = binding.loadProgressView.contentLoadIndicatorContainer

    val sizeProvider = ViewPreloadSizeProvider<Any>()
    // Glide prefetches images for up to 3 items beyond the visible ones while the list scrolls.
    val scrollListener = RecyclerViewPreloader(this, adapter, sizeProvider, 3)
    recyclerView?.addOnScrollListener(scrollListener)

    adapter.registerAdapterDataObserver(
      object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
          super.onItemRangeInserted(positionStart, itemCount)
          // Inserting at position 0, such as the first setItems into an empty adapter, scrolls
          // back to the top so the new first items are visible.
          if (positionStart == 0) {
            recyclerView?.smoothScrollToPosition(0)
          }
        }
      }
    )

    val selectCustomerGroup = binding.selectCustomerGroup
    selectCustomerGroup.femaleImage.setOnClickListener {
      presenter?.onSelectCustomerGroup(CustomerGroup.FEMALE)
    }
    selectCustomerGroup.maleImage.setOnClickListener {
      presenter?.onSelectCustomerGroup(CustomerGroup.MALE)
    }
    // The chooser starts hidden and appears only when the presenter calls showSelectCustomerGroup.
    selectCustomerGroup.root.visibility = View.GONE

    binding.customerGroupFilterGroup.setOnCheckedStateChangeListener { group, _ ->
      val customerGroup: CustomerGroup? = when (group?.checkedChipId) {
        R.id.customer_group_filter_female -> CustomerGroup.FEMALE
        R.id.customer_group_filter_male -> CustomerGroup.MALE
        else -> null
      }

      customerGroup?.let {
        presenter?.onSelectCustomerGroup(it)
      }
    }

    binding.brandsAppbar.addOnOffsetChangedListener(
      AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
          // This is true only when the offset equals the full scroll range. For example, offset
          // -200 with range 200 gives 1.0, while -150 gives 0.75 and counts as expanded. A range
          // of 0 gives NaN, which also counts as expanded.
          val collapsed = (-verticalOffset.toFloat() / appBarLayout.totalScrollRange.toFloat()) == 1.0f
          (activity as? MainContract.NavigationActionListener)?.setElevateToolbar(collapsed)
          binding.brandsAppbar.elevation = if (collapsed) 0f else resources.getDimension(R.dimen.ny_appbar_elevation)
        }
      }
    )

    return binding.root
  }

  @Suppress("LongMethod", "MagicNumber")
  private fun hideSelectCustomerGroupWithAnimation(selectCustomerGroup: ViewSelectCustomerGroupBinding) {
    // The female side slides left to half a screen width offscreen, for example x = -540 on a 1080
    // px wide display. The male side moves to x = 1080, just past the right edge. Both animate
    // from their current x.
    val xGoalFemaleImage = -resources.displayMetrics.widthPixels.toFloat() / 2
    val animationFemaleImage = ObjectAnimator.ofFloat(
      selectCustomerGroup.femaleContainer,
      "x",
      xGoalFemaleImage
    )

    val xGoalMaleImage = resources.displayMetrics.widthPixels.toFloat()
    val animationMaleImage = ObjectAnimator.ofFloat(
      selectCustomerGroup.maleContainer,
      "x",
      xGoalMaleImage
    )

    AnimatorSet().apply {
      playTogether(animationFemaleImage, animationMaleImage)
      addListener(
        object : Animator.AnimatorListener {
          // The app bar is expanded as the slide starts, so the list's top area is visible while
          // the chooser leaves.
          override fun onAnimationStart(animation: Animator) {
            // expand the appbar with animation
            binding.brandsAppbar.setExpanded(true, true)
          }

          override fun onAnimationEnd(animation: Animator) {}
          override fun onAnimationCancel(animation: Animator) {}
          override fun onAnimationRepeat(animation: Animator) {}
        }
      )

      addListener(
        object : Animator.AnimatorListener {
          override fun onAnimationStart(animation: Animator) {}

          // The root is hidden only after both slides finish, so the motion stays visible until
          // then.
          override fun onAnimationEnd(animation: Animator) {
            selectCustomerGroup.root.visibility = View.GONE
          }

          override fun onAnimationCancel(animation: Animator) {}
          override fun onAnimationRepeat(animation: Animator) {}
        }
      )

      start()
    }
  }

  /**
   * Sets both image containers together, so the two halves of the chooser always share one
   * visibility.
   */
  internal fun setCustomerGroupVisibility(selectCustomerGroup: ViewSelectCustomerGroupBinding, viewVisibility: Int) {
    selectCustomerGroup.femaleContainer.visibility = viewVisibility
    selectCustomerGroup.maleContainer.visibility = viewVisibility
  }

  override fun navigateToLogin() {
    startActivity(Intent(requireActivity(), ProfileLoginController::class.java))
  }

  override fun navigateToRegistration() {
    startActivity(Intent(requireActivity(), CreateProfileController::class.java))
  }

  /**
   * Destroys the container and the recycler view and provides resources for garbage collector
   *
   * {@inheritDoc}
   */
  @Suppress("LongMethod")
  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing these references keeps the view hierarchy from outliving the view. Any later read
    // of binding throws.
    _binding = null
    loadIndicator = null
    loadIndicatorContainer = null
    loadIndicatorHorizontal = null
    recyclerView = null
  }

  /**
   * Unsubscribes the framework element from the presenter
   *
   * {@inheritDoc}
   */
  override fun onPause() {
    // The presenter is unsubscribed before the superclass pause runs.
    presenter?.unsubscribe()

    super.onPause()
  }

  /**
   * Subscribes the framework element to the presenter
   *
   * {@inheritDoc}
   */
  override fun onResume() {
    super.onResume()

    // Paired with the unsubscribe in onPause, so the presenter is subscribed only while the
    // fragment is resumed.
    presenter?.subscribe()
  }

  override fun onTab() {
    // Selecting this fragment's tab again asks the presenter to reload.
    presenter?.onReload()
  }

  override fun openClickAction(action: StartPageItemClickAction) {
    context?.let { context ->
      val intentFactory = IntentFactory(context)
      // When the factory returns no intent for the action, the click does nothing.
      intentFactory.getClickActionIntent(action)?.let {
        startActivity(it)
      }
    }
  }

  override fun scrollToTop() {
    recyclerView?.scrollToTop()
  }

  /**
   * Sets the images of the customer group selection screen
   *
   * {@inheritDoc}
   */
  @Suppress("MemberVisibilityCanBePrivate")
  override fun setSelectCustomerGroupImages(femaleUrl: String, maleUrl: String) {
    val selectCustomerGroup = binding.selectCustomerGroup
    // INVISIBLE keeps the layout space while the images load.
    setCustomerGroupVisibility(selectCustomerGroup, View.INVISIBLE)

    context?.let { context ->
      // The male image is only loaded once the female image has loaded
      selectCustomerGroup.femaleImage.load(context, femaleUrl) { imageLoadResult ->
        if (imageLoadResult) {
          selectCustomerGroup.maleImage.load(context, maleUrl) { maleImageLoadResult ->
            setCustomerGroupVisibility(selectCustomerGroup, if (maleImageLoadResult) View.VISIBLE else View.GONE)
          }
        } else {
          setCustomerGroupVisibility(selectCustomerGroup, View.GONE)
        }
      }
    }
  }

  override fun setSelectedCustomerGroup(customerGroup: CustomerGroup) {
    val viewId = when (customerGroup) {
      // Any group other than MALE selects the female chip.
      CustomerGroup.MALE -> R.id.customer_group_filter_male
      else -> R.id.customer_group_filter_female
    }

    // Checking the chip also fires the listener set in onCreateView, which passes the group on to
    // the presenter.
    binding.customerGroupFilterGroup.check(viewId)
  }

  override fun showCollection(collectionId: String) {
    // With no context, for example when the fragment is detached, nothing is started.
    context?.let { context ->
      val intentFactory = IntentFactory(context)
      val intent = intentFactory.getCollectionIntent(collectionId)
      startActivity(intent)
    }
  }

  /**
   * Forwarded only if the hosting activity implements NavigationActionListener. Otherwise the call
   * does nothing.
   */
  @SuppressLint("CheckResult")
  override fun showInterstitial(interstitial: Interstitial) {
    (activity as? MainContract.NavigationActionListener)?.showInterstitial(interstitial)
  }

  override fun showLoadIndicator(show: Boolean, horizontal: Boolean) {
    // Calls the interface's default implementation explicitly rather than the superclass
    // implementation.
    super<FashionContract.View>.showLoadIndicator(show, horizontal)
  }

  override fun showNews(id: String) {
    context?.let { context ->
      val intentFactory = IntentFactory(context)
      val intent = intentFactory.getLifestyleIntent(id)
      startActivity(intent)
    }
  }

  @Suppress("MagicNumber")
  override fun showSelectCustomerGroup(show: Boolean) {
    // There are three cases. When show is true, the chooser becomes VISIBLE immediately. When show
    // is false and the chooser is already hidden, it becomes GONE without animation. When show is
    // false and the chooser is visible, it slides out with the animation.
    if (show || binding.selectCustomerGroup.root.visibility != View.VISIBLE) {
      // show view
      binding.selectCustomerGroup.root.visibility = if (show) View.VISIBLE else View.GONE
    } else {
      // hide view with animation
      hideSelectCustomerGroupWithAnimation(binding.selectCustomerGroup)
    }
  }

  /**
   * Shows the loaded startpage items on the UI
   *
   * @param items loaded startpage items
   */
  override fun showStartPageItems(items: List<Any>) {
    (recyclerView?.adapter as? FashionAdapter)?.setItems(items)
  }

  override fun setPresenter(presenter: FashionContract.Presenter?) {
    this.presenter = presenter
    // If onResume has already run, it will not subscribe again, so the new presenter is subscribed
    // here right away.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
      this.presenter?.subscribe()
    }
  }
}
