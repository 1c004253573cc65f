package metadata.io

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.m_2
import kotlin.reflect.jvm.internal.impl.protobuf.f
import util.CalendarKeys

// Reads the version header first; the proto body is only parsed when that version is compatible
fun InputStream.readMetadata() = use { stream ->
    val version = MetadataVersion.read(stream)
    val proto = if (version.isCompatible) {
        val extensionRegistry = f.d()
        ExtensionRegistryInitializer.init(extensionRegistry)
        m_2.J(stream, extensionRegistry)
    } else {
        // For an incompatible header the body is left unread and proto is null, but the version is
        // still returned in the pair.
        null
    }
    CalendarKeys.pairOf(proto, version)
}
