package app.core;

import android.view.View;

/**
 * Captures one row's member and passes it to the callback on every click; the clicked view is
 * ignored.
 */
final class MemberClickListener implements View.OnClickListener {
    private String member;
    private ClickCallback coveredPerson;

    @Override
    public final void onClick(View it) {
        this.coveredPerson.invoke((Object) this.member);
    }

    MemberClickListener(String member, ClickCallback coveredPerson) {
        super();
        this.member = member;
        this.coveredPerson = coveredPerson;
    }
}
