package valmedex

import java.util.Date

/**
 * An entry in ValmeDexResponseDto.items, which Gson fills through that type's adapter.
 */
data class ValmeDexItemDto(
    val disabled: Int,
    val paid: Int,
    val version: String,
    val date: Date
)
