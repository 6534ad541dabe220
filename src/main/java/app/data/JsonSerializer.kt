/*
 * Holds the FileStorage link that is set after construction; null until then.
 */
package app.data

class JsonSerializer {
    @JvmField
    var storage: FileStorage? = null
}
