package app.core

import ca.teldelor.MobileGBRS.R

/**
 * Asks whether to leave the contact edit and lose the changes (MemberProfileEditActivity, request
 * code 1): yes returns LEAVE_YES_NO = true.
 */
class ValidationErrorActivity : YesNoQuestionActivity(R.string.contact_edit_leave_question, "LEAVE_YES_NO")
