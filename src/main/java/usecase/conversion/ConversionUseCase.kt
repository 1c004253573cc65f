/*
 * Use case that turns its untyped parameter into a bookmark flag and returns the repository's
 * conversion stream.
 */
package usecase.conversion

import paywall.conversion.ConversionRepository
import usecase.base.UseCase
import io.reactivex.Observable

class ConversionUseCase(
    private val conversionRepository: ConversionRepository
) : UseCase() {
    override fun buildUseCaseObservable(params: Any?): Observable<Boolean> {
        // A non-Boolean, non-null parameter makes this cast throw ClassCastException.
        return convert(params as Boolean?)
    }

    protected fun convert(isBookMark: Boolean?): Observable<Boolean> {
        // A null flag is treated as false.
        return isBookMark?.let { conversionRepository.getConversion(it) } ?: conversionRepository.getConversion(false)
    }
}
