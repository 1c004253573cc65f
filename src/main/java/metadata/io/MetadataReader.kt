package metadata.io

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

// Reads the version header first; the proto body is only parsed when that version is compatible
fun InputStream.readMetadata() = use { stream ->
    val version = MetadataVersion.read(stream)
    val proto = if (version.isCompatible) {
        val extensionRegistry = ExtensionRegistryLite.newInstance()
        BuiltInsProtoBuf.registerAllExtensions(extensionRegistry)
        ProtoBuf.PackageFragment.parseFrom(stream, extensionRegistry)
    } else {
        // For an incompatible header the body is left unread and proto is null, but the version is
        // still returned in the pair.
        null
    }
    Pair(proto, version)
}
