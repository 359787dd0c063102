package app.core

import ca.teldelor.MobileGBRS.R

/**
 * Asks whether to save the edited contact details (MemberProfileEditActivity, request code 1): yes
 * returns SUBMIT_YES_NO = true.
 */
class SaveConfirmationActivity : YesNoQuestionActivity(R.string.contact_edit_save_question, "SUBMIT_YES_NO")
