/*
 * Forwards a tapped attachment's triple to ClaimFormActivity.openAttachment, using the observer's
 * activity.
 */
package app.core



internal class AttachmentPathHandler(
    private val parent: AttachmentsObserver
) : (Triple<String, String, Boolean>) -> Unit {

    override fun invoke(path: Triple<String, String, Boolean>) {
        ClaimFormActivity.openAttachment(parent.activity, path)
    }
}
