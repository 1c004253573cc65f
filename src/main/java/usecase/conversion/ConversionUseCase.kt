package usecase.conversion

import repository.ConversionRepository
import usecase.base.UseCase
import wf.r_2

class ConversionUseCase(
    private val conversionRepository: ConversionRepository
) : UseCase() {
    override fun buildUseCaseObservable(params: Any?): r_2<String> {
        // A non-null param that isn't a Boolean throws ClassCastException here.
        return convert(params as Boolean?)
    }

    protected fun convert(isBookMark: Boolean?): r_2<String> {
        // A null flag is treated as false.
        return isBookMark?.let { conversionRepository.getConversion(it) } ?: conversionRepository.getConversion(false)
    }
}
