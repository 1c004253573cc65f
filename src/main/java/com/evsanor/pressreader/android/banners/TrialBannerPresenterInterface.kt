package com.evsanor.pressreader.android.banners

/**
 * The free-trial banner's presenter; ServiceLocator.getTrialBannerPresenter() finds it among the
 * injected presenters by this type.
 */
interface TrialBannerPresenterInterface : BannerPresenterInterface
