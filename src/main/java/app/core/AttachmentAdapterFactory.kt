/*
 * Supplies a new AttachmentAdapter on each call, typed only as Any.
 */
package app.core

object AttachmentAdapterFactory : () -> Any {

    override fun invoke(): Any {
        return AttachmentAdapter()
    }
}
