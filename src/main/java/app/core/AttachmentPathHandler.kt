package app.core

internal class AttachmentPathHandler(
    private val parent: AttachmentsObserver
) : (Triple2) -> Unit {

    /**
     * Opens the tapped attachment through the activity held by the parent observer.
     */
    override fun invoke(path: Triple2) {
        ClaimFormActivity.openAttachment(parent.activity, path)
    }
}
