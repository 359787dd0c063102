package app.core



internal class AttachmentPathHandler(
    private val parent: AttachmentsObserver
) : (Triple) -> Unit {

    /**
     * Opens the tapped attachment through the activity held by the parent observer.
     */
    override fun invoke(path: Triple) {
        ClaimFormActivity.openAttachment(parent.activity, path)
    }
}
