package metadata.io

import java.io.DataInputStream
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

/**
 * Copies the parts so the caller's array can't later change this version.
 */
class MetadataVersion(vararg numbers: Int) : BinaryVersion(* numbers.copyOf()) {
    val isCompatible: Boolean
        get() = isCompatibleTo(releaseVersion);

    companion object {
        @JvmField
        val releaseVersion: MetadataVersion = MetadataVersion(1, 0, 7)

        @JvmField
        val invalidVersion: MetadataVersion = MetadataVersion()

        // The stream starts with the number of version parts, followed by each part as an int
        fun read(stream: InputStream): MetadataVersion {
            val input = DataInputStream(stream)
            // A count of zero or less yields no parts, like invalidVersion.
            val array = (1 .. input.readInt()).map { input.readInt() }.toIntArray()
            return MetadataVersion(* array)
        }
    }
}
