package ch.welvalia.ui.activity.author

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import account.CreateAccountPrompter
import actions.AuthorActionListener
import app.activity.OrientationAwareActivity
import app.model.Author
import app.binding.AuthorActivityBinding
import ch.welvalia.di.component.ActivityComponentFactory
import ch.welvalia.internal.extensions.applyBottomInsetPadding
import ch.welvalia.internal.extensions.applyTopInsetPadding
import ch.welvalia.internal.extensions.filterAccessibilityEvents
import ch.welvalia.internal.extensions.getSerializableCompat
import ch.welvalia.internal.extensions.openUrl
import ch.welvalia.ui.activity.GalleryActivityIntents
import ch.welvalia.ui.author.renderer.AuthorRenderer
import ch.welvalia.ui.subscribe.SubscriptionButtonManager
import app.content.RelatedItem
import app.content.RelatedItemMapper
import factory.AuthorViewModelFactory
import javax.inject.Inject
import listeners.ArticleViewCallbacks
import app.log.ArgumentChecks
import model.ArticleType
import ui.screenstate.ScreenState
import app.usecase.AuthorUseCase
import app.timing.AuthorViewModel

internal class AuthorActivity : OrientationAwareActivity(), ArticleViewCallbacks, AuthorActionListener {
  @Inject
  internal lateinit var authorRenderer: AuthorRenderer
  @Inject
  internal lateinit var getAuthorDetailsUseCase: AuthorUseCase
  @Inject
  internal lateinit var subscriptionButtonManager: SubscriptionButtonManager
  @Inject
  internal lateinit var createAccountDialogManager: CreateAccountPrompter
  private lateinit var binding: AuthorActivityBinding
  // The author passed in the launching intent; it must be present
  private val authorArgument by lazy {
    // Read lazily; the first read is in onCreate, so a missing extra fails there with a
    // NullPointerException.
    intent.getSerializableCompat("author", Author::class.java)!!
  }
  private lateinit var viewModel: AuthorViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = AuthorActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)
    ActivityComponentFactory.createActivityComponent().inject(this)

    authorRenderer.initialize(this, binding, null, this)

    // Order matters: viewModel is assigned here and observeViewModel reads it, so swapping these
    // calls throws.
    initViewModelAndViews()
    setupToolbar()
    observeViewModel()
    ArgumentChecks.requireNonNullText(this, "Author $authorArgument")
    binding.root.filterAccessibilityEvents()
  }

  override fun onItemClicked(model: RelatedItem) {
    if (model.type == ArticleType.GALLERY) {
      startActivity(
        GalleryActivityIntents.galleryIntent(
          this,
          RelatedItemMapper.toArticleItem(model)
        )
      )
    } else {
      // Non-gallery items with no link are ignored.
      model.link?.let { openUrl(it, analytics) }
    }
  }

  override fun onDestroy() {
    authorRenderer.onDestroy()
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    authorRenderer.onPause()
  }

  override fun onResume() {
    super.onResume()
    // Re-attached on every resume; initialize in setupToolbar runs only once per creation.
    subscriptionButtonManager.attach(supportFragmentManager, binding.bodyState.subscribeToolbarButton)
    createAccountDialogManager.attachFragmentManager(supportFragmentManager)
    authorRenderer.onResume()
  }

  override fun onRetry() {
    auth.login(this)
  }

  override fun onError() {
    auth.cancel(this)
  }

  override fun onLinkClicked(url: String) {
    openUrl(url, analytics)
  }

  private fun observeViewModel() {
    // A null emission throws here; both observers expect non-null values.
    viewModel.getAuthorLiveData().observe(this) { author -> authorRenderer.render(author!!) }
    viewModel.getAuthorState().observe(this) { uiState -> onUiStateChanged(uiState!!) }
  }

  private fun initViewModelAndViews() {
    // The provider keeps the view model across configuration changes; the factory only runs when
    // none exists yet.
    viewModel = ViewModelProvider(this, AuthorViewModelFactory(getAuthorDetailsUseCase, authorArgument))[AuthorViewModel::class.java]
    // Shows the author from the intent at once, before the view model delivers fresher data.
    authorRenderer.render(authorArgument)
    binding.coordinator.applyTopInsetPadding()
    binding.scroll.applyBottomInsetPadding()
  }

  private fun setupToolbar() {
    setSupportActionBar(binding.toolbar)
    val toolbarButton = binding.bodyState

    toolbarButton.back.setOnClickListener { finish() }
    subscriptionButtonManager.initialize(supportFragmentManager, toolbarButton.subscribeToolbarButton)
  }

  private fun onUiStateChanged(uiState: ScreenState) {
    binding.uiState.updateState(uiState)
  }

  companion object
}
