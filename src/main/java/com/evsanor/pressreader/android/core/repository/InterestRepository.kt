/*
 * Holds the onboarding interest list, the user's selection and a paged interest search, fetched
 * through InterestService with a page size of 150. loadInterests lists the user's interests first,
 * then recommended ones, and selects the user's; loadMoreInterests appends more. Picks made during
 * a search stay apart until addSearchResults moves them into the main list, and saveInterests
 * sends both sets.
 */
package com.evsanor.pressreader.android.core.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.onboarding.model.Interest
import com.evsanor.pressreader.android.core.onboarding.net.InterestService
import com.evsanor.pressreader.android.core.onboarding.net.ServiceOptions
import io.reactivex.Completable
import io.reactivex.Single

@StabilityInferred(parameters = 0)
class InterestRepository(internal val service: Service) {
  private val pageSize = 150
  internal val interestService = InterestService(ServiceOptions(pageSize))
  private val _interests = arrayListOf<Interest>()
  val interests: List<Interest> = _interests
  private val _selectedInterests = arrayListOf<Interest>()
  val selectedInterests: List<Interest> = _selectedInterests
  private val _selectedInterestsInSearch = arrayListOf<Interest>()
  val searchPageSize = 150
  val searchInterests: MutableList<Interest> = arrayListOf()
  private var searchInterestsOffset = 0
  var searchInterestsQuery: String = ""

  fun isInterestSelected(inSearch: Boolean, interest: Interest): Boolean {
    return if (inSearch) isInterestSelectedInSearch(interest) else isInterestSelected(interest)
  }

  fun setInterestSelected(inSearch: Boolean, interest: Interest, isSelected: Boolean) {
    if (inSearch) setInterestSelectedInSearch(interest, isSelected)
    else setInterestSelected(interest, isSelected)
  }

  private fun isInterestSelected(interest: Interest): Boolean {
    return _selectedInterests.contains(interest)
  }

  private fun setInterestSelected(interest: Interest, select: Boolean) {
    if (select) _selectedInterests.add(interest)
    else _selectedInterests.remove(interest)
  }

  private fun clearSearchInterests() {
    searchInterests.clear()
    searchInterestsOffset = 0
    searchInterestsQuery = ""
  }

  private fun isInterestSelectedInSearch(interest: Interest): Boolean {
    // In search, an interest also counts as selected if it is already in the main selection.
    return _selectedInterestsInSearch.contains(interest) || _selectedInterests.contains(interest)
  }

  private fun setInterestSelectedInSearch(interest: Interest, select: Boolean) {
    if (select) _selectedInterestsInSearch.add(interest)
    else {
      _selectedInterestsInSearch.remove(interest)
      // Deselecting in search also removes the interest from the main selection.
      if (_selectedInterests.contains(interest)) _selectedInterests.remove(interest)
    }
  }

  // Moves the interests picked in search into the main list at the given position and marks them selected
  fun addSearchResults(afterPosition: Int): List<Interest> {
    val addedInterests = mutableListOf<Interest>()
    for (interest in _selectedInterestsInSearch) {
      if (!_selectedInterests.contains(interest)) {
        addedInterests.add(interest)
        // A pick that is already listed is removed first, so it is reinserted at the new position
        // rather than duplicated.
        if (_interests.contains(interest)) _interests.remove(interest)
      }
    }
    var pos = afterPosition
    // The position is checked after those removals, so it indexes the shortened list; negative or
    // too large positions append at the end.
    if (pos < 0 || pos > _interests.size) pos = _interests.size
    for (interest in addedInterests) {
      // Every pick goes in at the same index, so picks [A, B] at position 2 end with B at index 2
      // and A at index 3.
      _interests.add(pos, interest)
      _selectedInterests.add(interest)
    }
    _selectedInterestsInSearch.clear()
    return addedInterests
  }

  /**
   * Appends the items not yet in interests, checking against the list as it grows, and returns how
   * many were added; joining [B, C, C] into [A, B] adds C once and returns 1.
   */
  fun join(interests: MutableList<Interest>, newInterests: List<Interest>): Int {
    var result = 0
    for (interest in newInterests) {
      if (!interests.contains(interest)) {
        interests.add(interest)
        result++
      }
    }
    return result
  }

  fun loadInterests(): Single<List<Interest>> {
    // The lists are emptied when this method is called, not when the Single is subscribed, and are
    // refilled only if both requests succeed.
    _interests.clear()
    _selectedInterests.clear()
    val tempInterests = arrayListOf<Interest>()
    val userInterests = arrayListOf<Interest>()
    return interestService.getUserInterests(service)
      .flatMap { selectedInts ->
        tempInterests.addAll(selectedInts)
        userInterests.addAll(selectedInts)
        interestService.getRecommendedInterests(service, selectedInts)
      }
      .map { otherInterests ->
        join(tempInterests, otherInterests)
        _interests.addAll(tempInterests)
        _selectedInterests.addAll(userInterests)
        interests
      }
  }

  fun loadMoreInterests(): Single<List<Interest>> {
    return interestService.getRecommendedInterests(
      service,
      _interests,
      _selectedInterests
    ).map { other ->
      _interests.addAll(other)
      other
    }
  }

  fun saveInterests(): Completable {
    val interestsForSave = arrayListOf<Interest>()
    interestsForSave.addAll(_selectedInterests)
    // Pending search picks are included, without duplicates.
    join(interestsForSave, _selectedInterestsInSearch)
    return interestService.replaceUserInterests(service, interestsForSave)
  }

  fun searchInterests(query: String): Single<List<Interest>> {
    clearSearchInterests()
    searchInterestsQuery = query
    return searchMoreInterests()
  }

  /**
   * The lock covers only building the request; the map below runs later, when the Single emits.
   */
  @Synchronized
  fun searchMoreInterests(): Single<List<Interest>> {
    // An empty query yields an empty list without a request.
    if (searchInterestsQuery.isEmpty()) {
      return Single.just(listOf())
    }

    return interestService.searchForInterests(
      service,
      searchInterestsQuery,
      searchInterestsOffset
    ).map { result ->
      searchInterestsOffset += join(searchInterests, result)
      result
    }
  }
}
