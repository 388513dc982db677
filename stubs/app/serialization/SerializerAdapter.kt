// Stand-in for an obfuscated kotlinx.serialization internal (kotlinx.serialization is not served), named by the merged callbacks' serializer branches, which no app job reaches.
package app.serialization

open class SerializerAdapter(@JvmField val config: Any?)
