package valmedex

import com.google.gson.annotations.JsonAdapter
import com.lanvinix.pressreader.android.data.api.serialization.ValmeDexDeserializer

/**
 * Gson uses ValmeDexDeserializer for this type instead of reflective field mapping.
 */
@JsonAdapter(ValmeDexDeserializer::class)
data class ValmeDexResponseDto(
    val items: List<ValmeDexItemDto>

)
